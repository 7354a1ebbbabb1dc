// Stand-in for Waystones' warp stone: finishing its use on the server opens the warp selection for the player.
package net.blay09.mods.waystones.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class WarpStoneItem extends Item {
    public static final WarpStoneItem WARP_STONE = new WarpStoneItem();

    public static class WarpSelectionMenu extends AbstractContainerMenu {
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide && entity instanceof ServerPlayer player) {
            player.containerMenu = new WarpSelectionMenu();
        }
        return stack;
    }
}
