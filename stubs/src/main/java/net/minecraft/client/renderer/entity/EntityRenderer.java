// Stand-in for Minecraft's entity renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /**
     * This is abstract here, while Minecraft's version draws name tags.
     */
    public abstract void render(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light);
}
