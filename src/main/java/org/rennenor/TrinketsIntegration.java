/*
 * Asks the Trinkets API whether the coin is equipped in any trinket slot, and treats a player with
 * no trinket attachment as having no coin.
 */
package org.rennenor;

import eu.pb4.trinkets.api.TrinketAttachment;
import eu.pb4.trinkets.api.TrinketsApi;

import net.minecraft.server.level.ServerPlayer;

/**
 * Trinkets is optional at runtime, so the API class is touched only after its mod is loaded.
 */
final class TrinketsIntegration {
    private TrinketsIntegration() {}

    static boolean hasEquippedCoin(final ServerPlayer player) {
        final TrinketAttachment inventory = TrinketsApi.getAttachment(player);
        return inventory != null && inventory.isEquipped(CoinOfFlight.COIN, true);
    }
}
