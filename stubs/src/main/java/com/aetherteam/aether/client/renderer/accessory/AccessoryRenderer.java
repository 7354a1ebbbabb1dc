// Stand-in for Aether's accessory renderers: records what each drew, for which Accessories slot.
package com.aetherteam.aether.client.renderer.accessory;

import com.mojang.blaze3d.vertex.PoseStack;

import io.wispforest.accessories.api.slot.SlotReference;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class AccessoryRenderer {
    public static final List<String> DRAWN = new ArrayList<>();

    public <M extends LivingEntity> void render(ItemStack stack, SlotReference reference, PoseStack poseStack,
            EntityModel<M> model, MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount,
            float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only records class, item id and slot; Aether's renderers draw the accessory.
        DRAWN.add(getClass().getSimpleName() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + reference.slotName());
    }
}
