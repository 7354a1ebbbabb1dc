// Stand-in for Minecraft's living entity: equipment, attributes and elytra gliding (with Caelus' rule for flight).
package net.minecraft.world.entity;

import com.illusivesoulworks.caelus.api.CaelusApi;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private boolean fallFlying;
    private int fallFlyTicks;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    /** Every living entity carries every attribute, as Caelus gives all of them its own. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public int getFallFlyingTicks() {
        return fallFlyTicks;
    }

    /** Starts gliding only in the air and only when Caelus says the entity can. */
    public boolean tryToStartFallFlying() {
        // Water and levitation do not block gliding here, unlike Minecraft's player.
        if (onGround() || fallFlying || !CaelusApi.getInstance().canFallFly(this)) return false;
        fallFlying = true;
        fallFlyTicks = 0;
        return true;
    }

    /** Gliding stops on the ground or once Caelus no longer grants flight; a chest elytra spends its durability. */
    @Override
    public void tick() {
        super.tick();
        if (!fallFlying) return;
        fallFlyTicks++;
        if (onGround() || !CaelusApi.getInstance().canFallFly(this)) {
            fallFlying = false;
            return;
        }
        ItemStack chest = getItemBySlot(EquipmentSlot.CHEST);
        if (chest.canElytraFly(this)) chest.elytraFlightTick(this, fallFlyTicks);
    }
}
