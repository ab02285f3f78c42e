/* Stand-in for Curios Fabric's ICuriosItemHandler: an entity's curio slots. */
package dev.arakiel.curiosfabric.api.type.capability;

public interface ICuriosItemHandler {
    /** The first slot that holds the item. */
    java.util.Optional<Integer> findFirstCurio(net.minecraft.world.item.Item item);
}
