// Stand-in for Nature's Compass' biome helpers.
package com.chaosthedude.naturescompass.util;

import com.chaosthedude.naturescompass.config.ConfigHandler;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class BiomeUtils {
    private BiomeUtils() {}

    public static List<ResourceLocation> getAllowedBiomeKeys(Level level) {
        return level.getBiomes().stream().filter(id -> !ConfigHandler.GENERAL.biomeBlacklist.get().contains(id.toString())).toList();
    }

    public static Map<ResourceLocation, Integer> getXpLevelsForAllowedBiomes(List<ResourceLocation> allowed) {
        Map<ResourceLocation, Integer> levels = new HashMap<>();
        allowed.forEach(id -> levels.put(id, ConfigHandler.GENERAL.biomeXpLevels.get().getOrDefault(id.toString(), 0)));
        return levels;
    }

    public static ListMultimap<ResourceLocation, ResourceLocation> getGeneratingDimensionsForAllowedBiomes(ServerLevel level) {
        ListMultimap<ResourceLocation, ResourceLocation> dimensions = ArrayListMultimap.create();
        getAllowedBiomeKeys(level).forEach(id -> dimensions.put(id, level.dimension()));
        return dimensions;
    }

    /** "minecraft:dark_forest" reads "Dark Forest". */
    public static String getBiomeName(Level level, ResourceLocation id) {
        // The name is built from the id's path alone and the level is ignored, while Nature's
        // Compass itself takes the biome's name from the game's translations.
        StringBuilder name = new StringBuilder();
        for (String word : id.getPath().split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    public static int getDistanceToBiome(Player player, int x, int z) {
        return (int) Math.round(Math.hypot(player.getX() - x, player.getZ() - z));
    }
}
