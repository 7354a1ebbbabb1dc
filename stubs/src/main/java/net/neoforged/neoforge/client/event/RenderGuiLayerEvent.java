// Stand-in for NeoForge's GUI layer render event (game bus).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;

/**
 * Lacks the layer name and partial tick NeoForge passes.
 */
public abstract class RenderGuiLayerEvent extends Event {
    private final GuiGraphics graphics;

    protected RenderGuiLayerEvent(GuiGraphics graphics) {
        this.graphics = graphics;
    }

    public GuiGraphics getGuiGraphics() {
        return graphics;
    }

    public static class Post extends RenderGuiLayerEvent {
        public Post(GuiGraphics graphics) {
            super(graphics);
        }
    }
}
