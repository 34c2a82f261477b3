// Stand-in for Minecraft's ResourceLocation: a namespace:path id.
package net.minecraft.util;

import java.util.Objects;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        // A bad namespace or path throws IllegalArgumentException with one joint message, while
        // Minecraft throws its ResourceLocationException naming the part that failed.
        if (!isValid(namespace, "abcdefghijklmnopqrstuvwxyz0123456789_-.") || !isValid(path, "abcdefghijklmnopqrstuvwxyz0123456789_-./"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String id) {
        this(namespaceOf(id), pathOf(id));
    }

    /** tryCreate: null for a malformed id. */
    public static ResourceLocation func_208304_a(String id) {
        // Any RuntimeException gives null here, so a null id does too, while Minecraft catches
        // only its ResourceLocationException and a null id still throws.
        try {
            return new ResourceLocation(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String namespaceOf(String id) {
        int i = id.indexOf(':');
        return i > 0 ? id.substring(0, i) : "minecraft";
    }

    private static String pathOf(String id) {
        int i = id.indexOf(':');
        return i >= 0 ? id.substring(i + 1) : id;
    }

    private static boolean isValid(String s, String allowed) {
        for (int i = 0; i < s.length(); i++)
            if (allowed.indexOf(s.charAt(i)) < 0)
                return false;
        return true;
    }

    /** getNamespace */
    public String func_110624_b() {
        return namespace;
    }

    /** getPath */
    public String func_110623_a() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
