package com.belvatec.utilities;

import com.chaosthedude.explorerscompass.items.ExplorersCompassItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Finds Explorer's Compasses in a player's Curios slots.
 */
public final class CurioExplorerCompassHelper {
    private CurioExplorerCompassHelper() {}

    /** @return the first ExplorersCompassItem equipped in any Curio slot, or EMPTY. */
    public static ItemStack find(Player player) {
        // A null player yields EMPTY, so callers only need to check isEmpty().
        if (player == null) return ItemStack.EMPTY;
        // Missing Curios inventory or no matching compass both give EMPTY; only the first matching
        // slot is used.
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.findFirstCurio(stack -> stack.getItem() instanceof ExplorersCompassItem))
                .map(SlotResult::stack)
                .orElse(ItemStack.EMPTY);
    }
}
