/*
 * Runs at the start of every server player tick to grant or revoke survival flight according to
 * the coin. Outside survival it only drops the mark and leaves the abilities alone. In survival,
 * carrying the coin turns on mayfly and sets the mark, but only when mayfly was off. Losing the
 * coin revokes flight only for players whose flight the mark shows came from the coin.
 */
package org.rennenor.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.level.GameType;

import org.rennenor.CoinOfFlight;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
abstract class ServerPlayerMixin {
    @Inject(method = "tick", at = @At("HEAD"))
    private void coinOfFlight$updateFlight(final CallbackInfo ci) {
        final ServerPlayer player = (ServerPlayer) (Object) this;
        // Dropping the mark here means that after leaving survival, the coin is no longer counted
        // as the source of any flight.
        if (player.gameMode() != GameType.SURVIVAL) {
            player.removeAttached(CoinOfFlight.GRANTED_FLIGHT);
            return;
        }

        final Abilities abilities = player.getAbilities();
        if (CoinOfFlight.hasFlightCoin(player)) {
            if (!abilities.mayfly) {
                abilities.mayfly = true;
                player.setAttached(CoinOfFlight.GRANTED_FLIGHT, true);
                // onUpdateAbilities sends the changed abilities to the client, so the client's
                // flight state matches the server's.
                player.onUpdateAbilities();
            }
        } else if (player.hasAttached(CoinOfFlight.GRANTED_FLIGHT)) {
            player.removeAttached(CoinOfFlight.GRANTED_FLIGHT);
            // The persistent attachment marks flight granted by the coin, so flight that was
            // already allowed by something else is not revoked here.
            if (abilities.mayfly || abilities.flying) {
                abilities.mayfly = false;
                abilities.flying = false;
                player.onUpdateAbilities();
            }
        }
    }
}
