/*
 * Runs the mod's staged construction by passing each phase to four sub-builders, always in the
 * order items, buckets, super blocks, avatar blocks. begin installs event handlers and makeObjects
 * creates objects. Forge registry events, received through RegisterModObjectsHandler, then drive
 * registration, links, dictionary entries, loot, render models and recipes. sendApiMessages and
 * finish close out the run. A static shared instance exposes the builder and its autocraft recipe
 * list, which exists only when SmartHoppers is loaded.
 */
package org.oblevik.mcmods.superblocks.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.superblocks.SuperBlocks;
import org.oblevik.mcmods.superblocks.avatar.HcbAvatarBlocksBuilder;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlocksBuilder;
import org.oblevik.mcmods.superblocks.buckets.HcbBucketsBuilder;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;
import org.oblevik.mcmods.superblocks.configui.HcbConfigChangedListener;
import org.oblevik.mcmods.superblocks.items.HcbItemsBuilder;

/**
 * Encapsulates the actual construction and creation of the Minecraft
 * objects making up the SuperBlocks universe. An <bT>HcbBuildHelper</bT> is used
 * to do the actual work and at a fairly low level, with the HcbBuilder structured
 * more as a cookbook.
 *
 * @see HcbBuildHelper
 */
public final class HcbBuilder {

    public static final HcbBuilder getBuilderInstance() { return _sharedINSTANCE; }

    /**
     * @return  live building caching for autocrafted items/blocks; NULL if
     *           no such caching is being done and/or SmartHoppers is not around
     * @see #_autocraftablesList
     */
    @Nullable
    public static final List<AutocraftRecipe> getAutocraftableRecipeCache() {
        // Returns null before any builder has been constructed, and also when the list was never
        // created because SmartHoppers was not loaded.
        return _sharedINSTANCE!=null ? _sharedINSTANCE._autocraftablesList : null;
    }

    /**
     * Each newly constructed builder replaces the previous shared instance.
     */
    static final void setBuilderInstance(HcbBuilder self) { _sharedINSTANCE=self; }

    private HcbBuildHelper[] _subBuilders;

    /**
     * Creates the subbuilders and installs this builder as the shared instance.
     */
    public HcbBuilder(HcbRuntime theConfigContext) {
        // Throws IllegalArgumentException when the runtime or its config is null, because the
        // constructor reads the config a few lines below.
        Validate.isTrue(theConfigContext!=null&&theConfigContext.getConfig()!=null,"sided runtime MUST be initialized");
        // The array order fixes the order in which every phase visits the sub-builders.
        _subBuilders=new HcbBuildHelper[4];
        _subBuilders[0] = new HcbItemsBuilder();
        _subBuilders[1] = new HcbBucketsBuilder();
        _subBuilders[2] = new HcbSuperBlocksBuilder();
        _subBuilders[3] = new HcbAvatarBlocksBuilder();
        if (theConfigContext.getConfig().isSmartHoppersLoaded()) {
            // This is the only place the list is created. Whether it exists later decides whether
            // sendApiMessages sends the SmartHoppers message.
            _autocraftablesList=new ArrayList<>(123);
        }
        // The instance is published only after the sub-builders and the list are set, so the
        // static getters see a complete builder.
        setBuilderInstance(this);
    }

    public final void begin(HcbRuntime theConfigContext) {
        // The registration handler goes on the bus before the sub-builders' own handlers and the
        // config-change listener.
        MinecraftForge.EVENT_BUS.register(new RegisterModObjectsHandler(this));
        for (HcbBuildHelper r : _subBuilders)
            r.installEventBusHandlers(theConfigContext);
        MinecraftForge.EVENT_BUS.register(new HcbConfigChangedListener(theConfigContext));
    }

    public final void makeObjects(HcbRuntime theConfigContext) {
        HcbConfig config = theConfigContext.getConfig();
        Item icon = new HcbIconItem();
        // The icon is stored under its fmlid key so that linkRenderModels can fetch it back by the
        // same key and cast it to Item.
        config.getBuilderContext().put(HcbOid.Mod_Icon.fmlid(), icon);

        // A creative tab is built only on a runtime with a UI whose config asks for its own tab,
        // and only after the icon exists.
        if (theConfigContext.hasUI() && config.useOwnTab())
            this.setupTab(icon, theConfigContext);

        for (HcbBuildHelper r : _subBuilders)
            r.makeObjects(theConfigContext);
    }

    final void linkRenderModels() {
        // The runtime is read from the static field because the event handler calling this method
        // has none to pass. Without a UI, every render step is skipped, the sub-builders' steps
        // included.
        HcbRuntime theConfigContext = SuperBlocks.runtime;
        if (!theConfigContext.hasUI()) {
            return;
        }

        Item icon = (Item) theConfigContext.getConfig().getBuilderContext().get(HcbOid.Mod_Icon.fmlid());
        // Throws IllegalStateException if the icon was not registered under the mod's domain.
        theConfigContext.doRenderSetupOrFail(HcbOid.Mod_Icon, icon);
        for (HcbBuildHelper r : _subBuilders)
            r.linkRenderModels(theConfigContext);
    }

    /**
     * Performs intermediary actions dependent on Minecraft registry events having
     * completed: object links, dictionary entries and loot.
     * <br/>Called from the event bus feed related to ITEM registration.
     */
    final void doRegistryDependentLinks() {
        HcbRuntime theConfigContext = SuperBlocks.runtime;
        // Every sub-builder finishes linking before any of them adds dictionary entries, so
        // dictionary steps can rely on links made by the others.
        for (HcbBuildHelper r : _subBuilders)
            r.linkObjects(theConfigContext);

        for (HcbBuildHelper r : _subBuilders)
            r.addDictionaryEntries(theConfigContext);

        this.doDefineLoot(theConfigContext);
    }

    private void doDefineLoot(HcbRuntime theConfigContext) {
        HcbConfig config = theConfigContext.getConfig();
        // With loot enrichment disabled, neither the sub-builder loot entries nor the merge
        // listener are installed.
        if (!config.allowLootTableEnrichment())
            return;

        for (HcbBuildHelper r : _subBuilders)
            r.addLootEntries(theConfigContext);

        // The listener that merges loot tables is registered only when loot is enabled for
        // "superblocks".
        if (MinecraftGlue.Loot.isEnabled("superblocks"))
            MinecraftForge.EVENT_BUS.register(new HcbLootLoadedListener());
    }

    private Map<String, String> buildJRRecipeConstants() {
        Map<String, String> rconst = new LinkedHashMap<>();
        rconst.put(HcbOid.Leaf_Tie.recipeid(), "TIE_WEAK");
        rconst.put(HcbOid.Bark_Tie.recipeid(), "TIE_NORMAL");
        rconst.put(HcbOid.Iron_Tie.recipeid(), "TIE_STRONG");
        return rconst;
    }

    final void buildRecipes(IForgeRegistry<IRecipe> registry) {
        HcbRuntime theConfigContext = SuperBlocks.runtime;
        for (HcbBuildHelper r : _subBuilders)
            r.buildRecipes(theConfigContext, registry);
    }

    public final void sendApiMessages(FMLStateEvent theEvent, HcbRuntime theConfigContext) {
        for (HcbBuildHelper r : _subBuilders)
            r.sendApiMessages(theEvent, theConfigContext);

        if (_autocraftablesList!=null) {
            final String ihelper="org.oblevik.mcmods.superblocks.core.HoardercraftRecipesInstaller";
            // The installer class is named by a string in an inter-mod message to "smarthoppers".
            // The message is sent only when the autocraft list exists.
            FMLInterModComms.sendMessage("smarthoppers", "registerRecipes", ihelper);
        }
    }

    public void finish(HcbRuntime theConfigContext) {
        for (HcbBuildHelper r : _subBuilders)
            r.finish(theConfigContext);
    }

    private void setupTab(Item icon, HcbRuntime hosted) {
        // The tab is labelled "HCB", and its client-only override returns a new stack of the icon
        // item on each call.
        CreativeTabs tab = new CreativeTabs("HCB") {
            @SideOnly(Side.CLIENT)
            public ItemStack func_78016_d() {
                return new ItemStack(icon);
            }
        };
        // Hands the tab to the runtime, which keeps it as its owned tab.
        hosted.setOwnedTab(tab);
    }

    /**
     * Starts as null until the first constructor call.
     */
    private static HcbBuilder _sharedINSTANCE = null;

    private List<AutocraftRecipe> _autocraftablesList;

    /**
     * Onetime initialization glue to defer registration of blocks and items until
     * appropriate time.
     */
    static final class RegisterModObjectsHandler {

        RegisterModObjectsHandler(HcbBuilder theOwner) {
            _owner=theOwner;
        }

        @SubscribeEvent
        public void doBlocksRegister(RegistryEvent.Register<Block> theEvent) {
            // Each handler does nothing once _owner is null.
            if (_owner!=null) MinecraftGlue.IniRegistries.autoregisterBlocks("superblocks", theEvent.getRegistry());
        }

        @SubscribeEvent
        public void doItemsRegister(RegistryEvent.Register<Item> theEvent) {
            if (_owner!=null) {
                MinecraftGlue.IniRegistries.autoregisterItems("superblocks", theEvent.getRegistry());
                // Links run right after the items are registered, so the sub-builders can find
                // registered items while linking.
                _owner.doRegistryDependentLinks();
            }
        }

        @SubscribeEvent
        public void doInventoryRenderModelsRegister(ModelRegistryEvent theEvent) {
            if (_owner!=null) _owner.linkRenderModels();
        }

        @SubscribeEvent
        public void doRecipesRegister(RegistryEvent.Register<IRecipe> theEvent) {
            if (_owner!=null) {
                _owner.buildRecipes(theEvent.getRegistry());
                // Clearing the owner after recipes makes the handler one-shot: any later event of
                // these types does nothing.
                _owner=null;
            }
        }

        private HcbBuilder _owner;
    }

}
