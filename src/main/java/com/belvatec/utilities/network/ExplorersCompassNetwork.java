/*
 * Registers two client-to-server Explorer's Compass payloads, the stop request and the sync
 * request, on a registrar passed in by CurioUtilitiesNetwork.
 */
package com.belvatec.utilities.network;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ExplorersCompassNetwork {
    private ExplorersCompassNetwork() {}

    /**
     * Returns the chained registrar so the caller can keep registering on it.
     */
    public static PayloadRegistrar register(PayloadRegistrar registrar) {
        return registrar
                .playToServer(StopExplorersCompassPacket.TYPE, StopExplorersCompassPacket.STREAM_CODEC,
                        (payload, context) -> StopExplorersCompassPacket.handle(payload, context))
                .playToServer(RequestExplorersCompassSyncPacket.TYPE, RequestExplorersCompassSyncPacket.STREAM_CODEC,
                        (payload, context) -> RequestExplorersCompassSyncPacket.handle(payload, context));
    }
}
