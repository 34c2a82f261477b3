package org.oblevik.mcmods.pinklysheep.mining;

import com.google.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.IPiercingWeapon;
import org.oblevik.mcmods.pinklysheep.IUiTipped;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;

/**
 * Multi-function tool (paxel) that extends the diamond axe and can dig the block types of a
 * pickaxe, axe and shovel.
 */
public class PinklyPaxel extends ItemAxe implements Oidable, IUiTipped, IMeleeWeapon, IPiercingWeapon {
	
    static final Set<String> TOOLNAMES =  ImmutableSet.of(MinecraftGlue.PICKAXE_TOOLNAME(),MinecraftGlue.AXE_TOOLNAME(),MinecraftGlue.SHOVEL_TOOLNAME(),MinecraftGlue.PAXEL_TOOLNAME());
    
    static final Material[] MATERIALS = ToolMaterialHelper.getForMiningMultitool();
	
	protected final String _oid;
	
	private final int _toolLevel;
	
    public PinklyPaxel(String oid, int toolLevel)
    {
        super(Item.ToolMaterial.DIAMOND);
        _oid = oid;
        _toolLevel = toolLevel;
	    func_77655_b("pnk_" + oid);
	    field_77865_bY = 8.0f;
	    field_185065_c = -2.7F;
        // Every tool name, including the paxel name, gets the same harvest level.
        for (String toolname : TOOLNAMES) {
            setHarvestLevel(toolname, toolLevel);
        }
		// The value is 1.25 times the figure from DIAMOND, cut down to a whole number by the int
		// cast.
		func_77656_e((int)(Item.ToolMaterial.DIAMOND.func_77997_a() * 1.25f));
		PinklyItem.autoregisterItem(this, oid);
    }
    
	@Override
	public String oid() { return _oid; }

    
    // +- Statics ------------------------------------------------------+
    
	public static final boolean isa(ItemStack stack) {
	    return ! MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b() instanceof PinklyPaxel;
	}
	    
    @Override
    public Set<String> getToolClasses(ItemStack stack) {
        // An empty stack reports no tool classes at all.
        return MinecraftGlue.ItemStacks_isEmpty(stack) ? ImmutableSet.<String>of() : TOOLNAMES;
    }
    
    
    // +- ItemTool overrides -------------------------------------------+
    
    @Override
    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        // The harvest level check runs first, so a block needing a level above _toolLevel is
        // refused even if it is obsidian, stick-shearable or in MATERIALS.
        if (state.func_177230_c().getHarvestLevel(state)>_toolLevel) return false;

        // Easy handlings
        Block block = state.func_177230_c();
        if (block==MinecraftGlue.Blocks_obsidian || block==MinecraftGlue.Blocks_mob_spawner || block==MinecraftGlue.Blocks_dragon_egg) return true;

        // Extra handlings
        Material material = state.func_185904_a();
        if (PinklyMaterials.isStickShearable(material)) return true;
        for (Material mat2 : MATERIALS) {
            if (mat2.equals(material)) return true;
        }
        return super.canHarvestBlock(state, stack);
    }

    /**
     * Gets the efficiency factor used for blocks this tool is not specialized for.
     * 
     * @return the pertinent efficiency factor [1.0]
     */
    protected float getLowestMiningEfficiencyFactor() { return 1.0f; }

    /**
     * Gets the speed factor to break the specified block at the specified state.
     * 
     * @param stack the active tool item
     * @param state the thing to be broken
     * 
     * @return <code>field_77864_a</code> for effective tool classes and known materials, maximum
     *   efficiency for stick-shearable materials with silk touch, else the lowest efficiency factor.
     */
    @Override
	public float func_150893_a(ItemStack stack, IBlockState state) {
		float r = 1.0f;
		// An empty stack or one holding another item skips every check and gets 1.0.
		if (isa(stack)) {
		    Block b = state.func_177230_c();
		    for (String klass : getToolClasses(stack)) {
		        // Tool classes are checked before materials, so the silk touch bonus below only
		        // applies when no tool class is effective for the block.
		        if (b.isToolEffective(klass, state)) return field_77864_a;
		    }
            Material material = state.func_185904_a();
            boolean hasTouch = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_silkTouch, stack) > 0;
            if (PinklyMaterials.isStickShearable(material)) {
                // With silk touch, stick-shearable blocks get MAX_TOOL_EFFICIENCY; without it they
                // get the normal field_77864_a.
                return hasTouch ? MinecraftGlue.MAX_TOOL_EFFICIENCY() : field_77864_a;
            }
            for (Material mat2 : MATERIALS) {
                if (mat2.equals(material)) return field_77864_a;
            }
            r = getLowestMiningEfficiencyFactor();
		}
		return r;
	}

	@Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase owner) {
        if (MinecraftGlue.isaServerWorld(world)) {
            // A value of -1 means no special case, and the call falls through to super. Client
            // worlds always fall through.
            int dura = -1;
            if (state.func_177230_c()==MinecraftGlue.Blocks_web) {
                // Cobwebs cost 2 durability per block.
                dura = 2;
            } else if (MinecraftGlue.RID.matches(MinecraftGlue.ItemStacks_fromBlock(state),"treeLeaves")) {
                // Leaves cost no durability. Returning true here also skips the damage that super
                // would apply.
                dura = 0;
            }
            if (dura>=0) {
                stack.func_77972_a(dura, owner);
                return true;
            }
        }
        return super.func_179218_a(stack, world, state, pos, owner);
    }

    /**
     * Delegates usage over to a diamond hoe when the player is sneaking, else to a diamond shovel.
     */
	@Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float x, float y, float z) {
        // Sneaking borrows the hoe, otherwise the shovel. The borrowed item's result is returned
        // unchanged.
        Item borrow = player.func_70093_af() ? MinecraftGlue.Items_diamond_hoe : MinecraftGlue.Items_diamond_shovel;
        return borrow.func_180614_a(player, world, pos, hand, facing, x, y, z);
	}
	
	@Override
	public boolean func_82789_a(ItemStack stack, ItemStack material) {
		// An empty repair stack is rejected before isDiamondLike is called.
		return ! MinecraftGlue.ItemStacks_isEmpty(material) && ObsidianObliteratorPickaxe.isDiamondLike(material);
	}

	/**
     * Whether this tool can be enchanted; only while its durability left is above 0.1.
     */
	@Override
    public boolean func_77616_k(ItemStack stack) {
        return isa(stack) && MinecraftGlue.ItemStacks_getDurabilityLeft(stack)>0.1f;
    }
	
	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
	    // Enchanted books follow the same durability rule as the enchanting table.
	    return func_77616_k(stack);
	}
	
	/**
     * Control which enchantments can be added to this tool via an enchanting table. This
     * implementation piggybacks on the enchantments possible on a diamond sword and makes
     * this tool act like it.
	 */
	@Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment ench) {
        // Any enchantment a diamond sword accepts is allowed, on top of whatever super allows.
        return ench.field_77351_y.func_77557_a(MinecraftGlue.Items_diamond_sword) ||
              super.canApplyAtEnchantingTable(stack, ench);
    }

	@Override
	@SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tips, ITooltipFlag isShown) {
	    PinklyItem.addDocTipDefault(stack, tips);
	}

}
