/*
 * Client-side runtime that adds the UI-only setup to the shared skeleton's startup sequence: a
 * creative tab, tooltip handlers, item tint handlers and model bindings. When the config asks for
 * its own tab, makeModItems builds the tab before the skeleton creates the items and moves every
 * item and block onto it afterwards. midStartUp registers the tint handler before handing control
 * to the skeleton. linkRenderModels binds a model name, and for multi-variant items a list of
 * names and metadata values, to each item through the skeleton's doRenderSetupOrFail. The hooks
 * share the static Contraptions fields and the skeleton's config, so they need those fields to be
 * populated before they run.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.Oidable;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.IMultiColored;
import org.oblevik.mcmods.smarthoppers.deluxetable.DeluxeCrafterBlock;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps;
import org.oblevik.mcmods.smarthoppers.wallets.CardHolder;
import org.oblevik.mcmods.smarthoppers.wallets.JabbaBoxBlock;
import org.oblevik.mcmods.smarthoppers.xp.XpConcentrateItem;
import org.oblevik.mcmods.smarthoppers.xp.XpFragmentItem;

public final class SmartHoppersRuntimeSP extends SmartHoppersRuntimeSkeleton {

    /**
     * Builds the rendering helper once per runtime; getRenderingHelper hands out this same
     * instance on every call.
     */
    public SmartHoppersRuntimeSP(){
        _renderImpl = new RenderingHelperSP();
    }

	@Override
	protected String getId() {
		// Short runtime tag consumed by the skeleton; this runtime reports "SP" and always claims
		// a UI.
		return "SP";	// client side runtime (always has UI)
	}

	@Override
	public boolean hasUI() {
		return true;
	}
	
	@Override
	public RenderingHelper getRenderingHelper() {
		return _renderImpl;
	}
	/**
	 * Set only in the constructor and never reassigned, so it is non-null for the whole life of
	 * the runtime.
	 */
	private RenderingHelperSP _renderImpl;

    /**
     * The mod-tab flag is read once into reset_tab so that both halves of the bracket see the same
     * value even if the config changes in between.
     */
    @Override
    protected void makeModItems() {
        boolean reset_tab = getConfig().useModTab();
        if (reset_tab) {
            // The tab is created and stored in the config before super.makeModItems, so it already
            // exists while the skeleton builds the items.
            setupModTab();
        }
        super.makeModItems();
        if (reset_tab) {
            // Runs after super.makeModItems because it writes to the Contraptions fields that the
            // skeleton populates; calling it earlier would touch items that do not yet exist.
            resetItemsTab();
        }
    }

    @Override
	protected void installModHandlers() {
		// The skeleton's handlers are registered first, then the client-only tooltip handlers are
		// added on the Forge event bus.
		super.installModHandlers();
		MinecraftForge.EVENT_BUS.register(new OwnershipTooltip(_mainConfig));
		// OwnershipTooltip is always registered; TooltipEnricher is added only when the config
		// enables storage tips, so with that option off no storage tooltip handler exists at all.
		if (_mainConfig.showStorageTips()) {
			MinecraftForge.EVENT_BUS.register(new TooltipEnricher(_mainConfig));
		}
	}

    @Override
    public void midStartUp(final FMLStateEvent event) {
        // Tint handlers are registered before the skeleton's mid-startup step runs, rather than
        // after it.
        setupColorRenders();
        super.midStartUp(event);
    }

	/**
	 * Builds an anonymous creative tab with the label "smarthoppers" and stores it in the config,
	 * where makeModItems and resetItemsTab later pick it up.
	 */
	private void setupModTab() {
        // The icon item is captured here, when the tab is built, and not looked up again each time
        // the tab asks for its icon.
        final Item tabIcon = Contraptions.modicon;
        final CreativeTabs the_tab = new CreativeTabs("smarthoppers") {
            @SideOnly(Side.CLIENT)
            @Override public ItemStack func_78016_d() {
                return new ItemStack(tabIcon);
            }
        };
        getConfig().setModTab(the_tab);
    }

    /**
     * Stateless tint handler shared by every coloured item: it delegates to the item's own
     * IMultiColored colour and otherwise leaves the texture untinted.
     */
    private static class IItemColorImpl implements IItemColor {
        @Override
        public int func_186726_a(final ItemStack stack, final int tintIndex) {
            // White multiplies each texture channel by 1, so the default leaves the texture
            // unchanged.
            int color = 0xFFFFFF; // white, no tint
            // The glue helper checks for an empty stack before the stack's item is read.
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                final Item item = stack.func_77973_b();
                if (item instanceof IMultiColored) color = ((IMultiColored)item).getColorFrom(stack,tintIndex);
            }
            return color;
        }
        /**
         * One shared instance is enough because the handler holds no state; every registration in
         * setupColorRenders passes this same object.
         */
        static final IItemColor INSTANCE = new IItemColorImpl();
    }

    /**
     * Registers the shared tint handler with the client's ItemColors for each item whose colour
     * varies per stack. An item left out here is drawn untinted even if it implements
     * IMultiColored.
     */
    private void setupColorRenders() {
        final ItemColors ic = Minecraft.func_71410_x().getItemColors();
        ic.func_186730_a(IItemColorImpl.INSTANCE, Contraptions.smartpaper);
        ic.func_186730_a(IItemColorImpl.INSTANCE, Contraptions.instruction_card);
        ic.func_186730_a(IItemColorImpl.INSTANCE, Contraptions.pouch);
        ic.func_186730_a(IItemColorImpl.INSTANCE, Contraptions.large_pouch);
        ic.func_186730_a(IItemColorImpl.INSTANCE, Contraptions.hoarders_pouch);
        ic.func_186730_a(IItemColorImpl.INSTANCE, Contraptions.farmers_pouch);
        ic.func_186730_a(IItemColorImpl.INSTANCE, Contraptions.s3wallet);
        // Each generated loot pouch gets the same handler, so pouches added to loot_pouches are
        // covered without a separate line.
        Contraptions.loot_pouches.forEach(pouch -> ic.func_186730_a(IItemColorImpl.INSTANCE, pouch));
    }

    @Override
    protected void linkRenderModels() {
        // The tab icon uses a literal model name rather than an fmlid, because it has no entry in
        // SmartItemOid here.
        doRenderSetupOrFail("hord_icon", Contraptions.modicon);
        doRenderSetupOrFail(SmartItemOid.DiamondFragment.fmlid(), Contraptions.diamond_fragment);
        doRenderSetupOrFail(SmartItemOid.EmeraldFragment.fmlid(), Contraptions.emerald_fragment);
        doRenderSetupOrFail(SmartItemOid.Shell.fmlid(), Contraptions.hoppershell);
        doRenderSetupOrFail(SmartItemOid.SlotPlug.fmlid(), Contraptions.slotplug);
        doRenderSetupOrFail(SmartItemOid.Mesh.fmlid(), Contraptions.ironmesh);
        doRenderSetupOrFail(SmartItemOid.GenericKey.fmlid(),Contraptions.generic_key);
        doRenderSetupOrFail(SmartItemOid.PlayerKey.fmlid(), Contraptions.player_key);
        doRenderSetupOrFail(SmartItemOid.EmptyJar.fmlid(), Contraptions.jar);
        doRenderSetupOrFail(SmartItemOid.BigEmptyJar.fmlid(), Contraptions.bigjar);
        doRenderSetupOrFail(SmartItemOid.GenericWrench.fmlid(), Contraptions.generic_wrench);
        doRenderSetupOrFail(SmartItemOid.Paper.fmlid(), Contraptions.smartpaper);
        doRenderSetupOrFail(SmartItemOid.XpTransferDoodad.fmlid(), Contraptions.xp_transfer_doodad);
        doRenderSetupOrFail(SmartItemOid.XpFragment.fmlid(), Contraptions.xp_fragment, XpFragmentItem.getRenderNames(), XpFragmentItem.getRenderMetas());
        doRenderSetupOrFail(SmartItemOid.XpMelonSlice.fmlid(), Contraptions.xp_melon_slice);
        doRenderSetupOrFail(SmartItemOid.XpMelonSuperSlice.fmlid(), Contraptions.xp_melon_superslice);
        doRenderSetupOrFail(SmartItemOid.XpMelonSuperDrink.fmlid(), Contraptions.xp_melon_drink);
        doRenderSetupOrFail(SmartItemOid.XpConcentrate.fmlid(), Contraptions.xp_concentrate, XpConcentrateItem.getRenderNames(), XpConcentrateItem.getRenderMetas());
        doRenderSetupOrFail(SmartItemOid.XpStorageJar.fmlid(), Contraptions.xp_storage_jar);
        doRenderSetupOrFail(SmartItemOid.XpStorageBlock.fmlid(), Contraptions.xp_storage_block);
        doRenderSetupOrFail(SmartItemOid.FattyHopper.fmlid(), Contraptions.fattyhopper);
        doRenderSetupOrFail(SmartItemOid.HungryHopper.fmlid(), Contraptions.hungry_fattyhopper);
        doRenderSetupOrFail(SmartItemOid.JabbaHopper.fmlid(), Contraptions.jabba_hopper);
        doRenderSetupOrFail(SmartItemOid.SkinnyHopper.fmlid(), Contraptions.skinny);
        doRenderSetupOrFail(SmartItemOid.SkinnyFasterHopper.fmlid(), Contraptions.fast_skinny);
        doRenderSetupOrFail(SmartItemOid.Filter.fmlid(), Contraptions.filter);
        doRenderSetupOrFail(SmartItemOid.TFilter.fmlid(), Contraptions.t_filter);
        doRenderSetupOrFail(SmartItemOid.T1Filter.fmlid(), Contraptions.t1_filter);
        doRenderSetupOrFail(SmartItemOid.Allotter.fmlid(), Contraptions.allotter);
        doRenderSetupOrFail(SmartItemOid.Packer.fmlid(), Contraptions.packer);
        doRenderSetupOrFail(SmartItemOid.Ruicrafter.fmlid(), Contraptions.packaging);
        doRenderSetupOrFail(SmartItemOid.FattyRuicrafter.fmlid(), Contraptions.fatty_packaging);
        doRenderSetupOrFail(SmartItemOid.Unpacker.fmlid(), Contraptions.unpacker);
        doRenderSetupOrFail(SmartItemOid.FattyUnpacker.fmlid(), Contraptions.fatty_unpacker);
        doRenderSetupOrFail(SmartItemOid.Recycler.fmlid(), Contraptions.recycler);
        doRenderSetupOrFail(SmartItemOid.FattyRecycler.fmlid(), Contraptions.fatty_recycler);
        doRenderSetupOrFail(SmartItemOid.Disposal.fmlid(), Contraptions.disposal);
        doRenderSetupOrFail(SmartItemOid.NopullHopper.fmlid(), Contraptions.nopull_hopper);
        doRenderSetupOrFail(SmartItemOid.PushHopper.fmlid(), Contraptions.pushup_hopper);
        doRenderSetupOrFail(SmartItemOid.LightweightCrafter.fmlid(), Contraptions.light_autocrafter);
        doRenderSetupOrFail(SmartItemOid.Crafter.fmlid(), Contraptions.autocrafter);
		doRenderSetupOrFail(SmartItemOid.BlockFinisher.fmlid(), Contraptions.block_finisher);
        doRenderSetupOrFail(SmartItemOid.GravelSifter.fmlid(), Contraptions.gravel_sifter);
        doRenderSetupOrFail(SmartItemOid.Conduit.fmlid(), Contraptions.conduit);
        doRenderSetupOrFail(SmartItemOid.FurnaceFeeder.fmlid(), Contraptions.furnace_feeder);
        doRenderSetupOrFail(SmartItemOid.XpBottler.fmlid(), Contraptions.xp_bottler);
        doRenderSetupOrFail(SmartItemOid.RecycleSign.fmlid(), Contraptions.recycle_sign);
        doRenderSetupOrFail(SmartItemOid.NamedCard.fmlid(), Contraptions.instruction_card);
        doRenderSetupOrFail(SmartItemOid.TemplateCard.fmlid(), Contraptions.template_card);
        doRenderSetupOrFail(SmartItemOid.TemplateKitPaper.fmlid(),Contraptions.template_kit_paper);
        doRenderSetupOrFail(SmartItemOid.CardHolder.fmlid(),Contraptions.card_holder, CardHolder.getRenderNames(), CardHolder.getRenderMetas());
        doRenderSetupOrFail(SmartItemOid.Stamp.fmlid(),Contraptions.stamps, Stamps.getRenderNames(), Stamps.getRenderMetas());
        doRenderSetupOrFail(SmartItemOid.InstructionsCraftTable.fmlid(), Contraptions.instruction_crafter);
        doRenderSetupOrFail(SmartItemOid.Pouch.fmlid(), Contraptions.pouch);
        doRenderSetupOrFail(SmartItemOid.LargePouch.fmlid(), Contraptions.large_pouch);
        doRenderSetupOrFail(SmartItemOid.LootBag.fmlid(), Contraptions.loot_bag);
        doRenderSetupOrFail(SmartItemOid.StickyLootBag.fmlid(), Contraptions.sticky_loot_bag);
        doRenderSetupOrFail(SmartItemOid.DeluxeCraftTable.fmlid(), Contraptions.deluxe_craft_table, DeluxeCrafterBlock.getRenderNames(), DeluxeCrafterBlock.getRenderMetas());
        doRenderSetupOrFail(SmartItemOid.LineCraftTable.fmlid(), Contraptions.line_craft_table);
        doRenderSetupOrFail(SmartItemOid.HopperPlugSSlab.fmlid(), Contraptions.hopperplug);
        // The doubled hopper plug gets no model binding of its own; it is only passed to the
        // helper's property check.
        RenderingHelperSP.checkNonrenderingProperties(Contraptions.hopperplug_doubled);
        doRenderSetupOrFail(SmartItemOid.ToughenedPlank.fmlid(), Contraptions.toughened_plank);
        // The three box blocks share one metadata list but get different name lists, because
        // getRenderNames takes the box's SmartItemOid.
        doRenderSetupOrFail(SmartItemOid.JabbaWoodBox.fmlid(), Contraptions.jabba_woodbox, JabbaBoxBlock.getRenderNames(SmartItemOid.JabbaWoodBox), JabbaBoxBlock.getRenderMetas()); 
        doRenderSetupOrFail(SmartItemOid.JabbaStrongBox.fmlid(), Contraptions.jabba_hardbox, JabbaBoxBlock.getRenderNames(SmartItemOid.JabbaStrongBox), JabbaBoxBlock.getRenderMetas());
        doRenderSetupOrFail(SmartItemOid.JabbaLockBox.fmlid(), Contraptions.jabba_lockbox, JabbaBoxBlock.getRenderNames(SmartItemOid.JabbaLockBox), JabbaBoxBlock.getRenderMetas());
        doRenderSetupOrFail(SmartItemOid.EnderchestPouch.fmlid(), Contraptions.enderchest_pouch);
        doRenderSetupOrFail(SmartItemOid.S3Wallet.fmlid(), Contraptions.s3wallet);
        doRenderSetupOrFail(SmartItemOid.HoardersPouch.fmlid(), Contraptions.hoarders_pouch);
        doRenderSetupOrFail(SmartItemOid.FarmersPouch.fmlid(), Contraptions.farmers_pouch);
		// The XP fluid block is optional, so its fluid rendering is set up only when the block
		// exists; with no fluid block the step is skipped and nothing is bound.
		if (Contraptions.xp_fluid_block != null) {
			doRenderFluidOrFail(SmartItemOid.XpFluidBlock.fmlid(), Contraptions.xp_fluid_block, Contraptions.xp_fluid);
		}
		doRenderSetupOrFail(SmartItemOid.Cistern.fmlid(), Contraptions.cistern_block);
		// Each loot pouch is cast to Oidable to read its fmlid from its profile, so every entry in
		// loot_pouches has to implement Oidable or this line throws ClassCastException.
		Contraptions.loot_pouches.forEach(pouch -> doRenderSetupOrFail(((Oidable) pouch).profile().fmlid(), pouch));
        // The locksmith key comes from the skeleton's own field rather than from Contraptions.
        doRenderSetupOrFail(SmartItemOid.LocksmithKey.fmlid(), _locksmithKey);
    }

    /**
     * Moves every mod item and block onto the tab returned by getOwnedTab. Plain items use
     * func_77637_a and blocks use func_149647_a, the item and block forms of the creative-tab
     * setter. An entry left out of this list stays on whatever tab the skeleton gave it.
     */
    private void resetItemsTab() {
        final CreativeTabs tab = getOwnedTab();

        Contraptions.diamond_fragment.func_77637_a(tab);
        Contraptions.emerald_fragment.func_77637_a(tab);

        Contraptions.hoppershell.func_77637_a(tab);
        Contraptions.slotplug.func_77637_a(tab);
        Contraptions.ironmesh.func_77637_a(tab);

        Contraptions.jar.func_77637_a(tab);
        Contraptions.bigjar.func_77637_a(tab);
        Contraptions.generic_wrench.func_77637_a(tab);
        Contraptions.smartpaper.func_77637_a(tab);
        Contraptions.recycle_sign.func_77637_a(tab);
        Contraptions.generic_key.func_77637_a(tab);
        Contraptions.player_key.func_77637_a(tab);

        Contraptions.xp_fragment.func_77637_a(tab);
        Contraptions.xp_melon_slice.func_77637_a(tab);
        Contraptions.xp_melon_superslice.func_77637_a(tab);
        Contraptions.xp_melon_drink.func_77637_a(tab);
        Contraptions.xp_concentrate.func_77637_a(tab);
        Contraptions.xp_storage_jar.func_77637_a(tab);
        // xp_storage_block is a block, so unlike the XP items around it it takes the block setter.
        Contraptions.xp_storage_block.func_149647_a(tab);
        Contraptions.xp_transfer_doodad.func_77637_a(tab);

        Contraptions.template_kit_paper.func_77637_a(tab);
        Contraptions.card_holder.func_77637_a(tab);
        Contraptions.pouch.func_77637_a(tab);
        Contraptions.large_pouch.func_77637_a(tab);
        Contraptions.loot_bag.func_77637_a(tab);
        Contraptions.sticky_loot_bag.func_77637_a(tab);
        Contraptions.stamps.func_77637_a(tab);

        Contraptions.fattyhopper.func_149647_a(tab);
        Contraptions.hungry_fattyhopper.func_149647_a(tab);
        Contraptions.jabba_hopper.func_149647_a(tab);
        Contraptions.skinny.func_149647_a(tab);
        Contraptions.fast_skinny.func_149647_a(tab);
        Contraptions.filter.func_149647_a(tab);
        Contraptions.t_filter.func_149647_a(tab);
        Contraptions.t1_filter.func_149647_a(tab);
        Contraptions.allotter.func_149647_a(tab);
        Contraptions.packer.func_149647_a(tab);
        Contraptions.packaging.func_149647_a(tab);
        Contraptions.fatty_packaging.func_149647_a(tab);
        Contraptions.unpacker.func_149647_a(tab);
        Contraptions.fatty_unpacker.func_149647_a(tab);
        Contraptions.recycler.func_149647_a(tab);
        Contraptions.fatty_recycler.func_149647_a(tab);
        Contraptions.disposal.func_149647_a(tab);
        Contraptions.nopull_hopper.func_149647_a(tab);
        Contraptions.pushup_hopper.func_149647_a(tab);
        Contraptions.block_finisher.func_149647_a(tab);
        Contraptions.gravel_sifter.func_149647_a(tab);
        Contraptions.conduit.func_149647_a(tab);
        Contraptions.furnace_feeder.func_149647_a(tab);
        Contraptions.light_autocrafter.func_149647_a(tab);
        Contraptions.autocrafter.func_149647_a(tab);
        Contraptions.xp_bottler.func_149647_a(tab);
        Contraptions.instruction_crafter.func_149647_a(tab);
        Contraptions.deluxe_craft_table.func_149647_a(tab);
        Contraptions.line_craft_table.func_149647_a(tab);

        Contraptions.hopperplug.func_149647_a(tab);
        Contraptions.toughened_plank.func_149647_a(tab);
        Contraptions.jabba_woodbox.func_149647_a(tab);
        Contraptions.jabba_hardbox.func_149647_a(tab);
        Contraptions.jabba_lockbox.func_149647_a(tab);
        // The last four pouches and wallets are items, so they return to the item setter after the
        // run of block calls.
        Contraptions.enderchest_pouch.func_77637_a(tab);
        Contraptions.s3wallet.func_77637_a(tab);
        Contraptions.hoarders_pouch.func_77637_a(tab);
        Contraptions.farmers_pouch.func_77637_a(tab);
		Contraptions.cistern_block.func_149647_a(tab);
		// Loot pouches are handled as a group, so new entries in loot_pouches land on the tab
		// without an extra line.
		Contraptions.loot_pouches.forEach(pouch -> pouch.func_77637_a(tab));
    }
}
