/*
 * A tool that captures mob spawners as records instead of leaving them to the parent harvester's
 * spawner handling. A capture needs both config switches on, a real non-spectating player, stored
 * eyes and enough durability, and it spends one eye. convert and create build the tool from a
 * well-worn beanstalk harvester. Crafting then reads the first captured record through
 * getNextSpawnerImprinted, while getContainerItem hands back a copy with that same first record
 * removed. All of this state lives in the Instructions compound under "Eyes" and "SpawnerList".
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;

public final class SpawnerHarvester extends HeartHarvester implements Oidable {

    private static final String _TOOLNAME = "spawner_harvester";

	/**
	 * Gold material value used both as the cost of one spawner capture and as the unit for the
	 * tool's total durability.
	 */
	protected static final int _SPAWNER_DAMAGE = ToolMaterial.GOLD.func_77997_a();
	/**
	 * Upper bound shared by the eye count set in create and the number of records
	 * canHarvestSpawner accepts.
	 */
	private static final int _MAX_SPAWNER_CAPTURE_COUNT = 4;
    private static final String _NBT_SPAWNERS = "SpawnerList";
    private static final String _NBT_EYES = "Eyes";
	
	public SpawnerHarvester() {
		// Total durability is four spawner costs plus three, so it holds roughly four captures.
		super(_TOOLNAME, 4*_SPAWNER_DAMAGE+3);

        setHarvestLevel(_TOOLNAME, MinecraftGlue.DIAMOND_TOOL_LEVEL());
        setNoRepair();
	}

	@Override
    public boolean func_82789_a(ItemStack harvester, ItemStack lowerval) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack harvester, Enchantment e) {

		// Block Unbreaking/Mending/Scavenging
        return (
        	e==MinecraftGlue.Enchantment_unbreaking || 
        	e==MinecraftGlue.Enchantment_mending ||
        	e==PinklyEnchants.SCAVENGING 
        	) ? false : super.canApplyAtEnchantingTable(harvester, e);
    }

	@Override
    public boolean isBookEnchantable(ItemStack harvester, ItemStack book) {
		
		//Do not call super
		//
        return MinecraftGlue.Enchants.isBookEnchantable(harvester, book);
    }

	@Override
	public EnumRarity func_77613_e(ItemStack harvester) {
		return EnumRarity.EPIC;
	}

    /**
     * The same cost that wontBreak checks against, so a capture is only attempted when the
     * parent's damage step cannot finish the tool.
     */
    @Override
	protected int getSpawnerDestroyToolDamage() {
        return _SPAWNER_DAMAGE;
    }

	/**
	 * The remaining durability must be strictly greater than one cost, so a tool with exactly
	 * _SPAWNER_DAMAGE left is refused.
	 */
	private static final boolean wontBreak(ItemStack harvester) {
        int damageLeft = harvester.func_77958_k() - harvester.func_77952_i();
        return damageLeft > _SPAWNER_DAMAGE;
    }

    /**
     * Both config switches must be on; if either is off, spawners go to the parent's handling.
     */
    private static final boolean isHarvestingAllowed() {
		final PinklyConfig config = PinklyConfig.getInstance();
		return config.includeBeanstalkLore() && config.isMobSpawnerHarvestingEnabled();
	}
	
    private static final boolean isHarvestingAllowed(EntityLivingBase by) {
		// Any entity that is not a real non-spectating player gets false without the config being
		// read.
		return MinecraftGlue.isRealNonSpectatingPlayer(by) ? isHarvestingAllowed() : false;
	}
	
    /**
     * Checks run in order: permission, the obliterator flag, an existing instruction compound, at
     * least one eye, durability, and fewer than four stored records. For example, three records
     * allow a capture, while four make doSpawnerHarvest fall back to the parent.
     */
    private static final boolean canHarvestSpawner(@Nullable ItemStack held, EntityLivingBase by) {
        boolean can = isHarvestingAllowed(by) && isSpawnerObliterator(held);
        if (can) {
            NBTTagCompound instr = MinecraftGlue.Instructions.get(held, 1, true);
            can = instr!=null && instr.func_74762_e(_NBT_EYES)>0 && wontBreak(held);
            // Type 9 is an NBT list and type 10 a compound, so only a well-formed list of
            // compounds is counted.
            if (can && instr.func_150297_b(_NBT_SPAWNERS, 9)) {
                can = instr.func_150295_c(_NBT_SPAWNERS, 10).func_74745_c()<_MAX_SPAWNER_CAPTURE_COUNT;
            }
        }
        return can;
    }

    @Override
    protected void doSpawnerHarvest(ItemStack held, World world, IBlockState state, BlockPos pos, EntityLivingBase by) {
        // If the checks pass but no spawner tile entity is found, nothing happens and the parent
        // is not called either.
        if (canHarvestSpawner(held, by)) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityMobSpawner) {
                // A null imprint leaves the list and the eye count untouched.
                NBTTagCompound nbt_spawner = DarkenedEye.imprintedWith(new NBTTagCompound(), (TileEntityMobSpawner)te, state);
                if (nbt_spawner!=null) {
                    NBTTagCompound instr = MinecraftGlue.Instructions.get(held);
                    NBTTagList spawnersList = instr.func_150295_c(_NBT_SPAWNERS, 10);
                    spawnersList.func_74742_a(nbt_spawner);
                    // The list is written back because getTagList hands out a detached empty list
                    // when the key is absent.
                    instr.func_74782_a(_NBT_SPAWNERS, spawnersList);
                    int eyeCount = instr.func_74762_e(_NBT_EYES);
                    // An eye is spent per capture, and the key is removed at zero. For example,
                    // Eyes 1 becomes 0 and the key is dropped, so canHarvestSpawner then fails.
                    if (--eyeCount<=0) {
                        instr.func_82580_o(_NBT_EYES);
                    }
                    else {
                        instr.func_74768_a(_NBT_EYES, eyeCount);
                    }
                }
            }
        }
        else super.doSpawnerHarvest(held, world, state, pos, by);
    }

    public static final boolean isa(@Nullable ItemStack stack) {
        return stack.func_77973_b()==PinklyItems.spawner_harvester && isSpawnerObliterator(stack);
    }

    /**
     * Reads entry 0 without removing it. getContainerItem removes that same entry from the
     * returned copy, so each craft consumes the record it read.
     */
    public static final ItemStack getNextSpawnerImprinted(@Nullable ItemStack stack) {
        ItemStack eye = MinecraftGlue.ItemStacks_NULLSTACK();
        if (isa(stack)) {
            NBTTagCompound instr = MinecraftGlue.Instructions.get(stack, 1, true);
            if (instr!=null) {
                NBTTagList spawnersList = instr.func_150295_c(_NBT_SPAWNERS, 10);
                if (spawnersList.func_74745_c()>0) {
                    eye = DarkenedEye.imprintedFrom(spawnersList.func_150305_b(0));
                }
            }
        }
        return eye;
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return isa(stack);
    }

    /**
     * The tool is returned while it still holds recorded spawners, or while it can survive a
     * spawner cost and holds at least one eye. Otherwise an empty stack is returned and crafting
     * uses up the tool.
     */
    public ItemStack getContainerItem(ItemStack stack) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        if (isa(stack)) {
            // Works on a single-item copy so that the input stack's own tag is left unchanged.
            ItemStack container = MinecraftGlue.ItemStacks_copyItemStackSingle(stack);
            NBTTagCompound instr = MinecraftGlue.Instructions.get(container, 1, true);
            if (instr!=null) {
                // The eye count is read before the list is changed. Capturing is the only step
                // that spends eyes; this method never does.
                int eyeCount = instr.func_74762_e(_NBT_EYES);
                NBTTagList spawnersList = instr.func_150295_c(_NBT_SPAWNERS, 10);
                if (spawnersList.func_74745_c()>0) {
                    spawnersList.func_74744_a(0);
                    if (spawnersList.func_74745_c()==0)
                        instr.func_82580_o(_NBT_SPAWNERS);
                }
                // wontBreak checks the original stack, whose damage matches the copy's. For
                // example, one record and zero eyes gives an empty stack and the tool is used up,
                // while two records return a copy holding one.
                if ((eyeCount>0 && wontBreak(stack)) || spawnersList.func_74745_c()>0) {
                    out = container;
                }
            }
        }
        return out;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List tooltip, ITooltipFlag flags) {
        super.func_77624_a(stack, world, tooltip, flags);
        if (PinklyItem.isXEnchanted(stack) && stack.func_77973_b()==PinklyItems.spawner_harvester) {
            // Imprinted eye count is the actual 'uses left'
            NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
            int eyeCount = instr.func_74762_e(_NBT_EYES);
            if (eyeCount>0) {
                // Shows the stored eyes against the fixed maximum of four, not the durability.
                tooltip.add(MinecraftGlue.Strings.translateFormatted("multiuse.left.nofm", eyeCount, _MAX_SPAWNER_CAPTURE_COUNT));
            }
        }
    }

    /**
     * Returns an empty stack unless config allows harvesting and the input is a beanstalk
     * harvester with a durability value of at least 0.75 and a beanstalk origin stamp.
     */
    public static final ItemStack convert(ItemStack original, int capacity) {
        ItemStack harvester = MinecraftGlue.ItemStacks_NULLSTACK();
        if (isHarvestingAllowed()) {
            if (original.func_77973_b()==PinklyItems.beanstalk_harvester) {
                boolean enoughDurability = MinecraftGlue.ItemStacks_getDurabilityLeft(original) >= 0.75f;
                if (enoughDurability && BeanstalkUtils.isLikelyBeanstalkOriginated(original)) {
                    harvester = create(capacity);
                }
            }
        }
        return harvester;
    }

    /**
     * The tool gets silk touch at its maximum level plus efficiency and looting at 9, all hidden
     * from view. The parent's repair-cost value is also set.
     */
    private static ItemStack create(int capacity) {
        ItemStack harvester = PinklyItem.createCustomUnique(PinklyItems.spawner_harvester, 0, 1, "SHX");
        NBTTagCompound instr = MinecraftGlue.Instructions.get(harvester);
        PinklyItem.stampXEnchanted(instr, -1, -1);
        harvester.func_82841_c(MinecraftGlue.UNREPAIRABLE_TOOL_COST());
        harvester.func_77966_a(MinecraftGlue.Enchantment_silkTouch,MinecraftGlue.Enchantment_silkTouch.func_77325_b());
        harvester.func_77966_a(MinecraftGlue.Enchantment_efficiency,9);
        harvester.func_77966_a(MinecraftGlue.Enchantment_looting,9);
        MinecraftGlue.Enchants.hideEnchantments(harvester);
        // The capacity is clamped into 1..4, so 0 gives one eye and 7 gives four.
        capacity = MathHelper.func_76125_a(capacity,1,_MAX_SPAWNER_CAPTURE_COUNT);
        instr.func_74768_a(_NBT_EYES, capacity);
        return harvester;
    }
}
