package org.oblevik.mcmods.vfp.agents;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.vfp.ModInfo;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpPlainItem;
import org.oblevik.mcmods.vfp.common.VfpProfile;

/**
 * Multi-use jar of stuff.
 * 
 * Mechanically, the jars use damage as indicator of remaining
 * uses and the containers that are "used" are the same type
 * as the jar but with a damage one less than their current damage.
 * Ex, if a glass jar was damage value one and you "used" it, it would
 * become an empty glass jar.
 */
public final class JJJJar extends VfpPlainItem {

    /**
     * Jar metadata 1 to MAX_USES counts the remaining uses; 0 means no uses are tracked.
     */
    public static final int MAX_USES=3;
    
    public JJJJar(final VfpProfile oid) {
        super(oid);
        // Subtypes let each use count (metadata) be its own stack.
        func_77627_a(true); // It can hold *meta* uses of product!
        func_77656_e(0);// has no real damage when held
    }

    public static JJJJar newJar(final VfpProfile oid, final String... ingredientNames) {
        // The jar is registered before its ore entries, which need the registered item.
        final JJJJar jar = new JJJJar(oid).autoregister(JJJJar.class); 
        // With no names, the jar is only registered and gets no ore dictionary entries.
        if (ingredientNames == null || ingredientNames.length <= 0) {
            return jar;
        }
        final int[] metas=jar.getUsesRenderMetas();
        for(String ingredientName: ingredientNames) {
            for(int i=0;i < metas.length; i++) {
                // Each name gets every use level, so 2 names give 6 entries; metadata 0 is never
                // registered.
                ItemStack level=new ItemStack(jar,1,metas[i]);
                OreDictionary.registerOre(ingredientName,level);
            }
        }
        return jar;
    }
    
    @Override
    public boolean hasContainerItem(final ItemStack stack) {
        // Only a jar with uses left returns a container after crafting.
        return (stack.func_77960_j() > 0);
    }

    @Override
    public ItemStack getContainerItem(final ItemStack stack) {
        // Example: metadata 3 leaves a jar with 2; metadata 1 leaves an empty jar; metadata 0
        // leaves the null stack.
        final int at = stack.func_77960_j();
        ItemStack out=MinecraftGlue.ItemStacks_NULLSTACK();
        if (at > 1) {
            out=new ItemStack(stack.func_77973_b(),1, at-1); 
        } else if (at == 1) {
            out = new ItemStack(VfpObj.Empty_Jar_obj);
        }
        return out;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(final ItemStack stack, final EntityPlayer player, final List tooltip, final boolean advanced) {
        super.func_77624_a(stack,player,tooltip,advanced);
        final int at = stack.func_77960_j();
        if (at > 0) {
            // Example: metadata 2 shows the text for "multiuse.use.2".
            tooltip.add(MinecraftGlue.Strings.translate("multiuse.use."+at));
        }
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public void func_150895_a(final Item item, final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        // A null tab means all tabs; only a full jar (MAX_USES) is listed.
        if (tab == null || tab == func_77640_w()) {
            subItems.add(new ItemStack(item,1,MAX_USES));
        }
    }

    public final int[] getUsesRenderMetas() {
        final int[] metas = new int[MAX_USES]; 
        // With MAX_USES 3 this is {1, 2, 3}, in the same order as getUsesRenderNames.
        for(int i=1; i <= MAX_USES; i++) { metas[i-1]=i; }
        return metas;
    }

    public final String[] getUsesRenderNames() {
        final String[] names = new String[MAX_USES]; 
        // Example: use 2 gives "vanillafoodpantry:" + fmlid + "_2of3".
        for(int i=1; i <= MAX_USES; i++) { names[i-1]=ModInfo.MOD_RESOURCES_LOC_ROOT+_oid.fmlid()+"_"+i+"of"+MAX_USES; }
        return names;
    } 
}
