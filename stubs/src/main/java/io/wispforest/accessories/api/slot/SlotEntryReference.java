// Stand-in for Accessories' equipped entry: a slot reference and the stack in it.
package io.wispforest.accessories.api.slot;

import net.minecraft.world.item.ItemStack;

public record SlotEntryReference(SlotReference reference, ItemStack stack) {
}
