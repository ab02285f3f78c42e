/*
 * Checks whether a player has a given item equipped in a Curios slot; CoinofFlight calls it only
 * when Curios is loaded.
 */
package org.rennenor.coinofflight;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;

final class CuriosIntegration {
    private CuriosIntegration() {
    }

    static boolean hasEquippedCoin(ServerPlayer player, Item coin) {
        // A player with no Curios inventory counts as not having the coin.
        return CuriosApi.getCuriosInventory(player)
                .map(inventory -> inventory.isEquipped(coin))
                .orElse(false);
    }
}
