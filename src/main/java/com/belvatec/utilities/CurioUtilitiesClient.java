/*
 * Forwards client game-bus tick and GUI-render events to the compass and waystone client handlers.
 * Each handler is called only when its mod is loaded or its integration reports itself available,
 * so a missing mod's handler is never invoked.
 */
package com.belvatec.utilities;

import com.belvatec.utilities.waystones.WaystonesClient;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

@EventBusSubscriber(modid = CurioUtilities.MOD_ID, value = Dist.CLIENT)
public class CurioUtilitiesClient {
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (CompassIntegrations.naturesCompassLoaded()) {
            NaturesCompassClient.onClientTick(event);
        }
        if (CompassIntegrations.explorersCompassLoaded()) {
            ExplorersCompassClient.onClientTick(event);
        }
        // Waystones availability comes from WaystonesClient itself rather than from
        // CompassIntegrations.
        if (WaystonesClient.isAvailable()) {
            WaystonesClient.onClientTick(event);
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiLayerEvent.Post event) {
        if (CompassIntegrations.naturesCompassLoaded()) {
            NaturesCompassClient.onRenderGui(event);
        }
        if (CompassIntegrations.explorersCompassLoaded()) {
            ExplorersCompassClient.onRenderGui(event);
        }
    }

    /**
     * Resolves through CurioCompassHelper, so it returns the first Nature's Compass found in any
     * Curio slot, or EMPTY for a null player or when none is worn.
     */
    public static ItemStack findCurioNaturesCompass(Player player) {
        return CurioCompassHelper.find(player);
    }
}
