// Stand-in host: the Java agent that applies the mixin configs listed in the mods' neoforge.mods.toml, as NeoForge does.
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    /**
     * The configs are found by matching config = "..." anywhere in the file's text, with no TOML
     * parsing, so a match outside a mixins table counts too; NeoForge reads them from the file's
     * mixins entries.
     */
    private static final Pattern CONFIG = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/", "host/"};

    /** Classes the mixins changed, in load order. */
    public static final List<String> TRANSFORMED = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> CONFIGS = new ArrayList<>();

    private MixinAgent() {}

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (URL toml : Collections.list(ClassLoader.getSystemResources(Resources.MODS_TOML))) {
            try (var in = toml.openStream()) {
                Matcher m = CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) {
                    CONFIGS.add(m.group(1));
                    Mixins.addConfiguration(m.group(1));
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null) return null;
                for (String prefix : SKIPPED) {
                    if (className.startsWith(prefix)) return null;
                }
                try {
                    String name = className.replace('/', '.');
                    byte[] woven = MixinService.transformer.transformClassBytes(name, name, bytes);
                    if (woven == bytes) return null;
                    TRANSFORMED.add(name);
                    return woven;
                } catch (Throwable t) {
                    // The JVM drops a transformer's exception silently; say what failed.
                    t.printStackTrace();
                    throw t;
                }
            }
        });
    }
}
