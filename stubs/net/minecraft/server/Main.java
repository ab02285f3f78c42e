/* Stand-in for Minecraft's dedicated server: loads the mods, lists creative tabs, then ticks a player per command. */
package net.minecraft.server;

import dev.arakiel.curiosfabric.api.CuriosApi;
import eu.pb4.trinkets.api.*;
import java.io.*;
import java.util.ArrayList;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public final class Main {
    /** Creates each mod's main entrypoint and initializes it. */
    public static void boot() throws ReflectiveOperationException {
        for (String entrypoint : standin.StandInClassLoader.MAIN_ENTRYPOINTS) {
            ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
        }
    }

    public static void main(String[] args) throws Exception {
        boot();
        CreativeModeTabEvents.EVENTS.keySet().forEach(tab ->
                System.out.println("creative tab " + tab.location() + ": " + CreativeModeTabEvents.contents(tab)));
        ServerPlayer player = new ServerPlayer();
        System.out.println("player joined: " + player);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            // Appending ' -' gives every line a words[1], so a bare 'tick' looks up '-', which has
            // no item.
            String[] words = (line.trim() + " -").split(" +");
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(words[1]));
            try {
                if (stack.item() == null && words[0].matches("give|trinket|curio")) {
                    throw new IllegalArgumentException("unknown item");
                }
                switch (words[0]) {
                    case "give" -> player.getInventory().items.add(stack);
                    case "trinket" -> TrinketsApi.ATTACHMENTS.computeIfAbsent(player, key -> new TrinketAttachment()).worn.add(stack);
                    case "curio" -> CuriosApi.WORN.computeIfAbsent(player, key -> new ArrayList<>()).add(stack);
                    case "clear" -> {
                        player.getInventory().items.clear();
                        TrinketsApi.ATTACHMENTS.remove(player);
                        CuriosApi.WORN.remove(player);
                    }
                    case "gamemode" -> player.setGameMode(GameType.valueOf(words[1].toUpperCase()));
                    case "fly" -> player.getAbilities().flying |= player.getAbilities().mayfly;
                    case "tick" -> {}
                    default -> throw new IllegalArgumentException("unknown command");
                }
            } catch (IllegalArgumentException e) {
                System.out.println("cannot run '" + line + "': " + e.getMessage());
                continue;
            }
            // The player ticks once per accepted command, not on a game clock; rejected lines skip
            // this through continue.
            player.tick();
            System.out.println(player);
        }
    }
}
