/*
 * Makes a block that stores one fluid in its tile entity's tank and travels as a single-item stack
 * with a fluid capability of CisternTileEntity.MAX_CAPACITY. Placing drains the item's fluid into
 * the tank, and getDrops fills a fresh item with the tank's fluid, so the contents survive mining.
 * The SKIN property, stored as metadata, records which FluidSkin matches the held fluid. It is
 * rewritten on placement and after successful right-click transfers. Heft turns the held amount
 * into block hardness and into slowness for players holding a filled item.
 */
package org.oblevik.mcmods.smarthoppers.cistern;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.contraptions.BlockContainerSkeleton;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * A re-useable block container of fluids.
 * <p>
 * Drops as a capability-enabled item stack that keeps the fluid contents.
 */
public class CisternBlock extends BlockContainerSkeleton {

    /**
     * Passed as the transfer limit, so FluidUtil moves as much as the source holds and the target
     * accepts.
     */
    private static final int _ALL_FLUID = Integer.MAX_VALUE;
	
    public static class ItemBlock extends net.minecraft.item.ItemBlock {
        public ItemBlock(CisternBlock block) {
            super(block);
            func_77627_a(true);
            func_77625_d(1);
        }
        
        /**
         * Each item keeps its fluid in the stack itself, so stacks are capped at one.
         */
        @Override
        public int getItemStackLimit(ItemStack stack) { return 1; }
        
        public int func_77647_b(int blockmeta) { return blockmeta; }

        /**
         * Doubles the lifespan of a dropped cistern that holds more than 45 buckets.
         * @param cistern Cistern-ish item stack
         * @return lifespan of item stack
         */
        @Override
        public int getEntityLifespan(ItemStack cistern, World world) {
            int lifespan = super.getEntityLifespan(cistern, world);
            FluidStack fluidContained = FluidUtil.getFluidContained(cistern);
            // Example: a stack holding 46,000 mB gets twice the base lifespan, but exactly 45,000
            // mB does not, because the test is strictly greater.
            if (fluidContained != null && fluidContained.amount > 45000) {
            	lifespan *= 2;
            }
            return lifespan;
        }
        
        /**
         * The item uses the same capacity as the placed tank, so a full tank fits into one item
         * and back.
         */
        public ICapabilityProvider initCapabilities(ItemStack cistern, @Nullable NBTTagCompound nbt) {
            return new FluidHandlerItemStack(cistern, CisternTileEntity.MAX_CAPACITY);
        }
        
        @SideOnly(Side.CLIENT)
        @Override
        public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
            // Adds a dark red warning line whenever the SUPERBLOCKS integration is not loaded. It
            // then adds the same contents summary the chat message uses, without the advanced
            // detail.
            if (!MinecraftGlue.ModIntegration.SUPERBLOCKS.isLoaded()) {
                String displayString = "" +TextFormatting.DARK_RED +MinecraftGlue.Strings.translate("tooltip.requires.hcb") +TextFormatting.RESET;
                tooltip.add(displayString);
            }
            IFluidHandlerItem fh = FluidUtil.getFluidHandler(stack);
            if (fh != null) {
                tooltip.add(getHeldFluidForDisplay(fh.getTankProperties(), false));
            }
        }
        
        /**
         * Runs only when field_72995_K is false, for a real player, and when field_70173_aa is a
         * multiple of 26. It reapplies the carried-weight slowness if the stack is selected or
         * MinecraftGlue.isAffectingPlayer accepts its slot. The EntityItem is built only to hand
         * the stack to onBlockPickedUpBy.
         */
        public void func_77663_a(ItemStack cistern, World world, Entity entity, int slotindex, boolean selected) {
        	if (!world.field_72995_K) {
        		if (MinecraftGlue.isRealPlayer(entity)) {
		            EntityPlayer player = (EntityPlayer)entity;
		            if ((player.field_70173_aa % 26) == 0) {
			            if (selected || MinecraftGlue.isAffectingPlayer(cistern, player, slotindex)) {
			            	CisternBlock.onBlockPickedUpBy(player, new EntityItem(world, player.field_70165_t, player.field_70163_u, player.field_70161_v, cistern));
			            }
		            }
        		}
            }
        }
    }
    
    /**
     * The block-state property named "fluid" holds a FluidSkin value, and that value's meta is the
     * whole block metadata.
     */
    public static final PropertyEnum SKIN = PropertyEnum.func_177709_a("fluid", FluidSkin.class);

    public CisternBlock() {
        super(GUIID.CISTERN_BLOCK, MinecraftGlue.Material_sand);
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(SKIN, FluidSkin.NONE));
        func_149672_a(MinecraftGlue.Block_soundType_Stone);
        func_149647_a(MinecraftGlue.CreativeTabs_decorations);
        func_149711_c(5.0F);
        func_149752_b(100.0F);
        setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.STONE_TOOL_LEVEL());
        autoregister();
    }

    public TileEntity func_149915_a(World world, int meta) { return new CisternTileEntity(); }
    
    @Override
    @Nonnull
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() { 
        @SuppressWarnings("UnnecessaryLocalVariable")
        Class<?> type = CisternTileEntity.class;
        return (Class<T>)type;
    }
    
    /**
     * Installs nothing, because players work the cistern through fluid transfer in func_180639_a.
     */
    @Override
    protected void installGuiHandler() { }
    
    @Override
    protected ItemBlock newInventoryItemBlock() { return new ItemBlock(this); }
    
    /**
     * Keeps only the low four bits of the metadata. FluidSkin.byMetadata turns unmapped or
     * out-of-range ids into NONE. Example: 0x13 masks to 3, which is MILK.
     */
    private static final FluidSkin getSkin(int meta) {
    	final int skin_id = meta & 0xF;
    	return FluidSkin.byMetadata(skin_id);
    }
    
    @Override @SuppressWarnings("deprecated")
    public int func_176201_c(IBlockState state) {
        FluidSkin skin = (FluidSkin) state.func_177229_b(SKIN);
        return skin.getMeta();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        FluidSkin skin = getSkin(meta);
        return func_176223_P().func_177226_a(SKIN, skin);
    }

    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{SKIN});
    }
    
    /**
     * Asks for the fluid capability from the top face of the tile entity at pos. Each caller falls
     * back when the result is null: no transfer, no drops, comparator 0, or base hardness.
     */
    @Nullable
    private IFluidHandler getTEFluidHandler(IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        return MinecraftGlue.getCapability(te, CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.UP);
    }
    
    /**
     * After placement, drains the item's fluid into the new tank with no amount limit. When
     * field_72995_K is false and the drain succeeds, SKIN is set from the tank's first fluid and
     * any slowness on a player placer is removed. A non-player placer still fills the tank, with
     * null passed as the player.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack cistern) {
        IFluidHandler cisternTE = getTEFluidHandler(world, pos);
        if (cisternTE != null) {
            EntityPlayer by = (placer instanceof EntityPlayer) ? (EntityPlayer)placer : null;
            FluidActionResult r = FluidUtil.tryEmptyContainer(cistern, cisternTE, _ALL_FLUID, by, true);
            if (r.isSuccess() && !world.field_72995_K) {
                Fluid fluidput = MinecraftGlue.Fluids.getFirstFluid(cisternTE.getTankProperties());
                if (fluidput != null) {
                    FluidSkin skin = FluidSkin.byFluid(fluidput);
                    world.func_175656_a(pos, state.func_177226_a(SKIN, skin));
                }
                if (by != null && by.func_70644_a(MinecraftGlue.Potion_slowness)) {
                    by.func_184589_d(MinecraftGlue.Potion_slowness);
                }
            }
        }
    }
    
    /**
     * FluidUtil moves fluid between the held container and the tank. Server-side, after a
     * successful transfer the method notifies neighbours and updates SKIN only if the first fluid
     * changed. The contents message goes out after any success and after every off-hand click,
     * even one that moved nothing. The return value depends only on whether the held item has a
     * fluid item capability, not on whether fluid moved.
     */
    @SuppressWarnings("deprecation")
	@Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        ItemStack heldItem = player.func_184586_b(hand);
        IFluidHandler cisternTE = getTEFluidHandler(world, pos);
        if (cisternTE != null) {
        	// Captured before the transfer so a change of fluid can be detected. Example: draining
        	// the last water leaves no first fluid, byFluid(null) gives NONE, and the skin resets.
        	Fluid fluid_before = MinecraftGlue.Fluids.getFirstFluid(cisternTE.getTankProperties());
            boolean success = FluidUtil.interactWithFluidHandler(player, hand, world, pos, side);
            if (!world.field_72995_K 
            	&& (success || hand == EnumHand.OFF_HAND)
            	) {	
                IFluidTankProperties[] fpList = cisternTE.getTankProperties();
                if (success) {
                    Fluid fluid_after = MinecraftGlue.Fluids.getFirstFluid(fpList);
                    if (fluid_before != fluid_after) {
                        FluidSkin skin = FluidSkin.byFluid(fluid_after);
                        world.func_175656_a(pos, state.func_177226_a(SKIN, skin));
                    }
                    // Report changes to the external world.
                    world.func_175666_e(pos, this);
                }
                // This config flag chooses the ".adv" message keys with their extra detail.
                boolean detailed = SmartHoppers.runtime.getConfig().showCisternVolumeInChat();
                SmartHoppers.runtime.sendPlayerMessage(player, getHeldFluidForDisplay(fpList, detailed));
            }
            return heldItem.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_ITEM_CAPABILITY, null);
        }
        return false;
    }
    
    // Slows down a player carrying a heavy cistern, unless already slowed.
    public static void onBlockPickedUpBy(@Nonnull EntityPlayer by, @Nonnull EntityItem cisterndrop) {
    	// Returns early on an empty stack or an active slowness, so this method never replaces or
    	// extends an existing effect. Example: 150,000 mB is HEAVY and yields slowness with
    	// duration 5, while up to 135,000 mB Heft gives no effect.
    	ItemStack cistern = cisterndrop.func_92059_d();
    	if (!MinecraftGlue.ItemStacks_isEmpty(cistern)) {
	        if (by.func_70644_a(MinecraftGlue.Potion_slowness))
	            return;
	        FluidStack fluidContained = FluidUtil.getFluidContained(cistern);
	        if (fluidContained != null) {
	        	Heft wt = Heft.from(fluidContained);
				PotionEffect slowness = wt.slowness();
	        	if (slowness != null) {
	        		by.func_70690_d(slowness);
	        	}
	        }
    	}
    }

    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        // With willHarvest true, the block stays in the world and true is returned. The tile
        // entity is then still present when super.func_180657_a collects drops through getDrops,
        // and func_180657_a removes the block afterwards. When the player is not harvesting,
        // normal removal runs.
        return willHarvest || super.removedByPlayer(state, world, pos, player, false);
    }
    
    @Override
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack held) {
        super.func_180657_a(world, player, pos, state, te, held);
        world.func_175698_g(pos);
    }
    
    @Override
    public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
    	// With no fluid handler, nothing drops, not even an empty cistern. Otherwise a new item is
    	// filled with everything the tank holds. If filling fails, as with an empty tank, the
    	// plain item drops.
    	IFluidHandler fh = getTEFluidHandler(world, pos);
        if (fh != null) {
        	ItemStack cisternitem = new ItemStack(this); 
            FluidActionResult r = FluidUtil.tryFillContainer(cisternitem, fh, _ALL_FLUID, null, true);
            if (r.isSuccess()) {
            	drops.add(r.getResult());
            } else {
            	drops.add(cisternitem);
            }
        }
    }
    
	@Override
    protected void onBlockBroken(World world, BlockPos pos, IBlockState state) {
        // Report change to comparators
        world.func_175666_e(pos, this);
    }
    
    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        int power_out = 0;
        IFluidHandler fh = getTEFluidHandler(world, pos);
        if (fh != null) {
            IFluidTankProperties ftp = MinecraftGlue.Fluids.getFirstNonEmpty(fh.getTankProperties());
            if (ftp != null) {
                FluidStack fluid = ftp.getContents();
                // One step per 20 whole buckets. Example: 45,000 mB gives 45 / 20 = 2, anything
                // below 20,000 mB gives 0, and 300,000 mB gives 15 before the clamp.
                power_out = MathHelper.func_76125_a(fluid.amount / 1000 / 20, 0, MinecraftGlue.MAX_REDSTONE_POWER_OUT());
            }
        }
        return power_out;
    }
    
    /**
     * Reads the first non-empty tank, and with none it uses the translated empty message,
     * defaulting to "*EMPTY*". Otherwise the key depends on whether at least one whole bucket is
     * held, plus ".adv" when advanced. String.format receives name, amount, capacity, buckets and
     * percent in that order.
     */
    static final String getHeldFluidForDisplay(@Nonnull IFluidTankProperties[] fpList, boolean advanced) {
        String msg;
        IFluidTankProperties held = MinecraftGlue.Fluids.getFirstNonEmpty(fpList);
        if (held == null) {
        	msg = MinecraftGlue.Strings.translateDefault("hord_msg.cistern.empty.desc", "*EMPTY*");
        } else {
	        FluidStack fluid = held.getContents();
	        int numbuckets = fluid.amount / 1000;
	        // Percent is rounded up, so any fluid shows at least 1%. Example: 1,500 mB of 300,000
	        // is 0.5%, shown as 1% with 1 bucket.
	        int percent_full = MathHelper.func_76123_f(fluid.amount / (float)held.getCapacity() * 100f);
	        String x = advanced ? ".adv" : "";
	        msg = MinecraftGlue.Strings.translate(numbuckets > 0 ? "hord_msg.cistern.buckets.desc" +x : "hord_msg.cistern.lessthanbucket.desc" +x);
	        msg = String.format(msg, 
	        					fluid.getLocalizedName(), 
	        					fluid.amount, 
	        					held.getCapacity(), 
	        					numbuckets, 
	        					percent_full
	        					);
        }
        return msg;
    }
    
    /**
     * Gives the same push reaction for every state, regardless of how much fluid is held.
     */
    public final EnumPushReaction func_149656_h(IBlockState state) {
        return EnumPushReaction.BLOCK;
    }
    
    @Override
    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        float value = super.func_176195_g(state, world, pos);
        IFluidHandler cisternTE = getTEFluidHandler(world, pos);
        if (cisternTE != null) {
            IFluidTankProperties ftp = MinecraftGlue.Fluids.getFirstNonEmpty(cisternTE.getTankProperties());
            if (ftp != null) {
            	Heft wt = Heft.from(ftp.getContents());
            	// Scales the inherited hardness by the Heft of the contents. Example: 200,000 mB
            	// is VERY_HEAVY and gives five times the base, while 100,000 mB is SLIGHT and
            	// leaves it unchanged.
            	value = wt.hardness(value);
            }
        }
        return value;
    }
}
