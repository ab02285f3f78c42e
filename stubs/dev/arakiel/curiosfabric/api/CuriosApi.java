/* Stand-in for Curios Fabric's CuriosApi: an entity that wears no curio has no curios inventory. */
package dev.arakiel.curiosfabric.api;

import dev.arakiel.curiosfabric.api.type.capability.ICuriosItemHandler;
import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class CuriosApi {
    public static final Map<LivingEntity, List<ItemStack>> WORN = new WeakHashMap<>();

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return Optional.ofNullable(WORN.get(entity)).map(slots -> item ->
                slots.stream().filter(stack -> stack.is(item)).findFirst().map(slots::indexOf));
    }
}
