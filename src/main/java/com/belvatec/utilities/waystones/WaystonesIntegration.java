/*
 * Finds and uses a Waystones warp stone worn in a Curios slot. Each lookup first checks that the
 * Waystones mod is loaded. The item is then resolved by registry id, and the player's Curios
 * inventory is searched for the first matching stack. The client calls findCurioWarpStone to
 * decide whether to send a request. The server's useWarpStoneFromCurio repeats that lookup and
 * calls finishUsingItem on the stone's item reflectively, with the player and the player's level.
 */
package com.belvatec.utilities.waystones;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public final class WaystonesIntegration {

    public static final String WAYSTONES_ID = "waystones";
    public static final ResourceLocation WARP_STONE_ID = ResourceLocation.parse("waystones:warp_stone");

    private WaystonesIntegration() {
    }

    public static boolean waystonesLoaded() {
        return ModList.get().isLoaded(WAYSTONES_ID);
    }

    public static Optional<Item> warpStoneItem() {
        if (!waystonesLoaded()) {
            return Optional.empty();
        }
        // getOptional is empty when the id is not registered, and callers then treat the stone as
        // absent.
        return BuiltInRegistries.ITEM.getOptional(WARP_STONE_ID);
    }

    public static ItemStack findCurioWarpStone(Player player) {
        if (player == null || !waystonesLoaded()) {
            return ItemStack.EMPTY;
        }
        // An entity without a Curios inventory yields EMPTY. The predicate resolves the warp stone
        // item again for each stack it tests, and any stack of that item matches. Only the first
        // match found is used.
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.findFirstCurio(stack ->
                        WaystonesIntegration.warpStoneItem()
                                .map(stack::is)
                                .orElse(false)))
                .map(SlotResult::stack)
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Uses a warp stone from the curio slot by reflectively calling
     * {@link Item#finishUsingItem(ItemStack, Level, LivingEntity)} on the
     * stone's Item instance.
     */
    public static void useWarpStoneFromCurio(ServerPlayer player) {
        if (player == null || !waystonesLoaded()) {
            return;
        }
        // The packet carries no data, so the stack is located again here on the server.
        ItemStack stack = findCurioWarpStone(player);
        if (stack.isEmpty()) {
            return;
        }
        Item item = stack.getItem();
        try {
            // getMethod also finds public inherited methods, so Item's own finishUsingItem matches
            // even if the stone's class does not override it. invoke then dispatches to the
            // runtime class's version.
            Method method = item.getClass().getMethod(
                    "finishUsingItem",
                    ItemStack.class,
                    Level.class,
                    LivingEntity.class);
            // The ItemStack returned by finishUsingItem is not used; only the call's effects on
            // the player, level and passed stack remain.
            method.invoke(item, stack, player.level(), player);
        } catch (NoSuchMethodException
                 | IllegalAccessException
                 | InvocationTargetException ignored) {
            // If the reflection call fails, the keybind does nothing.
        }
    }
}
