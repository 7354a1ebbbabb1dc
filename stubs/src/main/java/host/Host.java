// Stand-in host: loads the mod as NeoForge would and runs a client with its integrated server, a tick and a frame at a time.
package host;

import com.aetherteam.aether.item.AetherItems;
import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.naturescompass.NaturesCompass;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.blay09.mods.waystones.item.WarpStoneItem;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.WorldWorkerManager;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.client.render.CuriosLayer;

public final class Host {
    /** The stand-in mods, all loaded unless a start leaves one out. */
    public static final List<String> MODS = List.of("curios", "caelus", "naturescompass", "explorerscompass", "waystones",
            "aether", "accessories", "minecraftcapes");
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";

    public final EventBus modBus = new EventBus();
    public final EventBus gameBus = new EventBus();
    public final List<Object> mods = new ArrayList<>();
    public final List<KeyMapping> keys = new ArrayList<>();
    public final Map<PlayerSkin.Model, LivingEntityRenderer<?, ?>> skins = new EnumMap<>(PlayerSkin.Model.class);
    public final Map<EntityType<?>, LivingEntityRenderer<?, ?>> renderers = new HashMap<>();
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(Level.OVERWORLD, ResourceLocation.parse("plains"));
    public final Minecraft client = Minecraft.reset();
    public ServerPlayer player;

    private Host() {}

    /** Loads the mod with every stand-in mod but the absent ones, then joins a world as "Dev". */
    public static Host start(String... absent) {
        Host host = new Host();
        host.loadMods(absent);
        host.loadMod();
        host.setup();
        host.tick();
        host.player = host.addPlayer(new ServerPlayer(host.server, host.level, "Dev"));
        host.client.player = host.player;
        host.client.level = host.level;
        return host;
    }

    private void loadMods(String... absent) {
        ModList.get().loaded.clear();
        ModList.get().loaded.addAll(MODS);
        ModList.get().loaded.removeAll(Arrays.asList(absent));
        BuiltInRegistries.ITEM.reset();
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("elytra"), Items.ELYTRA);
        Map<String, Runnable> items = Map.of(
                "naturescompass", () -> BuiltInRegistries.ITEM.register(ResourceLocation.parse("naturescompass:naturescompass"), NaturesCompass.naturesCompass),
                "explorerscompass", () -> BuiltInRegistries.ITEM.register(ResourceLocation.parse("explorerscompass:explorerscompass"), ExplorersCompass.explorersCompass),
                "waystones", () -> BuiltInRegistries.ITEM.register(ResourceLocation.parse("waystones:warp_stone"), WarpStoneItem.WARP_STONE),
                "aether", AetherItems::register);
        items.forEach((mod, register) -> {
            if (ModList.get().isLoaded(mod)) register.run();
        });
        PayloadRegistrar.TO_SERVER.clear();
        PacketDistributor.CLIENT_RECEIVED.clear();
        CuriosRendererRegistry.RENDERERS.clear();
        CuriosCapability.ITEM.providers.clear();
        WorldWorkerManager.clear();
    }

    /** Builds the @Mod class and registers each subscriber found in the mod's class files on its bus. */
    private void loadMod() {
        for (String file : Resources.find(".*\\.class")) {
            ClassNode node = new ClassNode();
            try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (node.visibleAnnotations == null) continue;
            for (AnnotationNode annotation : node.visibleAnnotations) {
                try {
                    if (annotation.desc.equals(MOD)) {
                        // The class is built only through its no-argument constructor, whereas
                        // NeoForge can also hand a @Mod constructor its event bus, mod container
                        // and dist.
                        mods.add(Class.forName(node.name.replace('/', '.')).getDeclaredConstructor().newInstance());
                    } else if (annotation.desc.equals(SUBSCRIBER)) {
                        subscribe(Class.forName(node.name.replace('/', '.')));
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot load " + node.name, e);
                }
            }
        }
    }

    private void subscribe(Class<?> type) {
        EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
        if (!Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) return;
        EventBus bus = subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus;
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                bus.listeners.add(method);
            }
        }
    }

    /** The mod-bus lifecycle, each event once. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setup() {
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(keys));
        modBus.post(new FMLClientSetupEvent());
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) {
            skins.put(model, new LivingEntityRenderer<>(new HumanoidModel<>(new ModelPart())));
        }
        renderers.put(EntityType.ARMOR_STAND, new LivingEntityRenderer<>(new HumanoidModel<>(new ModelPart())));
        List<LivingEntityRenderer> all = new ArrayList<>(skins.values());
        all.addAll(renderers.values());
        for (LivingEntityRenderer renderer : all) {
            renderer.addLayer(new CuriosLayer<>(renderer));
        }
        modBus.post(new EntityRenderersEvent.AddLayers((Map) skins, (Map) renderers));
        // Clicks left from an earlier game in this JVM are not this game's.
        keys.forEach(key -> {
            while (key.consumeClick()) { }
        });
    }

    public <T extends LivingEntity> T addPlayer(T entity) {
        level.entities.add(entity);
        return entity;
    }

    /** Puts a stack into a Curios slot of the entity, as a player dragging it there would. */
    public boolean equip(LivingEntity entity, String slot, ItemStack stack) {
        return CuriosApi.getCuriosInventory(entity).map(handler -> handler.equip(slot, stack)).orElse(false);
    }

    /** One server tick (workers, entities, Curios, player ticks), then one client tick. */
    public void tick() {
        // Server and client ticks run one after the other on the calling thread, whereas a real
        // integrated server ticks on a thread of its own.
        WorldWorkerManager.tick();
        for (Entity entity : new ArrayList<>(level.entities)) {
            entity.tick();
            if (entity instanceof LivingEntity living) {
                CuriosApi.getCuriosInventory(living).ifPresent(ICuriosItemHandler::tick);
            }
            // Only the Post event is fired here; NeoForge also fires PlayerTickEvent.Pre before
            // the player's tick.
            if (entity instanceof Player p) gameBus.post(new PlayerTickEvent.Post(p));
        }
        // Likewise only ClientTickEvent.Post is fired, with no Pre.
        gameBus.post(new ClientTickEvent.Post());
    }

    /** One frame of the GUI; what was drawn. */
    public GuiGraphics frame() {
        GuiGraphics graphics = new GuiGraphics();
        // A single Post event with no layer stands for the whole frame, whereas NeoForge fires Pre
        // and Post once for each GUI layer.
        gameBus.post(new RenderGuiLayerEvent.Post(graphics));
        return graphics;
    }

    /** A key press, seen by the mod on the next client tick. */
    public void press(int key) {
        keys.stream().filter(mapping -> mapping.getKey() == key).forEach(KeyMapping::click);
    }

    /** Draws the entity with its renderer; the textures of the models that reached the buffers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<ResourceLocation> render(LivingEntity entity) {
        LivingEntityRenderer renderer = entity instanceof AbstractClientPlayer player
                ? skins.get(player.getSkin().model()) : renderers.get(entity.getType());
        List<ResourceLocation> textures = new ArrayList<>();
        renderer.render(entity, 0.0F, 0.0F, new PoseStack(), type -> (x, y, z) -> textures.add(type.texture()), 0xF000F0);
        return textures;
    }
}
