/*
 * On the client mod bus, client setup hands off to the warp stone renderer registration. This runs
 * only on the physical client, during its startup setup phase.
 */
package com.belvatec.utilities.waystones;

import com.belvatec.utilities.CurioUtilities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Mod-bus client hooks for the Waystones integration.
 */
@EventBusSubscriber(modid = CurioUtilities.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class WaystonesClientEvents {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        WaystonesCurioRenderers.register(event);
    }
}
