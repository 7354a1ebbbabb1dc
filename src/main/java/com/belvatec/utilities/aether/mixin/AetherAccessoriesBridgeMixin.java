/*
 * Extends the Accessories capability so its equipped-item queries also return Aether Curio items
 * that AetherCurioBridge finds outside the Accessories inventory. Each query first reads the
 * regular entries through the shadowed getAllEquipped(true). It then walks the bridge's Curio slot
 * results for the capability's entity and converts each into a SlotEntryReference, dropping any
 * result the bridge does not produce as that type. The public methods are merged into
 * AccessoriesCapabilityImpl when the mixin is applied.
 */
package com.belvatec.utilities.aether.mixin;

import com.belvatec.utilities.aether.AetherCurioBridge;

import io.wispforest.accessories.api.slot.SlotEntryReference;
import io.wispforest.accessories.impl.AccessoriesCapabilityImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import top.theillusivec4.curios.api.SlotResult;

@Mixin(AccessoriesCapabilityImpl.class)
public abstract class AetherAccessoriesBridgeMixin {

    /**
     * Shadowed target method; each query below calls it with true to get the regular Accessories
     * entries.
     */
    @Shadow
    public abstract List<SlotEntryReference> getAllEquipped(boolean isFinale);

    @Shadow
    public abstract LivingEntity entity();

    /**
     * Also searches Aether Curio items that are not stored in the Accessories inventory.
     */
    public SlotEntryReference getFirstEquipped(Predicate<ItemStack> predicate) {
        // Accessories entries are tested first, so a match there wins over any Aether Curio match;
        // null is returned when neither source matches.
        for (SlotEntryReference entry : this.getAllEquipped(true)) {
            if (predicate.test(entry.stack())) {
                return entry;
            }
        }
        for (SlotResult slot : AetherCurioBridge.findAetherCurios(this.entity())) {
            if (predicate.test(slot.stack())) {
                // Conversion happens only after the predicate passes; if it yields something other
                // than a SlotEntryReference, the loop moves on to the next Curio slot.
                Object entry = AetherCurioBridge.createAccessoriesEntry(slot);
                if (entry instanceof SlotEntryReference ref) {
                    return ref;
                }
            }
        }
        return null;
    }

    /**
     * Also searches Aether Curio items that are not stored in the Accessories inventory.
     */
    public List<SlotEntryReference> getEquipped(Item item) {
        List<SlotEntryReference> list = new ArrayList<>();
        for (SlotEntryReference entry : this.getAllEquipped(true)) {
            // Matches by item identity only, so count and stack data are ignored.
            if (entry.stack().getItem() == item) {
                list.add(entry);
            }
        }
        for (SlotResult slot : AetherCurioBridge.findAetherCurios(this.entity())) {
            if (slot.stack().getItem() == item) {
                Object entry = AetherCurioBridge.createAccessoriesEntry(slot);
                if (entry instanceof SlotEntryReference ref) {
                    list.add(ref);
                }
            }
        }
        return list;
    }

    public List<SlotEntryReference> getAllEquipped() {
        // Copies into a new ArrayList so the Aether entries can be appended without touching the
        // list the target method returns.
        List<SlotEntryReference> list = new ArrayList<>(this.getAllEquipped(true));
        for (SlotResult slot : AetherCurioBridge.findAetherCurios(this.entity())) {
            Object entry = AetherCurioBridge.createAccessoriesEntry(slot);
            if (entry instanceof SlotEntryReference ref) {
                list.add(ref);
            }
        }
        return list;
    }
}
