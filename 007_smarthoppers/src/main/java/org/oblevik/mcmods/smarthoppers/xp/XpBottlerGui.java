/*
 * Client-only screen for the XP bottler. It builds its own XpBottlerContainer over the same
 * bottler inventory, so its slot layout matches the server-side container for the same GUI id.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionGui;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

@SideOnly(Side.CLIENT)
public final class XpBottlerGui extends ContraptionGui {
    public XpBottlerGui(EntityPlayer player, final IInventory bottlerInventory) {
        super(new XpBottlerContainer(player, bottlerInventory), 148, player.field_71071_by, bottlerInventory, player,
            GUIID.XP_BOTTLER);
    }
}
