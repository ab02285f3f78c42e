/* Stand-in for Minecraft's ServerPlayer, with Fabric API's attachments; client is what its client was sent. */
package net.minecraft.server.level;

import java.util.*;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends LivingEntity {
    public final Abilities client = new Abilities();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final Set<AttachmentType<?>> attachments = new LinkedHashSet<>();
    private GameType gameMode = GameType.SURVIVAL;

    public void tick() {}

    public GameType gameMode() {
        return gameMode;
    }

    /** As in the game: creative may fly, spectator flies, survival and adventure neither. */
    public void setGameMode(GameType type) {
        gameMode = type;
        abilities.flying = type == GameType.SPECTATOR || type == GameType.CREATIVE && abilities.flying;
        abilities.mayfly = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        onUpdateAbilities();
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void onUpdateAbilities() {
        client.mayfly = abilities.mayfly;
        client.flying = abilities.flying;
    }

    /**
     * The value is ignored and only presence is kept; Fabric API stores it and treats null as
     * removal.
     */
    public <A> void setAttached(AttachmentType<A> type, A value) {
        attachments.add(type);
    }

    public boolean hasAttached(AttachmentType<?> type) {
        return attachments.contains(type);
    }

    public void removeAttached(AttachmentType<?> type) {
        attachments.remove(type);
    }

    @Override
    public String toString() {
        return gameMode + " mayfly=" + abilities.mayfly + " flying=" + abilities.flying + " attached=" + attachments;
    }
}
