// Stand-in host: the start. Loads the mod, prints what it registered, then runs one tick and one frame.
package host;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public final class Start {
    private Start() {}

    public static void main(String[] args) {
        Host host = Host.start();
        System.out.println("mod: " + host.mods);
        host.modBus.listeners.forEach(m -> System.out.println("mod bus: " + m.getDeclaringClass().getName() + "." + m.getName()));
        host.gameBus.listeners.forEach(m -> System.out.println("game bus: " + m.getDeclaringClass().getName() + "." + m.getName()));
        System.out.println("mixin configs: " + MixinAgent.CONFIGS);
        host.keys.forEach(k -> System.out.println("key: " + k.getName() + " = " + (char) k.getKey()));
        System.out.println("payloads: " + PayloadRegistrar.TO_SERVER.keySet());
        CuriosRendererRegistry.RENDERERS.keySet().forEach(i -> System.out.println("curios renderer: " + BuiltInRegistries.ITEM.getKey(i)));
        CuriosCapability.ITEM.providers.keySet().forEach(i -> System.out.println("curio capability: " + BuiltInRegistries.ITEM.getKey(i)));
        host.tick();
        System.out.println("frame drew " + host.frame().drawn.size() + " strings");
        // Mixins apply as their targets load, so this comes after the first tick and frame.
        System.out.println("mixins applied to: " + MixinAgent.TRANSFORMED);
    }
}
