// Stand-in for NeoForge's capability registration (mod bus).
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T, C> void registerItem(ItemCapability<T, C> capability, ICapabilityProvider<ItemStack, C, T> provider, Item... items) {
        for (Item item : items) {
            // Replaces earlier providers; NeoForge keeps and tries each.
            capability.providers.put(item, provider);
        }
    }
}
