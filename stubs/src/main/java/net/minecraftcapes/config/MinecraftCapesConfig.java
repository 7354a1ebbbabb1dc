// Stand-in for Minecraft Capes' config, reached by the mod through reflection.
package net.minecraftcapes.config;

public final class MinecraftCapesConfig {
    public static boolean capeVisible = true;

    private MinecraftCapesConfig() {}

    public static boolean isCapeVisible() {
        return capeVisible;
    }
}
