// Stand-in for FML's FMLLog: FML's log, with printf-style messages.
package net.minecraftforge.fml.common;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {
    private static final Logger LOG = LogManager.getLogger("FML");

    public static void log(Level level, String format, Object... data) {
        LOG.log(level, String.format(format, data));
    }

    public static void warning(String format, Object... data) {
        log(Level.WARN, format, data);
    }

    public static void finer(String format, Object... data) {
        log(Level.TRACE, format, data);
    }

    public static void fine(String format, Object... data) {
        log(Level.DEBUG, format, data);
    }
}
