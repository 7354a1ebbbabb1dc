// Stand-in for Explorer's Compass' screen opener.
package com.chaosthedude.explorerscompass.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class GuiWrapper {
    private GuiWrapper() {}

    public static void openGUI(Level level, Player player, ItemStack stack) {
        Minecraft.getInstance().setScreen(new ExplorersCompassScreen(level, player, stack));
    }
}
