// Stand-in for Minecraft's client-side player, as the client draws it: a skin with an optional cape.
package net.minecraft.client.player;

import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player {
    private final PlayerSkin skin;

    public AbstractClientPlayer(Level level, String name, PlayerSkin skin) {
        super(level, name);
        this.skin = skin;
    }

    public PlayerSkin getSkin() {
        return skin;
    }
}
