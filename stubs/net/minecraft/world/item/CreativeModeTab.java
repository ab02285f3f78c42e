/* Stand-in for Minecraft's CreativeModeTab, named only by keys. */
package net.minecraft.world.item;

public class CreativeModeTab {}
