// Stand-in for Curios' item behaviour interface.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;

public interface ICurio {
    ItemStack getStack();

    default void curioTick(SlotContext slotContext) {
    }

    default boolean canEquip(SlotContext slotContext) {
        return true;
    }

    default SoundInfo getEquipSound(SlotContext slotContext) {
        // Null here; Curios' default is the generic armour equip sound.
        return null;
    }

    default boolean canEquipFromUse(SlotContext slotContext) {
        return false;
    }

    record SoundInfo(SoundEvent soundEvent, float volume, float pitch) {
    }
}
