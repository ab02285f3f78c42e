/*
 * Registers one coin item, lists it in the tools and utilities creative tab, and on every
 * server-side player tick grants or withdraws flight. While a living survival player carries the
 * coin in the inventory, or has it in a Curios slot when Curios is loaded, a fixed +1 modifier
 * sits on the NeoForge creative flight attribute; otherwise it is removed.
 */
package org.rennenor.coinofflight;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(CoinofFlight.MODID)
public class CoinofFlight {
    public static final String MODID = "coin_of_flight";
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    private static final DeferredItem<Item> COIN = ITEMS.registerSimpleItem(MODID);
    /**
     * A single shared modifier with a fixed id, so re-adding it only updates the existing one and
     * removal finds it by that id.
     */
    private static final AttributeModifier FLIGHT_MODIFIER = new AttributeModifier(Identifier.fromNamespaceAndPath(MODID, MODID), 1.0, AttributeModifier.Operation.ADD_VALUE);
    /**
     * Checked once at construction so CuriosIntegration, and through it the Curios API, is only
     * reached when Curios is present.
     */
    private final boolean curiosLoaded = ModList.get().isLoaded("curios");

    public CoinofFlight(IEventBus modEventBus) {
        ITEMS.register(modEventBus);

        modEventBus.addListener(CoinofFlight::addCreativeTabItems);
        NeoForge.EVENT_BUS.addListener(this::updateFlight);
    }

    private static void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(COIN);
        }
    }

    private void updateFlight(PlayerTickEvent.Pre event) {
        // Client-side ticks are skipped; only the server copy of the attribute is changed.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        AttributeInstance flight = player.getAttribute(NeoForgeMod.CREATIVE_FLIGHT);
        Item coin = COIN.get();
        // Short-circuit order matters: dead or non-survival players lose flight without any
        // inventory scan, and Curios slots are searched only when the main inventory lacks the
        // coin.
        boolean canFly = player.gameMode() == GameType.SURVIVAL && player.isAlive()
                && (player.getInventory().contains(stack -> stack.is(coin))
                || curiosLoaded && CuriosIntegration.hasEquippedCoin(player, coin));

        if (canFly) {
            // The check reruns every tick, so the modifier tracks the coin as soon as it is gained
            // or dropped.
            flight.addOrUpdateTransientModifier(FLIGHT_MODIFIER);
        } else {
            flight.removeModifier(FLIGHT_MODIFIER);
        }
    }
}
