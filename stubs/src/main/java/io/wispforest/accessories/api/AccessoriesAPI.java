// Stand-in for Accessories' API: an item's accessory, or one that does nothing.
package io.wispforest.accessories.api;

import net.minecraft.world.item.ItemStack;

public final class AccessoriesAPI {
    private static final Accessory DEFAULT = new Accessory() { };

    private AccessoriesAPI() {}

    public static Accessory getOrDefaultAccessory(ItemStack stack) {
        return stack.getItem() instanceof Accessory accessory ? accessory : DEFAULT;
    }
}
