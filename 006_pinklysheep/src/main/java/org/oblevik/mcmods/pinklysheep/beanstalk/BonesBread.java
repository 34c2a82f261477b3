/*
 * Implements a food item that takes several bites to finish, with the food eaten so far stored as
 * damage on a single loaf. The finish-eating method picks a bite size from the player's hunger and
 * health, feeds the player through the parent's portion hook, notifies consumed listeners and then
 * either adds the bite to the damage or removes the loaf. The per-bite figure and the tooltip's
 * estimate of bites left both use the same fixed portion size. Damage can only grow, and a partly
 * eaten loaf stacks only to one.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * The bread made of bones. Requires eating multiple times to finish but is good
 * while it lasts.
 */
public final class BonesBread extends PinklyFoodItem {

    final static private int MAX_STACK_SIZE=24;
    final static private int NORMAL_MAX_FOOD_AMOUNT=20;  //i.e. a full food bar
    /**
     * Four full food bars, 4 × 20 = 80 points per loaf.
     */
    final static private int TOTAL_FOOD_AMOUNT=NORMAL_MAX_FOOD_AMOUNT*4;  //counts four loaves
    final static private int PORTION_FOOD_AMOUNT=5;
    final static private int MAX_PORTION_FOOD_AMOUNT=8;
    final static private float SATURATION_MODIFIER=1.5F; //gives the bread a kick

    /**
     * With the constructor as written this equals NORMAL_MAX_FOOD_AMOUNT, so _STANDARD is true and
     * the fixed portion constants are used everywhere instead of the fractional formulas.
     */
    private final int _MAX_FOOD_POINTS;
    private final boolean _STANDARD;

    public BonesBread() {
        super("bones_bread", 0, SATURATION_MODIFIER);
        _MAX_FOOD_POINTS=NORMAL_MAX_FOOD_AMOUNT;
        _STANDARD=_MAX_FOOD_POINTS==NORMAL_MAX_FOOD_AMOUNT;
        // The 80-point total is set here, and bites are counted against it; points left are later
        // computed as this total minus the damage on the stack.
        func_77656_e(TOTAL_FOOD_AMOUNT);
        func_77625_d(MAX_STACK_SIZE);
        setNoRepair();
        autoregister();
    }

    @Override
    public final int getItemStackLimit(final ItemStack stack) {
        // A bitten loaf (damage above zero) cannot stack, so bites on one loaf never spread over a
        // stack; whole loaves stack to 24.
        return stack.func_77952_i()>0 ? 1 : MAX_STACK_SIZE;
    }
    @Override
    public final void setDamage(final ItemStack bread, final int damage) {
        final int curDamage=super.getDamage(bread);
        if (damage>curDamage) super.setDamage(bread, damage);  //can only remove bread!
    }

    /** Returns the food points per 'bite' of bread eaten, capped at what is left. */
    public int func_150905_g(final ItemStack bread) {
        // For the standard loaf this is 5; the fractional branch would use a fifth of
        // _MAX_FOOD_POINTS.
        int portionPts=_STANDARD ? PORTION_FOOD_AMOUNT : MathHelper.func_76123_f(_MAX_FOOD_POINTS*0.2F);
        final int ptsLeft=bread.func_77958_k()-bread.func_77952_i();
        // Example: with 3 points left, a bite reports 3, not 5.
        if (portionPts>ptsLeft) portionPts=ptsLeft;
        return portionPts;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        ItemStack stack=player.func_184586_b(hand);
        // Bites are recorded as damage on the stack, so eating only starts on a stack of exactly
        // one loaf; any other count fails the use.
        if (MinecraftGlue.ItemStacks_getSize(stack)!=1) return ActionResult.newResult(EnumActionResult.FAIL,stack);
        return super.func_77659_a(world, player, hand);
    }

    private void notifyConsumedListeners(ItemStack eaten, EntityPlayer player) {
        PinklyItem.noteItemConsumed(player, eaten);
    }

    @Override
    public ItemStack func_77654_b(final ItemStack bread, final World world, final EntityLivingBase entityLiving) {
        ItemStack remaining=bread;  //default behaviour: no-op
        // The copy is taken before the stack is changed, so the listeners and onFoodEaten see the
        // loaf as it was before this bite.
        final ItemStack eaten=MinecraftGlue.ItemStacks_copyItemStack(bread);
        if (entityLiving instanceof EntityPlayer) {
            final EntityPlayer player=(EntityPlayer)entityLiving;
            int maxFoodAmount=_STANDARD ? MAX_PORTION_FOOD_AMOUNT : MathHelper.func_76123_f(_MAX_FOOD_POINTS*0.334F);
            int minFoodAmount=_STANDARD ? PORTION_FOOD_AMOUNT : MathHelper.func_76123_f(_MAX_FOOD_POINTS*0.2F);
            // Bite bounds are 5 to 8 points, and the upper bound doubles to 16 when health is
            // under 75% of its maximum.
            if (player.func_110143_aJ()<player.func_110138_aP()*0.75F) maxFoodAmount*=2;
            // The bite aims to fill the gap up to 20 from the value read from the player's food
            // stats, then is clamped to the bounds. Examples: at 14 the gap is 6, giving 6; at 19
            // the gap is 1, raised to 5; at 2 with low health, 18 is capped at 16.
            int useAmount= _MAX_FOOD_POINTS - player.func_71024_bL().func_75116_a();
            if (useAmount>maxFoodAmount) useAmount=maxFoodAmount;   //only consume a certain amount per use
            if (useAmount<minFoodAmount) useAmount=minFoodAmount;
            final int foodUsed=bread.func_77952_i();
            // Example: damage 76 plus a bite of 6 gives foodLeft −2, so the bite shrinks to 4 and
            // the loaf is finished.
            final int foodLeft=bread.func_77958_k()-(foodUsed+useAmount);
            if (foodLeft<=0) {
                useAmount+=foodLeft;  //cap at what is left in the loaf
                onPortionConsumed(useAmount, SATURATION_MODIFIER, world, player);
                notifyConsumedListeners(eaten,player);
                // When ItemStacks_decrBy reports true, the null stack is returned in place of the
                // loaf.
                if (MinecraftGlue.ItemStacks_decrBy(bread, 1)) remaining=MinecraftGlue.ItemStacks_NULLSTACK();
            } else {
                onPortionConsumed(useAmount,SATURATION_MODIFIER,world, player);
                notifyConsumedListeners(eaten,player);
                bread.func_77964_b(foodUsed+useAmount);  //consume damage (as duration) - i.e. food consumed from loaf
            }
            onFoodEaten(eaten, remaining, world, player);
        } else {
            // A non-player user gets no food; one loaf is simply taken from the stack.
            if (MinecraftGlue.ItemStacks_decrBy(bread, 1)) remaining=MinecraftGlue.ItemStacks_NULLSTACK();  //dropper
        }
        return remaining;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack bread, World world, List tooltip, ITooltipFlag flags) {
        super.func_77624_a(bread,world,tooltip,flags);
        final int ptsLeft=bread.func_77958_k()-bread.func_77952_i();
        final int portionPts=_STANDARD ? PORTION_FOOD_AMOUNT : MathHelper.func_76123_f(_MAX_FOOD_POINTS*0.2F);
        // Bites left are estimated from the 5-point portion, while real bites may be up to 16.
        // Example: 37 points left gives 37/5 = 7.4, passed through MathHelper.func_76123_f.
        final int usesLeft=MathHelper.func_76123_f((float)ptsLeft/portionPts);
        tooltip.add(MinecraftGlue.Strings.translateFormatted("multiuse.left.approx",usesLeft));
    }

    public static ItemStack create(final int amount) {
        final ItemStack bread=new ItemStack(PinklyItems.bones_bread, amount);
        // Each created stack carries the "XFood" flag in its instruction compound.
        MinecraftGlue.Instructions.createshell(bread).func_74757_a("XFood", true);
        return bread;
    }

    @Override
    public boolean func_77616_k(ItemStack bread) {
        // All enchanting is refused: this check, book enchanting and table enchanting each return
        // false.
        return false;
    }

    public boolean isBookEnchantable(ItemStack bread, ItemStack book) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack bread, Enchantment enchantment) {
        return false;
    }
}
