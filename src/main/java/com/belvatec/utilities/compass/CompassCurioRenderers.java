/*
 * Registers the compass Curio renderer for two compass items during client setup.
 */
package com.belvatec.utilities.compass;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public final class CompassCurioRenderers {
    private CompassCurioRenderers() {
    }

    public static void register(FMLClientSetupEvent event) {
        // enqueueWork defers registration to the main thread instead of running it on the parallel
        // setup thread.
        event.enqueueWork(() -> {
            registerItem("naturescompass", "naturescompass");
            registerItem("explorerscompass", "explorerscompass");
        });
    }

    private static void registerItem(String namespace, String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path);
        // getOptional skips ids missing from the item registry, so a compass mod that is not
        // installed is left alone.
        BuiltInRegistries.ITEM.getOptional(id).ifPresent(item -> CuriosRendererRegistry.register(item,
                CompassCurioRenderer::new));
    }
}
