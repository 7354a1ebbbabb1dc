// Stand-in for Explorer's Compass' config.
package com.chaosthedude.explorerscompass.config;

import java.util.List;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

public final class ConfigHandler {
    public static final General GENERAL = new General();
    public static final Client CLIENT = new Client();

    private ConfigHandler() {}

    public static final class General {
        public final ConfigValue<Boolean> allowTeleport = new ConfigValue<>(true);
        public final ConfigValue<Boolean> displayCoordinates = new ConfigValue<>(true);
        public final ConfigValue<Integer> maxNextSearches = new ConfigValue<>(0);
        public final ConfigValue<Integer> step = new ConfigValue<>(64);
        public final ConfigValue<Integer> radius = new ConfigValue<>(5000);
        public final ConfigValue<List<String>> structureBlacklist = new ConfigValue<>(List.of());
        /** XP level needed per structure id; one without needs none. */
        public final ConfigValue<Map<String, Integer>> structureXpLevels = new ConfigValue<>(Map.of());
    }

    public static final class Client {
        public final ConfigValue<Boolean> displayWithChatOpen = new ConfigValue<>(true);
    }
}
