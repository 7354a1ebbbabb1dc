package com.belvatec.utilities.compat;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Duck interface implemented by NaturesCompassItemMixin, so other code can
 * stop a running biome search on a Nature's Compass item.
 */
public interface NaturesCompassItemAccess {
    /**
     * Implementations must stop the worker, mark the stack inactive and push the change to the
     * client in that order.
     */
    void curioUtilities$stopSearch(ItemStack stack, Player player);
}
