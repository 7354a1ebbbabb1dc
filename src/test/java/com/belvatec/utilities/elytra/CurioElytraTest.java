/*
 * Tests the elytra worn in the Curios "elytra" slot: equipping and its refusal, the Caelus
 * fall-flying modifier that lets the worn elytra fly, and durability spent in flight. It also
 * checks how the render layer picks a texture: the default elytra texture, a player's capes, or an
 * item's own texture. host.render returns the textures drawn for an entity, and an empty list
 * means no elytra was drawn.
 */
package com.belvatec.utilities.elytra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.illusivesoulworks.caelus.api.CaelusApi;

import host.Host;

import java.util.List;

import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftcapes.config.MinecraftCapesConfig;
import net.minecraftcapes.player.PlayerHandler;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class CurioElytraTest {
    private static final ResourceLocation ELYTRA = ResourceLocation.parse("textures/entity/elytra.png");
    /**
     * The cape texture given to the test skins.
     */
    private static final ResourceLocation CAPE = ResourceLocation.parse("skin:cape");

    private final Host host = Host.start();

    private AttributeInstance flight() {
        return host.player.getAttribute(CaelusApi.getInstance().getFallFlyingAttribute());
    }

    private ItemStack item(String id) {
        // Registers a new elytra item with 432 durability under the given id, so items with their
        // own textures can be worn.
        return new ItemStack(BuiltInRegistries.ITEM.register(ResourceLocation.parse(id), new ElytraItem(432)));
    }

    @Test
    void equipsIntoTheElytraSlotWithItsSound() {
        assertTrue(host.equip(host.player, "elytra", new ItemStack(Items.ELYTRA)));
        // Exactly one sound is played, the elytra equip sound.
        assertEquals(List.of(SoundEvents.ARMOR_EQUIP_ELYTRA.value()), host.level.sounds);
    }

    @Test
    void refusedWhileTheChestHoldsAnElytra() {
        host.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.ELYTRA));
        // An elytra in the chest slot blocks equipping one in the curio slot.
        assertFalse(host.equip(host.player, "elytra", new ItemStack(Items.ELYTRA)));
    }

    @Test
    void flyingSpendsTheWornElytrasDurability() {
        ItemStack elytra = new ItemStack(Items.ELYTRA);
        host.equip(host.player, "elytra", elytra);
        host.tick();
        // The modifier is added on the tick after equipping.
        assertTrue(flight().hasModifier(ResourceLocation.parse("curioutilities:curio_elytra")));
        // Fall flying can only start off the ground.
        host.player.setOnGround(false);
        assertTrue(host.player.tryToStartFallFlying());
        for (int i = 0; i < 40; i++) host.tick();
        assertTrue(host.player.isFallFlying());
        // Vanilla elytra flight damages the item once every 20 ticks, so 40 ticks cost 2 points.
        assertEquals(2, elytra.getDamageValue());
    }

    @Test
    void modifierGoesWhenTheElytraIsTakenOffOrBroken() {
        ItemStack elytra = new ItemStack(Items.ELYTRA);
        host.equip(host.player, "elytra", elytra);
        host.tick();
        // At 431 damage out of 432, one point short of breaking, the elytra can no longer fly, so
        // the next tick drops the modifier.
        elytra.setDamageValue(431);
        host.tick();
        assertFalse(flight().hasModifier(ResourceLocation.parse("curioutilities:curio_elytra")));
        elytra.setDamageValue(0);
        // Repaired and ticked so the modifier returns; removing the elytra must then bring the
        // attribute to 0.
        host.tick();
        CuriosApi.getCuriosInventory(host.player).get().setEquippedCurio("elytra", 0, ItemStack.EMPTY);
        host.tick();
        assertEquals(0.0, flight().getValue());
    }

    @Test
    void noDurabilitySpentWhileAChestElytraFlies() {
        ItemStack worn = new ItemStack(Items.ELYTRA);
        ItemStack chest = new ItemStack(Items.ELYTRA);
        host.equip(host.player, "elytra", worn);
        host.player.setItemSlot(EquipmentSlot.CHEST, chest);
        host.tick();
        host.player.setOnGround(false);
        host.player.tryToStartFallFlying();
        for (int i = 0; i < 40; i++) host.tick();
        assertEquals(0, worn.getDamageValue());
        // The chest elytra does the flying and takes the 2 points, while the worn one takes none.
        assertEquals(2, chest.getDamageValue());
    }

    @Test
    void drawnOnPlayersOfBothSkinsAndArmourStands() {
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) {
            AbstractClientPlayer player = new AbstractClientPlayer(host.level, "Alex", new PlayerSkin(null, model));
            // Nothing is drawn until an elytra is worn; with no cape on the skin, the default
            // texture is used.
            assertEquals(List.of(), host.render(player));
            host.equip(player, "elytra", new ItemStack(Items.ELYTRA));
            assertEquals(List.of(ELYTRA), host.render(player));
        }
        ArmorStand stand = new ArmorStand(host.level);
        host.equip(stand, "elytra", new ItemStack(Items.ELYTRA));
        assertEquals(List.of(ELYTRA), host.render(stand));
        // The last render posed the elytra model for the stand, since setupAnim receives the
        // entity being rendered.
        assertSame(stand, ElytraModel.posedFor);
    }

    @Test
    void capeTextureFromMinecraftCapesThenTheSkin() {
        AbstractClientPlayer player = new AbstractClientPlayer(host.level, "Alex", new PlayerSkin(CAPE, PlayerSkin.Model.WIDE));
        host.equip(player, "elytra", new ItemStack(Items.ELYTRA));
        // The skin's cape replaces the elytra texture.
        assertEquals(List.of(CAPE), host.render(player));
        ResourceLocation custom = ResourceLocation.parse("minecraftcapes:alex");
        // A Minecraft Capes cape takes precedence over the skin's.
        PlayerHandler.HANDLERS.put(player, new PlayerHandler(custom));
        assertEquals(List.of(custom), host.render(player));
        // With Minecraft Capes hidden, the skin's cape is used again; the static flag is restored
        // in finally so later tests still see capes.
        MinecraftCapesConfig.capeVisible = false;
        try {
            assertEquals(List.of(CAPE), host.render(player));
        } finally {
            MinecraftCapesConfig.capeVisible = true;
        }
    }

    @Test
    void itemsWithTheirOwnTextureIgnoreTheCape() {
        AbstractClientPlayer player = new AbstractClientPlayer(host.level, "Alex", new PlayerSkin(CAPE, PlayerSkin.Model.WIDE));
        var curios = CuriosApi.getCuriosInventory(player).get();
        // Both items keep their own texture even though the skin has a cape.
        curios.setEquippedCurio("elytra", 0, item("lilwings:monarch_elytra"));
        assertEquals(List.of(ResourceLocation.parse("lilwings:textures/entity/monarch.png")), host.render(player));
        curios.setEquippedCurio("elytra", 0, item("deeperdarker:soul_elytra"));
        assertEquals(List.of(ResourceLocation.parse("deeperdarker:textures/entity/soul_elytra.png")), host.render(player));
    }
}
