// Stand-in for Minecraft's player: profile, XP level, creative materials, permissions, open menu.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    public int experienceLevel;
    public boolean creative;
    public int permissionLevel;
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        // Each player gets a new random UUID here, whereas Minecraft's player is handed its
        // profile when built.
        this.profile = new GameProfile(UUID.randomUUID(), name);
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public boolean hasInfiniteMaterials() {
        return creative;
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}
