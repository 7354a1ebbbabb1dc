/*
 * Answers a client's request for Nature's Compass settings when the compass is worn in Curios. On
 * the server thread it collects teleport permission, the search limit, the infinite-materials
 * flag, and the allowed biomes with their XP levels and generating dimensions. It sends these back
 * in Nature's Compass's own SyncPacket.
 */
package com.belvatec.utilities.network;

import com.chaosthedude.naturescompass.config.ConfigHandler;
import com.chaosthedude.naturescompass.network.SyncPacket;
import com.chaosthedude.naturescompass.util.BiomeUtils;
import com.chaosthedude.naturescompass.util.PlayerUtils;
import com.belvatec.utilities.CurioNatureCompassHelper;
import com.belvatec.utilities.CurioUtilities;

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

public record RequestNaturesCompassSyncPacket() implements CustomPacketPayload {
    public static final Type<RequestNaturesCompassSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(CurioUtilities.MOD_ID, "request_natures_compass_sync"));
    /**
     * There are no fields: a unit codec sends nothing and always decodes to the same instance.
     */
    public static final StreamCodec<FriendlyByteBuf, RequestNaturesCompassSyncPacket> STREAM_CODEC =
            StreamCodec.unit(new RequestNaturesCompassSyncPacket());

    @Override
    public Type<RequestNaturesCompassSyncPacket> type() {
        return TYPE;
    }

    public static void handle(RequestNaturesCompassSyncPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Requests from anything other than a server player are ignored.
            if (!(context.player() instanceof ServerPlayer player)) return;
            // The server replies only when a compass is worn in a Curios slot; otherwise the
            // request is dropped silently.
            if (CurioNatureCompassHelper.find(player).isEmpty()) return;
            
            ServerLevel level = player.serverLevel();
            // Both the config switch and PlayerUtils.canTeleport must hold for teleport to be
            // offered.
            boolean canTeleport = ConfigHandler.GENERAL.allowTeleport.get() && PlayerUtils.canTeleport(player.getServer(), player);
            int maxNextSearches = ConfigHandler.GENERAL.maxNextSearches.get();
            boolean infiniteXp = player.hasInfiniteMaterials();
            List<ResourceLocation> allowedBiomes = BiomeUtils.getAllowedBiomeKeys(level);
            // XP levels are computed only for the allowed list, so a biome outside it has no
            // entry.
            Map<ResourceLocation, Integer> xpLevelsForAllowedBiomes = BiomeUtils.getXpLevelsForAllowedBiomes(allowedBiomes);

            PacketDistributor.sendToPlayer(
                    player,
                    new SyncPacket(
                            canTeleport,
                            maxNextSearches,
                            infiniteXp,
                            allowedBiomes,
                            xpLevelsForAllowedBiomes,
                            BiomeUtils.getGeneratingDimensionsForAllowedBiomes(level)
                    )
            );
        });
    }
}
