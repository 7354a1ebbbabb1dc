/*
 * Connects Curios slots that hold Aether accessories to the Accessories API, which it reaches only
 * by reflection on class names. CURIO_TO_ACCESSORIES pairs each handled Curios slot id with an
 * Accessories slot name. findAetherCurios picks out filled slots with those ids, and the create
 * and invoke methods turn such a slot into Accessories slot references and call accessory hooks on
 * them. When Accessories classes or methods cannot be found, createAccessoriesEntry gives null and
 * invokeAccessoryMethod does nothing, while createSlotReference lets the exception through.
 */
package com.belvatec.utilities.aether;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public final class AetherCurioBridge {
    /**
     * Maps each Curios slot id to an Accessories slot name. Only ids listed here are treated as
     * Aether slots by the classes in this package, and Map.of rejects duplicate keys when the
     * class loads.
     */
    public static final Map<String, String> CURIO_TO_ACCESSORIES = Map.of(
            "aether_gloves", "gloves_slot",
            "aether_ring", "ring_slot",
            "aether_pendant", "pendant_slot",
            "aether_cape", "cape_slot",
            "aether_shield", "shield_slot",
            "aether_accessory", "accessory_slot"
    );

    private AetherCurioBridge() {}

    public static List<SlotResult> findAetherCurios(LivingEntity entity) {
        List<SlotResult> results = new ArrayList<>();
        if (entity == null) {
            return results;
        }
        // An entity without a Curios inventory leaves the list empty. The always-true predicate
        // collects every curio, and the filters keep only filled slots with a mapped id.
        CuriosApi.getCuriosInventory(entity).ifPresent(curios -> curios.findCurios(stack -> true).stream()
                .filter(result -> CURIO_TO_ACCESSORIES.containsKey(result.slotContext().identifier()))
                .filter(result -> !result.stack().isEmpty())
                .forEach(results::add));
        return results;
    }

    /**
     * Pairs a slot reference with the stack in a SlotEntryReference; any failure, including
     * Accessories being absent, gives null instead of throwing.
     */
    public static Object createAccessoriesEntry(SlotResult result) {
        try {
            Object reference = createSlotReference(result);
            Class<?> refClass = Class.forName("io.wispforest.accessories.api.slot.SlotReference");
            Class<?> entryClass = Class.forName("io.wispforest.accessories.api.slot.SlotEntryReference");
            Constructor<?> ctor = entryClass.getConstructor(refClass, ItemStack.class);
            return ctor.newInstance(reference, result.stack());
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** The reference to the Accessories slot bridged from the Curio's slot. Exceptions propagate. */
    public static Object createSlotReference(SlotResult result) throws Exception {
        return createSlotReference(result.slotContext().entity(),
                CURIO_TO_ACCESSORIES.get(result.slotContext().identifier()), result.slotContext().index());
    }

    /**
     * Calls the static SlotReference.of with the entity, slot name and index, and returns its
     * result unchanged.
     */
    public static Object createSlotReference(LivingEntity entity, String accessoriesSlot, int index) throws Exception {
        Class<?> refClass = Class.forName("io.wispforest.accessories.api.slot.SlotReference");
        Method of = refClass.getMethod("of", LivingEntity.class, String.class, int.class);
        return of.invoke(null, entity, accessoriesSlot, index);
    }

    /**
     * Looks up the accessory for the stack, then calls its method methodName(ItemStack,
     * SlotReference). A null accessory or any reflective failure ends the call quietly, and
     * reference may be null.
     */
    public static void invokeAccessoryMethod(String methodName, ItemStack stack, Object reference) {
        try {
            Class<?> accessoryClass = Class.forName("io.wispforest.accessories.api.AccessoriesAPI");
            Method getAccessory = accessoryClass.getMethod("getOrDefaultAccessory", ItemStack.class);
            Object accessory = getAccessory.invoke(null, stack);
            if (accessory == null) {
                return;
            }
            Class<?> refClass = Class.forName("io.wispforest.accessories.api.slot.SlotReference");
            // getMethod sees only public methods, inherited ones included, so the hook must be
            // public on the accessory's class or a supertype.
            Method method = accessory.getClass().getMethod(methodName, ItemStack.class, refClass);
            method.invoke(accessory, stack, reference);
        } catch (Throwable ignored) {
        }
    }
}
