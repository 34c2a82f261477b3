// Stand-in for FML's ReflectionHelper: finds, reads and sets a private field, and finds a method, by the first of its names that exists.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        try {
            return (T) findField(classToAccess, fieldNames).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The class's own field of the first name it has, made accessible. */
    public static Field findField(Class<?> clazz, String... fieldNames) {
        for (String name : fieldNames)
            try {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        throw new RuntimeException("Unable to access any field " + String.join(", ", fieldNames) + " on type " + clazz.getName());
    }

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        try {
            findField(classToAccess, fieldNames).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The class's own method of the name (or its obfuscated name) taking the types, made accessible. */
    public static <E> Method findMethod(Class<? super E> clazz, String methodName, String methodObfName, Class<?>... parameterTypes) {
        for (String name : new String[] { methodName, methodObfName })
            if (name != null)
                try {
                    Method m = clazz.getDeclaredMethod(name, parameterTypes);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException e) {
                    // try the other name
                }
        throw new RuntimeException("Unable to find method " + methodName + " on type " + clazz.getName());
    }
}
