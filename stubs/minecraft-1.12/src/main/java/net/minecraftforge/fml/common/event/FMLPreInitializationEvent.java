// Stand-in for FML's FMLPreInitializationEvent: the first loading stage; gives each mod its config file and log.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.common.Loader;

public class FMLPreInitializationEvent extends FMLStateEvent {
    public File getModConfigurationDirectory() {
        return Loader.instance().getConfigDir();
    }

    /** config/<modid>.cfg */
    public File getSuggestedConfigurationFile() {
        return new File(getModConfigurationDirectory(), getModContainer().getModId() + ".cfg");
    }

    public Logger getModLog() {
        return LogManager.getLogger(getModContainer().getModId());
    }
}
