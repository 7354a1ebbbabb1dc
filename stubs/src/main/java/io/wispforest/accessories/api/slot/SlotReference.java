// Stand-in for Accessories' slot reference: an entity, an Accessories slot name and an index.
package io.wispforest.accessories.api.slot;

import net.minecraft.world.entity.LivingEntity;

public record SlotReference(LivingEntity entity, String slotName, int slot) {
    public static SlotReference of(LivingEntity entity, String slotName, int slot) {
        return new SlotReference(entity, slotName, slot);
    }
}
