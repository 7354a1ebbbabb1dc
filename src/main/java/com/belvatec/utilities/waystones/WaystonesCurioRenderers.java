package com.belvatec.utilities.waystones;

import net.minecraft.world.item.Item;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Registers a Curios renderer for the warp stone curio. Called from
 * {@link WaystonesClientEvents} on the client mod bus.
 */
public final class WaystonesCurioRenderers {

    private WaystonesCurioRenderers() {
    }

    public static void register(final FMLClientSetupEvent event) {
        // Registration is queued to the main thread; if Waystones is absent or the item is not
        // registered, nothing is registered.
        event.enqueueWork(() -> WaystonesIntegration.warpStoneItem()
                .ifPresent(item -> CuriosRendererRegistry.register(item, WaystonesCurioRenderer::new)));
    }
}
