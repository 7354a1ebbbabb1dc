/*
 * Starts and stops a search on a Nature's Compass worn in a Curio slot, on the server. Both
 * requests return early when either hand holds a Nature's Compass, so a held compass is left
 * alone. Otherwise each looks up the first matching Curio through findCurioNaturesCompass and acts
 * on that stack. Stopping also strips the compass's search components, so no old target or result
 * is left on it.
 */
package com.belvatec.utilities;

import com.chaosthedude.naturescompass.NaturesCompass;
import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.belvatec.utilities.compat.NaturesCompassItemAccess;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public class CurioUtilitiesServer {
    /**
     * Returns an empty Optional when the player has no Curios inventory or no Nature's Compass is
     * equipped.
     */
    public static Optional<SlotResult> findCurioNaturesCompass(ServerPlayer player) {
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.findFirstCurio(stack -> stack.getItem() instanceof NaturesCompassItem));
    }

    /**
     * Does nothing when no Curio compass is found. The biome id is passed through unchecked.
     */
    public static void startSearch(ServerPlayer player, ResourceLocation biomeId) {
        if (player.getMainHandItem().getItem() instanceof NaturesCompassItem ||
                player.getOffhandItem().getItem() instanceof NaturesCompassItem) {
            return;
        }

        findCurioNaturesCompass(player).ifPresent(slotResult -> {
            ItemStack stack = slotResult.stack();
            // The item type is checked again to bind the typed compass for the call. The search is
            // centred on the player's current block position in their server level.
            if (stack.getItem() instanceof NaturesCompassItem compass) {
                compass.searchForBiome(player.serverLevel(), player, biomeId, player.blockPosition(), stack);
            }
        });
    }

    public static void stopSearch(ServerPlayer player) {
        if (player.getMainHandItem().getItem() instanceof NaturesCompassItem ||
                player.getOffhandItem().getItem() instanceof NaturesCompassItem) {
            return;
        }

        findCurioNaturesCompass(player).ifPresent(slotResult -> {
            ItemStack stack = slotResult.stack();
            if (stack.getItem() instanceof NaturesCompassItem) {
                // Stops the running worker and sets the compass inactive, then removing these
                // components clears the search target, the found coordinates and the sample count.
                ((NaturesCompassItemAccess) stack.getItem()).curioUtilities$stopSearch(stack, player);
                stack.remove(NaturesCompass.BIOME_ID);
                stack.remove(NaturesCompass.FOUND_X);
                stack.remove(NaturesCompass.FOUND_Z);
                stack.remove(NaturesCompass.SAMPLES);
            }
        });
    }
}
