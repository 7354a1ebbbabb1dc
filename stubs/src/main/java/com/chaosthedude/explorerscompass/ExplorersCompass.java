// Stand-in for Explorer's Compass' mod class: its item and the data components on the compass stack.
package com.chaosthedude.explorerscompass;

import com.chaosthedude.explorerscompass.items.ExplorersCompassItem;

import net.minecraft.core.component.DataComponentType;

public final class ExplorersCompass {
    public static final String MODID = "explorerscompass";
    public static final ExplorersCompassItem explorersCompass = new ExplorersCompassItem();

    public static final DataComponentType<String> STRUCTURE_ID = new DataComponentType<>("structure_id");
    public static final DataComponentType<Integer> COMPASS_STATE = new DataComponentType<>("compass_state");
    public static final DataComponentType<Integer> FOUND_X = new DataComponentType<>("found_x");
    public static final DataComponentType<Integer> FOUND_Z = new DataComponentType<>("found_z");
    public static final DataComponentType<Integer> SEARCH_RADIUS = new DataComponentType<>("search_radius");
    public static final DataComponentType<Boolean> DISPLAY_COORDS = new DataComponentType<>("display_coords");

    private ExplorersCompass() {}
}
