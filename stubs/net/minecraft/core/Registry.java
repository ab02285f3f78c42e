/* Stand-in for Minecraft's Registry: entries by namespace:path id. */
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final java.util.Map<String, T> entries = new java.util.HashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // Registering an id twice overwrites it here; Minecraft throws.
        registry.entries.put(key.location().toString(), value);
        return value;
    }

    public T get(String id) {
        return entries.get(id);
    }
}
