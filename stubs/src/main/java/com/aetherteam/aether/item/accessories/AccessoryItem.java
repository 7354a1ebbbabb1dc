// Stand-in for Aether's accessory item: records each Accessories call it gets.
package com.aetherteam.aether.item.accessories;

import io.wispforest.accessories.api.Accessory;
import io.wispforest.accessories.api.slot.SlotReference;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AccessoryItem extends Item implements Accessory {
    public final List<String> calls = new ArrayList<>();

    public AccessoryItem(int maxDamage) {
        super(maxDamage);
    }

    private void record(String call, SlotReference reference) {
        calls.add(call + " " + reference.slotName() + "/" + reference.slot());
    }

    @Override
    public void onEquip(ItemStack stack, SlotReference reference) {
        record("onEquip", reference);
    }

    @Override
    public void onUnequip(ItemStack stack, SlotReference reference) {
        record("onUnequip", reference);
    }

    @Override
    public void tick(ItemStack stack, SlotReference reference) {
        record("tick", reference);
    }
}
