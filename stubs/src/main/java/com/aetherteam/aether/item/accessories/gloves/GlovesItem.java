// Stand-in for Aether's gloves: punch damage they add.
package com.aetherteam.aether.item.accessories.gloves;

import com.aetherteam.aether.item.accessories.AccessoryItem;

public class GlovesItem extends AccessoryItem {
    private final double damage;

    public GlovesItem(double damage, int maxDamage) {
        super(maxDamage);
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }
}
