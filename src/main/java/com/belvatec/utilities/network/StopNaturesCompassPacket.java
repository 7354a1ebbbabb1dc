/*
 * Ends a Nature's Compass search for a compass worn in Curios. On the server thread, the handler
 * finds the worn stack and casts its item to NaturesCompassItemAccess, which
 * NaturesCompassItemMixin adds to NaturesCompassItem. Through that interface it stops the worker
 * and syncs the slot, then removes the search's data components from the stack.
 */
package com.belvatec.utilities.network;

import com.chaosthedude.naturescompass.NaturesCompass;
import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.belvatec.utilities.CurioNatureCompassHelper;
import com.belvatec.utilities.CurioUtilities;
import com.belvatec.utilities.compat.NaturesCompassItemAccess;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StopNaturesCompassPacket() implements CustomPacketPayload {
    public static final Type<StopNaturesCompassPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(CurioUtilities.MOD_ID, "stop_natures_compass"));
    public static final StreamCodec<FriendlyByteBuf, StopNaturesCompassPacket> STREAM_CODEC =
            StreamCodec.unit(new StopNaturesCompassPacket());

    @Override
    public Type<StopNaturesCompassPacket> type() {
        return TYPE;
    }

    public static void handle(StopNaturesCompassPacket payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only server players are handled; other senders are dropped.
            if (!(context.player() instanceof ServerPlayer player)) return;
            ItemStack compass = CurioNatureCompassHelper.find(player);
            // The instanceof check guarantees that the cast below succeeds, because the mixin adds
            // the interface to NaturesCompassItem.
            if (!compass.isEmpty() && compass.getItem() instanceof NaturesCompassItem) {
                // Stops the running worker, sets the compass inactive and syncs the Curios slot,
                // then clears the search state from the worn stack.
                ((NaturesCompassItemAccess) compass.getItem()).curioUtilities$stopSearch(compass, player);
                // Removing a component that is not present has no effect, so a compass that never
                // found a biome goes through the same steps.
                compass.remove(NaturesCompass.BIOME_ID);
                compass.remove(NaturesCompass.FOUND_X);
                compass.remove(NaturesCompass.FOUND_Z);
                compass.remove(NaturesCompass.SAMPLES);
                compass.remove(NaturesCompass.SEARCH_RADIUS);
                compass.remove(NaturesCompass.DISPLAY_COORDS);
            }
        });
    }
}
