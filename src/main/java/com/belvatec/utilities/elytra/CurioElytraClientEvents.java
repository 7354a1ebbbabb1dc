/*
 * Adds the Curio elytra render layer to every player skin renderer and to the armor stand renderer
 * while client renderers collect their layers.
 */
package com.belvatec.utilities.elytra;

import com.belvatec.utilities.CurioUtilities;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = CurioUtilities.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class CurioElytraClientEvents {
    private CurioElytraClientEvents() {
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // There is one renderer per player skin model, so each skin variant gets its own layer.
        for (PlayerSkin.Model skin : event.getSkins()) {
            addPlayerLayer(event, skin);
        }
        addEntityLayer(event, EntityType.ARMOR_STAND);
    }

    private static void addPlayerLayer(EntityRenderersEvent.AddLayers event, PlayerSkin.Model skin) {
        EntityRenderer<?> renderer = event.getSkin(skin);
        // Renderers that are not LivingEntityRenderer cannot take layers; a null renderer also
        // fails the instanceof test, so both are skipped.
        if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
            addLayer(livingRenderer, event);
        }
    }

    private static void addEntityLayer(EntityRenderersEvent.AddLayers event, EntityType<?> type) {
        EntityRenderer<?> renderer = event.getRenderer(type);
        if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
            addLayer(livingRenderer, event);
        }
    }

    /**
     * Raw types let one helper pass wildcard-typed renderers to CurioElytraRenderLayer's generic
     * constructor, which also receives the event's entity model set.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addLayer(LivingEntityRenderer renderer, EntityRenderersEvent.AddLayers event) {
        renderer.addLayer(new CurioElytraRenderLayer<>(renderer, event.getEntityModels()));
    }
}
