/*
 * Defines an abstract diamond-material vanishing loot sword whose stacks carry a skin index stored
 * through SkinsHelper. Subclasses supply the skin count and whether names vary by skin. The
 * constructor registers a client-side "skin" item property that reports the stack's index as a
 * float. Looting a stack applies endemic enchantments, picks a random skin from the player's
 * random source, then marks it looted. The creative listing adds one stack per skin. Tier and the
 * static array helpers let subclasses define and merge fixed skin sets.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.SkinsHelper;

/**
 * Vanishing loot sword that has a 'skin' (texture variation) picked from a fixed number of skins.
 */
public abstract class SkinnedLootSword extends VanishingLootSword {
    /** Fixed set of skins for a tier */
    public abstract static class Tier {
        public final int[] skins;

        /**
         * The varargs array is stored as given, not copied, so later changes to it change the
         * tier.
         */
        protected Tier(int... t_skins) { skins=t_skins; }

        public final boolean contains(int skin_id) { return in(skin_id,skins); }
    }

    static final int[] skinsmerge(Tier basetier,int...skins) {
        // Returns the base tier's skins followed by the extras. For example, base {0,1} with
        // extras 2 and 3 gives {0,1,2,3}; duplicates are kept.
        final int baseCount=basetier.skins.length;
        final int[] merged=new int[baseCount+skins.length];
        for (int i=0; i<baseCount; i++) merged[i]=basetier.skins[i];
        for (int i=0; i<skins.length; i++) merged[baseCount+i]=skins[i];
        return merged;
    }

    static final boolean in(int value,int[] values) {
        // Linear scan; an empty array always gives false.
        for (int j=0; j<values.length; ++j) {
            if (values[j]==value) return true;
        }
        return false;
    }

    static final int[] iarraycopy(ArrayList<Integer> list) {
        // Shuffles the caller's list in place with _RAND before copying, so both the list and the
        // returned array end up in random order.
        Collections.shuffle(list,_RAND);
        final int[] result=new int[list.size()];
        for (int i=0; i<result.length; ++i) result[i]=list.get(i);
        return result;
    }

    protected SkinnedLootSword(String oid,boolean hackingType,int cursedLevel) {
        super(oid,Item.ToolMaterial.DIAMOND,hackingType,cursedLevel);
        this.func_185043_a(new ResourceLocation("skin"),new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack sword, World world, EntityLivingBase elb) {
                return (float)getSkin(sword);
            }
        });
    }

    protected abstract int getNumSkins();

    @SuppressWarnings("WeakerAccess")
    public int getSkin(ItemStack sword) {
        // getSkin, initSkin and the creative listing all pass getNumSkins() as the count, so a
        // subclass must return a stable value for stored indexes to stay meaningful.
        return SkinsHelper.getSkin(sword,getNumSkins(),0);
    }

    /** Picks a random skin for the sword; called when the sword is looted. */
    @SuppressWarnings("WeakerAccess")
    public void initSkin(ItemStack sword,@Nonnull Random rand) {
        SkinsHelper.initSkin(sword,rand,getNumSkins(),0);
    }

    @Override
    public void notifyLooted(@Nonnull ItemStack lootstack,@Nonnull World world,@Nonnull EntityPlayer player,float luck) {
        this.addEndemicEnchantments(lootstack,luck);
        this.initSkin(lootstack,player.func_70681_au());
        this.markLooted(lootstack);
    }

    protected abstract boolean hasUniqueNames();

    @Override
    public String func_77667_c(ItemStack sword) {
        final String unlocalName = super.func_77667_c(sword);
        // With unique names, the key gains the skin suffix; for example, skin 2 yields the base
        // key plus "_2", so each skin needs its own translation entry.
        return (hasUniqueNames() ? unlocalName+"_"+getSkin(sword) : unlocalName);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (this.func_194125_a(tab)) {
            // Adds one stack for each index from 0 to getNumSkins()-1, each from
            // newCheatViewInstance with its skin set directly rather than randomly.
            for (int skin=0; skin<getNumSkins(); ++skin) {
                ItemStack sword=newCheatViewInstance();
                SkinsHelper.setSkin(sword,skin);
                items.add(sword);
            }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack sword) {
        // Returns true only when getOtherCount, called with the vanishing-curse enchantment,
        // reports more than zero.
        return MinecraftGlue.Enchants.getOtherCount(sword,true,MinecraftGlue.Enchantment_vanishingCurse)>0;
    }
}
