/*
 * Forge mod entry point that hands each loading-lifecycle event to a side-specific runtime object.
 * Forge calls preInit, init and postInit in that order while loading, and stop when the server
 * shuts down; each forwards its event to the matching runtime phase. In preInit the localized UI
 * labels are resolved before the runtime starts, and the runtime's config is persisted after both
 * the first and the last start-up phase.
 */
package org.oblevik.mcmods.smarthoppers;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.runtime.SmartHoppersRuntime;

@Mod(modid = ModInfo.MOD_ID, name = ModInfo.MOD_NAME, 
     version = ModInfo.MOD_VERSION, acceptedMinecraftVersions = "[1.12.2]",
     guiFactory = "org.oblevik.mcmods.smarthoppers.configui.ModGuiConfigFactory",
     updateJSON = ModInfo.MOD_VERSION_CHECK_URL,
     dependencies = "required-after:forge@[14.23.3.2655,);"
                   +"after:basemetals;after:cyclicmagic;after:betterwithmods;after:primal")
public final class SmartHoppers {
    @Mod.Instance(ModInfo.MOD_ID) public static SmartHoppers instance;

    /**
     * Both flags are read once, at class load, from JVM system properties. Boolean.getBoolean is
     * true only when the property exists and equals "true", ignoring case, so both default to
     * false.
     */
    public static final boolean DESPERATION_DEBUG = Boolean.getBoolean("SmartHoppers.finedebug.enabled");
    public static final boolean ALL_SmH_EVER_MADE = Boolean.getBoolean("SmartHoppers.ALL.contraptions.EVER.made");

    /**
     * Forge injects an instance of the client class named here on a client, and of the server
     * class on a dedicated server, before any event handler below runs.
     */
    @SidedProxy(clientSide = ModInfo.MOD_SP_RUNTIME_CLASSID, serverSide = ModInfo.MOD_DS_RUNTIME_CLASSID) public static SmartHoppersRuntime runtime;

    @Mod.EventHandler public void preInit(final FMLPreInitializationEvent event) {
        i18nInit();
        runtime.beginStartUp(event);
        runtime.getConfig().persist();
    }

    @Mod.EventHandler public void init(final FMLInitializationEvent event) { runtime.midStartUp(event); }

    @Mod.EventHandler public void postInit(final FMLPostInitializationEvent event) {
        runtime.finishStartUp(event);
        runtime.getConfig().persist();
    }

    @Mod.EventHandler public void stop(final FMLServerStoppingEvent event) { runtime.shutDown(event); }

    /**
     * These are mutable English defaults that i18nInit overwrites only when the current language
     * has the matching key. The template's %d takes a count, so formatting it with 3 gives "...[3
     * more]".
     */
    public static String _CLAIMED_LABEL  = "(claimed)";
    public static String _MOREDDD_LABEL = "...[more]";
    public static String _MOREDDD_LABEL_TEMPLATE = "...[%d more]";
    
    private final void i18nInit() {
        if (MinecraftGlue.Strings.hasTranslation("hord_instr.claimed")) _CLAIMED_LABEL = MinecraftGlue.Strings.translate("hord_instr.claimed");
        if (MinecraftGlue.Strings.hasTranslation("hord_instr.more")) _MOREDDD_LABEL = MinecraftGlue.Strings.translate("hord_instr.more");
        if (MinecraftGlue.Strings.hasTranslation("hord_instr.more_details")) _MOREDDD_LABEL_TEMPLATE = MinecraftGlue.Strings.translate("hord_instr.more_details");
    }
}
