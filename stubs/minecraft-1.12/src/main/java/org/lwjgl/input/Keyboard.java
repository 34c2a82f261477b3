// Stand-in for LWJGL 2's Keyboard: the client's key state. The served LWJGL answers only once a display is made with its native libraries, which the stand-in's client has not; here no key is down.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_LSHIFT = 42;
    public static final int KEY_RSHIFT = 54;

    public static boolean isKeyDown(int key) {
        return false;
    }
}
