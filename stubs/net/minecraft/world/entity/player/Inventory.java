/* Stand-in for Minecraft's Inventory: the stacks a player carries. */
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final java.util.List<ItemStack> items = new java.util.ArrayList<>();

    public boolean contains(java.util.function.Predicate<ItemStack> predicate) {
        return items.stream().anyMatch(predicate);
    }
}
