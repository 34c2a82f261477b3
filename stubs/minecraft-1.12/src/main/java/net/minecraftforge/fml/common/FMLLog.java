// Stand-in for FML's FMLLog: FML's log.
package net.minecraftforge.fml.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {
    private static final Logger LOG = LogManager.getLogger("FML");

    @Deprecated
    public static void warning(String format, Object... data) {
        LOG.warn(String.format(format, data));
    }
}
