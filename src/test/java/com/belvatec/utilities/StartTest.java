/*
 * Checks the mod's loading with a single Host start: the exact subscribers on the mod and game
 * buses, the compass curio renderers registered by client setup, and the mixin interfaces on both
 * compass items.
 */
package com.belvatec.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvatec.utilities.compat.ExplorersCompassWorkerAccess;
import com.belvatec.utilities.compat.NaturesCompassItemAccess;
import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.naturescompass.NaturesCompass;

import host.EventBus;
import host.Host;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class StartTest {
    private static Set<String> listeners(EventBus bus) {
        // Each listener is keyed by its simple class name plus method name, so the sets compare in
        // any order, while an added or missing subscriber fails.
        return bus.listeners.stream().map(m -> m.getDeclaringClass().getSimpleName() + "." + m.getName()).collect(Collectors.toSet());
    }

    @Test
    void loadingRegistersEachSubscriberOnItsBusAndAppliesTheMixins() {
        Host host = Host.start();

        assertEquals(Set.of("CurioUtilitiesNetwork.registerPayloads", "CurioElytraModEvents.registerCapabilities",
                "CurioElytraClientEvents.addLayers", "WaystonesClientEvents.onClientSetup",
                "CurioUtilitiesClientModEvents.onClientSetup", "CurioUtilitiesClientModEvents.registerKeyMappings"),
                listeners(host.modBus));
        assertEquals(Set.of("CurioElytraCaelusEvents.onPlayerTick", "CurioUtilitiesClient.onClientTick",
                "CurioUtilitiesClient.onRenderGui", "AetherCurioTickBridge.onPlayerTick"), listeners(host.gameBus));
        // The moved client setup ran: the compass renderers are registered.
        assertTrue(CuriosRendererRegistry.RENDERERS.containsKey(NaturesCompass.naturesCompass));
        assertTrue(CuriosRendererRegistry.RENDERERS.containsKey(ExplorersCompass.explorersCompass));
        // Both compass items implement the access interfaces only when the mixins have been
        // applied.
        assertTrue(NaturesCompass.naturesCompass instanceof NaturesCompassItemAccess);
        assertTrue(ExplorersCompass.explorersCompass instanceof ExplorersCompassWorkerAccess);
    }
}
