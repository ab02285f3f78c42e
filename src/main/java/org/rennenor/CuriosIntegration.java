/*
 * Looks up two Curios Fabric API methods by reflection, once, when the class is first used, and
 * then calls them to check whether a player has the coin in any curio slot. The shared api field
 * is null when the lookup failed. hasEquippedCoin treats null as having no coin, and it sets the
 * field to null itself after a failed call, so every later check returns false without more
 * reflection or logging.
 */
package org.rennenor;

import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

import org.slf4j.LoggerFactory;

/**
 * Small reflective bridge for Curios Fabric, whose API jar is an optional runtime dependency.
 */
final class CuriosIntegration {
    private static final String API_PACKAGE = "dev.arakiel.curiosfabric.api.";
    /**
     * The lookup runs on first use, and CoinOfFlight guards that use with the curiosfabric
     * presence flag.
     */
    private static Api api = findApi();

    private CuriosIntegration() {}

    private static Api findApi() {
        try {
            return new Api(
                    Class.forName(API_PACKAGE + "CuriosApi").getMethod("getCuriosInventory", LivingEntity.class),
                    Class.forName(API_PACKAGE + "type.capability.ICuriosItemHandler")
                            .getMethod("findFirstCurio", Item.class)
            );
        } catch (final ReflectiveOperationException | LinkageError e) {
            logIncompatibleApi(e);
            return null;
        }
    }

    static boolean hasEquippedCoin(final ServerPlayer player) {
        // Reading the field into a local once means a reset from a failing call elsewhere can't
        // turn it null between the check and the invoke.
        final Api methods = api;
        if (methods == null) {
            return false;
        }

        try {
            // getCuriosInventory is static, so it is invoked with a null receiver.
            @SuppressWarnings("unchecked") final Optional<Object> inventory =
                    (Optional<Object>) methods.getInventory().invoke(null, player);
            if (inventory.isEmpty()) {
                return false;
            }

            // Only whether a matching slot was found matters, not which slot it is.
            @SuppressWarnings("unchecked") final Optional<Object> slot =
                    (Optional<Object>) methods.findCoin().invoke(inventory.get(), CoinOfFlight.COIN);
            return slot.isPresent();
        } catch (final ReflectiveOperationException | LinkageError e) {
            // Disable the bridge so a broken API is not retried and logged on every tick.
            api = null;
            logIncompatibleApi(e);
            return false;
        }
    }

    private static void logIncompatibleApi(final Throwable error) {
        LoggerFactory.getLogger(CoinOfFlight.MOD_ID)
                .warn("Could not use the Curios Fabric API", error);
    }

    private record Api(Method getInventory, Method findCoin) {}
}
