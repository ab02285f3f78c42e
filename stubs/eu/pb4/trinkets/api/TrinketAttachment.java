/* Stand-in for Trinkets Updated's TrinketAttachment: the stacks in an entity's trinket slots. */
package eu.pb4.trinkets.api;

import net.minecraft.world.item.*;

public class TrinketAttachment {
    public final java.util.List<ItemStack> worn = new java.util.ArrayList<>();

    /** The stand-in does not read the flag. */
    public boolean isEquipped(Item item, boolean flag) {
        return worn.stream().anyMatch(stack -> stack.is(item));
    }
}
