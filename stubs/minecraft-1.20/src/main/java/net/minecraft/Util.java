// Stand-in for Minecraft's Util: small helpers.
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    /** make: hands the object to the initializer and returns it. */
    public static <T> T m_137469_(T object, Consumer<T> initializer) {
        initializer.accept(object);
        return object;
    }
}
