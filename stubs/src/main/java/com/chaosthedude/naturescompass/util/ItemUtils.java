// Stand-in for Nature's Compass' item lookup: a compass in the main hand, else the off hand.
package com.chaosthedude.naturescompass.util;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class ItemUtils {
    private ItemUtils() {}

    public static ItemStack getHeldNatureCompass(Player player) {
        if (player.getMainHandItem().getItem() instanceof NaturesCompassItem) return player.getMainHandItem();
        if (player.getOffhandItem().getItem() instanceof NaturesCompassItem) return player.getOffhandItem();
        return ItemStack.EMPTY;
    }
}
