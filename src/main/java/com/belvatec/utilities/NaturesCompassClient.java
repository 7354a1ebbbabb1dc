/*
 * Client side of using a Nature's Compass worn in a Curio slot: two key bindings, a
 * once-per-session sync request, and a HUD drawn from the compass stack's data components.
 * onClientTick drives the tick work. It first asks the server to sync as soon as a slotted compass
 * appears, then turns key presses into opening the compass screen or sending a stop packet.
 * onRenderGui and isHudVisible read the same stack state, and both show a Curio compass only once
 * it is not inactive and has a biome id. Each Curio-slot lookup goes through
 * findCurioNaturesCompass, and an empty stack there means no compass.
 */
package com.belvatec.utilities;

import com.chaosthedude.naturescompass.NaturesCompass;
import com.chaosthedude.naturescompass.gui.GuiWrapper;
import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.chaosthedude.naturescompass.util.BiomeUtils;
import com.chaosthedude.naturescompass.util.CompassState;
import com.chaosthedude.naturescompass.util.RenderUtils;
import com.belvatec.utilities.network.RequestNaturesCompassSyncPacket;
import com.belvatec.utilities.network.StopNaturesCompassPacket;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class NaturesCompassClient {

    /** Default keys: H and J. */
    public static final KeyMapping SEARCH_NATURES_COMPASS = new KeyMapping(
            "key.curioutilities.search_natures_compass",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_H,
            "key.categories.curioutilities"
    );

    /**
     * Bound to J by default, and shares its category key with the search binding, so both sit
     * under the same heading in the controls list.
     */
    public static final KeyMapping STOP_NATURES_COMPASS = new KeyMapping(
            "key.curioutilities.stop_natures_compass",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_J,
            "key.categories.curioutilities"
    );

    /**
     * Called with the key registration event; adding both mappings here is what lists them in the
     * controls screen so players can rebind them.
     */
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(SEARCH_NATURES_COMPASS);
        event.register(STOP_NATURES_COMPASS);
    }

    // Whether a sync request has already been sent to the server since joining.
    private static boolean syncRequestedThisSession = false;

    /**
     * Runs after each client tick. The sync step runs even while a screen is open, but key
     * handling does not.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) {
            syncRequestedThisSession = false; // reset on disconnect
            return;
        }

        // Once per session, when a compass is found in a Curio slot, ask the server to sync its state.
        if (!syncRequestedThisSession) {
            // Until a compass turns up, this lookup repeats every tick. Once one is found, the
            // flag blocks further requests until the player or level goes away.
            ItemStack compass = findCurioNaturesCompass(mc.player);
            if (!compass.isEmpty()) {
                syncRequestedThisSession = true;
                PacketDistributor.sendToServer(new RequestNaturesCompassSyncPacket());
            }
        }

        // While any screen is open, neither key is acted on.
        if (mc.screen != null) return;

        // Looping drains every press counted since the last tick, so two quick presses call
        // openGui twice.
        while (SEARCH_NATURES_COMPASS.consumeClick()) {
            openGui(mc);
        }
        while (STOP_NATURES_COMPASS.consumeClick()) {
            stopNaturesCompass(mc);
        }
    }

    /**
     * Does nothing without a Curio compass; a compass held in hand is not used by this key.
     */
    private static void openGui(Minecraft mc) {
        Player player = mc.player;
        ItemStack stack = findCurioNaturesCompass(player);
        if (!stack.isEmpty()) {
            GuiWrapper.openGUI(mc.level, player, stack);
        }
    }

    /**
     * Sends the stop packet only when a Curio compass is present; the packet is built with no
     * arguments and carries no stack.
     */
    private static void stopNaturesCompass(Minecraft mc) {
        ItemStack stack = findCurioNaturesCompass(mc.player);
        if (!stack.isEmpty()) {
            PacketDistributor.sendToServer(new StopNaturesCompassPacket());
        }
    }

    /**
     * A null player gives false. A hand-held compass wins over a Curio one: the main hand is
     * checked first, then the off hand, and the Curio slot is used only when neither hand holds a
     * compass. Example: a compass in FOUND state with no biome id gives true in the main hand, but
     * false in a Curio slot.
     */
    public static boolean isHudVisible(Player player) {
        if (player == null) return false;
        ItemStack held = ItemStack.EMPTY;
        if (player.getMainHandItem().getItem() instanceof NaturesCompassItem) {
            held = player.getMainHandItem();
        } else if (player.getOffhandItem().getItem() instanceof NaturesCompassItem) {
            held = player.getOffhandItem();
        }
        ItemStack stack = held.isEmpty() ? findCurioNaturesCompass(player) : held;
        if (stack.isEmpty()) return false;
        // Also guards the Curio result, whose item type is not checked by the lookup here, and
        // binds the item for getState.
        if (!(stack.getItem() instanceof NaturesCompassItem naturesItem)) return false;
        CompassState state = naturesItem.getState(stack);
        if (state == CompassState.INACTIVE) return false;
        // For hand-held compasses, always show the HUD once activated.
        // For Curio-slot compasses, only show when there is biome data.
        if (!held.isEmpty()) return true;
        // A missing biome id and an empty one are treated alike.
        String biomeId = stack.get(NaturesCompass.BIOME_ID);
        return biomeId != null && !biomeId.isEmpty();
    }

    /**
     * Draws only for a Curio compass. It returns early when the HUD is hidden or either hand holds
     * a compass, and it needs the same non-empty biome id and non-inactive state that isHudVisible
     * asks of a Curio compass.
     */
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || mc.level == null || mc.options.hideGui) return;

        if (player.getMainHandItem().getItem() instanceof NaturesCompassItem) return;
        if (player.getOffhandItem().getItem() instanceof NaturesCompassItem) return;

        ItemStack compass = findCurioNaturesCompass(player);
        if (compass.isEmpty()) return;
        if (!(compass.getItem() instanceof NaturesCompassItem naturesItem)) return;

        String biomeId = compass.get(NaturesCompass.BIOME_ID);
        CompassState state = naturesItem.getState(compass);

        if (biomeId == null || biomeId.isEmpty() || state == CompassState.INACTIVE) return;

        // Opaque ARGB colours: white for labels, gray for values.
        int white = 0xFFFFFFFF;
        int gray  = 0xFFAAAAAA;

        // Each branch draws label and value pairs. The last argument steps 0, 1, then 3, 4 and so
        // on, leaving one step free between pairs.
        if (state == CompassState.SEARCHING) {
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.status"), 5, 5, white, 0);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.searching"), 5, 5, gray, 1);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.biome"), 5, 5, white, 3);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), BiomeUtils.getBiomeName(mc.level, ResourceLocation.parse(biomeId)), 5, 5, gray, 4);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.radius"), 5, 5, white, 6);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), String.valueOf(compass.getOrDefault(NaturesCompass.SEARCH_RADIUS, 0)), 5, 5, gray, 7);
        } else if (state == CompassState.FOUND) {
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.status"), 5, 5, white, 0);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.found"), 5, 5, gray, 1);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.biome"), 5, 5, white, 3);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), BiomeUtils.getBiomeName(mc.level, ResourceLocation.parse(biomeId)), 5, 5, gray, 4);
            // Coordinates and distance appear only when DISPLAY_COORDS is set; a missing FOUND_X
            // or FOUND_Z is shown, and passed to getDistanceToBiome, as 0.
            if (compass.getOrDefault(NaturesCompass.DISPLAY_COORDS, false)) {
                RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.coordinates"), 5, 5, white, 6);
                RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), compass.getOrDefault(NaturesCompass.FOUND_X, 0) + ", " + compass.getOrDefault(NaturesCompass.FOUND_Z, 0), 5, 5, gray, 7);
                RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.distance"), 5, 5, white, 9);
                RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), String.valueOf(BiomeUtils.getDistanceToBiome(player, compass.getOrDefault(NaturesCompass.FOUND_X, 0), compass.getOrDefault(NaturesCompass.FOUND_Z, 0))), 5, 5, gray, 10);
            }
        } else if (state == CompassState.NOT_FOUND) {
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.status"), 5, 5, white, 0);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.notFound"), 5, 5, gray, 1);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.biome"), 5, 5, white, 3);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), BiomeUtils.getBiomeName(mc.level, ResourceLocation.parse(biomeId)), 5, 5, gray, 4);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.radius"), 5, 5, white, 6);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), String.valueOf(compass.getOrDefault(NaturesCompass.SEARCH_RADIUS, 0)), 5, 5, gray, 7);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), I18n.get("string.naturescompass.samples"), 5, 5, white, 9);
            RenderUtils.drawConfiguredStringOnHUD(event.getGuiGraphics(), String.valueOf(compass.getOrDefault(NaturesCompass.SAMPLES, 0)), 5, 5, gray, 10);
        }
    }

    /**
     * Every Curio lookup in this class goes through here, so changing it changes the keys, the
     * sync request and the HUD together.
     */
    public static ItemStack findCurioNaturesCompass(Player player) {
        return CurioCompassHelper.find(player);
    }
}
