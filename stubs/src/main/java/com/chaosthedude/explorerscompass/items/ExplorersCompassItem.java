// Stand-in for Explorer's Compass' item: a worker manager for the item, state kept on the stack.
package com.chaosthedude.explorerscompass.items;

import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.explorerscompass.config.ConfigHandler;
import com.chaosthedude.explorerscompass.util.CompassState;
import com.chaosthedude.explorerscompass.worker.SearchWorkerManager;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ExplorersCompassItem extends Item {
    private SearchWorkerManager workerManager = new SearchWorkerManager();

    public void searchForStructure(ServerLevel level, Player player, ResourceLocation structureKey, BlockPos pos, ItemStack stack) {
        stack.set(ExplorersCompass.STRUCTURE_ID, structureKey.toString());
        stack.set(ExplorersCompass.COMPASS_STATE, CompassState.SEARCHING.ordinal());
        workerManager.start(level, this, stack, structureKey, pos);
    }

    public void succeed(ItemStack stack, int x, int z) {
        stack.set(ExplorersCompass.FOUND_X, x);
        stack.set(ExplorersCompass.FOUND_Z, z);
        stack.set(ExplorersCompass.DISPLAY_COORDS, ConfigHandler.GENERAL.displayCoordinates.get());
        stack.set(ExplorersCompass.COMPASS_STATE, CompassState.FOUND.ordinal());
    }

    public void fail(ItemStack stack, int radius) {
        stack.set(ExplorersCompass.SEARCH_RADIUS, radius);
        stack.set(ExplorersCompass.COMPASS_STATE, CompassState.NOT_FOUND.ordinal());
    }

    public void setInactive(ItemStack stack, Player player) {
        workerManager.stop();
        stack.set(ExplorersCompass.COMPASS_STATE, CompassState.INACTIVE.ordinal());
    }

    public CompassState getState(ItemStack stack) {
        return CompassState.values()[stack.getOrDefault(ExplorersCompass.COMPASS_STATE, 0)];
    }

    public ResourceLocation getStructureKey(ItemStack stack) {
        String id = stack.get(ExplorersCompass.STRUCTURE_ID);
        return id == null ? null : ResourceLocation.parse(id);
    }

    public int getSearchRadius(ItemStack stack) {
        return stack.getOrDefault(ExplorersCompass.SEARCH_RADIUS, 0);
    }

    public int getFoundStructureX(ItemStack stack) {
        return stack.getOrDefault(ExplorersCompass.FOUND_X, 0);
    }

    public int getFoundStructureZ(ItemStack stack) {
        return stack.getOrDefault(ExplorersCompass.FOUND_Z, 0);
    }

    public boolean shouldDisplayCoordinates(ItemStack stack) {
        return stack.getOrDefault(ExplorersCompass.DISPLAY_COORDS, true);
    }
}
