// Stand-in for Explorer's Compass' item lookup: the item in the main hand, else the off hand.
package com.chaosthedude.explorerscompass.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ItemUtils {
    private ItemUtils() {}

    public static ItemStack getHeldItem(Player player, Item item) {
        if (player.getMainHandItem().is(item)) return player.getMainHandItem();
        if (player.getOffhandItem().is(item)) return player.getOffhandItem();
        return ItemStack.EMPTY;
    }
}
