// Stand-in for Minecraft's button widget.
package net.minecraft.client.gui.components;

public class Button {
}
