// Stand-in for Forge's JsonContext: the mod and constants of a recipe file.
package net.minecraftforge.common.crafting;

public class JsonContext {
    private final String modId;

    public JsonContext(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    /** A bare name belongs to the file's mod; "#" names stay as they are. */
    public String appendModId(String data) {
        if (data.indexOf(':') == -1 && !data.startsWith("#"))
            return modId + ":" + data;
        return data;
    }
}
