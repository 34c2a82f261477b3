/*
 * Implements a placeable crate item with three metadata states: empty, not empty and sealed. A
 * crate stores either a serialized item list or a loot-table reference in the instruction compound
 * that MinecraftGlue.Instructions keeps on the stack. The factory methods create, fillable,
 * filling, seal and lostfound mint stacks and seed that compound, while save and load convert
 * between it and an ItemStackHandler. When a player uses a crate on a block, func_180614_a picks
 * the target position, and on the server placeCrateAt copies the stored list, or failing that the
 * resolved loot table, into the tile-entity tag of a chest stack and places it. Metadata also
 * decides the stack limit, translation key, model names and tooltip.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.ItemStackHandler;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.GoldenEgg;

/**
 * Shrinkwrapped item chest block.
 */
public final class TrawlCrate extends PinklyItem implements
        IMultiTextured {

    private static final String _OID = "trawl_crate";

    /**
     * Passed to Instructions.get only by load when reading a crate back into a handler.
     */
    private static final byte _DATAFORMAT_VERSION = 1;
    private static final String _ITEMLIST = MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME();
    private static final String _LOOTTABLE = MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME();
    private static final String _NBT_TILE_DATA = MinecraftGlue.BLOCK_TILEENTITY_NBT_TAGNAME();
    /**
     * Written by create and save and read by the tooltip; it holds the number of entries in the
     * stored list, not a total of item counts.
     */
    private static final String _NBT_COUNT = "ItemCount";
    
    /**
     * Marker stored in the loot-table tag in place of a real resource id; getLootTable turns it
     * into a freshly picked table each time it resolves.
     */
    private static final String _RANDOM_LOOT_TABLEID = "*RANDOM*";
    
    /**
     * These values double as indices into _SUFFIXES, and isValidMeta relies on them running
     * contiguously from _EMPTY to _SEALED.
     */
    private static final int _EMPTY = 0;
    private static final int _NOT_EMPTY = 1;
    private static final int _SEALED = 2;

    /**
     * Order must match the state constants, since oid and getInventoryRenderingNames index this
     * array by metadata.
     */
    private static final String[] _SUFFIXES = { "_empty", "_notempty", "_sealed" };

    public TrawlCrate() {
        super(_OID);
        func_77627_a(true);
        func_77656_e(0);
        func_77637_a(MinecraftGlue.CreativeTabs_decorations);
        autoregister();
    }

    private static boolean isValidMeta(final int meta) {
        return ((meta >= _EMPTY) && (meta <= _SEALED));
    }

    public static final boolean isa(final ItemStack stack) {
        return (!MinecraftGlue.ItemStacks_isEmpty(stack)
                && (stack.func_77973_b() == PinklyItems.trawl_crate) && isValidMeta(stack.func_77960_j()));
    }

    public static final boolean isaEmpty(final ItemStack stack) {
        return (!MinecraftGlue.ItemStacks_isEmpty(stack)
                && (stack.func_77973_b() == PinklyItems.trawl_crate) && stack.func_77960_j() == _EMPTY);
    }

    @Override
    public String oid(ItemStack o) {
        int meta = o.func_77960_j();
        // Out-of-range metadata falls back to the empty suffix, so a stack with meta 7 still gets
        // a valid index and reads as empty.
        if (!isValidMeta(meta)) meta = _EMPTY;
        return oid() + _SUFFIXES[meta];
    }

    @Override
    public final int getItemStackLimit(final ItemStack stack) {
        // Only empty crates stack to the full size. Filled and sealed crates, and any stack
        // failing isa, are capped at one, so each stack's NBT describes exactly one crate.
        return isa(stack)
                ? (stack.func_77960_j() == _EMPTY)
                        ? MinecraftGlue.MAX_STACK_SIZE()
                        : 1
                : 1;
    }

    @Override
    public int getEntityLifespan(ItemStack itemStack, World world) {
        // Two minutes in ticks are added on top of the inherited lifespan before PinklyConfig
        // adjusts the total.
        final int base_ticks = 120 // seconds
                * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
        final int natural = base_ticks + super.getEntityLifespan(itemStack, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(natural, -1);
   }

    /*
     * ON-USE BEHAVIOR 
     * Using the crate on a block places its contents into the world as a chest.
     */

    private Block getPlacedCrateBlock(final ItemStack stack) {
        // Ignores the stack and always gives a chest; placeCrateAt casts this block's item to
        // ItemBlock, so a replacement block needs an ItemBlock form.
        return MinecraftGlue.Blocks_chest;
    }

    private boolean isPlaceable(final EntityLivingBase by, final EnumHand hand) {
        final ItemStack itemStack = by.func_184586_b(hand);
        return (MinecraftGlue.isRealNonSpectatingPlayer(by) && isa(itemStack));
    }

    @Override
    public EnumActionResult func_180614_a(final EntityPlayer player,
            final World world,
            BlockPos pos, final EnumHand hand, final EnumFacing facing,
            final float hitX, final float hitY, final float hitZ) {
        // PASS lets other use handlers act when the held stack is not a crate or the user is not a
        // real, non-spectating player.
        if (!isPlaceable(player, hand))
            return EnumActionResult.PASS;

        // Stays FAIL when the edit-permission or placement checks below reject the position.
        EnumActionResult r = EnumActionResult.FAIL;
        final IBlockState state = world.func_180495_p(pos);
        final Block block = state.func_177230_c();

        // When the clicked block cannot be occupied directly, the target moves one block out along
        // the clicked face.
        if (!block.func_176200_f(world, pos)) {
            pos = pos.func_177972_a(facing);
        }
        final ItemStack crate = player.func_184586_b(hand);
        if (player.func_175151_a(pos, facing, crate)) {
            final Block unpacked_block = getPlacedCrateBlock(crate);
            if (world.func_190527_a(unpacked_block, pos, false, facing, null)) {
                final IBlockState placed_state = unpacked_block.getStateForPlacement(world, pos, facing,
                        hitX, hitY, hitZ, 0, player, hand);
                // The client only plays the placement sound and returns PASS; the actual
                // placement, content transfer and crate consumption happen in the server branch.
                if (MinecraftGlue.isaClientWorld(world)) {
                    final SoundType soundType = placed_state.func_177230_c().getSoundType(placed_state,
                            world, pos, player);
                    world.func_184133_a(player,
                            pos,
                            soundType.func_185841_e(),
                            SoundCategory.BLOCKS,
                            (soundType.func_185843_a() + 1.0F) / 2.0F,
                            soundType.func_185847_b() * 0.8F);
                    r = EnumActionResult.PASS; // Note: We might not be acting on the true target?
                } else if (placeCrateAt(crate, player, world, pos, facing, //
                        hitX, hitY, hitZ, placed_state)) {
                    if (MinecraftGlue.getPlayerInSurvival(player)) {
                        // Yields two twine when nextFloat is below 0.8, so about four uses in
                        // five; otherwise it yields one.
                        final int n = 1 + (player.func_70681_au().nextFloat() < 0.8f ? 1 : 0);
                        InventoryHelper.func_180173_a(world,
                                player.field_70165_t,
                                player.field_70163_u,
                                player.field_70161_v,
                                new ItemStack(PinklyItems.reinforced_twine, n));
                        // Only survival players use up the crate and get twine back; in any other
                        // game mode the stack stays as it was.
                        MinecraftGlue.ItemStacks_decrBy(crate, 1);
                    }
                    r = EnumActionResult.SUCCESS;
                }
            }
        }

        return r;
    }

    /**
     * Chooses what the chest will hold: a non-empty stored item list wins, the loot table is
     * written only when there is no list, and with neither a plain chest is placed. The result is
     * that of placeBlockAt on a one-block chest stack whose tile-entity tag carries the chosen
     * data.
     */
    public static boolean placeCrateAt(final ItemStack crate,
            final EntityPlayer player,
            final World world,
            final BlockPos pos,
            final EnumFacing side, final float hitX, final float hitY, final float hitZ,
            final IBlockState placed_state) {
        final Block unpacked_block = placed_state.func_177230_c();
        final ItemStack transfer_stack = new ItemStack(unpacked_block);

        final NBTTagList crate_contents = getItemList(crate);
        if (crate_contents != null) {
			final NBTTagCompound innards = MinecraftGlue.ItemStacks_getTagCompoundNonNull(transfer_stack,_NBT_TILE_DATA);
            innards.func_74782_a(_ITEMLIST, crate_contents);
        } else {
            // A random-marker crate gets a new table picked here, at placement time.
            final ResourceLocation crate_loot = getLootTable(crate);
            if (crate_loot!=null) {
                final NBTTagCompound innards = MinecraftGlue.ItemStacks_getTagCompoundNonNull(transfer_stack, _NBT_TILE_DATA);
                innards.func_74778_a(_LOOTTABLE, crate_loot.toString());
            }
        }

        return ((ItemBlock) Item.func_150898_a(unpacked_block))
                .placeBlockAt(transfer_stack, player, world, pos, side, hitX, hitY, hitZ, placed_state);
    }

    /**
     * Creates a new crate of the given meta state. For a non-empty state, either 
     * the random loot table id or an empty item list is added to the result.
     * 
     * @param amount proposed stack size
	 * @param metatype empty/filled/sealed state
	 * @param lost true if the random loot table id is stored instead of an item list
	 */
    private static final ItemStack create(int amount, int metatype, boolean lost) {
        // Invalid metadata is coerced to empty, and empty crates get no instructions at all.
        if (!isValidMeta(metatype)) metatype = _EMPTY;
        final ItemStack crate = createempty(amount, metatype);
        // A non-empty crate always gets one of two shapes: the random marker, or an empty list
        // with a zero count. This keeps the tooltip and getItemList consistent.
        if (metatype!=_EMPTY) {
			final NBTTagCompound instr = MinecraftGlue.Instructions.get(crate);
			if (lost)
				instr.func_74778_a(_LOOTTABLE, _RANDOM_LOOT_TABLEID);
			else {
				instr.func_74782_a(_ITEMLIST, new NBTTagList());
				instr.func_74774_a(_NBT_COUNT, (byte) 0);
			}
        }
        return crate;
    }
    
    private static final ItemStack createempty(int amount, int metatype) {
        // Seeds no instructions, so nonempties yields filled and sealed crates carrying neither a
        // list nor a loot tag.
        return createCustom(PinklyItems.trawl_crate, amount, metatype, 1);
    }

    @Nullable
    private static final NBTTagList getItemList(final ItemStack stack) {
        NBTTagList items = null;
        NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
        // NBT type 9 is a list and 10 a compound. An empty list is reported as null so that
        // placeCrateAt falls through to the loot table.
        if ((instr!=null) && instr.func_150297_b(_ITEMLIST, 9)) {
            items = instr.func_150295_c(_ITEMLIST, 10);
            if (items.func_74745_c() == 0) items = null;
        }
        return items;
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    private static final ResourceLocation getLootTable(final ItemStack stack) {
        ResourceLocation table = null;
        NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
        // Type 8 is a string tag. When it is absent, or there are no instructions, the stack's
        // top-level loot table is consulted instead.
        if ((instr!=null) && instr.func_150297_b(_LOOTTABLE, 8)) {
            String s = instr.func_74779_i(_LOOTTABLE);
            // The marker is resolved on every call and the result is not stored back, so two calls
            // may return different tables.
            if (_RANDOM_LOOT_TABLEID.equals(s)) {
                return GoldenEgg.getBiasedRandomChestLootTable(field_77697_d, PinklyItems.loot_trawl_crate,
                        0.60f
                );
            } else if (!s.isEmpty()) {
                table = new ResourceLocation(s);
            }
        } else {
            table = MinecraftGlue.Loot.getTopLevelLootTable(stack);
        }

        // sealed crates without instructions fall back to the trawl crate loot table
        if ((table==null) && (instr==null) && (stack.func_77960_j() == _SEALED)) {
            table = PinklyItems.loot_trawl_crate;
        }

        return table;
    }

    @Nullable
    static final ItemStackHandler load(final ItemStack crate) {
        ItemStackHandler ih = null;
        if (isa(crate) && (crate.func_77960_j()!=_SEALED)) {
            final NBTTagCompound instr = MinecraftGlue.Instructions.get(crate, _DATAFORMAT_VERSION, false);
            if (instr!=null) {
                ih = new ItemStackHandler(MinecraftGlue.SINGLE_CHEST_SIZE());
                ih.deserializeNBT(instr);
            }
        }
        return ih;
    }

    static final void save(final ItemStack crate, final ItemStackHandler ih) {
        // Expects the crate to already have instructions, as filling provides; the handler's list
        // replaces any existing one.
        final NBTTagCompound instr = MinecraftGlue.Instructions.get(crate);
        final NBTTagCompound memory_nbt = ih.serializeNBT();
		final NBTTagList items = memory_nbt.func_150295_c(_ITEMLIST, 10);
		instr.func_74782_a(_ITEMLIST, items);
		// Copying Size lets load rebuild a handler of the same size as the saved one.
		instr.func_74782_a("Size", memory_nbt.func_74781_a("Size"));
		// The handler serializes only occupied slots, so the count is the number of filled slots
		// shown in the tooltip.
		instr.func_74768_a(_NBT_COUNT, items.func_74745_c());
    }

    /**
     * Returns a newly-minted empty crate.
     */
    @Nonnull
    public static final ItemStack fillable() {
        return create(1, _EMPTY, false);
    }

    /**
     * Returns a newly-minted not-empty crate with an empty item list.
     */
    @Nonnull
    static final ItemStack filling() {
        return create(1, _NOT_EMPTY, false);
    }

    /**
     * Returns a sealed crate for a single crate stack; else an empty stack.
     */
    @Nonnull
    static final ItemStack seal(final ItemStack stack) {
        ItemStack out = ItemStack.field_190927_a;
        // Non-crates and stacks of two or more give EMPTY. An already sealed stack is returned
        // itself; otherwise a new sealed crate receives the source's instructions via copyinit.
        if (isa(stack) && stack.func_190916_E()==1) {
            if (stack.func_77960_j()==_SEALED)
                out = stack;
            else {
                out = create(1, _SEALED, false);
                MinecraftGlue.Instructions.copyinit(stack, out);
            }
        }
        return out;
    }
    
    /**
     * Creates a 'loot found at' crate that will pull open a randomly-picked 
     * chest loot table inventory on first use.  It behaves the same as a sealed 
     * crate in all other regards.
     */
    @Nonnull
    public static final ItemStack lostfound() {
        return create(1, _SEALED, true);
    }
  
    /*
     * ITEM API 
     */
    
    @Override
    public String func_77667_c(final ItemStack stack) {
        // For example, a sealed crate gets the item key prefix followed by pnk_ and its suffixed
        // oid.
        return MinecraftGlue.I18N_ITEM_KEY_PREFIX() + "pnk_" + oid(stack);
    }

    @Override
    public final int[] getInventoryRenderingMetas() {
        // Same order as getInventoryRenderingNames, pairing each metadata value with its model.
        return new int[] { _EMPTY, _NOT_EMPTY, _SEALED };
    }

    @Override
    public final String[] getInventoryRenderingNames() {
        final String resource = "pinklysheep:trawl_crate";
        return new String[] { resource + _SUFFIXES[_EMPTY], resource + _SUFFIXES[_NOT_EMPTY], resource + _SUFFIXES[_SEALED] };
    }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            subItems.add(create(1, _EMPTY, false));
            // This entry is built with lost set to true, so it carries the random loot marker like
            // lostfound but with not-empty metadata.
            subItems.add(create(1, _NOT_EMPTY, true));
            subItems.add(lostfound());
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(final ItemStack stack,
            final World world,
            final List tooltip,
            final ITooltipFlag flags) {
        super.func_77624_a(stack, world, tooltip, flags);
        // Any loot-table tag, including the random marker, shows an unknown slot count. Otherwise
        // the stored count is shown, which reads as 0 when the tag is absent.
        if (isa(stack) && (stack.func_77960_j() != _EMPTY)) {
            final NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
            if (instr != null) {
                if (instr.func_74764_b(_LOOTTABLE)) {
                    tooltip.add(MinecraftGlue.Strings.translate("tooltip.crate.slotcount.unknown"));
                } else {
                    int count = instr.func_74762_e(_NBT_COUNT);
                    tooltip.add(MinecraftGlue.Strings.translateFormatted("tooltip.crate.slotcount", count));
                }
            }
        }
    }

    /**
     * Appends two bare, instruction-free crates and returns the same list it was given.
     */
    public static final List<ItemStack> nonempties(final List<ItemStack> fillin) {
        fillin.add(createempty(1, _NOT_EMPTY));
        fillin.add(createempty(1, _SEALED));
        return fillin;
    }

}
