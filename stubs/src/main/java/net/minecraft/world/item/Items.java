// Stand-in for Minecraft's item list: the vanilla items the host registers.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item();
    public static final Item ELYTRA = new ElytraItem(432);

    private Items() {}
}
