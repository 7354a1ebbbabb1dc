/*
 * Registers the Nature's Compass payloads used for a worn compass: start a search, stop it, and
 * request a config sync. Each payload is decoded by its record's STREAM_CODEC and dispatched to
 * that record's static handle method.
 */
package com.belvatec.utilities.network;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NaturesCompassNetwork {
    private NaturesCompassNetwork() {}

    /**
     * Returns the registrar after chaining so CurioUtilitiesNetwork can pass it on to the next
     * integration.
     */
    public static PayloadRegistrar register(PayloadRegistrar registrar) {
        // All three payloads are client-to-server only, and are registered only when Nature's
        // Compass is loaded.
        return registrar
                .playToServer(StartNaturesCompassPacket.TYPE, StartNaturesCompassPacket.STREAM_CODEC,
                        (payload, context) -> StartNaturesCompassPacket.handle(payload, context))
                .playToServer(StopNaturesCompassPacket.TYPE, StopNaturesCompassPacket.STREAM_CODEC,
                        (payload, context) -> StopNaturesCompassPacket.handle(payload, context))
                .playToServer(RequestNaturesCompassSyncPacket.TYPE, RequestNaturesCompassSyncPacket.STREAM_CODEC,
                        (payload, context) -> RequestNaturesCompassSyncPacket.handle(payload, context));
    }
}
