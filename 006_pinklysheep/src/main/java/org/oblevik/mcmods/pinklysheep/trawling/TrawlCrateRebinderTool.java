/*
 * Implements a three-use tool that, on the server, empties a single chest into a sealed trawl
 * crate, removes the chest block and drops the crate at its center. The click handler runs the
 * permission and chest-state checks first, then hands the chest's item-handler capability to bind.
 * bind(IItemHandler) extracts up to a single chest's worth of stacks, and bind(NonNullList) packs
 * them through TrawlCrate.filling, save and seal.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import javax.annotation.Nonnull;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyNoRepairItem;

/**
 * Binds an inventory into a trawl crate. Only works on chests.
 */
public final class TrawlCrateRebinderTool extends PinklyNoRepairItem {

	/**
	 * Asks extractItem for as many items as each slot can give.
	 */
	private static final int _ALL = Integer.MAX_VALUE;
	private static final int _MAX_USES = 3;

    public TrawlCrateRebinderTool() {
        super("trawl_crate_rebinder");
        func_77656_e(_MAX_USES);
        func_77625_d(1);
        func_77637_a(MinecraftGlue.CreativeTabs_tools);
    }

    @Override
    public EnumActionResult func_180614_a(final EntityPlayer player,
                                          final World world,
                                          final BlockPos pos, final EnumHand hand, final EnumFacing side,
                                          final float hitX, final float hitY, final float hitZ) {
        EnumActionResult r = EnumActionResult.PASS;
        final ItemStack held = player.func_184586_b(hand);

        // Runs only on the server and only when the held stack is this tool; every other case
        // returns PASS untouched.
        if (MinecraftGlue.isaServerWorld(world) && (held.func_77973_b() == this)) {
            final TileEntity te = world.func_175625_s(pos);
            // Any non-chest tile entity fails, as does missing edit permission for the clicked
            // face.
            if (!(te instanceof TileEntityChest) 
            	|| !player.func_175151_a(pos, side, held))
                return EnumActionResult.FAIL;

            final TileEntityChest chestTE = (TileEntityChest) te;
            // These checks reject chests in states this player may not bind before anything is
            // extracted.
            if ((chestTE.func_184276_b()!=null) || !chestTE.func_70300_a(player))
                return EnumActionResult.FAIL;
            if (chestTE.func_174893_q_() && !player.func_175146_a(chestTE.func_174891_i()))
                return EnumActionResult.FAIL;

            // Extraction here is real, so the chest's items move into the crate. If nothing could
            // be taken, bind returns EMPTY and the chest is left as it was.
            final ItemStack crate = bind(MinecraftGlue.getItemHandlerCapability(chestTE, side));
            if (MinecraftGlue.ItemStacks_isEmpty(crate))
                return EnumActionResult.FAIL;

            // Spawns the crate at the center of the removed chest's block.
            final EntityItem drop = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o()
                    + 0.5,
                    pos.func_177952_p() + 0.5, crate);
            drop.func_174869_p();
            // The block is removed only after its items were extracted into the crate.
            world.func_175698_g(pos);
            world.func_72838_d(drop);
            // When func_77952_i on the tool equals _MAX_USES-1, which is 2, the amount passed is 2
            // instead of 1.
            held.func_77972_a(((held.func_77952_i() == _MAX_USES-1) ? 2 : 1), player);
            r = EnumActionResult.SUCCESS;
        }

        return r;
    }

    /**
     * Attempt to bind up to a single chest's worth of item stacks from the 
     * given source inventory into a sealed trawl crate.
     * 
     * @param ih source items
     * @return sealed trawl crate if any items bound; else <b>{@code ItemStack.EMPTY}</b>
     */
    @Nonnull
    public static final ItemStack bind(@Nonnull final IItemHandler ih) {
        // Each slot is first simulated, so empty slots are skipped without touching them. A real
        // extraction that still comes back empty is not counted. Collection stops at
        // SINGLE_CHEST_SIZE stacks, and any later slots keep their items.
        int n_extracted = 0;
        final NonNullList<ItemStack> items = NonNullList.func_191196_a();
        final int n = ih.getSlots();
        for (int i=0; i<n; i++) {
            if (!ih.extractItem(i, _ALL, true).func_190926_b()) {
                final ItemStack item = ih.extractItem(i, _ALL, false);
                if (!item.func_190926_b()) {
                    items.add(item);
                    if (++n_extracted==MinecraftGlue.SINGLE_CHEST_SIZE()) break;
                }
            }
        }
        return bind(items);
    }

    /**
     * Attempt to bind the items from the given source list into a sealed trawl crate.
     * 
     * @param items source inventory
     * @return sealed trawl crate if any items bound; else <b>{@code ItemStack.EMPTY}</b>
     */
    @Nonnull
    public static final ItemStack bind(@Nonnull final NonNullList<ItemStack> items) {
        // An empty list mints no crate at all.
        if (items.isEmpty()) return ItemStack.field_190927_a;

        // filling supplies a not-empty crate with instructions for save to overwrite. The
        // handler's size equals the item count, so Size and the stored count match, and seal then
        // moves the data onto a sealed crate.
        ItemStack crate = TrawlCrate.filling();
        TrawlCrate.save(crate, new ItemStackHandler(items));
        crate = TrawlCrate.seal(crate);
        return crate;
    }
    
}
