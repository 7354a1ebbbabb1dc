/*
 * Curios renderer that hands each draw to an Aether accessory renderer named by class, created by
 * reflection on first use. render builds an Accessories slot reference for the Curio slot and
 * invokes the cached render method with that reference and the parent model. ensureRenderer fills
 * the cached instance and Method. Any failure skips the draw for that frame.
 */
package com.belvatec.utilities.aether;

import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.ICurioRenderer;

public final class AetherCurioRenderer implements ICurioRenderer {
    /**
     * Fully qualified name; that class needs a public no-argument constructor and a public render
     * method with exactly the parameter list looked up in ensureRenderer.
     */
    private final String rendererClassName;
    /**
     * Both this and renderMethod stay null until ensureRenderer succeeds; after that, one instance
     * serves every later draw.
     */
    private Object aetherRenderer;
    private Method renderMethod;

    public AetherCurioRenderer(String rendererClassName) {
        this.rendererClassName = rendererClassName;
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
            PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent, MultiBufferSource buffer, int light,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {
        try {
            ensureRenderer();
            // A new reference is built on every draw from the slot's entity, mapped slot name and
            // index.
            Object reference = AetherCurioBridge.createSlotReference(slotContext.entity(),
                    AetherCurioBridge.CURIO_TO_ACCESSORIES.get(slotContext.identifier()), slotContext.index());
            // SlotReference.of may return null, and then nothing is drawn.
            if (reference == null) {
                return;
            }
            renderMethod.invoke(aetherRenderer, stack, reference, poseStack, renderLayerParent.getModel(),
                    buffer, light, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
        } catch (Throwable ignored) {
        }
    }

    private void ensureRenderer() throws Exception {
        // After one full success this returns at once. A failure partway leaves renderMethod null,
        // so the next call tries again and makes a new instance.
        if (aetherRenderer != null && renderMethod != null) {
            return;
        }
        Class<?> rendererClass = Class.forName(rendererClassName);
        Constructor<?> ctor = rendererClass.getConstructor();
        aetherRenderer = ctor.newInstance();
        Class<?> slotReferenceClass = Class.forName("io.wispforest.accessories.api.slot.SlotReference");
        renderMethod = rendererClass.getMethod("render", ItemStack.class, slotReferenceClass, PoseStack.class,
                EntityModel.class, MultiBufferSource.class, int.class, float.class, float.class, float.class,
                float.class, float.class, float.class);
    }
}
