/*
 * Holds the client side of the warp stone keybind, which defaults to G. Each client tick drains
 * the key's queued presses and sends one use request per press, but only while a warp stone sits
 * in a Curios slot. Ticks with no player, no level or an open screen send nothing. The server
 * repeats the lookup before using anything.
 */
package com.belvatec.utilities.waystones;

import com.belvatec.utilities.network.UseWaystoneWarpStonePacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Bundles the Waystones-only client-side hooks: the warp stone keybind and
 * the tick handler that sends the use request to the server.
 */
public final class WaystonesClient {

    public static final KeyMapping USE_WARP_STONE = new KeyMapping(
            "key.curioutilities.use_warp_stone",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_G,
            "key.categories.curioutilities");

    private WaystonesClient() {
    }

    public static boolean isAvailable() {
        return WaystonesIntegration.waystonesLoaded();
    }

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(USE_WARP_STONE);
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        // On these ticks consumeClick is never called, so no presses are drained here.
        if (player == null || minecraft.level == null || minecraft.screen != null) {
            return;
        }
        // consumeClick returns true once per queued press. For example, two presses landing in one
        // tick with a stone equipped send two packets.
        while (USE_WARP_STONE.consumeClick()) {
            // This check only avoids sending packets when no stone is equipped.
            ItemStack stack = WaystonesIntegration.findCurioWarpStone(player);
            if (!stack.isEmpty()) {
                PacketDistributor.sendToServer(new UseWaystoneWarpStonePacket());
            }
        }
    }
}
