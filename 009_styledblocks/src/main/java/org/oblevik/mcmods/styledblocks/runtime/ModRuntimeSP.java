package org.oblevik.mcmods.styledblocks.runtime;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.styledblocks.IMultiTextured;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.Oidable;

/**
 * Runtime manager for runs with a UI; sets up the mod tab and inventory rendering.
 *
 */
public class ModRuntimeSP extends ModRuntimeSkeleton {

    public ModRuntimeSP() {
        super();
        // The superclass constructor runs before this line, so getRenderingHelper returns null
        // until it is done.
        _renderImpl = new ModRenderingHelperSP();
    }

    @Override
    protected String getId() {
        return "SP";
    }

    @Override
    public boolean hasUI() {
        return true;
    }

    @Override
    protected ModRenderingHelper getRenderingHelper() {
        return _renderImpl;
    }
    private ModRenderingHelperSP _renderImpl;

    @Override
    protected void registerModItems() {
        // The mod tab must exist before the base registration runs, and the items can only be
        // moved onto it afterwards, once they are in the ModItems maps. Both steps run only when
        // the config turns on the mod tab.
        boolean reset_tab = getConfig().useModTab();
        if (reset_tab) {
            this.setupModTab();
        }

        super.registerModItems();

        if (reset_tab) {
            this.resetItemsTab();
        }
    }

    @Override
    public void beforeStartUp(final FMLStateEvent event) {
        super.beforeStartUp(event);
        this.setupInventoryRender();
    }

    @Override
    public void startUp(final FMLStateEvent event) {
        super.startUp(event);
    }

    @Override
    public void afterStartUp(final FMLStateEvent event) {
        super.afterStartUp(event);
   }

    /**
     * Set up the creative tab for our mod.
     */
    private void setupModTab() {
        // The icon is held in a final local so the anonymous tab can capture it.
        final Item tabIcon = ModItems.modicon;

        CreativeTabs tab = new CreativeTabs("styledblocks") {
            @SideOnly(Side.CLIENT)
            @Override
            public ItemStack func_78016_d() {
                return new ItemStack(tabIcon);
            }
        };

        this.getConfig().setTab(tab);
    }

    /**
     * @effects For items that need it, register with Forge's item render handler.
     */
    private void setupInventoryRender() {
        this.doRenderSetupOrFail(ModItems.modicon.oid(), ModItems.modicon);
        for (StyledDef def : STYLE_BLOCK_DEFS) {
            Block block = ModItems.styleblocks.get(def.oid);
            // Every style block must implement IMultiTextured, or this cast throws a
            // ClassCastException. The names and metas are passed on as a pair.
            String fmlids[] = ((IMultiTextured) block).getInventoryRenderingNames();
            int metas[] = ((IMultiTextured) block).getInventoryRenderingMetas();
            this.doRenderSetupOrFail(def.oid, block, fmlids, metas);
        }
        for (StyledDef def : STAIR_BLOCK_DEFS) {
            Block stair = ModItems.stairblocks.get(def.oid);
            // Stairs are registered under the oid of the block itself, not the def's oid, and must
            // implement Oidable.
            this.doRenderSetupOrFail(((Oidable) stair).oid(), stair);
        }
        for (SlabDef def : SLAB_PAIRS_DEFS) {
            // Slab pairs and style-block slabs are both looked up in the same slabsblocks map.
            Block block = ModItems.slabsblocks.get(def.oid);
            String fmlids[] = ((IMultiTextured) block).getInventoryRenderingNames();
            int metas[] = ((IMultiTextured) block).getInventoryRenderingMetas();
            this.doRenderSetupOrFail(def.oid, block, fmlids, metas);
        }
        for (SlabDef def : STYLE_BLOCK_SLAB_DEFS) {
            Block block = ModItems.slabsblocks.get(def.oid);
            String fmlids[] = ((IMultiTextured) block).getInventoryRenderingNames();
            int metas[] = ((IMultiTextured) block).getInventoryRenderingMetas();
            this.doRenderSetupOrFail(def.oid, block, fmlids, metas);
        }
        for (StyledDef def : STYLE_BLOCK_STAIR_DEFS) {
            Block stair = ModItems.stairblocks.get(def.oid);
            this.doRenderSetupOrFail(((Oidable) stair).oid(), stair);
        }
        this.doRenderSetupOrFail(ModItems.series_marker.oid(), ModItems.series_marker);
        this.doRenderSetupOrFail(ModItems.style_card.oid(), ModItems.style_card);
        this.doRenderSetupOrFail(ModItems.style_catalog.oid(), ModItems.style_catalog);
    }

    /**
     * Moves all of the mod's blocks and items onto the mod's own tab.
     */
    private void resetItemsTab() {
        final CreativeTabs tab = this.getOwnedTab();
        for (StyledDef def : STYLE_BLOCK_DEFS) {
            Block block = ModItems.styleblocks.get(def.oid);
            block.func_149647_a(tab);
        }
        for (StyledDef def : STAIR_BLOCK_DEFS) {
            Block block = ModItems.stairblocks.get(def.oid);
            block.func_149647_a(tab);
        }
        for (SlabDef def : SLAB_PAIRS_DEFS) {
            Block block = ModItems.slabsblocks.get(def.oid);
            block.func_149647_a(tab);
        }
        for (SlabDef def : STYLE_BLOCK_SLAB_DEFS) {
            Block block = ModItems.slabsblocks.get(def.oid);
            block.func_149647_a(tab);
        }
        for (StyledDef def : STYLE_BLOCK_STAIR_DEFS) {
            Block block = ModItems.stairblocks.get(def.oid);
            block.func_149647_a(tab);
        }
        ModItems.series_marker.func_77637_a(tab);
        ModItems.style_card.func_77637_a(tab);
        ModItems.style_catalog.func_77637_a(tab);
    }

}
