// Stand-in for Minecraft's GUI drawing: records each string drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {
    }

    public final List<Text> drawn = new ArrayList<>();

    public void drawString(String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
    }
}
