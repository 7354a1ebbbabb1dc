/*
 * Handles a client request for Explorer's Compass settings when the compass is worn in Curios. The
 * server gathers teleport permission, the search limit, the infinite-materials flag and the
 * structure tables, then sends them back to the requesting player in Explorer's Compass's own
 * SyncPacket. The payload carries no fields, so its arrival is the whole message.
 */
package com.belvatec.utilities.network;

import com.chaosthedude.explorerscompass.config.ConfigHandler;
import com.chaosthedude.explorerscompass.network.SyncPacket;
import com.chaosthedude.explorerscompass.util.PlayerUtils;
import com.chaosthedude.explorerscompass.util.StructureUtils;
import com.belvatec.utilities.CurioExplorerCompassHelper;
import com.belvatec.utilities.CurioUtilities;
import com.google.common.collect.ListMultimap;

import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestExplorersCompassSyncPacket() implements CustomPacketPayload {
    public static final Type<RequestExplorersCompassSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(CurioUtilities.MOD_ID, "request_explorers_compass_sync"));
    public static final StreamCodec<FriendlyByteBuf, RequestExplorersCompassSyncPacket> STREAM_CODEC =
            StreamCodec.unit(new RequestExplorersCompassSyncPacket());

    @Override
    public Type<RequestExplorersCompassSyncPacket> type() {
        return TYPE;
    }

    public static void handle(RequestExplorersCompassSyncPacket payload, IPayloadContext context) {
        // Work is queued onto the main thread because the handler reads levels, registries and
        // config, which the network thread should not touch.
        context.enqueueWork(() -> {
            // Only server players can be answered; any other sender's request is dropped.
            if (!(context.player() instanceof ServerPlayer player)) return;
            // Without a compass worn in Curios, no reply is sent.
            if (CurioExplorerCompassHelper.find(player).isEmpty()) return;
            
            ServerLevel level = player.serverLevel();
            // Teleport is offered only when the config allows it and the player passes
            // PlayerUtils.canTeleport; if either check fails, it is false.
            boolean canTeleport = ConfigHandler.GENERAL.allowTeleport.get() && PlayerUtils.canTeleport(player.getServer(), player);
            int maxNextSearches = ConfigHandler.GENERAL.maxNextSearches.get();
            // hasInfiniteMaterials is sent as the infinite-XP flag.
            boolean infiniteXp = player.hasInfiniteMaterials();
            // The XP and dimension tables are built from this list, so they cover only allowed
            // structures. The two type maps are built from the level alone.
            List<ResourceLocation> allowedStructureKeys = StructureUtils.getAllowedStructureKeys(level);
            Map<ResourceLocation, Integer> xpLevelsForAllowedStructureKeys = StructureUtils.getXpLevelsForAllowedStructures(level, allowedStructureKeys);
            ListMultimap<ResourceLocation, ResourceLocation> dimensionKeysForAllowedStructureKeys = StructureUtils.getGeneratingDimensionsForAllowedStructures(level, allowedStructureKeys);
            Map<ResourceLocation, ResourceLocation> structureKeysToTypeKeys = StructureUtils.getStructureKeysToTypeKeys(level);
            ListMultimap<ResourceLocation, ResourceLocation> typeKeysToStructureKeys = StructureUtils.getTypeKeysToStructureKeys(level);

            // The arguments are passed in SyncPacket's constructor order, and the reply goes only
            // to the requesting player.
            PacketDistributor.sendToPlayer(
                    player,
                    new SyncPacket(
                            canTeleport,
                            maxNextSearches,
                            infiniteXp,
                            allowedStructureKeys,
                            xpLevelsForAllowedStructureKeys,
                            dimensionKeysForAllowedStructureKeys,
                            structureKeysToTypeKeys,
                            typeKeysToStructureKeys
                    )
            );
        });
    }
}
