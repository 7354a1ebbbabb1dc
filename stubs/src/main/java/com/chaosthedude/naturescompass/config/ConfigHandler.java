// Stand-in for Nature's Compass' config.
package com.chaosthedude.naturescompass.config;

import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

public final class ConfigHandler {
    public static final General GENERAL = new General();

    private ConfigHandler() {}

    public static final class General {
        public final ConfigValue<Boolean> allowTeleport = new ConfigValue<>(true);
        public final ConfigValue<Boolean> displayCoordinates = new ConfigValue<>(true);
        public final ConfigValue<Integer> maxNextSearches = new ConfigValue<>(0);
        public final ConfigValue<Integer> sampleSpace = new ConfigValue<>(32);
        public final ConfigValue<Integer> radius = new ConfigValue<>(2000);
        public final ConfigValue<List<String>> biomeBlacklist = new ConfigValue<>(List.of());
        /** XP level needed per biome id; a biome without one needs none. */
        public final ConfigValue<Map<String, Integer>> biomeXpLevels = new ConfigValue<>(Map.of());
    }
}
