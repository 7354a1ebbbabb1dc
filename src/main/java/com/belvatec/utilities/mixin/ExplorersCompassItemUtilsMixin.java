/*
 * Extends Explorer's Compass's held-item lookup so that server-side code asking for the held
 * compass also finds one worn in a Curios slot. The hook runs after the original method returns
 * and replaces only an empty result, so a compass in hand always wins.
 */
package com.belvatec.utilities.mixin;

import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.belvatec.utilities.CurioExplorerCompassHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.chaosthedude.explorerscompass.util.ItemUtils", remap = false)
public class ExplorersCompassItemUtilsMixin {
    // On the server, if getHeldItem found no Explorer's Compass,
    // fall back to one worn in a Curios slot.
    @Inject(method = "getHeldItem", at = @At("RETURN"), cancellable = true)
    private static void curioUtilities$getCurioCompass(Player player, Item targetItem,
            CallbackInfoReturnable<ItemStack> cir) {
        // A null player or a client-side lookup keeps the original result.
        if (player == null || player.level().isClientSide()) return;
        // getHeldItem is generic over the item, so lookups for any other item pass through
        // untouched.
        if (targetItem != ExplorersCompass.explorersCompass) return;
        // A non-empty result means a compass was already found in hand, and it takes priority over
        // a worn one.
        if (!cir.getReturnValue().isEmpty()) return;

        ItemStack curioCompass = CurioExplorerCompassHelper.find(player);
        // If no compass is worn either, the original empty result is returned.
        if (!curioCompass.isEmpty()) {
            cir.setReturnValue(curioCompass);
        }
    }
}
