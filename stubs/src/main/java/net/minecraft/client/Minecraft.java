// Stand-in for Minecraft's client: player, level, screen, options, debug screen and item renderer.
package net.minecraft.client;

import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance = new Minecraft();

    /** In the stand-in host the client shares the integrated server's player and level. */
    public Player player;
    public Level level;
    public Screen screen;
    public final Options options = new Options();
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public static Minecraft getInstance() {
        return instance;
    }

    /** The host starts each game with a fresh client. */
    public static Minecraft reset() {
        return instance = new Minecraft();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }
}
