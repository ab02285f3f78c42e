/*
 * Registers one item and a persistent boolean player attachment, adds the item to the vanilla
 * tools and utilities creative tab, and reports whether a server player has that item. The item,
 * the attachment and the two mod-presence flags are static fields, so they are all set up when the
 * class first loads, before onInitialize runs. hasFlightCoin checks the player's own inventory
 * first, then the Trinkets and Curios equipment slots through the integration classes, but only
 * when the matching mod is present.
 */
package org.rennenor;

import com.mojang.serialization.Codec;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public class CoinOfFlight implements ModInitializer {
    public static final String MOD_ID = "coin_of_flight";
    /**
     * MOD_ID serves as both namespace and path, so the item id is coin_of_flight:coin_of_flight,
     * and this same key is given to setId and to register.
     */
    private static final ResourceKey<Item> COIN_KEY = ResourceKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath(MOD_ID, MOD_ID)
    );

    public static final Item COIN = Registry.register(
            BuiltInRegistries.ITEM,
            COIN_KEY,
            new Item(new Item.Properties().setId(COIN_KEY))
    );

    /**
     * The attachment is persistent, so the mark is saved with the player; the mixin checks only
     * whether it is present, never its value.
     */
    public static final AttachmentType<Boolean> GRANTED_FLIGHT = AttachmentRegistry.createPersistent(
            Identifier.fromNamespaceAndPath(MOD_ID, "granted_flight"),
            Codec.BOOL
    );

    /**
     * Both flags are read once at class load, and they keep the integration classes from being
     * touched when their mod is absent.
     */
    private static final boolean TRINKETS_LOADED = FabricLoader.getInstance().isModLoaded("trinkets_updated");
    private static final boolean CURIOS_LOADED = FabricLoader.getInstance().isModLoaded("curiosfabric");

    @Override
    public void onInitialize() {
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(
                Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("tools_and_utilities")
        )).register(output -> output.accept(COIN));
    }

    /**
     * Because of short-circuiting, the first source that holds the coin ends the check.
     */
    public static boolean hasFlightCoin(final ServerPlayer player) {
        // The inventory is checked first so Trinkets and Curios are only initialized or queried
        // when the player is not carrying a loose Coin of Flight.
        return player.getInventory().contains(stack -> stack.is(COIN))
                || (TRINKETS_LOADED && TrinketsIntegration.hasEquippedCoin(player))
                || (CURIOS_LOADED && CuriosIntegration.hasEquippedCoin(player));
    }
}
