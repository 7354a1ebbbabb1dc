// Stand-in for Nature's Compass' screen: a selected biome, and a search button whose own path searches the compass ItemUtils finds.
package com.chaosthedude.naturescompass.gui;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.chaosthedude.naturescompass.util.ItemUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NaturesCompassScreen extends Screen {
    public final Level level;
    public final Player player;
    public final ItemStack stack;
    private ResourceLocation selected;

    public NaturesCompassScreen(Level level, Player player, ItemStack stack) {
        this.level = level;
        this.player = player;
        this.stack = stack;
    }

    public void selectBiome(ResourceLocation biome) {
        selected = biome;
    }

    public ResourceLocation getSelectedBiomeLocation() {
        return selected;
    }

    public void startSearch(Button button) {
        ItemStack compass = ItemUtils.getHeldNatureCompass(player);
        if (selected != null && compass.getItem() instanceof NaturesCompassItem item) {
            item.searchForBiome((ServerLevel) player.level(), player, selected, player.blockPosition(), compass);
        }
        Minecraft.getInstance().setScreen(null);
    }
}
