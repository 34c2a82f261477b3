/*
 * Defines a full block that mirrors a source block for tags, harvesting and burn time while adding
 * a PLUS_LIGHTING state property and optional style labels for its item. A right-click may apply
 * plus-lighting through BlockSupport, and breaking returns the items that dropCount reports,
 * except for blocks tagged dark_blocks. Style text is stored on the block by setStyleDetails and
 * read by the nested StyledBlockItem to build the display name and tooltip. The static newset
 * overloads open a BlocksBuilder for making whole sets.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.loot.LootContext;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.ITag;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;

import org.oblevik.mcmods.lib.BurnTimes;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.IBurnable;
import org.oblevik.mcmods.lib.api.LightLevel;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ItemBlockBase;
import org.oblevik.mcmods.styledblocks.ModInfo;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.StbConfig;

/**
 * Styled block is a block that is a very close variant of another (vanilla) block.
 * It is created via {@linkplain BlocksBuilder}.
 */
public class StyledBlock extends ModBlock implements IBurnable {

    /**
     * Source block consulted for tags, burn time, harvest tool and harvest level.
     */
    final Block _forBlock;

    /**
     * Optional style texts: the item name reads _base_style and the tooltip reads _style_variant;
     * either may be null.
     */
    @Nullable String _base_style;
    @Nullable String _style_variant;

    public static final AbstractBlock.Properties blockproperties(Block modelBlock, float h, float r) {
        AbstractBlock.Properties bp = modblockproperties(modelBlock, false);
        // Hardness and resistance are overridden only when both are positive, so the 0,0 from the
        // short constructor keeps the values from modblockproperties.
        if (h>0.0f && r>0.0f) bp.func_200948_a(h, r);
        // The light level is computed by BlockSupport.PlusLightLevel from the model block and
        // these properties.
        bp.func_235838_a_(new BlockSupport.PlusLightLevel(modelBlock, bp));
        return bp;
    }

    public StyledBlock(String oid, Block forBlock) {
        this(oid, forBlock, blockproperties(forBlock, 0.0F, 0.0F));
    }

    public StyledBlock(String oid, Block forBlock, float h, float r) {
        this(oid, forBlock, blockproperties(forBlock, h, r));
    }

    public StyledBlock(String oid, Block forBlock, @Nonnull AbstractBlock.Properties properties) {
        super(oid, forBlock, properties);
        _forBlock = forBlock;
        // PLUS_LIGHTING must already be in the state container, which func_206840_a below adds, so
        // new blocks start with LightLevel.OFF.
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(PLUS_LIGHTING, LightLevel.OFF));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        builder.func_206894_a(PLUS_LIGHTING);
    }

    public BlockItem makeItemBlock(@Nonnull Block thisblock, @Nullable Item.Properties ip) {
        assert (thisblock==this);
        // The item is a StyledBlockItem so it can show the style name and tooltip set on this
        // block.
        return new StyledBlockItem(this, ip);
    }

    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        return createInstance(state);
    }

    @SuppressWarnings("deprecation")
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }
    
    @Override
    public boolean func_203417_a(ITag<Block> tag) {
        // Tag checks also pass when the source block carries the tag, so a styled block behaves as
        // its source wherever tags are tested.
        return super.func_203417_a(tag) || _forBlock.func_203417_a(tag);
    }

    @Override
    public boolean isPortalFrame(BlockState state, IBlockReader worldr, BlockPos pos) {
        if (state.func_235714_a_(ModItems.PORTAL_FRAME_BLOCKS)) {
            return true;
        } else {
            return super.isPortalFrame(state, worldr, pos);
        }
    }

    @Override
    public boolean isConduitFrame(BlockState state, IWorldReader worldr, BlockPos pos, BlockPos conduit) {
        if (state.func_235714_a_(ModItems.CONDUIT_FRAME_BLOCKS)) {
            return true;
        } else {
            return super.isConduitFrame(state, worldr, pos, conduit);
        }
    }

    public int burnTime(ItemStack stack) {
        // Burn time comes from the source block; when that is 0 or less and this block has
        // positive flammability, 300 is used, so a burn time of 0 with flammability 5 yields 300,
        // while a negative burn time with no flammability comes back unchanged.
        int bT = BurnTimes.getFrom(_forBlock);
        if (bT<=0) {
            if (_flammability>0) {
                bT = 300;
            }
        }
        return bT;
    }

    @Override
    public ToolType getHarvestTool(BlockState state) {
        // The state argument is ignored; tool and level always come from the source block's
        // default state.
        return _forBlock.getHarvestTool(_forBlock.func_176223_P());
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        return _forBlock.getHarvestLevel(_forBlock.func_176223_P());
    }

    @SuppressWarnings("deprecation")
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand,
            BlockRayTraceResult target) {
        // Blocks tagged dark_blocks ignore the click; for others the result is SUCCESS only when
        // BlockSupport.onApplyPlusLighting, given Items.field_151114_aO, reports that it applied.
        return this.func_203417_a(ModItems.dark_blocks) ? ActionResultType.PASS  
                : (BlockSupport.onApplyPlusLighting(state, world, pos, player, hand, Items.field_151114_aO) ?
                    ActionResultType.SUCCESS : ActionResultType.PASS);
    }

    public void func_220062_a(BlockState state, ServerWorld world, BlockPos pos, ItemStack held) {
        // Dark blocks never drop anything extra here.
        if (this.func_203417_a(ModItems.dark_blocks)) {
            return;
        }
        if ("3.0b2".equals("3.0b2")) {
            // The PLUS_LIGHTING value says how many Items.field_151114_aO to give back; when that
            // count is 0 nothing is spawned.
            int n = state.func_177229_b(PLUS_LIGHTING).dropCount();
            if (n>0) {
                func_180635_a(world, pos, ItemStacks.create(Items.field_151114_aO, n));
            }
        }
    }

    public final StyledBlock styleDetails(String base) {
        // Passes null as the base and the argument as the variant, so the base style is cleared
        // and the text is stored as _style_variant.
        setStyleDetails(null, base);
        return this;
    }

    public final void setStyleDetails(@Nullable String base, @Nullable String variant) {
        _base_style = base;
        _style_variant = variant;
    }

    /**
     * Block item that names and annotates itself from the style fields of the StyledBlock it was
     * made for.
     */
    public static final class StyledBlockItem extends ItemBlockBase {
        StyledBlockItem(StyledBlock block, Item.Properties ip) {
            super(block, ip);
        }

        private final String getBaseStyle() {
            return ((StyledBlock)func_179223_d())._base_style;
        }

        @Override
        public ITextComponent func_200295_i(ItemStack blockitem) {
            String wrt = getBaseStyle();
            // A non-empty base style replaces the normal name with the key
            // blockstyle.stb.<base>.set, so base "stone" gives blockstyle.stb.stone.set; null or
            // empty falls back to the superclass name.
            return (wrt==null || wrt.isEmpty()) ? super.func_200295_i(blockitem) : 
                new TranslationTextComponent("blockstyle.stb."+wrt+".set");
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public void func_77624_a(ItemStack blockitem, World world, List<ITextComponent> tooltip, ITooltipFlag flags) {
            String wrt = getBaseStyle();
            // The blue style line is added only when both the base style and the variant are set,
            // and it comes before the superclass lines.
            if (wrt!=null) {
                IFormattableTextComponent details = ((StyledBlock)func_179223_d()).getStyleDetails();
                if (details!=null)
                    tooltip.add(details.func_240699_a_(TextFormatting.BLUE));
            }
            super.func_77624_a(blockitem, world, tooltip, flags);
        }

        public boolean isPiglinCurrency(ItemStack stack) {
            // Piglin currency is decided only by the PIGLIN_CURRENCY tag test on the block.
            return func_179223_d().func_203417_a(ModItems.PIGLIN_CURRENCY);
        }
    }

    @Nullable
    public IFormattableTextComponent getStyleDetails() {
        // Without a variant this returns null, and the item tooltip then adds no style line.
        TranslationTextComponent component = null;
        if (_style_variant!=null) {
            component = new TranslationTextComponent("blockstyle.stb."+_style_variant);
        }
        return component;
    }

    @OnlyIn(Dist.CLIENT)
    public void func_190948_a(ItemStack stack, IBlockReader rworld, List<ITextComponent> tooltip, ITooltipFlag flags) {
        // The shared summary is added only when a variant is set, StbConfig includes the style
        // catalog, and Tooltips reports no UI tip for this block.
        if (_style_variant!=null && StbConfig.includeStyleCatalog() && !Tooltips.hasUiTip(this))
            Tooltips.addDocTipSharedSummary(ModInfo.ID, stack, tooltip, "tooltip_summ.blockstyle.stb.any");
    }

    public static final BlocksBuilder newset(String basename, Block of) {
        return new BlocksBuilder(basename, of);
    }

    public static final BlocksBuilder newset(String basename, Block of, boolean hidden) {
        // The hidden overloads build the same way and then pass the flag to the builder's hidden
        // method.
        return newset(basename, of).hidden(hidden);
    }

    public static final BlocksBuilder newset(String basename, String extension, Block of) {
        return new BlocksBuilder(basename, extension, of);
    }

    public static final BlocksBuilder newset(String basename, String extension, Block of, boolean hidden) {
        return newset(basename, extension, of).hidden(hidden);
    }
}
