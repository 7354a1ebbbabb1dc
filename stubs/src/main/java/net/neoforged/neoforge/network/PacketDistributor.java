// Stand-in for NeoForge's packet distributor: the client and the integrated server share one JVM.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /** What reached the client from the server, in order. */
    public static final List<CustomPacketPayload> CLIENT_RECEIVED = new ArrayList<>();

    private PacketDistributor() {}

    /** Encoded and decoded through the payload's codec, then handled for the client's player. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... others) {
        send(payload);
        for (CustomPacketPayload other : others) send(other);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(T payload) {
        var registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (registration == null) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to the server!");
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        ((net.minecraft.network.codec.StreamCodec<FriendlyByteBuf, T>) registration.codec()).encode(buf, payload);
        T decoded = (T) registration.codec().decode(buf);
        Player sender = Minecraft.getInstance().player;
        registration.handler().handle(decoded, new IPayloadContext() {
            public Player player() {
                return sender;
            }

            public void enqueueWork(Runnable work) {
                // Runs at once, where NeoForge hands the work to the main thread.
                work.run();
            }
        });
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... others) {
        // Only records the payloads; nothing encodes or handles them, unlike NeoForge, which sends
        // them over the connection.
        CLIENT_RECEIVED.add(payload);
        CLIENT_RECEIVED.addAll(List.of(others));
    }
}
