/*
 * On each player tick, compares the filled Aether Curio slots with copies from the previous tick
 * and calls the Accessories onEquip, onUnequip and tick hooks to match. It then keeps a punch
 * damage modifier in step with any worn gloves. Slots are keyed as identifier:index: new keys get
 * onEquip, changed stacks get onUnequip then onEquip, and keys that vanished get onUnequip from
 * their stored copy. Hook calls go through AetherCurioBridge by reflection, so without Accessories
 * they do nothing, while the damage modifier is still applied.
 */
package com.belvatec.utilities.aether;

import com.belvatec.utilities.CurioUtilities;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@EventBusSubscriber(modid = CurioUtilities.MOD_ID)
public final class AetherCurioTickBridge {
    /**
     * Keyed by player entity, so the client and server copies of a player (ticked on two threads)
     * and a player who joins again each start afresh. Holds copies of each slot's stack from the
     * previous tick, keyed by slot key.
     */
    private static final Map<Player, Map<String, ItemStack>> LAST = Collections.synchronizedMap(new WeakHashMap<>());

    private AetherCurioTickBridge() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player == null || player.isRemoved()) {
            return;
        }
        // A player without a Curios inventory is skipped entirely, and LAST is not touched for
        // them.
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> {
            Map<String, ItemStack> previous = LAST.computeIfAbsent(player, ignored -> new HashMap<>());
            Map<String, ItemStack> current = new HashMap<>();
            Set<String> seen = new HashSet<>();

            List<SlotResult> results = curios.findCurios(stack -> true).stream()
                    .filter(AetherCurioTickBridge::isAetherSlot).toList();

            for (SlotResult result : results) {
                String key = key(result);
                seen.add(key);
                // A copy is stored because the live stack can change in place; keeping the
                // reference would make old and new the same object and hide the change.
                current.put(key, result.stack().copy());

                ItemStack old = previous.get(key);
                Object reference = slotReference(result);
                // Comparing item and components means a change such as lost durability also counts
                // as a swap, while a change in count alone does not. Example: ring A in
                // aether_ring:0 replaced by ring B gives onUnequip(A), onEquip(B), then tick(B).
                if (old != null && !ItemStack.isSameItemSameComponents(old, result.stack())) {
                    AetherCurioBridge.invokeAccessoryMethod("onUnequip", old, reference);
                    AetherCurioBridge.invokeAccessoryMethod("onEquip", result.stack(), reference);
                } else if (old == null) {
                    AetherCurioBridge.invokeAccessoryMethod("onEquip", result.stack(), reference);
                }
                // tick runs for every filled slot on every tick, after any equip calls.
                AetherCurioBridge.invokeAccessoryMethod("tick", result.stack(), reference);
            }

            Set<String> removedKeys = new HashSet<>();
            // Iterates over a copy and removes entries after the loop. Emptied slots end up here
            // too, because empty stacks were filtered out above.
            for (var entry : new HashMap<>(previous).entrySet()) {
                if (!seen.contains(entry.getKey())) {
                    invokeUnequipWithoutResult(entry.getKey(), entry.getValue(), player);
                    removedKeys.add(entry.getKey());
                }
            }
            for (String key : removedKeys) {
                previous.remove(key);
            }
            // previous now holds exactly this tick's filled slots, since every key not seen was
            // removed.
            previous.putAll(current);
            updateGloveAttackDamage(player);
        });
    }

    /**
     * Uses the first filled aether_gloves slot found and removes the modifier when there is none.
     * The modifier is transient and set again every tick, so it is not saved with the player.
     */
    private static void updateGloveAttackDamage(Player player) {
        AttributeInstance attack = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attack == null) {
            return;
        }
        ItemStack gloves = ItemStack.EMPTY;
        for (SlotResult result : AetherCurioBridge.findAetherCurios(player)) {
            if ("aether_gloves".equals(result.slotContext().identifier())) {
                gloves = result.stack();
                break;
            }
        }
        // With a fixed id, adding again replaces the earlier value instead of stacking.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("aether", "base_punch_damage");
        if (gloves.isEmpty()) {
            attack.removeModifier(id);
        } else {
            double amount = gloveDamage(gloves);
            attack.addOrUpdateTransientModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    /**
     * Reads the result of a public no-argument getDamage on the item's class by reflection; any
     * failure, including a non-number result, gives 0. Items whose class simple name is
     * ZaniteGlovesItem instead scale with wear. With max 100, remaining 75 or more gives 0.25,
     * remaining below 34 gives 0.75, and anything between gives 0.5. A stack with max 0 falls in
     * the first case.
     */
    private static double gloveDamage(ItemStack stack) {
        try {
            Object item = stack.getItem();
            Method getDamage = item.getClass().getMethod("getDamage");
            double base = ((Number) getDamage.invoke(item)).doubleValue();
            if (!item.getClass().getSimpleName().equals("ZaniteGlovesItem")) {
                return base;
            }
            int max = stack.getMaxDamage();
            int remaining = max - stack.getDamageValue();
            if (remaining >= max - (int) (max / 4.0)) {
                return 0.25D;
            }
            if (remaining < max - (int) (max / 1.5)) {
                return 0.75D;
            }
            return 0.5D;
        } catch (Throwable ignored) {
            return 0.0D;
        }
    }

    /** Null when Accessories is absent; the accessory calls then do nothing. */
    private static Object slotReference(SlotResult result) {
        try {
            return AetherCurioBridge.createSlotReference(result);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static boolean isAetherSlot(SlotResult result) {
        return AetherCurioBridge.CURIO_TO_ACCESSORIES.containsKey(result.slotContext().identifier())
                && !result.stack().isEmpty();
    }

    /**
     * For example, aether_ring at index 1 gives aether_ring:1.
     */
    private static String key(SlotResult result) {
        return result.slotContext().identifier() + ":" + result.slotContext().index();
    }

    /**
     * Rebuilds the slot from a stored key so a vanished slot still gets onUnequip. Splitting at
     * the last colon keeps any colon inside the identifier. A missing colon, an empty identifier,
     * a non-numeric index or an unmapped id ends the call quietly.
     */
    private static void invokeUnequipWithoutResult(String key, ItemStack stack, Player player) {
        int split = key.lastIndexOf(':');
        if (split <= 0) {
            return;
        }
        String curiosId = key.substring(0, split);
        int index;
        try {
            index = Integer.parseInt(key.substring(split + 1));
        } catch (NumberFormatException ignored) {
            return;
        }
        String accessoriesSlot = AetherCurioBridge.CURIO_TO_ACCESSORIES.get(curiosId);
        if (accessoriesSlot == null) {
            return;
        }
        try {
            Object reference = AetherCurioBridge.createSlotReference(player, accessoriesSlot, index);
            AetherCurioBridge.invokeAccessoryMethod("onUnequip", stack, reference);
        } catch (Throwable ignored) {
        }
    }
}
