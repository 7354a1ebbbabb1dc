/*
 * Handles client lifecycle events on the mod bus. Client setup always registers the Aether and
 * compass Curio renderers. Key registration adds the compass and waystone key bindings only for
 * integrations that are loaded or available.
 */
package com.belvatec.utilities;

import com.belvatec.utilities.aether.AetherCurioRenderers;
import com.belvatec.utilities.compass.CompassCurioRenderers;
import com.belvatec.utilities.waystones.WaystonesClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * Key mappings and client setup are posted on the mod bus; the game-bus subscriber would never
 * receive these events.
 */
@EventBusSubscriber(modid = CurioUtilities.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class CurioUtilitiesClientModEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Neither renderer registration is gated by a load check here, unlike the key mappings
        // below.
        AetherCurioRenderers.register(event);
        CompassCurioRenderers.register(event);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // These are the same checks that gate the tick handlers in CurioUtilitiesClient, so keys
        // are registered only when a handler exists to poll them.
        if (CompassIntegrations.naturesCompassLoaded()) {
            NaturesCompassClient.registerKeyMappings(event);
        }
        if (CompassIntegrations.explorersCompassLoaded()) {
            ExplorersCompassClient.registerKeyMappings(event);
        }
        if (WaystonesClient.isAvailable()) {
            WaystonesClient.registerKeyMappings(event);
        }
    }
}
