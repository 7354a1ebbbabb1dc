// Stand-in for NeoForge's renderer events (mod bus): the layers one.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> skins;
        private final Map<EntityType<?>, EntityRenderer<?>> renderers;
        private final EntityModelSet models = new EntityModelSet();

        public AddLayers(Map<PlayerSkin.Model, EntityRenderer<? extends Player>> skins, Map<EntityType<?>, EntityRenderer<?>> renderers) {
            this.skins = skins;
            this.renderers = renderers;
        }

        public Set<PlayerSkin.Model> getSkins() {
            return skins.keySet();
        }

        public EntityRenderer<? extends Player> getSkin(PlayerSkin.Model model) {
            return skins.get(model);
        }

        public EntityRenderer<?> getRenderer(EntityType<?> type) {
            return renderers.get(type);
        }

        public EntityModelSet getEntityModels() {
            return models;
        }
    }
}
