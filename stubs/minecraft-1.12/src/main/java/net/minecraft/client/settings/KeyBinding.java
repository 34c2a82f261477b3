// Stand-in for Minecraft's KeyBinding: a control and the key bound to it; no key is ever pressed.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String keyName;

    public KeyBinding(String keyName) {
        this.keyName = keyName;
    }

    /** Forge: the bound key's name */
    public String getDisplayName() {
        return keyName;
    }
}
