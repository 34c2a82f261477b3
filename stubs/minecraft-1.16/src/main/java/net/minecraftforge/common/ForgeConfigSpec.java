// Stand-in for Forge's ForgeConfigSpec: options defined through a builder, read from and corrected in a TOML file (night-config).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> levelComments;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> levelComments) {
        this.values = values;
        this.levelComments = levelComments;
        values.forEach(v -> v.spec = this);
    }

    public boolean isLoaded() {
        return childConfig != null;
    }

    /** Checks the loaded data against the spec, puts back defaults where it is wrong, and keeps it; true when it was corrected. */
    public boolean acceptConfig(CommentedConfig data) {
        boolean corrected = false;
        for (ConfigValue<?> v : values) {
            if (!v.validator.test(data.get(v.path))) {
                data.set(v.path, v.defaultSupplier.get());
                corrected = true;
            }
            if (v.comment != null && !Objects.equals(v.comment, data.getComment(v.path))) {
                data.setComment(v.path, v.comment);
                corrected = true;
            }
            // Sections are created by the values above; their comments can only be set once they exist.
            for (int i = 1; i < v.path.size(); i++) {
                List<String> level = v.path.subList(0, i);
                String comment = levelComments.get(level);
                if (comment != null && !comment.equals(data.getComment(level))) {
                    data.setComment(level, comment);
                    corrected = true;
                }
            }
        }
        childConfig = data;
        values.forEach(ConfigValue::clearCache);
        return corrected;
    }

    public void save() {
        if (childConfig instanceof FileConfig file)
            file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /**
         * The key is dropped here; Forge keeps it with the next value defined.
         */
        public Builder translation(String key) {
            return this;
        }

        private List<String> split(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value, String extraComment) {
            value.comment = comment == null ? extraComment : extraComment == null ? comment : comment + "\n" + extraComment;
            comment = null;
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, o -> o != null && defaultValue.getClass().isAssignableFrom(o.getClass()));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(split(path), () -> defaultValue, validator), null);
        }

        public <T> ConfigValue<T> define(String path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            return add(new ConfigValue<>(split(path), defaultSupplier, validator), null);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(split(path), () -> defaultValue), null);
        }

        public BooleanValue define(String path, Supplier<Boolean> defaultSupplier) {
            return add(new BooleanValue(split(path), defaultSupplier), null);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(split(path), () -> defaultValue, min, max), " Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(split(path), () -> defaultValue, min, max), " Range: " + min + " ~ " + max);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(split(path), () -> defaultValue,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)), null);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new ArrayList<>(values), new LinkedHashMap<>(levelComments));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final Supplier<T> defaultSupplier;
        final Predicate<Object> validator;
        String comment;
        ForgeConfigSpec spec;
        private T cached;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        public List<String> getPath() {
            return new ArrayList<>(path);
        }

        public T getDefault() {
            return defaultSupplier.get();
        }

        @Override
        public T get() {
            if (spec == null || spec.childConfig == null)
                return defaultSupplier.get();
            if (cached == null)
                cached = getRaw(spec.childConfig.get(path));
            return cached;
        }

        @SuppressWarnings("unchecked")
        protected T getRaw(Object raw) {
            return raw == null ? defaultSupplier.get() : (T) raw;
        }

        public void set(T value) {
            spec.childConfig.set(path, value);
            cached = value;
        }

        public void clearCache() {
            cached = null;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Supplier<Boolean> defaultSupplier) {
            super(path, defaultSupplier, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Supplier<Integer> defaultSupplier, int min, int max) {
            super(path, defaultSupplier, o -> o instanceof Integer || o instanceof Long
                    ? ((Number) o).longValue() >= min && ((Number) o).longValue() <= max : false);
        }

        @Override
        protected Integer getRaw(Object raw) {
            return raw instanceof Number n ? n.intValue() : getDefault();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Supplier<Double> defaultSupplier, double min, double max) {
            super(path, defaultSupplier, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        @Override
        protected Double getRaw(Object raw) {
            return raw instanceof Number n ? n.doubleValue() : getDefault();
        }
    }
}
