/*
 * Registers Curios renderers for Aether gloves, pendants and the shield of repulsion during client
 * setup. Each item name is looked up in the aether namespace, and each item that exists gets an
 * AetherCurioRenderer pointing at the matching Aether renderer class; names with no registered
 * item are skipped.
 */
package com.belvatec.utilities.aether;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public final class AetherCurioRenderers {
    private static final String[] GLOVES = {
            "leather_gloves", "chainmail_gloves", "iron_gloves", "golden_gloves",
            "diamond_gloves", "netherite_gloves", "zanite_gloves", "gravitite_gloves",
            "neptune_gloves", "phoenix_gloves", "obsidian_gloves", "valkyrie_gloves"
    };
    private static final String[] PENDANTS = {"iron_pendant", "golden_pendant", "zanite_pendant", "ice_pendant"};

    private AetherCurioRenderers() {}

    public static void register(FMLClientSetupEvent event) {
        // enqueueWork runs these registrations on the main thread after the parallel setup stage,
        // rather than on a setup worker thread.
        event.enqueueWork(() -> {
            registerItems(GLOVES, "com.aetherteam.aether.client.renderer.accessory.GlovesRenderer");
            registerItems(PENDANTS, "com.aetherteam.aether.client.renderer.accessory.PendantRenderer");
            registerItems(new String[] {"shield_of_repulsion"},
                    "com.aetherteam.aether.client.renderer.accessory.ShieldOfRepulsionRenderer");
        });
    }

    private static void registerItems(String[] itemNames, String rendererClassName) {
        for (String itemName : itemNames) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("aether", itemName);
            // The supplier makes a fresh AetherCurioRenderer on each call, and each one loads its
            // renderer class only on its first draw.
            BuiltInRegistries.ITEM.getOptional(id).ifPresent(item ->
                    CuriosRendererRegistry.register(item, () -> new AetherCurioRenderer(rendererClassName)));
        }
    }
}
