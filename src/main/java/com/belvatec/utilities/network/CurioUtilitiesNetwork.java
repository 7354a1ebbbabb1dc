/*
 * Registers this mod's network payloads during mod-bus setup. Each integration's payloads are
 * added only when the matching mod is loaded.
 */
package com.belvatec.utilities.network;

import com.belvatec.utilities.CompassIntegrations;
import com.belvatec.utilities.CurioUtilities;
import com.belvatec.utilities.waystones.WaystonesIntegration;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = CurioUtilities.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class CurioUtilitiesNetwork {
    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar is versioned "1" and marked optional, so under NeoForge's optional-payload
        // rules a side lacking these payloads can still connect.
        PayloadRegistrar registrar = event.registrar(CurioUtilities.MOD_ID).versioned("1").optional();

        if (CompassIntegrations.naturesCompassLoaded()) {
            // Each register call returns the registrar to keep using, so the result is reassigned
            // before the next integration adds to it.
            registrar = NaturesCompassNetwork.register(registrar);
        }
        if (CompassIntegrations.explorersCompassLoaded()) {
            registrar = ExplorersCompassNetwork.register(registrar);
        }
        if (WaystonesIntegration.waystonesLoaded()) {
            registrar = WaystonesNetwork.register(registrar);
        }
    }
}
