/*
 * Redirects the Nature's Compass search button when the player wears the compass in Curios but
 * holds none. Instead of running the screen's own start logic, the client sends
 * StartNaturesCompassPacket with the selected biome and closes the screen, and the server
 * validates and runs the search. In every other case the original startSearch runs unchanged.
 */
package com.belvatec.utilities.mixin;

import com.chaosthedude.naturescompass.gui.NaturesCompassScreen;
import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.belvatec.utilities.CurioUtilitiesClient;
import com.belvatec.utilities.network.StartNaturesCompassPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = NaturesCompassScreen.class, remap = false)
public abstract class NaturesCompassScreenMixin {
    @Shadow public abstract ResourceLocation getSelectedBiomeLocation();

    @Inject(method = "startSearch", at = @At("HEAD"), cancellable = true)
    private void onStartSearch(Button button, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            ItemStack curioCompass = CurioUtilitiesClient.findCurioNaturesCompass(mc.player);
            // A compass in either hand takes precedence, so the original handheld search path is
            // kept.
            boolean hasInHand = mc.player.getMainHandItem().getItem() instanceof NaturesCompassItem || mc.player.getOffhandItem().getItem() instanceof NaturesCompassItem;

            // Only a worn compass: ask the server to start the search on it instead
            if (!hasInHand && !curioCompass.isEmpty()) {
                ResourceLocation selectedBiome = getSelectedBiomeLocation();
                // With no biome selected, nothing is sent and the original method still runs.
                if (selectedBiome != null) {
                    PacketDistributor.sendToServer(new StartNaturesCompassPacket(selectedBiome));
                    mc.setScreen(null);
                    // Cancelling skips the screen's own start logic, so only the packet path
                    // starts the search.
                    ci.cancel();
                }
            }
        }
    }
}
