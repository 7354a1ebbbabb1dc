// Stand-in for Minecraft's elytra: flies until one point of durability is left.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class ElytraItem extends Item {
    public ElytraItem(int maxDamage) {
        super(maxDamage);
    }

    public static boolean isFlyEnabled(ItemStack stack) {
        return stack.getDamageValue() < stack.getMaxDamage() - 1;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return isFlyEnabled(stack);
    }

    /** One point of durability every 20 ticks of gliding, spent on the server. */
    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        if (!entity.level().isClientSide && (flightTicks + 1) % 20 == 0) {
            // Raw damage here ignores Unbreaking, unlike Minecraft's hurtAndBreak.
            stack.setDamageValue(stack.getDamageValue() + 1);
        }
        return true;
    }
}
