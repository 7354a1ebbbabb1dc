/*
 * Drives the Explorer's Compass integration through the Host harness. Each test builds a fresh
 * host with a plains village placed at 300, 40 and wears its own compass in the
 * "explorers_compass" curio slot. The tests check the sync packet, the screen opened by K, the
 * search result stored on the worn stack, the HUD text drawn each frame, and stopping with U.
 * Searches go through the compass screen: the search helper presses K, ticks once so the screen
 * opens, then ticks as often as the worker needs.
 */
package com.belvatec.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvatec.utilities.compat.ExplorersCompassWorkerAccess;
import com.belvatec.utilities.network.StopExplorersCompassPacket;
import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.explorerscompass.config.ConfigHandler;
import com.chaosthedude.explorerscompass.gui.ExplorersCompassScreen;
import com.chaosthedude.explorerscompass.network.SyncPacket;
import com.chaosthedude.explorerscompass.util.CompassState;
import com.chaosthedude.explorerscompass.util.ItemUtils;
import com.chaosthedude.naturescompass.NaturesCompass;

import host.Host;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ExplorersCompassTest {
    private static final ResourceLocation VILLAGE = ResourceLocation.parse("village_plains");
    /**
     * Expected HUD lines for a finished search, each label followed by its value; other tests also
     * use its size to find where this block starts.
     */
    private static final List<String> FOUND = List.of("string.explorerscompass.status", "string.explorerscompass.found",
            "string.explorerscompass.structure", "Village Plains", "string.explorerscompass.coordinates", "300, 40",
            "string.explorerscompass.distance", "302");

    private final Host host = Host.start();
    /**
     * A new stack per test instance, so compass state never carries from one test to the next.
     */
    private final ItemStack worn = new ItemStack(ExplorersCompass.explorersCompass);

    ExplorersCompassTest() {
        // Placed in the constructor so every test starts with one known village, whether it
        // searches for it or not.
        host.level.placeStructure(VILLAGE, ResourceLocation.parse("village"), 300, 40);
    }

    private CompassState state() {
        return ExplorersCompass.explorersCompass.getState(worn);
    }

    private void search(ResourceLocation structure, int ticks) {
        host.press(GLFW.GLFW_KEY_K);
        // This tick lets the key press open the screen; the cast below fails if it did not.
        host.tick();
        ((ExplorersCompassScreen) host.client.screen).searchForStructure(structure);
        for (int i = 0; i < ticks; i++) host.tick();
    }

    private List<GuiGraphics.Text> hud() {
        return host.frame().drawn;
    }

    private List<String> hudText() {
        return hud().stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void syncsOncePerSessionOnlyWithACompassWorn() {
        host.tick();
        // While no compass is worn, nothing is synced.
        assertEquals(List.of(), PacketDistributor.CLIENT_RECEIVED);
        host.equip(host.player, "explorers_compass", worn);
        host.tick();
        // Two ticks after equipping still leave exactly one packet, so the second tick does not
        // send again.
        host.tick();
        assertEquals(1, PacketDistributor.CLIENT_RECEIVED.size());
        SyncPacket sync = (SyncPacket) PacketDistributor.CLIENT_RECEIVED.get(0);
        assertEquals(List.of(VILLAGE), sync.allowedStructures());
        assertEquals(List.of(VILLAGE), sync.typesToStructures().get(ResourceLocation.parse("village")));
    }

    @Test
    void keyOpensTheScreenForTheWornCompassOnly() {
        host.press(GLFW.GLFW_KEY_K);
        host.tick();
        assertNull(host.client.screen);
        host.equip(host.player, "explorers_compass", worn);
        host.client.setScreen(new ChatScreen());
        host.press(GLFW.GLFW_KEY_K);
        host.tick();
        assertInstanceOf(ChatScreen.class, host.client.screen);
        host.client.setScreen(null);
        // The K press made under the chat screen is not lost: once chat is closed, the next tick
        // opens the compass screen for the worn stack with no new press.
        host.tick();
        assertSame(worn, ((ExplorersCompassScreen) host.client.screen).stack);
    }

    @Test
    void searchRunsOnTheWornCompassAndTheHudShowsIt() {
        host.equip(host.player, "explorers_compass", worn);
        search(VILLAGE, 10);
        assertEquals(CompassState.FOUND, state());
        assertEquals(FOUND, hudText());
    }

    @Test
    void searchEndsNotFoundPastTheRadius() {
        // The stronghold type is registered but never placed, so the search can only run out and
        // end NOT_FOUND.
        host.level.addStructure(ResourceLocation.parse("stronghold"), ResourceLocation.parse("stronghold"));
        host.equip(host.player, "explorers_compass", worn);
        search(ResourceLocation.parse("stronghold"), 100);
        assertEquals(CompassState.NOT_FOUND, state());
        // Index 1 is the value after the status label, where FOUND has "found".
        assertEquals("string.explorerscompass.notFound", hudText().get(1));
    }

    @Test
    void compassInHandKeepsItsOwnLookupAndHud() {
        ItemStack held = new ItemStack(ExplorersCompass.explorersCompass);
        host.equip(host.player, "explorers_compass", worn);
        host.player.setItemSlot(EquipmentSlot.OFFHAND, held);
        // With a compass in the offhand, the lookup returns the held one, so the search goes to
        // it, the worn stack stays INACTIVE and this code draws no HUD.
        assertSame(held, ItemUtils.getHeldItem(host.player, ExplorersCompass.explorersCompass));
        search(VILLAGE, 10);
        assertEquals(CompassState.INACTIVE, state());
        assertEquals(List.of(), hudText());
    }

    @Test
    void hudMovesTwelveLinesDownBelowTheNaturesCompassHud() {
        host.equip(host.player, "explorers_compass", worn);
        search(VILLAGE, 10);
        // Drawn alone, the first HUD line sits at y 5.
        assertEquals(5, hud().get(0).y());
        ItemStack natures = new ItemStack(NaturesCompass.naturesCompass);
        natures.set(NaturesCompass.BIOME_ID, "minecraft:forest");
        natures.set(NaturesCompass.COMPASS_STATE, 1);
        host.equip(host.player, "natures_compass", natures);
        List<GuiGraphics.Text> drawn = hud();
        // With a Nature's Compass also worn and showing a found biome, the explorer block (the
        // last FOUND.size() lines) must start at 5 + 12 * 9 = 113.
        assertEquals(5 + 12 * 9, drawn.get(drawn.size() - FOUND.size()).y());
    }

    @Test
    void hudHiddenWithTheGuiOffTheDebugScreenOrAScreenButChat() {
        host.equip(host.player, "explorers_compass", worn);
        search(VILLAGE, 10);
        host.client.setScreen(new ChatScreen());
        assertEquals(FOUND, hudText());
        // Turning displayWithChatOpen off hides the HUD under chat; it is set back so the later
        // checks test one condition each.
        ConfigHandler.CLIENT.displayWithChatOpen.set(false);
        assertEquals(List.of(), hudText());
        ConfigHandler.CLIENT.displayWithChatOpen.set(true);
        // Any screen other than chat hides the HUD.
        host.client.setScreen(new Screen());
        assertEquals(List.of(), hudText());
        host.client.setScreen(null);
        // The debug overlay toggled on hides it; toggled again it is off before hideGui is checked
        // on its own.
        host.client.getDebugOverlay().toggleOverlay();
        assertEquals(List.of(), hudText());
        host.client.getDebugOverlay().toggleOverlay();
        host.client.options.hideGui = true;
        assertEquals(List.of(), hudText());
    }

    @Test
    void stopKeyStopsTheLiveWorker() {
        var workers = ((ExplorersCompassWorkerAccess) ExplorersCompass.explorersCompass).curioUtilities$getWorkerManager();
        host.equip(host.player, "explorers_compass", worn);
        // A single tick leaves the worker mid-search, so there is a live worker for U to stop.
        search(ResourceLocation.parse("village_plains"), 1);
        assertTrue(workers.isRunning());
        host.press(GLFW.GLFW_KEY_U);
        // Ten ticks give the stop time to reach both the worker and the stack.
        for (int i = 0; i < 10; i++) host.tick();
        assertFalse(workers.isRunning());
        assertEquals(CompassState.INACTIVE, state());
    }

    @Test
    void stopWithNothingWornLeavesAHeldSearchRunning() {
        ItemStack held = new ItemStack(ExplorersCompass.explorersCompass);
        host.player.setItemSlot(EquipmentSlot.MAINHAND, held);
        // The search is started straight on the held stack, with nothing worn.
        ExplorersCompass.explorersCompass.searchForStructure(host.level, host.player, VILLAGE, host.player.blockPosition(), held);
        // The stop packet acts only on a worn compass, so the held search stays SEARCHING.
        PacketDistributor.sendToServer(new StopExplorersCompassPacket());
        assertEquals(CompassState.SEARCHING, ExplorersCompass.explorersCompass.getState(held));
    }
}
