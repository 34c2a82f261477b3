// Stand-in for LWJGL 2's Mouse: the client's mouse and its current button event. The served LWJGL answers only once a display is made with its native libraries, which the stand-in's client has not; here no button event is under way.
package org.lwjgl.input;

public class Mouse {
    /** The button of the current event; -1 for none. */
    public static int getEventButton() {
        return -1;
    }

    /** Whether the current event's button went down. */
    public static boolean getEventButtonState() {
        return false;
    }
}
