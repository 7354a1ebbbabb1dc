// Stand-in for Minecraft's sound list: the sounds this mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> ARMOR_EQUIP_ELYTRA =
            Holder.direct(new SoundEvent(ResourceLocation.parse("item.armor.equip_elytra")));

    private SoundEvents() {}
}
