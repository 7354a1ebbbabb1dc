// Stand-in for Minecraft's model layer list: the ones this mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation ELYTRA = new ModelLayerLocation(ResourceLocation.parse("elytra"), "main");

    private ModelLayers() {}
}
