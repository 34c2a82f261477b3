// Stand-in for Forge's ObfuscationReflectionHelper: finds a field by its SRG name and opens it.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    public static <T> Field findField(Class<? super T> clazz, String fieldName) {
        try {
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("Unable to locate field " + fieldName + " on type " + clazz.getName(), e);
        }
    }
}
