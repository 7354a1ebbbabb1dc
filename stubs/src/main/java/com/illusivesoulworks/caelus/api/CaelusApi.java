// Stand-in for Caelus' API: the fall-flying attribute, and flight granted while it reaches 1.
package com.illusivesoulworks.caelus.api;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class CaelusApi {
    private static final CaelusApi INSTANCE = new CaelusApi();
    /**
     * This is a direct holder outside any registry, whereas Caelus registers this attribute.
     */
    private static final Holder<Attribute> FALL_FLYING = Holder.direct(new Attribute("caelus.fall_flying", 0.0));

    public static CaelusApi getInstance() {
        return INSTANCE;
    }

    public Holder<Attribute> getFallFlyingAttribute() {
        return FALL_FLYING;
    }

    public boolean canFallFly(LivingEntity entity) {
        return entity.getAttribute(FALL_FLYING).getValue() >= 1.0;
    }
}
