/*
 * Curio capability for an elytra stack: it lets the stack be worn in a Curio slot, drives elytra
 * flight ticks from that slot, and blocks equipping while the chest slot already holds an elytra.
 */
package com.belvatec.utilities.elytra;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;

public final class CurioElytra implements ICurio {
    private final ItemStack stack;

    public CurioElytra(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public ItemStack getStack() {
        return this.stack;
    }

    @Override
    public void curioTick(SlotContext slotContext) {
        LivingEntity livingEntity = slotContext.entity();
        int flyTicks = livingEntity.getFallFlyingTicks();

        // Acts only after gliding has lasted at least one tick; the flight tick is then applied to
        // this curio stack with the entity's own tick counter.
        if (flyTicks > 0 && livingEntity.isFallFlying()) {
            // Le plastron gère déjà le vol, pas de double tick.
            if (livingEntity.getItemBySlot(EquipmentSlot.CHEST).canElytraFly(livingEntity)) {
                return;
            }

            stack.elytraFlightTick(livingEntity, flyTicks);
        }
    }

    @Override
    public boolean canEquip(SlotContext slotContext) {
        return CurioElytraCommon.canEquip(slotContext.entity());
    }

    @Override
    public SoundInfo getEquipSound(SlotContext slotContext) {
        // Plays the vanilla elytra equip sound at full volume and normal pitch.
        return new SoundInfo(SoundEvents.ARMOR_EQUIP_ELYTRA.value(), 1.0F, 1.0F);
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext) {
        // Returning true lets the elytra be put on directly by using it.
        return true;
    }
}
