/* The mod booted as the stand-in server boots it, its mixin applied to ServerPlayer.tick(). */
package org.rennenor;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.*;

class CoinOfFlightTest {
    @BeforeAll
    static void boot() throws ReflectiveOperationException {
        Main.boot();
    }

    @Test
    void coinIsRegisteredAndListedInToolsAndUtilities() {
        assertSame(CoinOfFlight.COIN, BuiltInRegistries.ITEM.get("coin_of_flight:coin_of_flight"));
        assertTrue(CreativeModeTabEvents.contents(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("tools_and_utilities"))).contains(CoinOfFlight.COIN));
    }

    @Test
    void carriedCoinGrantsSurvivalFlightAndRevokesOnlyWhatItGranted() {
        final ServerPlayer player = new ServerPlayer();
        final Abilities abilities = player.getAbilities();
        final ItemStack coin = new ItemStack(CoinOfFlight.COIN);
        player.getInventory().items.add(coin);
        player.tick();
        assertTrue(abilities.mayfly && player.client.mayfly && player.hasAttached(CoinOfFlight.GRANTED_FLIGHT));

        abilities.flying = true;
        player.getInventory().items.clear();
        player.tick();
        assertFalse(abilities.mayfly || abilities.flying || player.client.mayfly);
        assertFalse(player.hasAttached(CoinOfFlight.GRANTED_FLIGHT));

        // Flight allowed by something else gets no mark and stays when the coin goes.
        abilities.mayfly = true;
        player.getInventory().items.add(coin);
        player.tick();
        assertFalse(player.hasAttached(CoinOfFlight.GRANTED_FLIGHT));
        player.getInventory().items.clear();
        player.tick();
        assertTrue(abilities.mayfly);

        // Outside survival only the mark is dropped.
        abilities.mayfly = false;
        player.getInventory().items.add(coin);
        player.tick();
        player.setGameMode(GameType.CREATIVE);
        abilities.flying = true;
        player.getInventory().items.clear();
        player.tick();
        assertTrue(abilities.mayfly && abilities.flying);
        assertFalse(player.hasAttached(CoinOfFlight.GRANTED_FLIGHT));
    }
}
