// Stand-in for Curios' renderer registry.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class CuriosRendererRegistry {
    public static final Map<Item, Supplier<ICurioRenderer>> RENDERERS = new HashMap<>();
    private static final Map<Item, ICurioRenderer> BUILT = new HashMap<>();

    private CuriosRendererRegistry() {}

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        RENDERERS.put(item, renderer);
        BUILT.remove(item);
    }

    /** Each renderer is built once, on first use. */
    public static Optional<ICurioRenderer> getRenderer(Item item) {
        return Optional.ofNullable(RENDERERS.get(item)).map(s -> BUILT.computeIfAbsent(item, i -> s.get()));
    }
}
