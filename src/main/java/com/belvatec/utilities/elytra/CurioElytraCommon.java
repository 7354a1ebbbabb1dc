/*
 * Shared rules for recognising an elytra and finding the one worn in a Curio slot, used by the
 * capability, its registration and the Caelus sync. An item counts as an elytra by registry id
 * alone: either a listed id, or any lilwings item whose path ends in _elytra.
 */
package com.belvatec.utilities.elytra;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

public final class CurioElytraCommon {
    /**
     * Set.of rejects duplicate entries, so listing an id twice fails when the class loads; lookups
     * read the HashSet copy.
     */
    private static final Set<ResourceLocation> KNOWN_ELYTRA_IDS = new HashSet<>(Set.of(
            ResourceLocation.fromNamespaceAndPath("minecraft", "elytra"),
            ResourceLocation.fromNamespaceAndPath("silentgear", "elytra"),
            ResourceLocation.fromNamespaceAndPath("mekanism", "hdpe_elytra"),
            ResourceLocation.fromNamespaceAndPath("alexsmobs", "tarantula_hawk_elytra"),
            ResourceLocation.fromNamespaceAndPath("wooden_elytra", "wooden_elytra"),
            ResourceLocation.fromNamespaceAndPath("mna", "spectral_elytra"),
            ResourceLocation.fromNamespaceAndPath("deeperdarker", "soul_elytra"),
            ResourceLocation.fromNamespaceAndPath("enderitemod", "enderite_elytra_seperated"),
            ResourceLocation.fromNamespaceAndPath("netherelytra", "netherite_elytra"),
            ResourceLocation.fromNamespaceAndPath("lolenderite", "enderite_plated_elytra"),
            ResourceLocation.fromNamespaceAndPath("mythicmetals", "celestium_elytra"),
            ResourceLocation.fromNamespaceAndPath("crystalmod", "black_tourmaline_elytra"),
            ResourceLocation.fromNamespaceAndPath("crystalmod", "sapphire_elytra")));

    private CurioElytraCommon() {
    }

    public static boolean isElytra(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (KNOWN_ELYTRA_IDS.contains(id)) {
            return true;
        }

        // For example, lilwings:abc_elytra matches, while lilwings:abc_wings and an unlisted id
        // from another namespace do not.
        return "lilwings".equals(id.getNamespace()) && id.getPath().endsWith("_elytra");
    }

    public static boolean canEquip(LivingEntity entity) {
        // Refuses the Curio when the chest slot already holds an elytra.
        return !isElytra(entity.getItemBySlot(EquipmentSlot.CHEST));
    }

    public static boolean canFly(ItemStack stack, LivingEntity entity) {
        // True only for a non-empty known elytra whose own canElytraFly accepts this entity.
        return !stack.isEmpty()
                && isElytra(stack)
                && stack.canElytraFly(entity);
    }

    public static ItemStack getEquipped(LivingEntity entity) {
        // Searches only the Curio slot with identifier elytra and returns its first matching
        // stack. An entity with no Curio inventory, or no match, gets ItemStack.EMPTY rather than
        // null.
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(inventory -> inventory.findFirstCurio(CurioElytraCommon::isElytra, "elytra"))
                .map(SlotResult::stack)
                .orElse(ItemStack.EMPTY);
    }

    public static boolean isEquipped(LivingEntity entity) {
        return !getEquipped(entity).isEmpty();
    }
}
