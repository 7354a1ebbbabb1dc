// Stand-in for Minecraft's humanoid model: the body part worn items anchor to.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart body;

    public HumanoidModel(ModelPart body) {
        this.body = body;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        // Only the body is drawn here, where Minecraft also draws the head, arms and legs.
        body.render(poseStack, consumer, light, overlay);
    }
}
