package org.oblevik.mcmods.smarthoppers.xp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.items.SmartItem;

/**
 * Parent class for all the xp storage devices supported by the Smart Hopper mod.
 * <p />
 * The corresponding mini-client API is {@link IXpStorage} which handles items independent of
 * any 'known' implementations. {@link XpStorageAdapter} can be used to wrap an arbitrary 
 * ItemStack and stick our API onto it.
 *
 * @see XpMaterial
 */
public abstract class XpPortionItem 
    extends SmartItem
{
    /**
     * Written as the version of every instr compound created here.
     */
    public static final byte CURRENT_VERSION=1;
    /**
     * Tag type ids used in the checks below: 5 is float, 3 is int.
     */
    public static final String
         NBT_QUANTITY ="XpQty"   // 5 - float
        ,NBT_TYPE     ="XpType"  // 3 - int
   ;

    /**
     * Levels are 1, 8, 64 and 512 xp per item.
     */
    static final int _COMPRESSED_LEVEL_COUNT=4;
    static final int 
         _01XP=1
        ,_08XP=8
        ,_64XP=64
        ,_512XP=512
   ;
    /**
     * Amounts below _MIN_XP are never packaged. Each solid item is capped at _MAX_XP when read.
     */
    static final float 
         _MIN_XP=0.005F                     // smallest xp we package
        ,_MAX_XP=XpType.XP_CONCENTRATE.xp() // biggest xp we can currently store in a solid
        ,_BIT_XP=XpType.XP_FRAGMENT.xp()
        ,_BOT_XP=XpType.XP_BOTTLE.xp();
   /**
    * getCost truncates. For example, 339 xp costs 1 and 340 xp costs 2.
    */
   private static final float _LOT_XP=170.0F; // how many xp make one unit of cost

    /**
     * Internal helper for getting the current xp storage amount from an
     * XpPortionItem (rather than going through the 'more' api of {@link IXpStorage}).
     *
     * @param all if true, multiply by the stack size
     * @return the current xp (units) in stack (never less than 0.00f)
     */
    protected final static float getXpAmount_(@Nullable ItemStack stack, boolean all) {
        float xp=0.00f;
        NBTTagCompound nbt_instr=getInstr_(stack);
        if (nbt_instr!=null) {
            // A missing or wrongly typed quantity reads as 0. Negative values clamp to 0.
            if (nbt_instr.func_150297_b(NBT_QUANTITY,5)) {
                xp=nbt_instr.func_74760_g(NBT_QUANTITY); if (xp<0) xp=0;
            }
            if (nbt_instr.func_150297_b(NBT_TYPE,3)) {
                // With a known type, the quantity counts units of that type's xp. An unknown type
                // leaves it as raw xp.
                XpType x=XpType.from(nbt_instr.func_74762_e(NBT_TYPE));
                if (x!=null) xp*=x.xp();
            }
            // The cap applies per item before the stack multiply, so a stack total can exceed
            // _MAX_XP.
            if (xp>_MAX_XP) xp=_MAX_XP;
            if (all) xp*=(float)MinecraftGlue.ItemStacks_getSize(stack);
        }
        return xp;
    }
    /**
     * Gets the xp points stored in an xp fragment stack.
     *
     * @param all {@code true} means result is the total xp points << relies on stack size
     * @return total xp for stack or 0.00 if not an xp item or not initialized;
     */
    public final static float getXpAmount(@Nullable ItemStack stack, boolean all) {
        float xp=0;
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            Item item=stack.func_77973_b(); 
            // Only xp fragments count here. Other IXpStorage items give 0.
            if (item==Contraptions.xp_fragment) xp=getXpAmount_(stack,all);
        }
        return xp;
    }

    public final static int getCost(@Nullable ItemStack stack) {
        int cost=0;
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            Item item=stack.func_77973_b();
            if (item instanceof IXpStorage) {
                float xp=getXpAmount_(stack,true); // any IXpStorage item, not just fragments
                cost=(int)(xp/_LOT_XP);
            }
        }
        return cost;
    }

    /**
     * Gets the minimum, block entity lifespan that should be used to account for given xp item.
     */
    public final static int getEntityLifespan(int base, @Nonnull ItemStack stack) { 
        int lifespan=base;
        int cost=getCost(stack);
        // Cost 0 keeps base, 1 adds 2400, 2 doubles, 3 or more triples. For example, base 6000
        // gives 6000, 8400, 12000, 18000.
        switch (cost) {
        case 0: break;
        case 1: lifespan+=2400; break;
        case 2: lifespan*=2; break;
        default: lifespan*=3; break;
        }
        return lifespan;
    }

    /**
     * Callback for functionality to do when a player is consuming xp items of any type.
     *
     * @param xp amount eaten
     * @param multiplier above 1 plays the eating effect, adds more bonus xp and sets the xp cooldown
     */
    public final static void onXpEaten(float xp, int multiplier, World world, EntityPlayer player) {
        // Skipped when world.field_72995_K is set, so xp is granted only once.
        if (!world.field_72995_K) {
            Random rand=player.func_70681_au();
            // mfactor is capped at 2. Bonus is 0 for multiplier 0 or less, 0-6 for 1, and 0-12 for
            // 2 or more. Eaten xp is truncated to int.
            int mfactor=Math.min(2,multiplier);
            if (mfactor>1) MinecraftGlue.Effects.playXpEaten(world, player);
            MinecraftGlue.XpCalculations.addXpToPlayer(player, (int)xp+(mfactor*(rand.nextInt(4)+rand.nextInt(4))));
            if (mfactor>1) player.field_71090_bL=MinecraftGlue.PLAYER_XP_CONSUME_COOLDOWN_TICKS();
        }
    }

    /**
     * Creates a single xp fragment item holding the indicated amount. If the given value
     * is <em>real small</em> then do nothing.
     *
     * @param xp amount of xp requested
     * @return fresh stack or null if too small
     */
    @Nullable public final static ItemStack createUnpackagedXpItem(float xp) {
        if (xp<_MIN_XP) return null;

        // Meta 1 marks whole xp and meta 0 fractional: 3.0 gives meta 1, 2.5 gives meta 0. Meta 1
        // also counts as currency in isXpCcy.
        ItemStack fragment=new ItemStack(Contraptions.xp_fragment,1,Math.rint(xp)==xp?1:0);
        NBTTagCompound nbt_instr=newInstr_(fragment,CURRENT_VERSION);
        nbt_instr.func_74776_a(NBT_QUANTITY,xp);
        return fragment;
    }
    /**
     * Wraps given int xp in a xp item stack of required and/or permitted size.
     * If more items than the stack limit would be needed, each item holds a larger share.
     *
     * @param xp real number of xps to back this stack
     * @param cost xp held by one item
     * @param stackLimit MC stack limit for resulting xp item (0 or less means the default max stack size)
     * @return a (sized) stack of xp fragments or <code>null</code> if can't
     */
    @Nullable public final static ItemStack createUnpackagedXpItems(int xp, int cost, int stackLimit) {
        // Non-positive xp or cost yields null.
        if (xp<1||cost<1) return null;
        if (stackLimit<=0) stackLimit=MinecraftGlue.MAX_STACK_SIZE();
        float xpvalue=1.0f*cost;
        // The remainder is dropped. For example, xp 100 with cost 3 gives 33 items of 3, losing 1
        // xp. xp below cost gives null.
        int n=(xp/cost); if (n==0) return null;
        // Over the limit, xp is spread evenly. For example, 1000 xp with limit 64 gives 64 items
        // of 15.625.
        if (n>stackLimit) { xpvalue=(float)xp/(float)(stackLimit); n=stackLimit; }
        // xpvalue is at least 1 here, so this never hits the _MIN_XP null.
        ItemStack fragments=createUnpackagedXpItem(xpvalue);
            MinecraftGlue.ItemStacks_setSize(fragments,n);
        return fragments;
    }
    /**
     * Creates a stack of unpackaged xp fragments, one xp each where the stack limit allows.
     *
     * @param xp total number of xps to back stacks
     * @param stackLimit of contraption wrapping this function
     * @return same as {@link #createUnpackagedXpItems(int,int,int)} with a cost of 1
     */
    @Nullable public final static ItemStack createUnpackagedXpItems(int xp, int stackLimit) {
        return createUnpackagedXpItems(xp,1,stackLimit);
    }
    /**
     * Wrap a specific number of xp fragments into an appropriately compressed vessel. 
     * 
     * @param amount number of fragments in the stack
     * @param level 1->8, 2->64, 3->512, any other positive level->1
     * @return compressed xp fragments in an appropriate stack level or null if amount/level not positive
     */
    @Nullable public final static ItemStack createCompressedXpFragment(int amount, int level) {
        if (amount>0&&level>0) {
            // Any level above 3 falls back to 1 xp. The stored quantity always equals the meta.
            int meta=(level==1)?_08XP:(level==2)?_64XP:(level==3)?_512XP:_01XP;
            float xp=(meta==_08XP)?_08XP:(meta==_64XP)?_64XP:(meta==_512XP)?_512XP:_01XP;
            ItemStack fragment=new ItemStack(Contraptions.xp_fragment,amount,meta);
            NBTTagCompound nbt_instr=newInstr_(fragment,CURRENT_VERSION);
            nbt_instr.func_74776_a(NBT_QUANTITY,xp);
		    return fragment;
        }
        return null;
    }
    /** 
     * Repack the xp stored in the given source item into compressed xp fragments
     * of the given level.
     *
     * @param any source stack marked MAY be null
     * @return fresh xp item repackaged or null if NOT convertible
     * @see #createCompressedXpFragment
     */
    @Nullable public final static ItemStack createCompressedXpFragmentsFrom(ItemStack any, int level) {
        ItemStack out=null;
        IXpStorage xps=XpStorageAdapter.get(any);
        if (xps!=null) { 
            float xp=(level==1)?_08XP:(level==2)?_64XP:(level==3)?_512XP:_01XP;
            float xptotal=xps.getXp(any,true);
            // Truncates. For example, 100 xp at level 2 gives one 64-xp fragment, and 36 xp are
            // not carried over. Under one unit gives null.
            int n=(int)(xptotal/xp);
            out=createCompressedXpFragment(n,level);
        }
        return out;
    }
    /**
     * Gather up the dumb xp items that back the player and return them as stacks
     * @return never null if > 0 xp
     */
    @Nullable public final static ItemStack[] createUnpackagedPlayerXpItems(EntityPlayer player) { 
        int xp=MinecraftGlue.XpCalculations.getPlayerXP(player);
        // xp is an int, so this passes for any xp of 1 or more.
        if (xp<_MIN_XP) return null;
        ArrayList<ItemStack> items=null;
        // Each full _MAX_XP becomes one concentrate. Whatever is left becomes one unpackaged
        // fragment.
        for (;xp>=_MAX_XP;xp=(int)(xp-_MAX_XP)) { if (items==null) items=new ArrayList<ItemStack>();
            items.add(XpConcentrateItem.create(1));
        }
        if (xp>=_MIN_XP) { if (items==null) items=new ArrayList<ItemStack>();
            items.add(createUnpackagedXpItem(xp)); xp=0;
        }
        // Holds because xp of at least 1 either enters the loop or the remainder branch.
        assert(items!=null); 
        ItemStack[] out=new ItemStack[items.size()]; for (int i=0; i<out.length; i++) out[i]=items.get(i);
        return out;
    }
    /**
     * "is a compact item used as currency?"
     */
    public final static boolean isXpCcy(ItemStack stack) {
        Item item=!MinecraftGlue.ItemStacks_isEmpty(stack)?stack.func_77973_b():null;
        int meta=-1;
        if (item!=null) meta=stack.func_77960_j();
        // Fractional fragments (meta 0) are not currency.
        return item==Contraptions.xp_fragment && (meta==_01XP||meta==_08XP||meta==_64XP||meta==_512XP);
    }

    /**
     * Starts a fresh instr compound. With a type, quantity counts units of that type (see
     * getXpAmount_).
     */
    static final ItemStack setXpStorage(ItemStack stack, XpType type, float quantity) {
        NBTTagCompound nbt_instr=newInstr_(stack,CURRENT_VERSION);
        nbt_instr.func_74776_a(NBT_QUANTITY,quantity);
        if (type!=null) nbt_instr.func_74768_a(NBT_TYPE,type.meta());
        return stack;
    }

    protected XpPortionItem(SmartItemProfile oid, boolean hidden) { super(oid,hidden); }
    @Override protected byte currentVersion() { return CURRENT_VERSION; }
    //-- TOOLTIP support -----------------------

    protected final static void addXpInformation_(float xp, int count, List tooltip, boolean onlyIfPresent) {
        if (onlyIfPresent && xp<=0.0f) return;
        // Three decimals with grouping, such as 1,234.500. Callers pass whole-stack xp, hence
        // "(total)" when count > 1.
        String displayString=""+TextFormatting.BLUE+MinecraftGlue.Strings.translate("tooltip.xp.label")+TextFormatting.RESET+TextFormatting.GRAY+String.format("%,.3f",xp);
        if (count>1) displayString+=" (total)";
        displayString+=TextFormatting.RESET;
        tooltip.add(displayString);
    }
    protected void addXpInformation_(ItemStack stack, List tooltip, boolean advanced, boolean onlyIfPresent) {
        // subclasses add their own xp tooltip lines
    }
    @Override @SideOnly(Side.CLIENT) public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag advanced) { 
        addXpInformation_(stack,tooltip,advanced.func_194127_a(),true);
    }
}
