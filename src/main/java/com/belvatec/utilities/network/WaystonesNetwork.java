/*
 * Registers the single warp stone payload as client-to-server, binding its id, codec and handler.
 * It returns the registrar so further registrations can be chained.
 */
package com.belvatec.utilities.network;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Entry point for Waystones packet registration.
 */
public final class WaystonesNetwork {

    private WaystonesNetwork() {
    }

    public static PayloadRegistrar register(PayloadRegistrar registrar) {
        return registrar.playToServer(
                UseWaystoneWarpStonePacket.TYPE,
                UseWaystoneWarpStonePacket.STREAM_CODEC,
                UseWaystoneWarpStonePacket::handle);
    }
}
