// Stand-in for the Version Checker mod (id "versionchecker"): takes the "addVersionCheck" messages and keeps, per mod, the version file to check; fetching it is left out.
package versionchecker;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

@Mod(modid = VersionChecker.MOD_ID, name = "Version Checker")
public class VersionChecker {
    public static final String MOD_ID = "versionchecker";
    private static final Map<String, String> CHECKS = new LinkedHashMap<>();

    /** The messages the mods sent while they started. */
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        for (FMLInterModComms.IMCMessage message : FMLInterModComms.fetchRuntimeMessages(MOD_ID))
            if (message.key.equals("addVersionCheck") && message.isStringMessage()) {
                CHECKS.put(message.getSender(), message.getStringValue());
                Loader.instance().note("version checks", message.getSender() + " at " + message.getStringValue());
                LogManager.getLogger("VersionChecker").info("{} asks for a version check at {}", message.getSender(), message.getStringValue());
            }
    }

    /** The version file of each mod that asked for a check. */
    public static Map<String, String> checks() {
        return CHECKS;
    }
}
