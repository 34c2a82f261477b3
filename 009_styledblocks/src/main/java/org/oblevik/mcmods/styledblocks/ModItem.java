package org.oblevik.mcmods.styledblocks;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Base item for all of the mod items.
 * 
 */
public class ModItem extends Item implements Oidable {

    /**
     * Every item gets the shared materials tab. hidden only stops func_150895_a from adding
     * stacks.
     */
    public ModItem(String oid, boolean hidden) {
        _oid = oid;
        _hidden = hidden;
        // Same "stb_" prefix as ModBlock names, e.g. oid "style_card" gives "stb_style_card".
        func_77655_b("stb_" + _oid);
        func_77637_a(MinecraftGlue.CreativeTabs_materials);
    }
    
    public ModItem(String oid) {
        this(oid, false);
    }
    
    /**
     * Unmapped name of this item.
     */
    @Override
    public final String oid() { return _oid; }

    /**
     * Get id to use for a specific stack (note that by default the meta value won't
     * be a colorant but rather general variant info like for stairs and slabs).
     */
    @SuppressWarnings("deprecation")
    @Override
    public String oid(ItemStack stack) {
        return oid();
    }
    
    @SuppressWarnings("unchecked")
    public static final <T> T autoregisterItem(Item item, String oid) {
        item.setRegistryName(oid);
        ForgeRegistries.ITEMS.register(item);
        return (T)item;
    }
    
    /**
     * Autoregister item; uses id as Forge registry name directly.
     */
    public final ModItem autoregister() {
        autoregisterItem(this, _oid);
        return this;
    }

    @SuppressWarnings("deprecation")
    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) { 
        if (!_hidden) super.func_150895_a(tab, subItems);
    }

    /**
     * Get itemstack rendering color; -1 means no tint.
     */
    public int getColorFrom(ItemStack itemstack, int tintIndex) {
        // -1 means no tint. Subclasses override this to return a color.
        return -1;
    }

    public static final void addTip(List tooltip, String labelid, TextFormatting color1, TextFormatting color2, Object line) {
        // A missing value color falls back to gray.
        if (color2 == null) color2 = TextFormatting.GRAY;
        final String displayString;
        // With no label color, no formatting codes are added at all, and color2 goes unused.
        if (color1 == null) {
            displayString = MinecraftGlue.Strings.translate(labelid) + line;
        } else {
            // Label and value are colored separately, e.g. GOLD, label, GRAY, value.
            displayString = "" + color1 + MinecraftGlue.Strings.translate(labelid) + color2 + line;
        }
        tooltip.add(displayString);
    }

    public static final void addTip(List tooltip, String labelid, TextFormatting color, Object line) {
        addTip(tooltip, labelid, color, null, line);
    }

    protected final String _oid;
    protected boolean _hidden = false;
}
