// Stand-in for Nature's Compass' mod class: its item and the data components on the compass stack.
package com.chaosthedude.naturescompass;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;

import net.minecraft.core.component.DataComponentType;

public final class NaturesCompass {
    public static final String MODID = "naturescompass";
    public static final NaturesCompassItem naturesCompass = new NaturesCompassItem();

    public static final DataComponentType<String> BIOME_ID = new DataComponentType<>("biome_id");
    public static final DataComponentType<Integer> COMPASS_STATE = new DataComponentType<>("compass_state");
    public static final DataComponentType<Integer> FOUND_X = new DataComponentType<>("found_x");
    public static final DataComponentType<Integer> FOUND_Z = new DataComponentType<>("found_z");
    public static final DataComponentType<Integer> SEARCH_RADIUS = new DataComponentType<>("search_radius");
    public static final DataComponentType<Integer> SAMPLES = new DataComponentType<>("samples");
    public static final DataComponentType<Boolean> DISPLAY_COORDS = new DataComponentType<>("display_coords");

    private NaturesCompass() {}
}
