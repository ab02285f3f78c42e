/*
 * Reports whether a server player wears the coin of flight in any Curios slot.
 */
package org.rennenor.coin_of_flight;

import net.minecraft.server.level.ServerPlayer;

import top.theillusivec4.curios.api.CuriosApi;

final class CuriosIntegration {
    private CuriosIntegration() {
    }

    static boolean hasEquippedCoin(ServerPlayer player) {
        // A player without a Curios inventory yields an empty Optional, so the result is false.
        return CuriosApi.getCuriosInventory(player)
                .flatMap(inventory -> inventory.findFirstCurio(stack -> stack.is(Coin_of_flight.COIN_OF_FLIGHT.get())))
                .isPresent();
    }
}
