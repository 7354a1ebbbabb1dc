/*
 * A fieldless payload serves only as a signal. Its codec carries no bytes, and its handler moves
 * the work onto the main thread. There it checks that the sender is a server player and then lets
 * the Waystones integration find and use the stone.
 */
package com.belvatec.utilities.network;

import com.belvatec.utilities.CurioUtilities;
import com.belvatec.utilities.waystones.WaystonesIntegration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client to server: player pressed the warp stone keybind — server resolves
 * the Waystones warp stone from the player's Curios slots and uses it.
 */
public record UseWaystoneWarpStonePacket() implements CustomPacketPayload {
    /**
     * Client and server resolve the payload by this id, so both sides must register it under the
     * same namespace and path.
     */
    public static final Type<UseWaystoneWarpStonePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CurioUtilities.MOD_ID, "use_waystone_warp_stone"));

    /**
     * The unit codec writes nothing and decodes to this one instance, which works because the
     * record holds no state.
     */
    public static final StreamCodec<FriendlyByteBuf, UseWaystoneWarpStonePacket> STREAM_CODEC =
            StreamCodec.unit(new UseWaystoneWarpStonePacket());

    @Override
    public Type<UseWaystoneWarpStonePacket> type() {
        return TYPE;
    }

    public static void handle(UseWaystoneWarpStonePacket packet, IPayloadContext context) {
        // enqueueWork defers the lambda to the main thread, so the inventory lookup and item use
        // run there.
        context.enqueueWork(() -> {
            // The packet names no stone, so the server repeats the Curios lookup instead of
            // relying on the client's check.
            if (!(context.player() instanceof ServerPlayer player)) return;
            WaystonesIntegration.useWarpStoneFromCurio(player);
        });
    }
}
