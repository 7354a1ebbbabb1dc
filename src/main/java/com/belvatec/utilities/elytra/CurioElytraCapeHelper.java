package com.belvatec.utilities.elytra;

import java.lang.reflect.Method;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

/**
 * {@code minecraftcapes} bridge. Uses reflection so the mod stays optional.
 */
public final class CurioElytraCapeHelper {
    private CurioElytraCapeHelper() {
    }

    /**
     * Returns the resolved cape texture, or {@code null} when Minecraft Capes is not loaded, has no
     * cape for the player, or {@code isCapeVisible()} does not return {@code true}.
     */
    public static ResourceLocation getCustomCape(Player player) {
        // Reflection is only attempted when the mod is loaded, so no missing class is looked up in
        // the common case.
        if (!ModList.get().isLoaded("minecraftcapes")) {
            return null;
        }

        try {
            Class<?> playerHandlerClass = Class.forName("net.minecraftcapes.player.PlayerHandler");
            Method getMethod = playerHandlerClass.getMethod("get", Player.class);
            // A static get(Player) is called; a null handler means the player has no cape data.
            Object handler = getMethod.invoke(null, player);
            if (handler == null) {
                return null;
            }

            Method capeLocationMethod = playerHandlerClass.getMethod("getCapeLocation");
            Object capeLocation = capeLocationMethod.invoke(handler);
            // Any non-ResourceLocation value, null included, counts as no cape.
            if (!(capeLocation instanceof ResourceLocation capeTexture)) {
                return null;
            }

            Class<?> configClass = Class.forName("net.minecraftcapes.config.MinecraftCapesConfig");
            Method capeVisibleMethod = configClass.getMethod("isCapeVisible");
            Object visible = capeVisibleMethod.invoke(null);
            // Boolean.TRUE.equals also treats a null result as hidden.
            if (Boolean.TRUE.equals(visible)) {
                return capeTexture;
            }
            return null;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }
}
