/*
 * An edible xp fragment whose xp lives in the stack's data and is read through the XpPortionItem
 * helpers. A right-click starts the eat action, and it reports success only when one item holds at
 * least 8 xp. Finishing removes one item and passes the eaten copy's xp to onXpEaten, then records
 * the use stat and the advancement trigger. When recycled, a whole item yields the input itself.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IRecyclable;

/*-
 * Edible xp fragment item; the xp it holds is kept in its NBT data.
 *
 * @see XpMaterial
 */
public final class XpFragmentItem
        extends XpPortionItem 
        implements IXpStorage, IRecyclable
{
    private final boolean _showTips;

    public XpFragmentItem(boolean showTips) { 
        super(SmartItemOid.XpFragment,false); _showTips=showTips;
        func_77627_a(true).func_77656_e(0);
        autoregister();
    }

    // rendering
    @SideOnly(Side.CLIENT) public boolean func_77636_d(ItemStack pResult) { return true; }
    // xp things
    @Override public float getXp(ItemStack stack, boolean all) {  // IXpStorage support
        // Null or any other item counts as holding no xp; otherwise the per-item or whole-stack
        // amount comes from the stored quantity and type.
        return ((stack==null) || (stack.func_77973_b()!=this)) ? 0 : getXpAmount_(stack,all);
    }
    // eating
    @Override public int func_77626_a(ItemStack stack) {
        // Items holding less than one drink's worth take the default eating time, and larger ones
        // take the longer hearty duration.
        return getXp(stack,false)<XpType.XP_DRINK.xp() ? MinecraftGlue.DEFAULT_FOOD_CONSUME_DURATION() : MinecraftGlue.HEARTY_FOOD_CONSUME_DURATION(); 
    }
    @Override public EnumAction func_77661_b(ItemStack p_77661_1_) { return EnumAction.EAT; }
    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack=player.func_184586_b(hand);
        player.func_184598_c(hand);
        return ActionResult.newResult((getXp(stack,false)>=_08XP)?EnumActionResult.SUCCESS:EnumActionResult.FAIL, stack);
    }
    @Override public ItemStack func_77654_b(ItemStack stack, World p_77654_2_, EntityLivingBase entity) {
        // The copy is taken before the decrement, so the xp read below belongs to the item
        // actually eaten, even if the stack drops to empty.
        ItemStack eaten=MinecraftGlue.ItemStacks_copyItemStack(stack);
        MinecraftGlue.ItemStacks_decrBy(stack,1);
        if (entity instanceof EntityPlayer) {
            EntityPlayer player=(EntityPlayer)entity;
            int multiplier=0;
            float xp = getXp(eaten,false);
            // From 64 xp, multiplier 8 lets onXpEaten play the effect itself, since it caps the
            // factor at 2; for example, 64 xp grants 64 plus 0 to 12 bonus. Below 64 the effect
            // plays here, and multiplier 0 adds no random bonus.
            if (xp>=_64XP) { multiplier=8; } else MinecraftGlue.Effects.playXpEaten(p_77654_2_, player);
            onXpEaten(xp,multiplier,p_77654_2_,player);
            player.func_71029_a(StatList.func_188057_b(this));
            if (player instanceof EntityPlayerMP) CriteriaTriggers.field_193138_y.func_193148_a((EntityPlayerMP)player, eaten);
        }
        return stack;
    }
    // render metas
    public static final int[] getRenderMetas() { return new int[]{0,1,_08XP,_64XP,_512XP}; } 
    public static final String[] getRenderNames() { return new String[]{ SmartItemOid.XpFragment.fmlid() }; }

    @Override protected void addXpInformation_(ItemStack stack, List tooltip, boolean advanced, boolean onlyIfPresent) { 
        // The line shows only in advanced mode or when tips were enabled at construction, and it
        // reports the whole stack's xp.
        if (advanced||_showTips) { float xp=getXp(stack,true); addXpInformation_(xp,MinecraftGlue.ItemStacks_getSize(stack),tooltip,onlyIfPresent); }
    }

    /*- CONTRAPTIONS :: IRecyclable */
    @Override public ItemStack[] materials(ItemStack input, boolean asPart, IContraption caller) {
        // As a part it gives nothing.
        return asPart ? null : new ItemStack[]{ input };
    }
}
