// Stand-in for Minecraft's translations: no language is loaded, so each key stands for itself.
package net.minecraft.client.resources.language;

public final class I18n {
    private I18n() {}

    public static String get(String key, Object... args) {
        return key;
    }
}
