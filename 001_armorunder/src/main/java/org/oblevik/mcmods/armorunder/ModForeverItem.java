package org.oblevik.mcmods.armorunder;

import java.util.function.BooleanSupplier;

import javax.annotation.Nonnull;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.impl.item.ForeverItemBase;

/** 
 * Custom forever item support from the shared library.
 */
public class ModForeverItem extends ForeverItemBase {

    /**
     * Properties always come fresh from ModItem.newproperties(). The hide supplier is passed
     * through unchanged.
     */
    public ModForeverItem(String oid, BooleanSupplier hide) {
        super(oid, hide, ModItem.newproperties());
    }

    @Override
    public String modid() {
        return ModInfo.MOD_ID;
    }

    @Override
    public final String itemid_prefix() {
        return ModInfo.MOD_ITEMID_PREFIX;
    }

    @Override
    public boolean allowedIn(@Nonnull CreativeModeTab tgroup) {
        // Listed only in that vanilla tab constant or the mod's own tab. Unlike ModItem.allowedIn,
        // the icon item is not excluded here.
        return ((tgroup==CreativeModeTabs.f_256750_) || (tgroup==ModConfig.modTab()));
    }


    /**
     * Return true if this item shows UI tips to user in general.
     * Default is to return true <b>unless</b> the UI tips are
     * hidden for this mod.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public boolean isShowingUiTips(ItemStack ignored) {
        // Tips follow the mod-wide hidden flag for ModInfo.ID, so the stack argument plays no
        // part.
        return !Tooltips.isHidden(ModInfo.ID);
    }
}
