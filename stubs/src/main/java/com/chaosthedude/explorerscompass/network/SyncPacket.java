// Stand-in for Explorer's Compass' sync packet (server to client).
package com.chaosthedude.explorerscompass.network;

import com.google.common.collect.ListMultimap;

import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPacket(boolean canTeleport, int maxNextSearches, boolean infiniteXp, List<ResourceLocation> allowedStructures,
        Map<ResourceLocation, Integer> xpLevels, ListMultimap<ResourceLocation, ResourceLocation> dimensions,
        Map<ResourceLocation, ResourceLocation> structuresToTypes, ListMultimap<ResourceLocation, ResourceLocation> typesToStructures)
        implements CustomPacketPayload {
    public static final Type<SyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("explorerscompass", "sync"));

    @Override
    public Type<SyncPacket> type() {
        return TYPE;
    }
}
