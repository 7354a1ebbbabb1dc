/*
 * Drives an Explorer's Compass worn in a Curio slot on the client. Each client tick sends one sync
 * request per session once such a compass is worn. Then, with no screen open, it turns K presses
 * into opening the search GUI and U presses into a stop packet sent to the server. After each GUI
 * layer renders, it draws the compass status HUD, unless a compass is held in either hand. The HUD
 * moves down when the Nature's Compass HUD is also showing. The only shared state is the
 * per-session sync flag, which is cleared whenever there is no player or level.
 */
package com.belvatec.utilities;

import com.chaosthedude.explorerscompass.config.ConfigHandler;
import com.chaosthedude.explorerscompass.gui.GuiWrapper;
import com.chaosthedude.explorerscompass.items.ExplorersCompassItem;
import com.chaosthedude.explorerscompass.util.CompassState;
import com.chaosthedude.explorerscompass.util.RenderUtils;
import com.chaosthedude.explorerscompass.util.StructureUtils;
import com.belvatec.utilities.network.RequestExplorersCompassSyncPacket;
import com.belvatec.utilities.network.StopExplorersCompassPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side handling for an Explorer's Compass worn in a Curios slot:
 *  - K opens the search GUI (GuiWrapper.openGUI)
 *  - U asks the server to stop the search
 *  - renderGui draws the status HUD while SEARCHING/FOUND/NOT_FOUND
 */
public class ExplorersCompassClient {
    /**
     * Default bindings are K and U. Both are registered only when Explorer's Compass is loaded,
     * and they are polled in onClientTick.
     */
    public static final KeyMapping SEARCH_EXPLORERS_COMPASS = new KeyMapping(
            "key.curioutilities.search_explorers_compass", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "key.categories.curioutilities");
    public static final KeyMapping STOP_EXPLORERS_COMPASS = new KeyMapping(
            "key.curioutilities.stop_explorers_compass", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_U, "key.categories.curioutilities");

    /**
     * Set once the sync request is sent. It is cleared on any tick with no player or level, so
     * joining another world triggers one new request.
     */
    private static boolean syncRequestedThisSession = false;

    private static final int COLOR_WHITE = 0xFFFFFF;
    private static final int COLOR_GRAY = 0xAAAAAA;
    /**
     * A shift in line index, not in pixels: it is added to every line argument passed to line(),
     * so each row moves 12 lines down.
     */
    private static final int LINE_OFFSET_WHEN_NATURES_COMPASS_VISIBLE = 12;

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SEARCH_EXPLORERS_COMPASS);
        event.register(STOP_EXPLORERS_COMPASS);
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Without a player or level no world is loaded, so this is where the sync flag is reset
        // for the next world.
        if (mc.player == null || mc.level == null) {
            syncRequestedThisSession = false;
            return;
        }

        // The flag stays false until a compass is actually worn, so equipping one later in the
        // session still sends the single request.
        if (!syncRequestedThisSession && !findCurioExplorersCompass(mc.player).isEmpty()) {
            syncRequestedThisSession = true;
            PacketDistributor.sendToServer(new RequestExplorersCompassSyncPacket());
        }

        // With any screen open, key handling is skipped, so the keys never act over a GUI or chat.
        if (mc.screen != null) return;

        while (SEARCH_EXPLORERS_COMPASS.consumeClick()) openGui(mc);
        while (STOP_EXPLORERS_COMPASS.consumeClick()) stopExplorersCompass(mc);
    }

    private static void openGui(Minecraft mc) {
        Player player = mc.player;
        ItemStack compass = findCurioExplorersCompass(player);
        // The key is ignored when no compass is worn.
        if (compass.isEmpty()) return;
        GuiWrapper.openGUI(mc.level, player, compass);
    }

    /**
     * Asks the server to stop the search of the compass worn in a Curio slot.
     */
    private static void stopExplorersCompass(Minecraft mc) {
        ItemStack compass = findCurioExplorersCompass(mc.player);
        // The packet is built with no arguments, so it names no slot or stack. This local check
        // only stops it being sent when nothing is worn.
        if (compass.isEmpty()) return;
        PacketDistributor.sendToServer(new StopExplorersCompassPacket());
    }

    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.level == null) return;
        if (mc.options.hideGui) return;
        if (mc.getDebugOverlay().showDebugScreen()) return;
        // With a screen open, drawing continues only for the chat screen, and only when the
        // Explorer's Compass client config allows display with chat open. Any other screen hides
        // the HUD.
        if (mc.screen != null
                && (!ConfigHandler.CLIENT.displayWithChatOpen.get() || !(mc.screen instanceof ChatScreen))) return;

        ItemStack held = player.getMainHandItem().getItem() instanceof ExplorersCompassItem ? player.getMainHandItem()
                : (player.getOffhandItem().getItem() instanceof ExplorersCompassItem ? player.getOffhandItem() : ItemStack.EMPTY);
        // A compass in either hand suppresses this HUD entirely, even when another compass sits in
        // a Curio slot.
        if (!held.isEmpty()) return;

        ItemStack stack = findCurioExplorersCompass(player);
        if (stack.isEmpty()) return;
        // Binds the stack's item as ExplorersCompassItem for the state and data getters below.
        if (!(stack.getItem() instanceof ExplorersCompassItem compass)) return;

        CompassState state = compass.getState(stack);
        // Any other state draws nothing.
        if (state != CompassState.SEARCHING && state != CompassState.FOUND && state != CompassState.NOT_FOUND) return;

        int offset = 0;
        // The && short-circuits, so isHudVisible is reached only when Nature's Compass is loaded,
        // and NaturesCompassClient is not touched otherwise.
        if (CompassIntegrations.naturesCompassLoaded()
                && NaturesCompassClient.isHudVisible(player)) {
            offset = LINE_OFFSET_WHEN_NATURES_COMPASS_VISIBLE;
        }

        GuiGraphics graphics = event.getGuiGraphics();

        if (state == CompassState.SEARCHING) {
            line(graphics, I18n.get("string.explorerscompass.status"), COLOR_WHITE, 0 + offset);
            line(graphics, I18n.get("string.explorerscompass.searching"), COLOR_GRAY, 1 + offset);
            line(graphics, I18n.get("string.explorerscompass.structure"), COLOR_WHITE, 3 + offset);
            line(graphics, StructureUtils.getPrettyStructureName(compass.getStructureKey(stack)), COLOR_GRAY, 4 + offset);
            line(graphics, I18n.get("string.explorerscompass.radius"), COLOR_WHITE, 6 + offset);
            line(graphics, String.valueOf(compass.getSearchRadius(stack)), COLOR_GRAY, 7 + offset);
        } else if (state == CompassState.FOUND) {
            line(graphics, I18n.get("string.explorerscompass.status"), COLOR_WHITE, 0 + offset);
            line(graphics, I18n.get("string.explorerscompass.found"), COLOR_GRAY, 1 + offset);
            line(graphics, I18n.get("string.explorerscompass.structure"), COLOR_WHITE, 3 + offset);
            line(graphics, StructureUtils.getPrettyStructureName(compass.getStructureKey(stack)), COLOR_GRAY, 4 + offset);
            // The coordinate rows (6–7) and distance rows (9–10) appear only when the compass
            // allows it. Otherwise the FOUND view ends at the structure name.
            if (compass.shouldDisplayCoordinates(stack)) {
                int x = compass.getFoundStructureX(stack);
                int z = compass.getFoundStructureZ(stack);
                line(graphics, I18n.get("string.explorerscompass.coordinates"), COLOR_WHITE, 6 + offset);
                line(graphics, x + ", " + z, COLOR_GRAY, 7 + offset);
                line(graphics, I18n.get("string.explorerscompass.distance"), COLOR_WHITE, 9 + offset);
                line(graphics, StructureUtils.getHorizontalDistanceToLocation(player, x, z) + "", COLOR_GRAY, 10 + offset);
            }
        } else {
            // Given the state filter above, only NOT_FOUND reaches here. It mirrors the SEARCHING
            // rows with a different status string.
            line(graphics, I18n.get("string.explorerscompass.status"), COLOR_WHITE, 0 + offset);
            line(graphics, I18n.get("string.explorerscompass.notFound"), COLOR_GRAY, 1 + offset);
            line(graphics, I18n.get("string.explorerscompass.structure"), COLOR_WHITE, 3 + offset);
            line(graphics, StructureUtils.getPrettyStructureName(compass.getStructureKey(stack)), COLOR_GRAY, 4 + offset);
            line(graphics, I18n.get("string.explorerscompass.radius"), COLOR_WHITE, 6 + offset);
            line(graphics, String.valueOf(compass.getSearchRadius(stack)), COLOR_GRAY, 7 + offset);
        }
    }

    /** Draws one HUD line at the given line index. */
    private static void line(GuiGraphics graphics, String text, int color, int line) {
        // Passes the fixed 5, 5 arguments and the line index to RenderUtils, which does the actual
        // placement.
        RenderUtils.drawConfiguredStringOnHUD(graphics, text, 5, 5, color, line);
    }

    /**
     * Used by both tick and render. It returns the first ExplorersCompassItem in any Curio slot,
     * or EMPTY when none is worn or the player is null.
     */
    public static ItemStack findCurioExplorersCompass(Player player) {
        return CurioExplorerCompassHelper.find(player);
    }
}
