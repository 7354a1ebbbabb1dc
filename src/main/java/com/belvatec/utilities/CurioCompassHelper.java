package com.belvatec.utilities;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Finds Nature's Compasses in a player's Curios slots.
 */
public final class CurioCompassHelper {
    private CurioCompassHelper() {}

    /** @return the first NaturesCompassItem equipped in any Curio slot, or EMPTY. */
    public static ItemStack find(Player player) {
        // A null player yields EMPTY, so callers can test with isEmpty() and never deal with null.
        if (player == null) return ItemStack.EMPTY;
        // Without a Curios inventory, or with no matching stack, the result is EMPTY; with several
        // matches only the first found is returned.
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.findFirstCurio(stack -> stack.getItem() instanceof NaturesCompassItem))
                .map(SlotResult::stack)
                .orElse(ItemStack.EMPTY);
    }
}
