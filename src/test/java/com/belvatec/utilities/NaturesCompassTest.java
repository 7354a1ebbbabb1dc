/*
 * Tests the Nature's Compass worn in the "natures_compass" curio slot through the Host harness,
 * searching for a forest area set up in the constructor. The tests check the sync packet, server
 * checks on the chosen biome, that a held compass takes precedence, the HUD, and stopping with J
 * or from the server. Searches go screen first: press H, tick once so the screen opens, pick the
 * biome, press search, then tick ten times so the result lands on the stack.
 */
package com.belvatec.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.chaosthedude.naturescompass.NaturesCompass;
import com.chaosthedude.naturescompass.config.ConfigHandler;
import com.chaosthedude.naturescompass.gui.NaturesCompassScreen;
import com.chaosthedude.naturescompass.network.SyncPacket;
import com.chaosthedude.naturescompass.util.CompassState;
import com.chaosthedude.naturescompass.util.ItemUtils;

import host.Host;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class NaturesCompassTest {
    private static final ResourceLocation FOREST = ResourceLocation.parse("forest");

    private final Host host = Host.start();
    private final ItemStack worn = new ItemStack(NaturesCompass.naturesCompass);

    NaturesCompassTest() {
        // Forest is laid over a fixed area, and the searches in these tests look for it.
        host.level.setBiome(FOREST, 100, -50, 200, 50);
    }

    @AfterEach
    void resetConfig() {
        ConfigHandler.GENERAL.biomeBlacklist.set(List.of());
        ConfigHandler.GENERAL.biomeXpLevels.set(Map.of());
    }

    private CompassState state(ItemStack stack) {
        return NaturesCompass.naturesCompass.getState(stack);
    }

    /** Opens the screen with H, picks the biome and presses its search button. */
    private void searchFromScreen(ResourceLocation biome) {
        host.press(GLFW.GLFW_KEY_H);
        host.tick();
        NaturesCompassScreen screen = (NaturesCompassScreen) host.client.screen;
        screen.selectBiome(biome);
        screen.startSearch(new Button());
        for (int i = 0; i < 10; i++) host.tick();
    }

    private List<String> hud() {
        return host.frame().drawn.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void syncsOncePerSessionOnlyWithACompassWorn() {
        host.tick();
        // Nothing is sent while no compass is worn.
        assertEquals(List.of(), PacketDistributor.CLIENT_RECEIVED);
        host.equip(host.player, "natures_compass", worn);
        host.tick();
        host.tick();
        SyncPacket sync = (SyncPacket) PacketDistributor.CLIENT_RECEIVED.get(0);
        // Only one packet after two ticks, so the sync is not repeated.
        assertEquals(1, PacketDistributor.CLIENT_RECEIVED.size());
        assertEquals(List.of(ResourceLocation.parse("plains"), FOREST), sync.allowedBiomes());
        // Forest is mapped to the host level's dimension alone.
        assertEquals(List.of(host.level.dimension()), sync.dimensions().get(FOREST));
    }

    @Test
    void keyOpensTheScreenForTheWornCompassOnly() {
        host.press(GLFW.GLFW_KEY_H);
        host.tick();
        // With no worn compass, H opens nothing.
        assertNull(host.client.screen);
        host.equip(host.player, "natures_compass", worn);
        host.client.setScreen(new ChatScreen());
        host.press(GLFW.GLFW_KEY_H);
        host.tick();
        assertInstanceOf(ChatScreen.class, host.client.screen);
        host.client.setScreen(null);
        // The press made under chat is kept, and the next tick with no screen open opens the
        // compass screen for the worn stack.
        host.tick();
        assertSame(worn, ((NaturesCompassScreen) host.client.screen).stack);
    }

    @Test
    void searchFromTheScreenFindsTheBiomeWithTheWornCompass() {
        host.equip(host.player, "natures_compass", worn);
        searchFromScreen(FOREST);
        // Starting a search closes the screen.
        assertNull(host.client.screen);
        assertEquals(CompassState.FOUND, state(worn));
        // The found coordinates stored on the stack must lie inside the forest area.
        assertEquals(FOREST, host.level.getBiome(worn.get(NaturesCompass.FOUND_X), worn.get(NaturesCompass.FOUND_Z)));
    }

    @Test
    void serverRefusesABiomeNotAllowedOrAboveTheXpLevel() {
        host.equip(host.player, "natures_compass", worn);
        ConfigHandler.GENERAL.biomeBlacklist.set(List.of("minecraft:forest"));
        searchFromScreen(FOREST);
        // A blacklisted biome is refused, and the worn compass stays INACTIVE.
        assertEquals(CompassState.INACTIVE, state(worn));
        ConfigHandler.GENERAL.biomeBlacklist.set(List.of());
        // With the blacklist cleared, a forest requirement of XP level 5 still refuses this
        // player's search.
        ConfigHandler.GENERAL.biomeXpLevels.set(Map.of("minecraft:forest", 5));
        searchFromScreen(FOREST);
        assertEquals(CompassState.INACTIVE, state(worn));
        // Creative mode lets the same search through despite the XP requirement.
        host.player.creative = true;
        searchFromScreen(FOREST);
        assertEquals(CompassState.FOUND, state(worn));
    }

    @Test
    void compassInHandKeepsTheScreensOwnSearchAndItsOwnHud() {
        ItemStack held = new ItemStack(NaturesCompass.naturesCompass);
        host.equip(host.player, "natures_compass", worn);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, held);
        searchFromScreen(FOREST);
        // With a compass in the main hand, the screen's search runs on the held stack, the worn
        // one stays INACTIVE, the lookup returns the held stack and this code draws no HUD.
        assertEquals(CompassState.FOUND, state(held));
        assertEquals(CompassState.INACTIVE, state(worn));
        assertSame(held, ItemUtils.getHeldNatureCompass(host.player));
        assertEquals(List.of(), hud());
    }

    @Test
    void hudShowsTheFoundBiomeUnlessHiddenOrInactive() {
        host.equip(host.player, "natures_compass", worn);
        // Before any search, the worn compass is inactive and nothing is drawn.
        assertEquals(List.of(), hud());
        searchFromScreen(FOREST);
        assertEquals(List.of("string.naturescompass.status", "string.naturescompass.found", "string.naturescompass.biome",
                "Forest", "string.naturescompass.coordinates", "128, -32", "string.naturescompass.distance", "132"), hud());
        // hideGui hides the whole HUD.
        host.client.options.hideGui = true;
        assertEquals(List.of(), hud());
    }

    @Test
    void stopKeyEndsTheWornSearch() {
        host.equip(host.player, "natures_compass", worn);
        host.press(GLFW.GLFW_KEY_H);
        host.tick();
        ((NaturesCompassScreen) host.client.screen).selectBiome(FOREST);
        ((NaturesCompassScreen) host.client.screen).startSearch(new Button());
        // J is pressed before any tick, so the search is stopped before the ticks could finish it;
        // the biome id is cleared and the HUD goes empty.
        host.press(GLFW.GLFW_KEY_J);
        for (int i = 0; i < 10; i++) host.tick();
        assertEquals(CompassState.INACTIVE, state(worn));
        assertNull(worn.get(NaturesCompass.BIOME_ID));
        assertEquals(List.of(), hud());
    }

    @Test
    void serverSideFindsAndSyncsTheWornCompass() {
        host.equip(host.player, "natures_compass", worn);
        // With nothing held, the lookup finds the worn compass.
        assertSame(worn, ItemUtils.getHeldNatureCompass(host.player));
        host.tick();
        // By the first tick at least one container broadcast has gone out.
        assertTrue(host.player.containerMenu.broadcasts > 0);
        // The server entry point sets the state at once: SEARCHING right after startSearch, with
        // no tick between.
        CurioUtilitiesServer.startSearch(host.player, FOREST);
        assertEquals(CompassState.SEARCHING, state(worn));
        CurioUtilitiesServer.stopSearch(host.player);
        // After stopSearch, sixty ticks leave the stack with no biome id and INACTIVE.
        for (int i = 0; i < 60; i++) host.tick();
        assertNull(worn.get(NaturesCompass.BIOME_ID));
        assertEquals(CompassState.INACTIVE, state(worn));
    }
}
