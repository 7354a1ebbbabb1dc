// Stand-in for Minecraft's entity model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    /** Nothing the stand-in draws depends on the copied attack, riding and age properties. */
    public void copyPropertiesTo(EntityModel<T> other) {
    }

    public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay);
}
