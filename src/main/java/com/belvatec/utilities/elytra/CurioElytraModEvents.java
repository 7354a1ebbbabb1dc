/*
 * Attaches the CurioElytra capability, during capability registration, to every registered item
 * that CurioElytraCommon recognises as an elytra.
 */
package com.belvatec.utilities.elytra;

import com.belvatec.utilities.CurioUtilities;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import top.theillusivec4.curios.api.CuriosCapability;

@EventBusSubscriber(modid = CurioUtilities.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class CurioElytraModEvents {
    private CurioElytraModEvents() {
    }

    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        for (var item : BuiltInRegistries.ITEM) {
            // isElytra reads only the item id, so testing the default instance decides for every
            // stack of that item; air's empty default is rejected.
            ItemStack stack = item.getDefaultInstance();
            if (!CurioElytraCommon.isElytra(stack)) {
                continue;
            }

            // Each queried stack gets a fresh CurioElytra that wraps it.
            event.registerItem(CuriosCapability.ITEM, (itemStack, context) -> new CurioElytra(itemStack), item);
        }
    }
}
