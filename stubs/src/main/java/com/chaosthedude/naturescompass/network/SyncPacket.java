// Stand-in for Nature's Compass' sync packet (server to client).
package com.chaosthedude.naturescompass.network;

import com.google.common.collect.ListMultimap;

import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPacket(boolean canTeleport, int maxNextSearches, boolean infiniteXp, List<ResourceLocation> allowedBiomes,
        Map<ResourceLocation, Integer> xpLevels, ListMultimap<ResourceLocation, ResourceLocation> dimensions)
        implements CustomPacketPayload {
    /**
     * Only the type is given: there is no codec here, so unlike the real payload this one is never
     * serialized.
     */
    public static final Type<SyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("naturescompass", "sync"));

    @Override
    public Type<SyncPacket> type() {
        return TYPE;
    }
}
