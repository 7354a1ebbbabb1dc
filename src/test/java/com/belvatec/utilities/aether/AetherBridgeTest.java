/*
 * Tests the bridge that lets Aether accessories worn in Curios slots act as if worn through the
 * Accessories mod. Curio slots such as "aether_pendant" are reported as Accessories slots such as
 * "pendant_slot" index 0. Items get onEquip, tick and onUnequip calls on player ticks, gloves add
 * a punch damage modifier, Accessories lookups also list curio stacks, and Aether renderers draw
 * them. The last test checks that the bridge stays inert when the Accessories classes cannot load.
 * Each item's calls list records what the bridge did to it, in order.
 */
package com.belvatec.utilities.aether;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.aetherteam.aether.client.renderer.accessory.AccessoryRenderer;
import com.aetherteam.aether.item.AetherItems;
import com.aetherteam.aether.item.accessories.AccessoryItem;

import host.Host;

import io.wispforest.accessories.api.slot.SlotEntryReference;
import io.wispforest.accessories.api.slot.SlotReference;
import io.wispforest.accessories.impl.AccessoriesCapabilityImpl;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Set;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class AetherBridgeTest {
    /**
     * The modifier id the gloves add to attack damage; the tests check whether it is there and its
     * amount.
     */
    private static final ResourceLocation PUNCH = ResourceLocation.parse("aether:base_punch_damage");

    private final Host host = Host.start();

    private static AccessoryItem item(String path) {
        // Items come from a shared registry, so the calls log is cleared here to keep calls from
        // earlier tests out.
        AccessoryItem item = (AccessoryItem) AetherItems.ITEMS.get(path);
        item.calls.clear();
        return item;
    }

    private AttributeInstance attack() {
        return host.player.getAttribute(Attributes.ATTACK_DAMAGE);
    }

    @Test
    void wornAccessoryIsEquippedTickedAndUnequipped() {
        AccessoryItem ring = item("iron_pendant");
        host.equip(host.player, "aether_pendant", new ItemStack(ring));
        host.tick();
        // The first tick both equips and ticks; the second only ticks.
        host.tick();
        CuriosApi.getCuriosInventory(host.player).get().setEquippedCurio("aether_pendant", 0, ItemStack.EMPTY);
        // There is no tick entry after removal: the next tick only unequips.
        host.tick();
        assertEquals(List.of("onEquip pendant_slot/0", "tick pendant_slot/0", "tick pendant_slot/0",
                "onUnequip pendant_slot/0"), ring.calls);
    }

    @Test
    void swapInTheSameSlotUnequipsTheOldStackFirst() {
        AccessoryItem iron = item("iron_pendant");
        AccessoryItem ice = item("ice_pendant");
        host.equip(host.player, "aether_pendant", new ItemStack(iron));
        host.tick();
        CuriosApi.getCuriosInventory(host.player).get().setEquippedCurio("aether_pendant", 0, new ItemStack(ice));
        host.tick();
        // The old stack is unequipped on the tick the new one is placed, and the new one is
        // equipped and ticked on that same tick.
        assertEquals(List.of("onEquip pendant_slot/0", "tick pendant_slot/0", "onUnequip pendant_slot/0"), iron.calls);
        assertEquals(List.of("onEquip pendant_slot/0", "tick pendant_slot/0"), ice.calls);
    }

    @Test
    void onlyTheAetherSlotsAreBridged() {
        AccessoryItem gloves = item("iron_gloves");
        // The gloves sit in the elytra curio slot rather than an Aether one, so they get no calls
        // and no punch modifier.
        CuriosApi.getCuriosInventory(host.player).get().setEquippedCurio("elytra", 0, new ItemStack(gloves));
        host.tick();
        assertEquals(List.of(), gloves.calls);
        assertFalse(attack().hasModifier(PUNCH));
    }

    @Test
    void glovesAddPunchDamageUntilTakenOff() {
        host.equip(host.player, "aether_gloves", new ItemStack(item("diamond_gloves")));
        host.tick();
        // Diamond gloves add 0.5.
        assertEquals(0.5, attack().getModifier(PUNCH).amount());
        CuriosApi.getCuriosInventory(host.player).get().setEquippedCurio("aether_gloves", 0, ItemStack.EMPTY);
        host.tick();
        // The modifier is gone on the first tick after the gloves come off.
        assertFalse(attack().hasModifier(PUNCH));
    }

    @Test
    void zaniteGlovesHitHarderAsTheyWear() {
        ItemStack zanite = new ItemStack(item("zanite_gloves"));
        host.equip(host.player, "aether_gloves", zanite);
        double[] expected = {0.25, 0.5, 0.75};
        // Each damage value is set before a tick, so the amount is recomputed from the stack's
        // wear: 25 gives 0.25, 50 gives 0.5 and 67 gives 0.75.
        int[] damage = {25, 50, 67};
        for (int i = 0; i < 3; i++) {
            zanite.setDamageValue(damage[i]);
            host.tick();
            assertEquals(expected[i], attack().getModifier(PUNCH).amount());
        }
    }

    @Test
    void accessoriesLookupsAlsoSeeTheCurioSlotsAfterTheirOwn() {
        AccessoriesCapabilityImpl capability = new AccessoriesCapabilityImpl(host.player);
        ItemStack own = new ItemStack(item("golden_pendant"));
        // A stack in the capability's own inventory, to compare against the curio one.
        capability.inventory.add(new SlotEntryReference(SlotReference.of(host.player, "pendant_slot", 0), own));
        ItemStack worn = new ItemStack(item("iron_gloves"));
        host.equip(host.player, "aether_gloves", worn);
        List<SlotEntryReference> all = capability.getAllEquipped();
        // getAllEquipped lists the capability's own entries first, then the curio ones, with the
        // worn gloves reported under gloves_slot index 0.
        assertEquals(List.of(own, worn), all.stream().map(SlotEntryReference::stack).toList());
        assertEquals(SlotReference.of(host.player, "gloves_slot", 0), all.get(1).reference());
        assertSame(worn, capability.getEquipped(worn.getItem()).get(0).stack());
        // A filter that accepts everything returns the capability's own stack, so its own entries
        // are searched before the curio ones.
        assertSame(own, capability.getFirstEquipped(stack -> true).stack());
        // A filter matching only the worn stack still reaches the curio entries.
        assertSame(worn, capability.getFirstEquipped(stack -> stack == worn).stack());
    }

    @Test
    void aetherRenderersDrawTheWornAccessories() {
        // DRAWN is static, so it is cleared before rendering.
        AccessoryRenderer.DRAWN.clear();
        AbstractClientPlayer player = new AbstractClientPlayer(host.level, "Alex", new PlayerSkin(null, PlayerSkin.Model.SLIM));
        host.equip(player, "aether_gloves", new ItemStack(item("zanite_gloves")));
        host.equip(player, "aether_pendant", new ItemStack(item("ice_pendant")));
        host.equip(player, "aether_shield", new ItemStack(item("shield_of_repulsion")));
        host.render(player);
        // Compared as sets: each renderer, item id and slot must appear, in any order.
        assertEquals(Set.of("GlovesRenderer aether:zanite_gloves gloves_slot", "PendantRenderer aether:ice_pendant pendant_slot",
                "ShieldOfRepulsionRenderer aether:shield_of_repulsion shield_slot"), Set.copyOf(AccessoryRenderer.DRAWN));
    }

    @Test
    void withoutAccessoriesTheBridgeDoesNothingAndDoesNotThrow() throws Exception {
        // A parent loader that acts as if the Accessories mod is absent: any io.wispforest class
        // fails to load.
        ClassLoader hidingAccessories = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("io.wispforest.")) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        };
        // The location the mod's own classes are loaded from, so they can be loaded a second time.
        URL mod = AetherCurioTickBridge.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader isolated = new URLClassLoader(new URL[] {mod}, hidingAccessories) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Mod classes load child-first from that location, so this copy of the bridge
                // links against the hiding loader, while every other class goes to the parent.
                // findLoadedClass returns a class already defined here instead of defining it
                // twice, which the JVM rejects.
                if (!name.startsWith("com.belvatec.")) return super.loadClass(name, resolve);
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : findClass(name);
            }
        }) {
            AccessoryItem gloves = item("iron_gloves");
            host.equip(host.player, "aether_gloves", new ItemStack(gloves));
            // onPlayerTick is static, so it is invoked with a null target; the test passes only if
            // it neither throws nor calls the worn gloves.
            isolated.loadClass(AetherCurioTickBridge.class.getName()).getMethod("onPlayerTick", PlayerTickEvent.Post.class)
                    .invoke(null, new PlayerTickEvent.Post(host.player));
            assertEquals(List.of(), gloves.calls);
        }
    }
}
