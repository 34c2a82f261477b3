// Stand-in for FML's ObfuscationReflectionHelper: reads a private field known by any of its names.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        for (String name : fieldNames)
            try {
                Field field = classToAccess.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(instance);
            } catch (NoSuchFieldException e) {
                // try the next name
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        throw new IllegalStateException("No field " + String.join("/", fieldNames) + " in " + classToAccess.getName());
    }
}
