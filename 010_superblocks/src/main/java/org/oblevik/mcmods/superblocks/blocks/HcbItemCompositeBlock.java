/*
 * Builds a block standing for piled item stacks, whose supplied constituent ItemStack can drop in
 * place of the block. The constructors default the like-block to Blocks.field_150407_cf when none
 * is given and pass the properties through check, which adds axe harvesting for wood-like
 * profiles. On breaking, addMainDrop chooses between the parent's normal drop and the constituent.
 * Shattering variants also report PushReaction.DESTROY.
 */
package org.oblevik.mcmods.superblocks.blocks;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.PushReaction;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraftforge.common.ToolType;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.lib.BlockXyz;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.common.HcbPlainBlock;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
 * Block simulating one or more piled item stacks. Can optionally
 * shatter back into its constituent item when broken.
 */
public class HcbItemCompositeBlock extends HcbPlainBlock {

    public HcbItemCompositeBlock(@Nonnull HcbProfile profile, @Nullable Block likeBlock, @Nonnull Block.Properties bp, @Nonnull Supplier<ItemStack> constituent, boolean shatters) {
        // check is evaluated as a constructor argument, so the wood tool settings are already on
        // the properties the parent receives.
        super(profile,(likeBlock==null?Blocks.field_150407_cf:likeBlock),check(bp,profile),false);
        Validate.notNull(constituent,"A non-null constituent item is required for an item composite block");
        this._constituent=Objects.requireNonNull(constituent);
        this._shatters=shatters;
    }
    
    public HcbItemCompositeBlock(@Nonnull HcbProfile profile, @Nullable Block likeBlock, @Nonnull Supplier<ItemStack> constituent, boolean shatters) {
        // Builds properties from the same default like-block the main constructor substitutes, so
        // the two agree when likeBlock is null.
        this(profile,likeBlock,new BlockSupport.Builder(likeBlock==null?Blocks.field_150407_cf:likeBlock).build(),constituent,shatters);
    }
    
    public HcbItemCompositeBlock(@Nonnull HcbProfile profile, Supplier<ItemStack> constituent, boolean shatters) {
        this(profile,(Block)null,constituent,shatters);
    }
    
    /**
     * Evaluates the supplier on every call rather than keeping its result.
     */
    @Nonnull
    public final ItemStack constituent() {
        return _constituent.get();
    }
    
    /**
     * Number of crafting grid slots; HcbPackedItemBlock.burnTime multiplies a single item's burn
     * time by it.
     */
    public static final int DEFAULT_ITEM_COUNT=SharedGlue.TABLE_CRAFT_GRID_SIZE();
    
    /* ==== OVERRIDES ==== */
    
    @Override
    protected void addMainDrop(final List<ItemStack> drops, final BlockXyz xyz, final int fortune, final boolean boom) {
        LootContext lc = xyz.datadata(LootContext.class);
        // Silk touch, or a non-shattering block broken without an explosion, keeps the parent's
        // drop; otherwise the constituent drops, so a shattering block mined by hand yields its
        // constituent, and so does a non-shattering block caught in an explosion.
        if (Loot.isSilkTouched(lc) || (!_shatters && !boom)) {
            // silk takes priority over shatters
            super.addMainDrop(drops,xyz,fortune,boom);
            return;
        }
        ItemStack drop = constituent().func_77946_l();
        if (boom) {
            // The explosion adjustment from Loot.applyExplosion applies only on the explosion
            // path.
            Loot.applyExplosion(drop,lc);
        }
        if (!drop.func_190926_b()) {
            drops.add(drop);
        }
    }
    
    @Override
    public PushReaction func_149656_h(BlockState state) {
        // Shattering blocks report DESTROY when pushed; others keep the parent's reaction.
        return _shatters?PushReaction.DESTROY : super.func_149656_h(state);
    }
    
    /* ==== CONSTITUENTS ==== */
    
    private static final Block.Properties check(Block.Properties bp, HcbProfile profile) {
        bp.func_222380_e();
        // Wood-like profiles get the axe at the base tool level; the chained result is kept in bp
        // and is what gets returned.
        if (profile.isLikeWood()) {
            bp = bp.harvestTool(ToolType.AXE).harvestLevel(SharedGlue.BASE_TOOL_LEVEL());
        }
        return bp;
    }
    
    private Supplier<ItemStack> _constituent;
    /**
     * Decides both the constituent drop on ordinary breaking and the DESTROY push reaction.
     */
    protected final boolean _shatters;

}
