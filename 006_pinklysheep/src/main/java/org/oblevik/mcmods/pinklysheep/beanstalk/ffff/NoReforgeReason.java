/*
 * Lists why a reforge was refused; tellUser sends the player a translated message for every reason
 * except NONE.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklySheep;

public enum NoReforgeReason
{
    NONE,
    BAD_INPUT_CHEST,
    UNSPECIFIED,
    NO_ITEM,
    CANNOT_REFORGE,
    UNWORKABLE,
    TOO_MANY_ORIGINALS,
    INSUFFICIENT_MATERIALS_FANCIIRITE,
    INSUFFICIENT_MATERIALS_SPECIAL,
    UNUSABLE_WORKBOOK,
    TOO_MANY_GEMS;

    public final void tellUser(@Nonnull final EntityPlayer player) {
        if (this==NONE) return;
        // The key is built from ordinal(), so BAD_INPUT_CHEST reads "reforge.denied.why1";
        // reordering constants shifts every later key.
        String reasonstring = MinecraftGlue.Strings.translate("reforge.denied.why"+ordinal());
        PinklySheep.runtime.sendPlayerMessage(player, true, "reforge.msg.denied", reasonstring);
    }

}
