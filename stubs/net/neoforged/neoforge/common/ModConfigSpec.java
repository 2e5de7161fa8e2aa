// Stand-in for NeoForge 21.1's ModConfigSpec: values hold their defaults until set, and cannot be read before their config is loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded config holds what its file gives; no file is written here, so every value reads its default. */
    @Override
    public void acceptConfig(boolean loaded) {
        this.loaded = loaded;
        values.forEach(ConfigValue::reset);
    }

    public static class Builder {
        private final Deque<String> path = new ArrayDeque<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.addLast(name);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            for (int i = 0; i < count; i++) {
                path.removeLast();
            }
            return this;
        }

        public Builder comment(String comment) {
            // The comment is dropped; NeoForge writes it into the config file.
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // Min and max are ignored, so no value is held to the range as NeoForge does.
            return add(new IntValue(), name, defaultValue);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            // The range is ignored here as well.
            return add(new DoubleValue(), name, defaultValue);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            return add(new EnumValue<>(), name, defaultValue);
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            ConfigValue<T> entry = value;
            entry.path = String.join(".", path) + "." + name;
            entry.defaultValue = defaultValue;
            entry.value = defaultValue;
            values.add(entry);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private ModConfigSpec spec;
        private String path;
        private T defaultValue;
        private T value;

        @Override
        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        private void reset() {
            value = defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
    }
}
