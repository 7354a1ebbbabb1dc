// Stand-in for Mojang's input constants: GLFW key codes.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    public static final int KEY_G = GLFW.GLFW_KEY_G;
    public static final int KEY_H = GLFW.GLFW_KEY_H;
    public static final int KEY_J = GLFW.GLFW_KEY_J;

    private InputConstants() {}

    public enum Type {
        KEYSYM
    }
}
