// Stand-in host: finds the loaded mods' files, as NeoForge's mod discovery does.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Resources {
    public static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    private Resources() {}

    /** Every file name in the mods on the classpath (folders or jars holding a mods.toml). */
    public static List<String> modFiles() {
        List<String> names = new ArrayList<>();
        try {
            // Only the classpath is searched, while NeoForge also scans the mods folder.
            for (URL url : Collections.list(ClassLoader.getSystemResources(MODS_TOML))) {
                if (url.getProtocol().equals("jar")) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        jar.stream().forEach(e -> names.add(e.getName()));
                    }
                } else {
                    Path root = Paths.get(url.toURI()).getParent().getParent();
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("mod discovery failed", e);
        }
        return names;
    }

    public static List<String> find(String regex) {
        return modFiles().stream().filter(name -> name.matches(regex)).toList();
    }

    /** Each copy of a classpath file, parsed as JSON. */
    public static List<JsonElement> json(String name) {
        List<JsonElement> all = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources(name))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    all.add(JsonParser.parseReader(reader));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return all;
    }
}
