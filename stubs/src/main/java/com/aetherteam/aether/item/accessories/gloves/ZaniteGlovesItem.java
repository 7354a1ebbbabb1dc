// Stand-in for Aether's Zanite gloves, whose punch grows as they wear down.
package com.aetherteam.aether.item.accessories.gloves;

public class ZaniteGlovesItem extends GlovesItem {
    public ZaniteGlovesItem(int maxDamage) {
        super(0.5, maxDamage);
    }
}
