// Stand-in for Accessories' accessory behaviour.
package io.wispforest.accessories.api;

import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.world.item.ItemStack;

public interface Accessory {
    default void onEquip(ItemStack stack, SlotReference reference) {
    }

    default void onUnequip(ItemStack stack, SlotReference reference) {
    }

    default void tick(ItemStack stack, SlotReference reference) {
    }
}
