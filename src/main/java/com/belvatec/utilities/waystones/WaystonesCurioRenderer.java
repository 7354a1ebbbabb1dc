package com.belvatec.utilities.waystones;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/**
 * Draws a worn warp stone on the body, in the manner of CompassCurioRenderer.
 */
public final class WaystonesCurioRenderer implements ICurioRenderer {
    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
            PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource buffer, int light,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // Only humanoid models have a body to anchor the stone to.
        if (stack.isEmpty() || !(renderLayerParent.getModel() instanceof HumanoidModel<?> model)) {
            return;
        }

        poseStack.pushPose();
        // Moves into the body part's space, so the stone follows the body as it sways or crouches.
        model.body.translateAndRotate(poseStack);
        // Centred low on the belly, clear of both compasses on the chest.
        poseStack.translate(0.0F, 0.62F, -0.16F);
        // A half turn about the vertical axis, then shrunk to a fifth of full size on every axis.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        poseStack.scale(0.2F, 0.2F, 0.2F);

        // The slot index is passed as the model seed, and false renders the item as not
        // left-handed.
        Minecraft.getInstance().getItemRenderer().renderStatic(slotContext.entity(), stack, ItemDisplayContext.FIXED,
                false, poseStack, buffer, slotContext.entity().level(), light, 0, slotContext.index());
        // Pairs with the push above, so the next curio renderer gets the pose stack unchanged.
        poseStack.popPose();
    }
}
