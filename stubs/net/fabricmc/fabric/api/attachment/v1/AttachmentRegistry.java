/* Stand-in for Fabric API's AttachmentRegistry; the stand-in host saves no player, so the codec goes unused. */
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import net.minecraft.resources.Identifier;

public final class AttachmentRegistry {
    public static <A> AttachmentType<A> createPersistent(Identifier id, Codec<A> codec) {
        return new AttachmentType<>(id);
    }
}
