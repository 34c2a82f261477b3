// Stand-in for Minecraft's Util: small shared helpers.
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    /** make: the object after the consumer filled it */
    public static <T> T m_137469_(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
