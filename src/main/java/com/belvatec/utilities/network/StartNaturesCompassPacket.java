/*
 * Carries the biome chosen in the Nature's Compass screen to the server and starts a search on the
 * compass worn in Curios. Before storing the biome on the stack and calling the item's
 * searchForBiome, the server checks two things: that the biome is in the allowed list, and, unless
 * the player has infinite materials, that their level is high enough.
 */
package com.belvatec.utilities.network;

import com.chaosthedude.naturescompass.NaturesCompass;
import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.chaosthedude.naturescompass.util.BiomeUtils;
import com.belvatec.utilities.CurioUtilities;
import com.belvatec.utilities.CurioUtilitiesClient;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StartNaturesCompassPacket(ResourceLocation biomeId) implements CustomPacketPayload {
    public static final Type<StartNaturesCompassPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(CurioUtilities.MOD_ID, "start_natures_compass"));
    /**
     * The only field is the biome id, which is encoded with ResourceLocation's codec and rebuilt
     * through the record constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, StartNaturesCompassPacket> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, StartNaturesCompassPacket::biomeId,
            StartNaturesCompassPacket::new
    );

    @Override
    public Type<StartNaturesCompassPacket> type() {
        return TYPE;
    }

    public static void handle(StartNaturesCompassPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Only the worn compass is looked up here; NaturesCompassScreenMixin sends this
                // packet only when no compass is held.
                ItemStack compass = CurioUtilitiesClient.findCurioNaturesCompass(player);
                if (!compass.isEmpty()) {
                    if (compass.getItem() instanceof NaturesCompassItem compassItem) {
                        ServerLevel level = player.serverLevel();
                        List<ResourceLocation> allowedBiomes = BiomeUtils.getAllowedBiomeKeys(level);
                        // Biome ids from the client that are unknown or not allowed are dropped
                        // without starting a search.
                        if (!allowedBiomes.contains(payload.biomeId())) return;
                        if (!player.hasInfiniteMaterials()) {
                            Map<ResourceLocation, Integer> xpLevels = BiomeUtils.getXpLevelsForAllowedBiomes(allowedBiomes);
                            Integer required = xpLevels.get(payload.biomeId());
                            // A biome with no XP entry needs no level. For example, if required is
                            // 5, a player at experienceLevel 3 is turned away, while one at 5 goes
                            // ahead.
                            if (required != null && player.experienceLevel < required) return;
                        }
                        BlockPos startPos = player.blockPosition();
                        // The biome id is stored on the stack before searchForBiome starts, and
                        // the player's current block position is the search origin.
                        compass.set(NaturesCompass.BIOME_ID, payload.biomeId().toString());
                        compassItem.searchForBiome(player.serverLevel(), player, payload.biomeId(), startPos, compass);
                    }
                }
            }
        });
    }
}
