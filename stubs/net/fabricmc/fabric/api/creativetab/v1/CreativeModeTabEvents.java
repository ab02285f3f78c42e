/* Stand-in for Fabric API's CreativeModeTabEvents: by tab, the event whose listeners add items to it. */
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;

public final class CreativeModeTabEvents {
    public static final Map<ResourceKey<CreativeModeTab>, Event<Consumer<Consumer<Item>>>> EVENTS = new LinkedHashMap<>();

    public static Event<Consumer<Consumer<Item>>> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event<>());
    }

    /** Host side: fires the tab's event; gives what it then lists. */
    public static List<Item> contents(ResourceKey<CreativeModeTab> tab) {
        List<Item> items = new ArrayList<>();
        modifyOutputEvent(tab).listeners.forEach(listener -> listener.accept(items::add));
        return items;
    }
}
