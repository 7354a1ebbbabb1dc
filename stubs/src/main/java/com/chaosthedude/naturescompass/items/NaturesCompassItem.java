// Stand-in for Nature's Compass' item: one search worker for the item, state kept on the stack.
package com.chaosthedude.naturescompass.items;

import com.chaosthedude.naturescompass.NaturesCompass;
import com.chaosthedude.naturescompass.config.ConfigHandler;
import com.chaosthedude.naturescompass.util.BiomeSearchWorker;
import com.chaosthedude.naturescompass.util.CompassState;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class NaturesCompassItem extends Item {
    private BiomeSearchWorker worker;

    public void searchForBiome(ServerLevel level, Player player, ResourceLocation biomeKey, BlockPos pos, ItemStack stack) {
        stack.set(NaturesCompass.BIOME_ID, biomeKey.toString());
        stack.set(NaturesCompass.COMPASS_STATE, CompassState.SEARCHING.ordinal());
        stack.remove(NaturesCompass.FOUND_X);
        stack.remove(NaturesCompass.FOUND_Z);
        if (worker != null) worker.stop();
        worker = new BiomeSearchWorker(level, this, stack, biomeKey, pos);
        worker.start();
    }

    public void succeed(ItemStack stack, int x, int z, int samples) {
        stack.set(NaturesCompass.FOUND_X, x);
        stack.set(NaturesCompass.FOUND_Z, z);
        stack.set(NaturesCompass.SAMPLES, samples);
        stack.set(NaturesCompass.DISPLAY_COORDS, ConfigHandler.GENERAL.displayCoordinates.get());
        stack.set(NaturesCompass.COMPASS_STATE, CompassState.FOUND.ordinal());
        worker = null;
    }

    public void fail(ItemStack stack, int radius, int samples) {
        stack.set(NaturesCompass.SEARCH_RADIUS, radius);
        stack.set(NaturesCompass.SAMPLES, samples);
        stack.set(NaturesCompass.COMPASS_STATE, CompassState.NOT_FOUND.ordinal());
        worker = null;
    }

    public void setInactive(ItemStack stack, Player player) {
        stack.set(NaturesCompass.COMPASS_STATE, CompassState.INACTIVE.ordinal());
    }

    public CompassState getState(ItemStack stack) {
        return CompassState.values()[stack.getOrDefault(NaturesCompass.COMPASS_STATE, 0)];
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
    }
}
