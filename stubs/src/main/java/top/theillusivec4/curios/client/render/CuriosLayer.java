// Stand-in for Curios' render layer: hands each worn stack with a renderer to it.
package top.theillusivec4.curios.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public class CuriosLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final RenderLayerParent<T, M> parent;

    public CuriosLayer(RenderLayerParent<T, M> parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Renders every worn stack, with no check of Curios' per-slot visibility toggles or
        // cosmetic stacks.
        CuriosApi.getCuriosInventory(entity).ifPresent(handler -> handler.findCurios(stack -> true).forEach(result ->
                CuriosRendererRegistry.getRenderer(result.stack().getItem()).ifPresent(renderer -> renderer.render(
                        result.stack(), result.slotContext(), poseStack, parent, buffer, light, limbSwing,
                        limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch))));
    }
}
