// Stand-in for Aether's item registration: the gloves, pendants and shield the mod names.
package com.aetherteam.aether.item;

import com.aetherteam.aether.item.accessories.AccessoryItem;
import com.aetherteam.aether.item.accessories.gloves.GlovesItem;
import com.aetherteam.aether.item.accessories.gloves.ZaniteGlovesItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class AetherItems {
    public static final Map<String, Item> ITEMS = new LinkedHashMap<>();

    static {
        String[] gloves = {"leather", "chainmail", "iron", "golden", "diamond", "netherite", "gravitite", "neptune", "phoenix", "obsidian", "valkyrie"};
        for (int i = 0; i < gloves.length; i++) {
            ITEMS.put(gloves[i] + "_gloves", new GlovesItem(0.25 * (1 + i / 3), 200));
        }
        ITEMS.put("zanite_gloves", new ZaniteGlovesItem(100));
        for (String pendant : new String[] {"iron_pendant", "golden_pendant", "zanite_pendant", "ice_pendant"}) {
            ITEMS.put(pendant, new AccessoryItem(0));
        }
        ITEMS.put("shield_of_repulsion", new AccessoryItem(512));
    }

    private AetherItems() {}

    public static void register() {
        ITEMS.forEach((path, item) -> BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("aether", path), item));
    }
}
