/*
 * Tests for items worn in named slots: each test equips a stack on a player of its own Host, then
 * renders or ticks. Each then checks what the client's item renderer recorded, or which menu the
 * player has open. The checks cover where the compasses and warp stone are drawn, the G key that
 * uses a worn stone, and a host started with "waystones".
 */
package com.belvatec.utilities.waystones;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvatec.utilities.compass.CompassCurioRenderer;
import com.belvatec.utilities.network.UseWaystoneWarpStonePacket;
import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.naturescompass.NaturesCompass;
import com.mojang.blaze3d.vertex.PoseStack;

import host.Host;

import java.util.List;

import net.blay09.mods.waystones.item.WarpStoneItem;
import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.SlotContext;

class WornItemsTest {
    /**
     * JUnit makes a new test instance for each test method by default, so every test starts its
     * own Host.
     */
    private final Host host = Host.start();

    /**
     * Equips the stack on a fresh player named Alex, renders that player and returns the
     * renderer's drawn list itself, so entries from earlier calls on this host stay in it.
     */
    private List<ItemRenderer.Drawn> drawnOn(String slot, ItemStack stack) {
        AbstractClientPlayer player = new AbstractClientPlayer(host.level, "Alex", new PlayerSkin(null, PlayerSkin.Model.WIDE));
        host.equip(player, slot, stack);
        host.render(player);
        return host.client.getItemRenderer().drawn;
    }

    @Test
    void compassesAreDrawnOnTheBodyOnMirroredSides() {
        ItemRenderer.Drawn natures = drawnOn("natures_compass", new ItemStack(NaturesCompass.naturesCompass)).get(0);
        // The list from the call above still holds the Nature's compass draw at index 0, so the
        // Explorer's compass draw is read at index 1.
        ItemRenderer.Drawn explorers = drawnOn("explorers_compass", new ItemStack(ExplorersCompass.explorersCompass)).get(1);
        assertEquals(ItemDisplayContext.FIXED, natures.context());
        // The two compasses use the same x offset with opposite signs, +0.17 and -0.17.
        assertEquals(0.17F, natures.at().x(), 1e-6);
        assertEquals(-0.17F, explorers.at().x(), 1e-6);
        assertEquals(0.48F, explorers.at().y(), 1e-6);
    }

    @Test
    void nothingDrawnForAModelThatIsNotHumanoid() {
        AbstractClientPlayer player = new AbstractClientPlayer(host.level, "Alex", new PlayerSkin(null, PlayerSkin.Model.WIDE));
        // Calls the renderer directly with an elytra model, a render-type function that gives null
        // and zero for every number, so no drawnOn call adds entries.
        new CompassCurioRenderer().render(new ItemStack(NaturesCompass.naturesCompass), new SlotContext("natures_compass", player, 0),
                new PoseStack(), () -> new ElytraModel<>(new ModelPart()), type -> null, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(List.of(), host.client.getItemRenderer().drawn);
    }

    @Test
    void warpStoneIsDrawnOnTheBody() {
        ItemStack stone = new ItemStack(WarpStoneItem.WARP_STONE);
        ItemRenderer.Drawn drawn = drawnOn("warp_stone", stone).get(0);
        assertEquals(stone, drawn.stack());
        assertEquals(ItemDisplayContext.FIXED, drawn.context());
    }

    @Test
    void keyUsesTheWornWarpStone() {
        // With no stone worn, G must not open the warp selection menu; after a stone is equipped
        // on host.player, the same press and tick must open it.
        host.press(GLFW.GLFW_KEY_G);
        host.tick();
        assertFalse(host.player.containerMenu instanceof WarpStoneItem.WarpSelectionMenu);
        host.equip(host.player, "warp_stone", new ItemStack(WarpStoneItem.WARP_STONE));
        host.press(GLFW.GLFW_KEY_G);
        host.tick();
        assertInstanceOf(WarpStoneItem.WarpSelectionMenu.class, host.player.containerMenu);
    }

    @Test
    void serverDoesNothingOnceTheStoneIsGone() {
        // This host's player wears no stone, so the server's handling of a bare packet must leave
        // the menu unopened.
        PacketDistributor.sendToServer(new UseWaystoneWarpStonePacket());
        assertFalse(host.player.containerMenu instanceof WarpStoneItem.WarpSelectionMenu);
    }

    @Test
    void withoutWaystonesThereIsNoKeyNorPacket() {
        Host without = Host.start("waystones");
        assertTrue(without.keys.stream().noneMatch(key -> key.getKey() == GLFW.GLFW_KEY_G));
        assertFalse(PayloadRegistrar.TO_SERVER.containsKey(UseWaystoneWarpStonePacket.TYPE.id()));
    }
}
