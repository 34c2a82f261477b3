/*
 * Groups the tree resin feature: items created into ModItems, dictionary groups, autocraft
 * recipes, and a leaf-harvest handler that can add resin drops. Every public entry point first
 * checks areResinFeaturesEnabled. registerHandlers creates the handler singleton, and the
 * handler's loot entries are added only once that singleton exists, so registerHandlers must
 * precede addLootEntries. isALeaf decides which broken blocks count as leaves, and is narrowed to
 * a block tag when the config asks for it.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.LeavesBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.Tag;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.functions.LootFunctionManager;
import net.minecraftforge.event.world.BlockEvent;

import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.blocks.HcbResinBlock;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;

/**
*** Tree resin items, their leaf drops and their recipes.
**/
@SuppressWarnings("WeakerAccess")
public final class TreeResin
{
    public static final void registerHandlers(final HcbConfig cfg) {
        if (cfg.areResinFeaturesEnabled()) {
            HarvestDropsHandler.init(cfg);
        }
    }

    public static final void makeObjects(final HcbConfig cfg) {
        if (!cfg.areResinFeaturesEnabled()) return;
        // The resin items are plain items in the "misc" group.
        ModItems.tree_resin = new HcbPlainItem(HcbOid.Tree_Resin_Sac,"misc");
        ModItems.tree_resin_ball = new HcbPlainItem(HcbOid.Tree_Resin,"misc");
        ModItems.tree_resin_block = new HcbResinBlock();
        ModItems.rosin_ball = new HcbPlainItem(HcbOid.Rosin_Ball,"misc");
    }

    public static final void addLootEntries(final HcbConfig cfg) {
        if (cfg.areResinFeaturesEnabled()) {
            HarvestDropsHandler.addLootEntries(cfg);
        }
    }

    public static final void addDictionaryEntries(final HcbConfig cfg) {
        // The isDefined check skips registration when makeObjects has not created the resin items.
        if (cfg.areResinFeaturesEnabled() && SharedGlue.isDefined(ModItems.tree_resin)) {
            HcbOid.Tree_Resin_Sac.registerOreWith(new ItemStack(ModItems.tree_resin));
            RID.addToGroup("nuggetResin",ModItems.tree_resin);
            RID.addToGroup("slime_balls",ModItems.tree_resin_ball);
            RID.addToGroup("ingotResin",ModItems.tree_resin_ball);
            HcbOid.Tree_Resin.registerOreWith(new ItemStack(ModItems.tree_resin_ball));
            // The vanilla item Items.field_151123_aH is also registered as Tree_Resin, so it can
            // substitute for a resin ball.
            HcbOid.Tree_Resin.registerOreWith(new ItemStack(Items.field_151123_aH));
            HcbOid.Tree_Resin_Block.registerOreWith(new ItemStack(ModItems.tree_resin_block));
            RID.addToGroup("blockAdhesive",ModItems.tree_resin_block);
        }
    }

    public static final void addRecipes(final HcbConfig cfg, final List<AutocraftRecipe>ar) {
        if (!cfg.areResinFeaturesEnabled() || ar==null)
            return;
        // Two resin sacs make one resin ball, and nine balls make one resin block.
        AutocraftRecipe.add(ar,2,HcbOid.Tree_Resin.fmlid(),new ItemStack(ModItems.tree_resin,2),new ItemStack(ModItems.tree_resin_ball));
        AutocraftRecipe.add(ar,2,"slime_balls",new ItemStack(ModItems.tree_resin_ball),new ItemStack(Items.field_151123_aH));
        AutocraftRecipe.add(ar,1,HcbOid.Tree_Resin_Block.fmlid(),new ItemStack(ModItems.tree_resin_ball,9),new ItemStack(ModItems.tree_resin_block));
    }

    static final class HarvestDropsHandler implements Consumer<BlockEvent.HarvestDropsEvent>
    {
        /**
         * This stays null until init succeeds. The null check in init makes repeated calls do
         * nothing.
         */
        static HarvestDropsHandler INSTANCE;
        static final void init(final HcbConfig cfg) {
            if (INSTANCE==null && cfg.areResinFeaturesEnabled() && cfg.includeTreeDrops()) {
                // These are exclusive bounds for nextInt: 2 for most leaves and 4 for jungle
                // leaves, with at most an 8% chance once n is positive.
                int normal = 2;
                int high = normal * 2;
                float frequency = 0.08f;
                INSTANCE = new HarvestDropsHandler(normal,high,frequency);
                // The loot function serializer is registered only once, together with the creation
                // of the singleton.
                LootFunctionManager.func_186582_a(new AmendHarvestDropsFunction.Serializer());
                if (cfg.includeOnlyRegisteredTreeLeaves()) {
                    // Without this option, _TREE_LEAVES stays null and any LeavesBlock counts as a
                    // leaf.
                    _TREE_LEAVES = BlockTags.field_206952_E;
                }
            }
        }

        static final void addLootEntries(final HcbConfig cfg) {
            // Nothing is added unless init created INSTANCE, which also requires includeTreeDrops.
            if (INSTANCE==null) return;
            String poolid = Loot.asExtensionPool("hcb");
            Block[] blocks = { 
                Blocks.field_196642_W,
                Blocks.field_196647_Y,
                Blocks.field_196645_X,
                Blocks.field_196648_Z,
                Blocks.field_196574_ab,
                Blocks.field_196572_aa
            };
            // For each listed block, a "bonus_drop" entry with AmendHarvestDropsFunction attached
            // is added to the pool named by asExtensionPool("hcb"), if that block's loot table has
            // it.
            for(Block block : blocks) {
                Loot.addLootEntryIfPresent("superblocks",block.func_220068_i(),poolid,
                            Loot.createEntryItem("bonus_drop",Items.field_151055_y,AmendHarvestDropsFunction.builder()));
            }
        }

        private HarvestDropsHandler(int normalrateDrops, int highrateDrops, float maxFrequency) {
            _normalLimit = normalrateDrops;
            _jungleLimit = highrateDrops;
            _max_frequency = maxFrequency;
        }

        // Consumer
        @Override
        public void accept(final BlockEvent.HarvestDropsEvent event) {
            IWorld world = event.getWorld();
            // The handler skips non-server worlds, silk-touch harvests, and worlds where the game
            // rule named by GAMERULE_TILE_DROPS is off.
            if (!SharedGlue.isaServerWorld(world) || event.isSilkTouching()
                || !((World)world).func_82736_K().func_223586_b(SharedGlue.GAMERULE_TILE_DROPS()))
                return;
            BlockState state = event.getState();
            if (!isALeaf(state))
                return;
            int limit = _normalLimit;
            if (state.func_177230_c()==Blocks.field_196648_Z) {//jungle leaves block
                limit = _jungleLimit;
            }
            // A real player's own RNG is used when one is harvesting. Otherwise the world's RNG is
            // used.
            final Random rng = (SharedGlue.isaRealPlayer(event.getHarvester()))? 
                                event.getHarvester().func_70681_au() : 
                                world.func_201674_k();
            // n ranges from 0 to limit-1, and 0 means no drop. Normal leaves give 1 resin with
            // chance 1/2 × 0.08 = 4%. Jungle leaves give 1 to 3 resin with chance 3/4 × 0.08 = 6%.
            int n = rng.nextInt(limit);
            if (n>0 && rng.nextFloat()<=_max_frequency) {
                event.getDrops().add(new ItemStack(ModItems.tree_resin,n));
            }
        }

        private final float _max_frequency;
        private final int _normalLimit;
        private final int _jungleLimit;
    }

    @Nullable
    static Tag<Block> _TREE_LEAVES = null;

    /**
     * Returns true only for LeavesBlock instances, and also requires the tag when _TREE_LEAVES is
     * set.
     */
    static final boolean isALeaf(@Nonnull BlockState drop) {
        boolean is =  false;
        Block dropblock = drop.func_177230_c();
        if (dropblock instanceof LeavesBlock) {
            if (_TREE_LEAVES!=null)
                is = drop.func_203425_a(_TREE_LEAVES);
            else
                is = true;
        }
        return is;
    }
}
