/*
 * Stand-in for Minecraft's dedicated server: loads the mods, lists the creative tabs they fill, then
 * takes console commands for one survival player, one a line, each followed by one server tick.
 */
package net.minecraft.server;

import java.io.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;

public final class Main {
    private static boolean booted;

    /** Creates each mod's main entrypoint and initializes it, once. */
    public static synchronized void boot() throws ReflectiveOperationException {
        if (!booted) {
            booted = true;
            for (String entrypoint : standin.Mods.MAIN_ENTRYPOINTS) {
                ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
            }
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
            String[] words = (line.trim() + " -").split(" +");
            Item item = BuiltInRegistries.ITEM.get(words[1]);
            try {
                if (item == null && words[0].equals("give")) {
                    throw new IllegalArgumentException("unknown item");
                }
                switch (words[0]) {
                    case "give" -> player.getInventory().items.add(new ItemStack(item));
                    case "clear" -> player.getInventory().items.clear();
                    case "gamemode" -> player.setGameMode(GameType.valueOf(words[1].toUpperCase()));
                    case "fly" -> player.getAbilities().flying |= player.getAbilities().mayfly;
                    case "tick" -> {}
                    default -> throw new IllegalArgumentException("unknown command");
                }
            } catch (IllegalArgumentException e) {
                System.out.println("cannot run '" + line + "': " + e.getMessage());
                continue;
            }
            player.tick();
            System.out.println(player);
        }
    }
}
