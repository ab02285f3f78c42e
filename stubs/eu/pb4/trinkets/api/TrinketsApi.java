/* Stand-in for Trinkets Updated's TrinketsApi: an entity that wears no trinket has no attachment. */
package eu.pb4.trinkets.api;

import net.minecraft.world.entity.LivingEntity;

public final class TrinketsApi {
    public static final java.util.Map<LivingEntity, TrinketAttachment> ATTACHMENTS = new java.util.WeakHashMap<>();

    public static TrinketAttachment getAttachment(LivingEntity entity) {
        return ATTACHMENTS.get(entity);
    }
}
