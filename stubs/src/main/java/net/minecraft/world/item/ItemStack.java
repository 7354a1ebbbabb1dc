// Stand-in for Minecraft's item stack: an item, a count, a damage value and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public ItemStack copy() {
        // Minecraft returns EMPTY when the stack is empty; this copies it as is.
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.damage == b.damage && a.components.equals(b.components);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    public void remove(DataComponentType<?> type) {
        components.remove(type);
    }

    public int getMaxDamage() {
        return item.getMaxDamage();
    }

    public int getDamageValue() {
        return damage;
    }

    /** Past the last point of durability the stack breaks and is used up. */
    public void setDamageValue(int damage) {
        this.damage = damage;
        // Minecraft's setDamageValue clamps the value to the maximum and leaves the count alone;
        // breaking happens in its hurt methods instead.
        if (getMaxDamage() > 0 && damage >= getMaxDamage()) count = 0;
    }

    public boolean canElytraFly(LivingEntity entity) {
        return item.canElytraFly(this, entity);
    }

    public boolean elytraFlightTick(LivingEntity entity, int flightTicks) {
        return item.elytraFlightTick(this, entity, flightTicks);
    }
}
