/* The mod booted as the stand-in server boots it, its mixin applied to ServerPlayer.tick(). */
package org.rennenor;

import static org.junit.jupiter.api.Assertions.*;
import static org.rennenor.CoinOfFlight.*;

import dev.arakiel.curiosfabric.api.CuriosApi;
import eu.pb4.trinkets.api.*;
import java.util.*;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.*;

/**
 * JUnit builds a new instance for each test, so every test starts with fresh players; bare never
 * holds or wears the coin and serves as the control.
 */
class CoinOfFlightTest {
    private final ServerPlayer player = new ServerPlayer();
    private final ServerPlayer bare = new ServerPlayer();
    private final List<ItemStack> coin = List.of(new ItemStack(COIN));

    @BeforeAll
    static void boot() throws ReflectiveOperationException {
        Main.boot();
    }

    @Test
    void coinIsRegisteredAndListedInToolsAndUtilities() {
        assertSame(COIN, BuiltInRegistries.ITEM.get("coin_of_flight:coin_of_flight"));
        // contents fires the tab's listeners into a new list, so this holds only if a listener
        // added COIN to minecraft:tools_and_utilities.
        assertTrue(CreativeModeTabEvents.contents(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("tools_and_utilities"))).contains(COIN));
    }

    @Test
    void carriedCoinGrantsSurvivalFlightAndRevokesOnlyWhatItGranted() {
        final Abilities abilities = player.getAbilities();
        final List<ItemStack> inventory = player.getInventory().items;
        inventory.addAll(coin);
        player.tick();
        // client changes only through onUpdateAbilities, so its mayfly shows the grant was sent to
        // the client, not just set on the server side.
        assertTrue(abilities.mayfly && player.client.mayfly && player.hasAttached(GRANTED_FLIGHT));

        // Flying is switched on first so the next check shows that losing the coin also ends
        // flight in progress, not only the permission.
        abilities.flying = true;
        inventory.clear();
        player.tick();
        assertFalse(abilities.mayfly || abilities.flying || player.client.mayfly || player.hasAttached(GRANTED_FLIGHT));

        // Flight allowed by something else gets no mark and stays when the coin goes.
        abilities.mayfly = true;
        inventory.addAll(coin);
        player.tick();
        assertFalse(player.hasAttached(GRANTED_FLIGHT));
        inventory.clear();
        player.tick();
        assertTrue(abilities.mayfly);

        // Outside survival only the mark is dropped.
        abilities.mayfly = false;
        inventory.addAll(coin);
        player.tick();
        // Switching to creative sets mayfly and, since flying was false at that point, leaves
        // flying false; flying is then set so the tick must leave both alone.
        player.setGameMode(GameType.CREATIVE);
        abilities.flying = true;
        inventory.clear();
        player.tick();
        assertTrue(abilities.mayfly && abilities.flying);
        assertFalse(player.hasAttached(GRANTED_FLIGHT));
    }

    @Test
    void coinWornInATrinketSlotGrantsFlight() {
        // The attachment is created here because getAttachment returns null for an entity that has
        // none.
        TrinketsApi.ATTACHMENTS.computeIfAbsent(player, key -> new TrinketAttachment()).worn.addAll(coin);
        assertFlightForWearerOnly();
    }

    @Test
    void coinWornInACurioSlotGrantsFlightUntilTheApiFails() {
        CuriosApi.WORN.put(player, coin);
        assertFlightForWearerOnly();

        // A failing call turns the bridge off, so a worn coin no longer counts.
        CuriosApi.WORN.put(bare, Collections.singletonList(null));
        bare.tick();
        CuriosApi.WORN.put(bare, coin);
        // The coin would now be found at slot 0, yet bare still gets no flight.
        bare.tick();
        assertFalse(bare.getAbilities().mayfly);
    }

    private void assertFlightForWearerOnly() {
        player.tick();
        bare.tick();
        assertTrue(player.getAbilities().mayfly);
        assertFalse(bare.getAbilities().mayfly);
    }
}
