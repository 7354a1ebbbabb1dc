// Stand-in for Minecraft's entity types: the ones the mod and the host name.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>("armor_stand");

    private final ResourceLocation id;

    private EntityType(String path) {
        this.id = ResourceLocation.parse(path);
    }

    public ResourceLocation id() {
        return id;
    }
}
