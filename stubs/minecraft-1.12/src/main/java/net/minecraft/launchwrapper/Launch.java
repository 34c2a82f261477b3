// Stand-in for LaunchWrapper's Launch: its blackboard; the stand-in runs deobfuscated.
package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

public class Launch {
    public static final Map<String, Object> blackboard = new HashMap<>(Map.of("fml.deobfuscatedEnvironment", Boolean.TRUE));
}
