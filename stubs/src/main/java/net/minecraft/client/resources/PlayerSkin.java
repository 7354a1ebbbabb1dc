// Stand-in for Minecraft's player skin: its model and cape texture.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public record PlayerSkin(ResourceLocation capeTexture, Model model) {
    public enum Model {
        SLIM, WIDE
    }
}
