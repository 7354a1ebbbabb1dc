package com.belvatec.utilities;

import net.neoforged.fml.ModList;

/**
 * Checks which compass-mod Curios integrations should be active.
 * Each mod is optional; we only wire in its Curios/client pieces if it's present.
 */
public final class CompassIntegrations {
    public static final String NATURES_COMPASS_ID = "naturescompass";
    public static final String EXPLORERS_COMPASS_ID = "explorerscompass";

    private CompassIntegrations() {}

    /**
     * The loaded check queries the mod list, so it reflects whether the mod is present in this
     * game instance, whatever the current world.
     */
    public static boolean naturesCompassLoaded() {
        return ModList.get().isLoaded(NATURES_COMPASS_ID);
    }

    public static boolean explorersCompassLoaded() {
        return ModList.get().isLoaded(EXPLORERS_COMPASS_ID);
    }
}
