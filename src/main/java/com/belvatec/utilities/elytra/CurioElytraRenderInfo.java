/*
 * Picks the texture used to draw a Curio elytra and a per-item flag read through useCapeTexture.
 * Lilwings elytras get a texture path built from their item id, listed items get their mapped
 * texture, and everything else falls back to the vanilla elytra texture. Both methods look the
 * item up by registry id only.
 */
package com.belvatec.utilities.elytra;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Textures des curio-elytras (fallback {@code elytra.png} si l'id est inconnu).
 */
public final class CurioElytraRenderInfo {
    private static final ResourceLocation DEFAULT_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/elytra.png");

    /**
     * Filled once in the static block and only read afterwards; keys are item ids and values are
     * texture paths.
     */
    private static final Map<ResourceLocation, ResourceLocation> TEXTURES = new HashMap<>();

    static {
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("deeperdarker", "soul_elytra"),
                ResourceLocation.fromNamespaceAndPath("deeperdarker", "textures/entity/soul_elytra.png"));
        // Mapping to DEFAULT_TEXTURE gives the same result as leaving the id out, since getTexture
        // falls back to that texture anyway.
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("enderitemod", "enderite_elytra_seperated"),
                DEFAULT_TEXTURE);
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("mythicmetals", "celestium_elytra"),
                ResourceLocation.fromNamespaceAndPath("mythicmetals", "textures/models/celestium_elytra.png"));
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("mekanism", "hdpe_elytra"),
                ResourceLocation.fromNamespaceAndPath("mekanism", "textures/entity/hdpe_elytra.png"));
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("alexsmobs", "tarantula_hawk_elytra"),
                DEFAULT_TEXTURE);
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("mna", "spectral_elytra"),
                ResourceLocation.fromNamespaceAndPath("mna", "textures/entity/elytra.png"));
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("wooden_elytra", "wooden_elytra"),
                ResourceLocation.fromNamespaceAndPath("wooden_elytra", "textures/entities/wooden_elytra.png"));
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("lolenderite", "enderite_plated_elytra"),
                ResourceLocation.fromNamespaceAndPath("lolenderite", "textures/entity/enderite_plated_elytra.png"));
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("netherelytra", "netherite_elytra"),
                ResourceLocation.fromNamespaceAndPath("netherelytra", "textures/entity/netherite_elytra.png"));
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("crystalmod", "sapphire_elytra"),
                ResourceLocation.fromNamespaceAndPath("crystalmod", "textures/entity/sapphire_elytra.png"));
        TEXTURES.put(
                ResourceLocation.fromNamespaceAndPath("crystalmod", "black_tourmaline_elytra"),
                ResourceLocation.fromNamespaceAndPath("crystalmod", "textures/entity/black_tourmaline_elytra.png"));
    }

    private CurioElytraRenderInfo() {
    }

    public static ResourceLocation getTexture(ItemStack stack) {
        // The id comes from the item alone, so stack data never changes the texture.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if ("lilwings".equals(id.getNamespace()) && id.getPath().endsWith("_elytra")) {
            // The material is the path up to the last underscore, so lilwings:abc_def_elytra
            // becomes lilwings:textures/entity/abc_def.png.
            String material = id.getPath().substring(0, id.getPath().lastIndexOf('_'));
            return ResourceLocation.fromNamespaceAndPath(
                    "lilwings",
                    "textures/entity/" + material + ".png");
        }

        // Unmapped ids such as minecraft:elytra and silentgear:elytra get the vanilla elytra
        // texture.
        return TEXTURES.getOrDefault(id, DEFAULT_TEXTURE);
    }

    /** Faux pour {@code deeperdarker:soul_elytra} et les elytras lilwings. */
    public static boolean useCapeTexture(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (id.getNamespace().equals("deeperdarker") && id.getPath().equals("soul_elytra")) {
            return false;
        }

        // This is the negation of getTexture's lilwings test, so every other id returns true,
        // mapped or not.
        return !"lilwings".equals(id.getNamespace()) || !id.getPath().endsWith("_elytra");
    }
}
