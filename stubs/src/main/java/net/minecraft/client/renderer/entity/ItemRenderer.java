// Stand-in for Minecraft's item renderer: records each item drawn, its display context and where.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    public record Drawn(ItemStack stack, ItemDisplayContext context, Vector3f at) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
        // Records instead of drawing, and ignores the hand, buffer, light, overlay and seed,
        // unlike Minecraft.
        drawn.add(new Drawn(stack, context, poseStack.last().pose().getTranslation(new Vector3f())));
    }
}
