/*
 * A food item that carries a fixed amount of xp: one bottle's worth times its bonus, for each
 * slice. Hunger and saturation grow with the bonus but are capped. Eating reads the xp before the
 * normal food handling shrinks the stack, then passes that xp and the bonus to onXpEaten. Tooltips
 * show the whole stack's xp, and recycling a whole stack gives level 1 compressed fragments.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IRecyclable;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

public class XpMelonSlice extends ItemFood implements IXpStorage, IRecyclable
{
    protected static final int _XP_DELTA_PER_SLICE=(int)XpType.XP_BOTTLE.xp();

    protected final SmartItemOid _oid;
    protected final int _multiplier;

    public XpMelonSlice(SmartItemOid oid, int bonus) {
        // Bonus 1 gives 2 hunger and 0.3 saturation, bonus 6 gives 12 and 1.8, and bonus 48 hits
        // both caps, 20 and 3.6.
        super(Math.min(20,2*bonus),Math.min(3.6f,0.3f*bonus),false);
        _oid=oid; _multiplier=bonus; func_77655_b("hord_"+_oid.fmlid()); func_77848_i(); func_77637_a(MinecraftGlue.CreativeTabs_food); autoregister();
    }

    public XpMelonSlice() { this(SmartItemOid.XpMelonSlice,1); }

    // rendering
    @SideOnly(Side.CLIENT) public boolean func_77636_d(ItemStack p_77636_1_) { return true; }
    // xp stuff
    @Override public float getXp(ItemStack stack, boolean all) {
        // When all is true the result scales with stack size; for example, with bonus 6 a stack of
        // 4 holds 24 bottles' worth.
        return (stack==null||(stack.func_77973_b()!=this)) ? 0 : (_XP_DELTA_PER_SLICE)*_multiplier*(all?MinecraftGlue.ItemStacks_getSize(stack):1);
    }
    // eating stuff
    @Override public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        // The xp is read before super shrinks the stack, which could leave it empty and worth
        // nothing.
        float xp = getXp(stack,false);
        ItemStack out=super.func_77654_b(stack,world,entity);
        if (xp>0.0f)
            if (entity instanceof EntityPlayer) XpPortionItem.onXpEaten(xp,_multiplier,world,(EntityPlayer)entity);
        return out;
    }

    @Override @SideOnly(Side.CLIENT) public void func_77624_a(ItemStack pResult, World world, List pMoreInfo, ITooltipFlag flags) { 
        float xp=getXp(pResult,true);
        XpPortionItem.addXpInformation_(xp,MinecraftGlue.ItemStacks_getSize(pResult),pMoreInfo,true);
    }

    public final XpMelonSlice autoregister() { PlainItem.autoregisterItem(this,_oid.fmlid()); return this; }

    /*- CONTRAPTIONS :: IRecyclable */
    @Override public ItemStack[] materials(ItemStack input, boolean asPart, IContraption caller) {
        ItemStack[] out=null;
        if (!asPart) {
            // Level 1 divides the stack's total xp into 8-xp fragments and drops any remainder.
            // Under 8 xp there are no fragments and null is returned.
            ItemStack xpbits=XpPortionItem.createCompressedXpFragmentsFrom(input,1);
            if (xpbits!=null) out=new ItemStack[]{ xpbits };
        }
        return out;
    }
}
