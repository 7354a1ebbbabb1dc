/*
 * Adds Curios support to the Nature's Compass item. On each inventory tick for a server player,
 * the ticking stack is written back into the Curios slot holding it. curioUtilities$stopSearch,
 * reached through NaturesCompassItemAccess, ends a running search. The shared state is the item's
 * shadowed worker field: stopSearch stops and clears it, then runs setInactive and the slot sync
 * in that order, so the slot receives the inactive stack.
 */
package com.belvatec.utilities.mixin;

import com.belvatec.utilities.compat.NaturesCompassItemAccess;
import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.chaosthedude.naturescompass.util.BiomeSearchWorker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.api.CuriosApi;

@Mixin(value = NaturesCompassItem.class, remap = false)
public abstract class NaturesCompassItemMixin implements NaturesCompassItemAccess {
    @Shadow private BiomeSearchWorker worker;
    @Shadow public abstract void setInactive(ItemStack stack, Player player);
    @Shadow public abstract void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected);

    /**
     * Runs at HEAD, before the original tick logic, and never cancels it.
     */
    @Inject(method = "inventoryTick", at = @At("HEAD"))
    private void curioUtilities$tickCurio(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected, CallbackInfo ci) {
        // Only server players have a Curios inventory to sync; client-side or non-player holders
        // skip the sync.
        if (entity instanceof ServerPlayer player) {
            curioUtilities$syncCurioSlot(player, stack);
        }
    }

    // Writes the stack back into the Curios slot holding it so changes reach the client.
    private void curioUtilities$syncCurioSlot(Player player, ItemStack stack) {
        // This guard is needed because stopSearch passes a plain Player.
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        CuriosApi.getCuriosInventory(serverPlayer).ifPresent(handler ->
            handler.findFirstCurio(s -> s == stack).ifPresent(slotResult -> {
                String id = slotResult.slotContext().identifier();
                int index = slotResult.slotContext().index();
                handler.setEquippedCurio(id, index, stack);
                // Flushes the change through the player's open container menu so the client sees
                // the updated slot.
                serverPlayer.containerMenu.broadcastChanges();
            })
        );
    }

    @Override
    public void curioUtilities$stopSearch(ItemStack stack, Player player) {
        // worker is null when no search was started or it was already stopped, so repeated calls
        // go straight to setInactive.
        if (worker != null) {
            worker.stop();
            worker = null;
        }
        setInactive(stack, player);
        // The sync comes last so the slot receives the stack after setInactive has changed it.
        curioUtilities$syncCurioSlot(player, stack);
    }
}
