// Stand-in for FML's ReflectionHelper: finds, reads and writes a private field, and finds a private method, by the first of its names that exists.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public class ReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        for (String name : fieldNames)
            try {
                Field f = classToAccess.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(instance);
            } catch (NoSuchFieldException e) {
                // try the next name
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        throw new RuntimeException("Unable to access any field " + String.join(", ", fieldNames) + " on type " + classToAccess.getName());
    }

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        try {
            findField(classToAccess, fieldNames).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static Field findField(Class<?> clazz, String... fieldNames) {
        for (String name : fieldNames)
            try {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        throw new RuntimeException("Unable to find any field " + String.join(", ", fieldNames) + " on type " + clazz.getName());
    }

    public static Method findMethod(Class<?> clazz, String methodName, @Nullable String methodObfName, Class<?>... parameterTypes) {
        for (String name : new String[] { methodObfName, methodName })
            if (name != null)
                try {
                    Method m = clazz.getDeclaredMethod(name, parameterTypes);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException e) {
                    // try the next name
                }
        throw new RuntimeException("Unable to find method " + methodName + " on type " + clazz.getName());
    }
}
