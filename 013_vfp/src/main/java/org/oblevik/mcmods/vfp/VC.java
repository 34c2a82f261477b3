package org.oblevik.mcmods.vfp;

/**
 * The key bits of info we need to know about the
 * "Version Checker" third-party mod for when we send version updates.
 */
public final class VC {
    /** Mod id for the vcheck mod. */
    public static final String MOD_ID="versionchecker";
    
    /** Api mod-comms identifier for registering a vcheck url for vcheck to read for a version. */
    public static final String API_ID="addVersionCheck";

    /**
     * Holds constants only; never instantiated.
     */
    private VC() { }
}
