package com.belvatec.utilities.elytra;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the elytra worn in the Curios slot on the entity's back, as the vanilla layer draws a
 * chest elytra.
 */
public class CurioElytraRenderLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Baked once when the layer is built and reused every frame; each render re-poses it.
     */
    private final ElytraModel<T> elytraModel;

    public CurioElytraRenderLayer(RenderLayerParent<T, M> renderer, EntityModelSet models) {
        super(renderer);
        this.elytraModel = new ElytraModel<>(models.bakeLayer(ModelLayers.ELYTRA));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // An empty stack means nothing is worn in the Curios elytra slot, so nothing is drawn.
        ItemStack stack = CurioElytraCommon.getEquipped(entity);
        if (stack.isEmpty()) {
            return;
        }

        ResourceLocation texture = CurioElytraRenderInfo.getTexture(stack);
        // A player's cape replaces the elytra texture where the item allows it: Minecraft Capes'
        // cape first, then the skin's own.
        if (CurioElytraRenderInfo.useCapeTexture(stack) && entity instanceof AbstractClientPlayer player) {
            ResourceLocation cape = CurioElytraCapeHelper.getCustomCape(player);
            // No Minecraft Capes cape for this player, so the skin's cape is tried next.
            if (cape == null) {
                cape = player.getSkin().capeTexture();
            }
            // Without either cape the item's own texture stays.
            if (cape != null) {
                texture = cape;
            }
        }

        // Every pose change below is undone by the matching pop, so later layers start from the
        // body's pose.
        poseStack.pushPose();
        // Same offset as the vanilla elytra layer, just behind the body.
        poseStack.translate(0.0F, 0.0F, 0.125F);
        // Posed like the body it hangs from, so the wings spread while gliding or crouching.
        getParentModel().copyPropertiesTo(elytraModel);
        // Must follow the property copy, which it builds on.
        elytraModel.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // No culling, so both faces of each wing are visible.
        elytraModel.renderToBuffer(poseStack, buffer.getBuffer(RenderType.armorCutoutNoCull(texture)), packedLight,
                OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }
}
