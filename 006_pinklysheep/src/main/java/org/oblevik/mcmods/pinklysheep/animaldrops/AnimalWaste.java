package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizer;

/**
 * Implements most of the generic behaviors of a typical animal-waste drop item.
 * 
 */
public abstract class AnimalWaste extends PinklyItem {

    /**
     * With delay set, the subclass must call autoregister() itself once its own setup is done.
     */
    protected AnimalWaste(final String oid, final boolean raw, final boolean delay) {
        super(oid);
        this._rawFlag = raw;
        if (!delay) {
            autoregister();
        }
    }
    
    /**
     * Non-raw waste is always usable. Raw waste passes only if it is also an IFertilizer, and then
     * only on a 1-in-8 roll per check.
     */
    public boolean isUsable(final World world, final BlockPos pos) { 
        if (!this._rawFlag) {
            return true;
        };
        // Raw waste only works occasionally, and only if it is a fertilizer
        return ((this instanceof IFertilizer) && (world.field_73012_v.nextInt(8) == 0));
    }
    
    /**
     * The random usability roll happens before the edit-permission check, so a raw item may fail
     * here even where the player could edit.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        final ItemStack stack = player.func_184586_b(hand);
        // Edit permission is checked against the neighbouring position on the clicked side, not
        // the clicked block itself.
        if (isUsable(world, pos) && player.func_175151_a(pos.func_177972_a(side), side, stack)) {
            final boolean applied = applyFertilizer(stack, world, pos, player, hand);
            // When nothing was applied, the stat, effect and advancements are all skipped and the
            // parent item handles the click.
            if (applied) {
                player.func_71029_a(StatList.func_188057_b(stack.func_77973_b()));
                if (MinecraftGlue.isaServerWorld(world)) {
                    reflectAppliedToPlayer(world, pos);
                }
                checkApplyAdvancements(world, player, pos, stack);
                return EnumActionResult.SUCCESS;
            }
        }
        return super.func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ);
    }

    /**
     * Applies the fertilizer to the affected block/pos (if applicable).
     * Does nothing by default.
     * 
     * @return True if fertilizer applied, else false.
     */
    protected boolean applyFertilizer(final ItemStack stack, final World world, final BlockPos pos, final EntityPlayer player, final EnumHand hand)
    { return false; }
    
    /**
     * Reflects back to the using player when fertilizer applied. By default plays the
     * fertilized-successfully effect on the server side.
     */
    protected void reflectAppliedToPlayer(final World world, final BlockPos pos) {
        // Repeats the server check so that the method stays server-only even when called from
        // other places.
        if (MinecraftGlue.isaServerWorld(world)) {
            MinecraftGlue.Effects.playFertilizedSuccessfully(world, pos);
        }
    }

    /**
     * Hook for item-use advancements once fertilizer is applied. Does nothing by default.
     */
    protected void checkApplyAdvancements(final World world, final EntityPlayer player, final BlockPos pos, final ItemStack with) {
    }

    /**
     * Fixed at construction and read on every use attempt.
     */
    protected final boolean _rawFlag;
}
