// Stand-in for Minecraft's GameSettings: the client's controls, with vanilla's default keys.
package net.minecraft.client.settings;

public class GameSettings {
    /** keyBindSneak */
    public final KeyBinding field_74311_E = new KeyBinding("LSHIFT");
    /** keyBindUseItem */
    public final KeyBinding field_74313_G = new KeyBinding("BUTTON2");
}
