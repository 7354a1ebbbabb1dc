// Stand-in for Minecraft's model part: a pivot and rotation; drawing emits one vertex at the part's place.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Vector3f;

public class ModelPart {
    public float x, y, z, xRot, yRot, zRot;

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.last().pose().rotateZYX(zRot, yRot, xRot);
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        poseStack.pushPose();
        translateAndRotate(poseStack);
        Vector3f at = poseStack.last().pose().getTranslation(new Vector3f());
        consumer.addVertex(at.x, at.y, at.z);
        poseStack.popPose();
    }
}
