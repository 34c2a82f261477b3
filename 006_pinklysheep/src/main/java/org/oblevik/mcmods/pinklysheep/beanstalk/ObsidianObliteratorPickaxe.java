/*
 * A diamond-tier pickaxe that mines obsidian-like blocks at a greatly raised speed, can always
 * harvest them, and now and then drops an extra flaked obsidian item when one breaks. The static
 * isObsidianLike test is shared by the speed, harvest and block-destroyed overrides. Repair,
 * enchanting and enchantability all depend on a "pinklysheep" gear flag on the stack, and without
 * it they return false or zero.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockObsidian;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Pinkly's obsidian pick.<p>
 */
public final class ObsidianObliteratorPickaxe extends ItemPickaxe implements Oidable
{
    public static final String TOOLNAME="obsidian_obliterator";
    /**
     * Scales MAX_TOOL_EFFICIENCY for obsidian-like blocks; for example, a maximum of 10 would give
     * a dig speed of 210.
     */
    private static final float EFFICIENCY_MULTIPLIER=21f;
    private static final String _OID="obsidian_obliterator";
    @Override
    public String oid() { return _OID; }
    @Override
    public String oid(ItemStack item) { return oid(); }
    
    public ObsidianObliteratorPickaxe() {
        super(Item.ToolMaterial.DIAMOND);
        func_77655_b("pnk_obsidian_obliterator");
        setNoRepair();
    	// The harvest level is set at diamond for three tool classes: pickaxe, hammer and this
    	// item's own TOOLNAME.
    	setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(),MinecraftGlue.DIAMOND_TOOL_LEVEL());
    	setHarvestLevel(MinecraftGlue.HAMMER_TOOLNAME(),MinecraftGlue.DIAMOND_TOOL_LEVEL());
    	setHarvestLevel(TOOLNAME,MinecraftGlue.DIAMOND_TOOL_LEVEL());
	    PinklyItem.autoregisterItem(this,TOOLNAME);
    }

    @Override 
    public EnumRarity func_77613_e(ItemStack gear) {
        return EnumRarity.RARE;
    }
    
    @Override
    public int getEntityLifespan(ItemStack pick, World w) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1,-1);
    }
    
    /**
     * Returns true only for the exact registry name superblocks:obsidian_superblock, and a block
     * with no registry name gives false.
     */
    private static final boolean isObsidianSuperblock(final Block b) {
        final ResourceLocation bid=Block.field_149771_c.func_177774_c(b);
        return (bid!=null) && "superblocks".equals(bid.func_110624_b()) && "obsidian_superblock".equals(bid.func_110623_a());
    }
    
    public static final boolean isObsidianLike(final IBlockState s) {
        // Unbreakable blocks are rejected first, so the boosted speed and forced harvest never
        // apply to them, even if they would otherwise match.
        if (MinecraftGlue.isUnbreakable(null,s,null)) return false;
        final Block b=s.func_177230_c();
        if ((b==MinecraftGlue.Blocks_obsidian) || (b instanceof BlockObsidian)) return true;
        // Builds a one-item stack that carries the block's metadata, so the "obsidian" name match
        // can also see block variants.
        ItemStack block=new ItemStack(b,1,b.func_176201_c(s));
        return MinecraftGlue.RID.matches(block,"obsidian") || isObsidianSuperblock(b);
    }
    
    public static final boolean isDiamondLike(@Nonnull final ItemStack gem) {
        return MinecraftGlue.RID.matches(gem,"gemDiamond",MinecraftGlue.Items_diamond);
    }
    
    @Override
    public float func_150893_a(final ItemStack stack, final IBlockState state) {
        // Any other block falls back to the ordinary diamond pickaxe speed.
        return isObsidianLike(state) ? (MinecraftGlue.MAX_TOOL_EFFICIENCY() * EFFICIENCY_MULTIPLIER) : super.func_150893_a(stack,state);
    }
    
    @Override
    public boolean canHarvestBlock(final IBlockState state, final ItemStack stack) {
        if (isObsidianLike(state)) return true;
        return super.canHarvestBlock(state,stack);
    }

    @Override
    public boolean func_82789_a(final ItemStack pick, final ItemStack item) {
        // Repair needs both the gear flag on the pick and a non-empty repair item that counts as
        // diamond.
        if (!MinecraftGlue.Instructions.hasXGearFlag(pick,"pinklysheep")) return false;
        return !MinecraftGlue.ItemStacks_isEmpty(item) && isDiamondLike(item); 
    }

    @Override
    public boolean func_77616_k(final ItemStack pick) {
        if (!MinecraftGlue.Instructions.hasXGearFlag(pick,"pinklysheep")) return false;
        return true;
    }
    
    /**
     * Book enchanting uses the same gear-flag check as general enchanting.
     */
    public boolean isBookEnchantable(final ItemStack pick, final ItemStack book) {
    	return func_77616_k(pick);
    }

    public int getItemEnchantability(final ItemStack pick) {
    	if (!MinecraftGlue.Instructions.hasXGearFlag(pick,"pinklysheep")) return 0;
        return MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY();
    }
    
    private static final boolean areExtraDropsAllowed(final World w, final ItemStack held) {
        final PinklyConfig config=PinklyConfig.getInstance();
        // Gives a 1-in-16 chance (0.0625), and only when the config allows block drops and the
        // held tool lacks silk touch. The random draw is made only if the config check passes.
        return config.includeBlockDrops() && (w.field_73012_v.nextFloat() < 0.0625f) && !PinklyEnchants.has(held,MinecraftGlue.Enchantment_silkTouch);
    }

    @Override
	public boolean func_179218_a(final ItemStack held, final World w, final IBlockState state, final BlockPos pos, final EntityLivingBase user) { //onBlockDestroyed
        final boolean goodShot=super.func_179218_a(held,w,state,pos,user);
        // Extra drops are only considered when the parent reported success and the world is not
        // client-side.
        if (goodShot && !w.field_72995_K) { 
			// The random roll comes before the obsidian test, so it is also drawn for non-obsidian
			// blocks.
			if (areExtraDropsAllowed(w,held) && isObsidianLike(state)) {
            	final ItemStack shard=new ItemStack(PinklyItems.flaked_obsidian);
	            Block.func_180635_a(w,pos,shard); //spawnAsEntity
          }
	    }
		// The parent's result is returned unchanged.
		return goodShot;
	}

}
