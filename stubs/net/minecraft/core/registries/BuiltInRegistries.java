/* Stand-in for Minecraft's BuiltInRegistries. */
package net.minecraft.core.registries;

public final class BuiltInRegistries {
    /**
     * Only items have a registry here.
     */
    public static final net.minecraft.core.Registry<net.minecraft.world.item.Item> ITEM = new net.minecraft.core.Registry<>();
}
