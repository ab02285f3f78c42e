/* Stand-in for Minecraft's Registries: registry keys. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class Registries {
    /**
     * Parent is null here; Minecraft uses the root registry.
     */
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(null, Identifier.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB =
            new ResourceKey<>(null, Identifier.withDefaultNamespace("creative_mode_tab"));
}
