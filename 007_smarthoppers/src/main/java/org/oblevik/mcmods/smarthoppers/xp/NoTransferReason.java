package org.oblevik.mcmods.smarthoppers.xp;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;

/** Reason XP transfer to/from container item failed **/
public enum NoTransferReason {
    /** Transfer succeeded or no actual transfer needed **/
    NONE(0, false),
    /** Transfer failed; too little XP to be transferable **/
    AMOUNT_TOO_SMALL(-1, true),
    /** Transfer failed; too much XP for transfer target (item or player) **/
    AMOUNT_TOO_MUCH(-2, true),
    /** Transfer failed; sink is full (no space left to acquire more XP) **/
    NO_INPUT_SLOTS_LEFT(-3, true),
    /** Internal coding/state error detected **/
    INTERNAL_ERROR(-100,false);

    private final int _meta;

    // whether a message is displayed to user for this case
    private final boolean _userInformed;

    NoTransferReason(int meta, boolean userInform) {
        _meta = meta;
        _userInformed = userInform;
    }

    /** The associated item meta -- only meaningful for actual failure cases **/
    public final int meta() {
        // Failure cases are negative, and NONE is 0.
        return _meta;
    }

    /** Path to translation string (if shouldTellUser) **/
    public final String reasonTranslation() { return shouldTellUser() ? "xptransfer.denied.why" +-_meta : ""; }

    /** True if a user-visible message should accompany an operation result **/
    public final boolean shouldTellUser() {return _userInformed;}

    /**
     * If {@code shouldTellUser} outputs a status message to the given player (only if it's a real player).
     *<p><em>
     * For this to work, the user-visible message must be defined in the language file.
     *</em></p>
     */
    public final void tellUser(@Nonnull EntityPlayer player) {
        // Does nothing for cases not flagged to inform the user, or when the player is not a real
        // player.
        if (shouldTellUser()&& MinecraftGlue.isRealPlayer(player)) {
            // The key is "xptransfer.denied.why" plus the negated meta, so AMOUNT_TOO_MUCH (-2)
            // gives "xptransfer.denied.why2".
            final String reasonstring = MinecraftGlue.Strings.translate(reasonTranslation());
            SmartHoppers.runtime.sendPlayerMessage(player, true, "hord_msg.xptransfer.failed", reasonstring);
        }
    }
}
