// Stand-in for Minecraft's server: the integrated server of the stand-in host.
package net.minecraft.server;

public class MinecraftServer {
}
