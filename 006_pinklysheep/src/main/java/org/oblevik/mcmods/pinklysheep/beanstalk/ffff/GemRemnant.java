/*
 * Defines the leftover gem item. A client-side getter under the "skin" key reads the stack's skin
 * through SkinsHelper, passing the five-skin count and a fallback of 0. The loot callback first
 * lets SkinsHelper set a skin, on its own conditions, then stamps the stack as looted. That stamp
 * is what the rarity check reads, so a remnant reports UNCOMMON only after notifyLooted has run on
 * it.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyGroupItem;
import org.oblevik.mcmods.pinklysheep.SkinsHelper;

/**
 * Leftover piece of a reforger gem. Shown with one of several skins that is
 * picked when the remnant is looted; looted remnants are uncommon.
 */
public final class GemRemnant extends PinklyGroupItem implements MinecraftGlue.ILootedListener {
    /**
     * Ore dictionary key; ReforgerGem.initDictionaryEntries registers the remnant under it with
     * the wildcard value, so every damage value of the item matches.
     */
    static final String _DICT_KEY = "item_reforger_gem_remnant";
    
    /**
     * Shared by the skin getter and the loot-time init, so both work over the same range of skins.
     */
    static final int _NUM_SKINS = 5;

    public GemRemnant() { 
        super("reforge", "reforger_gem_remnant");
        func_185043_a(new ResourceLocation("skin"), new IItemPropertyGetter() {
                @Override
                @SideOnly(Side.CLIENT)
                public float func_185085_a(ItemStack stack, World world, EntityLivingBase entity) {
                    return SkinsHelper.getSkin(stack, _NUM_SKINS, 0);
                }});
        autoregister();
    }
    
    @Override
    public void notifyLooted(ItemStack remnant, World world, EntityPlayer player, float luck) {
        SkinsHelper.initSkinConditionally(remnant, field_77697_d, _NUM_SKINS, 0);
        stampLooted(remnant);
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack remnant) {
        return (isLooted(remnant) ? EnumRarity.UNCOMMON : EnumRarity.COMMON);
    }
}
