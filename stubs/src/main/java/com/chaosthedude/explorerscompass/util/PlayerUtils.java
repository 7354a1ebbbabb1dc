// Stand-in for Explorer's Compass' player helpers.
package com.chaosthedude.explorerscompass.util;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public final class PlayerUtils {
    private PlayerUtils() {}

    /** Operators (permission level 2) may teleport. */
    public static boolean canTeleport(MinecraftServer server, Player player) {
        return player.hasPermissions(2);
    }
}
