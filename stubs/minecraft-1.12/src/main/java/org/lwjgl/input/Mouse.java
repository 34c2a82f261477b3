// Stand-in for LWJGL 2's Mouse: the client's mouse and its current button event. The served LWJGL answers only once a display is made with its native libraries, which the stand-in's client has not; here a button event is under way only as the host or a test plays it.
package org.lwjgl.input;

public class Mouse {
    private static int eventButton = -1;
    private static boolean eventButtonState;

    /** The button of the current event; -1 for none. */
    public static int getEventButton() {
        return eventButton;
    }

    /** Whether the current event's button went down. */
    public static boolean getEventButtonState() {
        return eventButtonState;
    }

    /** Host and tests: the button event under way (button -1 for none). */
    public static void setEvent(int button, boolean down) {
        eventButton = button;
        eventButtonState = down;
    }
}
