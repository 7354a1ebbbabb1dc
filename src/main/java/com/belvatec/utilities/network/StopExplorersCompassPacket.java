/*
 * Stops an Explorer's Compass search for a compass worn in Curios. On the server thread, the
 * handler finds the worn compass and marks it inactive through the mod's registered item instance.
 */
package com.belvatec.utilities.network;

import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.explorerscompass.items.ExplorersCompassItem;
import com.belvatec.utilities.CurioExplorerCompassHelper;
import com.belvatec.utilities.CurioUtilities;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StopExplorersCompassPacket() implements CustomPacketPayload {
    public static final Type<StopExplorersCompassPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(CurioUtilities.MOD_ID, "stop_explorers_compass"));
    public static final StreamCodec<FriendlyByteBuf, StopExplorersCompassPacket> STREAM_CODEC =
            StreamCodec.unit(new StopExplorersCompassPacket());

    @Override
    public Type<StopExplorersCompassPacket> type() {
        return TYPE;
    }

    public static void handle(StopExplorersCompassPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only server players can stop a search; other senders are ignored.
            if (!(context.player() instanceof ServerPlayer player)) return;
            ItemStack compass = CurioExplorerCompassHelper.find(player);
            // An empty stack or a stack holding some other item does nothing.
            if (!compass.isEmpty() && compass.getItem() instanceof ExplorersCompassItem) {
                // setInactive is called on ExplorersCompass.explorersCompass, the shared item
                // instance, with the worn stack and the player as arguments.
                ExplorersCompass.explorersCompass.setInactive(compass, player);
            }
        });
    }
}
