// Stand-in for Minecraft Capes' per-player cape data, reached by the mod through reflection.
package net.minecraftcapes.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PlayerHandler {
    public static final Map<Player, PlayerHandler> HANDLERS = new HashMap<>();

    private final ResourceLocation capeLocation;

    public PlayerHandler(ResourceLocation capeLocation) {
        this.capeLocation = capeLocation;
    }

    public static PlayerHandler get(Player player) {
        return HANDLERS.get(player);
    }

    public ResourceLocation getCapeLocation() {
        return capeLocation;
    }
}
