/*
 * Lets Nature's Compass code that looks up the player's held compass also find one worn in a
 * Curios slot on the server, via CurioCompassHelper.find. The hook runs at RETURN and only fills
 * in an empty result, so a held compass is always preferred.
 */
package com.belvatec.utilities.mixin;

import com.belvatec.utilities.CurioCompassHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.chaosthedude.naturescompass.util.ItemUtils", remap = false)
public class NaturesCompassItemUtilsMixin {
    // On the server, if getHeldNatureCompass found nothing,
    // fall back to a Nature's Compass worn in a Curios slot.
    @Inject(method = "getHeldNatureCompass", at = @At("RETURN"), cancellable = true)
    private static void curioUtilities$getCurioCompass(Player player, CallbackInfoReturnable<ItemStack> cir) {
        // A null player or a client-side lookup keeps the original result.
        if (player == null || player.level().isClientSide()) return;
        // A non-empty result means a compass is in hand, and it is returned as is.
        if (!cir.getReturnValue().isEmpty()) return;

        ItemStack curioCompass = CurioCompassHelper.find(player);
        // If no compass is worn either, the original empty stack stays in place.
        if (!curioCompass.isEmpty()) {
            cir.setReturnValue(curioCompass);
        }
    }
}
