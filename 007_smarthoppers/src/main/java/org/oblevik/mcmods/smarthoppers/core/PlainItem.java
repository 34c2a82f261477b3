/*
 * Gives each mod item a profile and passes 'hord_' plus the profile's fmlid to func_77655_b.
 * Unless the item is hidden, it also passes the glue's misc creative tab to func_77637_a. create
 * builds a visible item and registers it under the 'smarthoppers' domain through autoregister.
 * Static helpers shorten display names and tips to a 33-character menu width. setCustomDisplayName
 * names a stack by trying two translation-key forms before a literal fallback.
 */
package org.oblevik.mcmods.smarthoppers.core;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Oidable;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;

public class PlainItem extends Item implements Oidable {

    public PlainItem(SmartItemProfile oid, boolean hidden) {
        super();
        this._oid=oid;
        this._hidden=hidden;
        func_77655_b("hord_"+this._oid.fmlid());
        // Hidden items skip this tab, and func_150895_a also refuses to list them.
        if (!hidden) func_77637_a(MinecraftGlue.CreativeTabs_misc);
    }

    public PlainItem(SmartItemProfile oid) {
        this(oid, false);
    }

    public static final < T > T autoregisterItem(Item item, String oid) {
        // Registration always uses the 'smarthoppers' domain with oid as the name, and the result
        // is returned as whatever type the caller infers.
        return MinecraftGlue.IniRegistries.autoregisterItem("smarthoppers", item, oid);
    }

    @Override
    public final SmartItemProfile profile() {
        return this._oid;
    }
    protected final SmartItemProfile _oid;

    public PlainItem autoregister() {
        autoregisterItem(this, this._oid.fmlid());
        return this;
    }

    public static PlainItem create(SmartItemProfile oid) {
        PlainItem out=new PlainItem(oid);
        out.autoregister();
        return out;
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        // Sub-items are added only for items that are not hidden, and only when func_194125_a
        // accepts the tab.
        if (!this._hidden && func_194125_a(tab)) super.func_150895_a(tab, subItems);
    }

    /**
     * This is the total menu width; callers subtract what they reserve, so reserved_width 8 leaves
     * 25 characters. A reserved_width above 29 leaves under 4, which StringUtils.abbreviate
     * rejects with IllegalArgumentException.
     */
    static final int _MAX_MENU_WIDTH = 33;

    protected static final String boundedDisplayString(@Nonnull ItemStack item, int reserved_width) {
        // abbreviate keeps names that fit and otherwise cuts them to end in '...'; with
        // reserved_width 3, a 40-character name becomes 27 characters plus '...', which is 30.
        return StringUtils.abbreviate(item.func_82833_r(), _MAX_MENU_WIDTH-reserved_width);
    }

    protected static final String boundedUiTipString(@Nonnull ItemStack item, int reserved_width) {
        String s = null;
        // An item implementing IUiTipper supplies its own tip; a null tip falls back to the
        // display name below.
        if (item.func_77973_b() instanceof IUiTipper) {
            s=((IUiTipper)item.func_77973_b()).getUiTip(item);
        }
        if (s==null) {
            // The count suffix is left off for single items, so a stack of 12 shows the name
            // followed by ' (12)'.
            s=item.func_82833_r()+(MinecraftGlue.ItemStacks_isSingle(item) ? "" : " ("+MinecraftGlue.ItemStacks_getSize(item)+")");
        }
        return StringUtils.abbreviate(s, _MAX_MENU_WIDTH-reserved_width);
    }

    //
    //Tools for setting custom display names
    //
    public static final boolean setCustomDisplayName(@Nonnull ItemStack stack, String id, @Nullable String alternate) {
        // The method tries 'smh_template.<id>.name' first, then 'item.<id>.name'. A key counts as
        // known when translating it gives something other than the key itself. If neither key is
        // known, alternate is applied as a literal name through func_151001_c. A null or blank id
        // returns false without using alternate.
        boolean done = false;
        id = StringUtils.trimToNull(id);
        if (id!=null) {
            String i18n_id = "smh_template."+id+".name";
            String localname = MinecraftGlue.Strings.translate(i18n_id);
            if (!i18n_id.equals(localname)) {
                MinecraftGlue.ItemStacks_setStackUnlocalizedName(stack, i18n_id);
                done=true;
            } else {
                i18n_id = "item."+id+".name";  //also handle extant vanilla items...
                localname = MinecraftGlue.Strings.translate(i18n_id);
                if (!i18n_id.equals(localname)) {
                    MinecraftGlue.ItemStacks_setStackUnlocalizedName(stack, i18n_id);
                    done=true;
                }
            }
            if (!done && alternate!=null) {
                stack.func_151001_c(alternate);
                done=true;
            }
        }
        return done;
    }


    /**
     * Set by the constructor and read by func_150895_a to keep hidden items out of creative
     * listings.
     */
    protected boolean _hidden = false;
}
