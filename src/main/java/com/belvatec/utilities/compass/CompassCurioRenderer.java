/*
 * Draws an equipped compass Curio as a small item fixed to a humanoid wearer's torso. The pose
 * stack is moved into the body part's space so the item follows body rotation, then offset, turned
 * and shrunk before the item renderer draws it. The push/pop pair keeps these changes from leaking
 * into later rendering.
 */
package com.belvatec.utilities.compass;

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

public final class CompassCurioRenderer implements ICurioRenderer {
    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack,
            SlotContext slotContext,
            PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent,
            MultiBufferSource buffer,
            int light,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        // Non-humanoid models have no body part to anchor to, so nothing is drawn for them, and
        // empty stacks are skipped too.
        if (stack.isEmpty() || !(renderLayerParent.getModel() instanceof HumanoidModel<?> model)) {
            return;
        }

        boolean explorer = "explorers_compass".equals(slotContext.identifier());

        poseStack.pushPose();
        model.body.translateAndRotate(poseStack);

        // The explorers_compass slot sits at -0.17 and every other slot at 0.17, which places the
        // two compasses on opposite sides of the torso.
        float x = explorer ? -0.17F : 0.17F;
        float y = 0.48F;
        float z = -0.18F;
        float rotation = 0.0F;

        poseStack.translate(x, y, z);
        // Turns the item 180 degrees about the vertical axis, then scales it to 0.18 of its size.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(rotation));
        poseStack.scale(0.18F, 0.18F, 0.18F);

        // Uses the FIXED display context, no left-hand flip, overlay 0, and the slot index as the
        // random seed.
        Minecraft.getInstance().getItemRenderer().renderStatic(
                slotContext.entity(),
                stack,
                ItemDisplayContext.FIXED,
                false,
                poseStack,
                buffer,
                slotContext.entity().level(),
                light,
                0,
                slotContext.index());
        poseStack.popPose();
    }
}
