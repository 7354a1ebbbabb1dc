// Stand-in for Minecraft's attribute list: the ones the mod reads.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    /**
     * Default 1.0 here, where Minecraft's attack damage attribute defaults to 2.0.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute("attack_damage", 1.0));

    private Attributes() {}
}
