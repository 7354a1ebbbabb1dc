// Stand-in for Accessories' per-entity capability: lookups over its own accessories inventory.
package io.wispforest.accessories.impl;

import io.wispforest.accessories.api.slot.SlotEntryReference;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Equipped entries come only from the public inventory list that callers fill, not from the
 * entity's slot containers as in Accessories.
 */
public class AccessoriesCapabilityImpl {
    private final LivingEntity entity;
    /** What is worn in Accessories' own slots. */
    public final List<SlotEntryReference> inventory = new ArrayList<>();

    public AccessoriesCapabilityImpl(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity entity() {
        return entity;
    }

    public List<SlotEntryReference> getAllEquipped(boolean isFinale) {
        return new ArrayList<>(inventory);
    }

    public SlotEntryReference getFirstEquipped(Predicate<ItemStack> predicate) {
        return inventory.stream().filter(e -> predicate.test(e.stack())).findFirst().orElse(null);
    }

    public List<SlotEntryReference> getEquipped(Item item) {
        return inventory.stream().filter(e -> e.stack().is(item)).toList();
    }

    public List<SlotEntryReference> getAllEquipped() {
        return getAllEquipped(true);
    }
}
