// Stand-in for Explorer's Compass' screen: its search runs the mod's server path, which finds the compass with ItemUtils.getHeldItem.
package com.chaosthedude.explorerscompass.gui;

import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.explorerscompass.util.ItemUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ExplorersCompassScreen extends Screen {
    public final Level level;
    public final Player player;
    public final ItemStack stack;

    public ExplorersCompassScreen(Level level, Player player, ItemStack stack) {
        this.level = level;
        this.player = player;
        this.stack = stack;
    }

    /** The search packet's server handler, run for this screen's player. */
    public void searchForStructure(ResourceLocation structure) {
        ItemStack compass = ItemUtils.getHeldItem(player, ExplorersCompass.explorersCompass);
        if (!compass.isEmpty()) {
            ExplorersCompass.explorersCompass.searchForStructure((ServerLevel) player.level(), player, structure, player.blockPosition(), compass);
        }
        Minecraft.getInstance().setScreen(null);
    }
}
