// Stand-in for Explorer's Compass' structure helpers, over the structures the level knows.
package com.chaosthedude.explorerscompass.util;

import com.chaosthedude.explorerscompass.config.ConfigHandler;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public final class StructureUtils {
    private StructureUtils() {}

    public static List<ResourceLocation> getAllowedStructureKeys(ServerLevel level) {
        return level.getStructures().keySet().stream()
                .filter(id -> !ConfigHandler.GENERAL.structureBlacklist.get().contains(id.toString())).toList();
    }

    public static Map<ResourceLocation, Integer> getXpLevelsForAllowedStructures(ServerLevel level, List<ResourceLocation> allowed) {
        Map<ResourceLocation, Integer> levels = new HashMap<>();
        allowed.forEach(id -> levels.put(id, ConfigHandler.GENERAL.structureXpLevels.get().getOrDefault(id.toString(), 0)));
        return levels;
    }

    public static ListMultimap<ResourceLocation, ResourceLocation> getGeneratingDimensionsForAllowedStructures(ServerLevel level, List<ResourceLocation> allowed) {
        ListMultimap<ResourceLocation, ResourceLocation> dimensions = ArrayListMultimap.create();
        allowed.forEach(id -> dimensions.put(id, level.dimension()));
        return dimensions;
    }

    public static Map<ResourceLocation, ResourceLocation> getStructureKeysToTypeKeys(ServerLevel level) {
        return new HashMap<>(level.getStructures());
    }

    public static ListMultimap<ResourceLocation, ResourceLocation> getTypeKeysToStructureKeys(ServerLevel level) {
        ListMultimap<ResourceLocation, ResourceLocation> types = ArrayListMultimap.create();
        level.getStructures().forEach((structure, type) -> types.put(type, structure));
        return types;
    }

    /** "minecraft:village_plains" reads "Village Plains". */
    public static String getPrettyStructureName(ResourceLocation key) {
        return Arrays.stream(key.getPath().split("_"))
                .map(word -> word.substring(0, 1).toUpperCase() + word.substring(1))
                .collect(Collectors.joining(" "));
    }

    public static int getHorizontalDistanceToLocation(Player player, int x, int z) {
        return (int) Math.sqrt(Math.pow(player.getX() - x, 2) + Math.pow(player.getZ() - z, 2));
    }
}
