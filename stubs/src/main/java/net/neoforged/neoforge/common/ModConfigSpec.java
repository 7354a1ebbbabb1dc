// Stand-in for NeoForge's config spec: values a test can set.
package net.neoforged.neoforge.common;

public final class ModConfigSpec {
    private ModConfigSpec() {}

    public static class ConfigValue<T> {
        private T value;

        public ConfigValue(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
