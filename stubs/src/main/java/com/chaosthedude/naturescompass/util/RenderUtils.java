// Stand-in for Nature's Compass' HUD drawing: one text line per line index.
package com.chaosthedude.naturescompass.util;

import net.minecraft.client.gui.GuiGraphics;

public final class RenderUtils {
    private RenderUtils() {}

    public static void drawConfiguredStringOnHUD(GuiGraphics graphics, String text, int x, int y, int color, int line) {
        graphics.drawString(text, x, y + line * 9, color);
    }
}
