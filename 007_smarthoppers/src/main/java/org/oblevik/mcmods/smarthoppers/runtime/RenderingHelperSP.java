/*
 * Binds registered mod items and blocks to their inventory models through Forge's ModelLoader, and
 * fluids to a state mapper and mesh definition. Each setup first looks the object up by id in the
 * smarthoppers namespace and, through Validate, throws IllegalStateException when it was not built
 * or not registered, so these calls must come after registration. Block setups also pass through
 * checkNonrenderingProperties, so contraption properties kept out of the blockstate JSON get a
 * custom state mapper.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.IContraptionImpl;

/**
 * Implements rendering hookups for great justice.
 */
public final class RenderingHelperSP implements RenderingHelper {
    
    /**
     * Looks up the item registered as smarthoppers:oid; blocks are checked through their item form
     * too.
     */
    static final Item findItem_(final String oid) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("smarthoppers", oid));
    }

    public static final void checkNonrenderingProperties(final Block singleton) {
        // some contraptions have properties that we don't want included in the
        // '*.json' model->blockstate mapping...
        if (singleton instanceof IContraptionImpl) {
            // A null array means the contraption has nothing to exclude and keeps the default
            // state mapping.
            final IProperty<?>[] skip_props = ((IContraptionImpl)singleton).getBlockstateExcludedProperties();
            if (skip_props != null) {
                // The mapper built from skip_props replaces the default mapping for this block
                // only.
                final IStateMapper customStateMapper = new StateMap.Builder()
                                                               .func_178442_a(skip_props)
                                                               .func_178441_a();
                ModelLoader.setCustomStateMapper(singleton, customStateMapper);
            }
        }
    }

    @Override
    public final void doRenderSetupOrFail(final String oid, final Item singleton) {
        // The singleton check comes first because the registration check's message reads the
        // singleton's cached name.
        Validate.validState(singleton!=null, "SmH item '%s' not built SUCCESSFULLY", oid);
        final Item registered = findItem_(oid);
        Validate.validState(registered!=null, "SmH item '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_77658_a());
        // Meta 0 gets the inventory variant of the model named after oid; for example oid "foo"
        // maps to smarthoppers:foo#inventory.
        final ModelResourceLocation model = new ModelResourceLocation("smarthoppers:"+oid, "inventory");
        ModelLoader.setCustomModelResourceLocation(registered, 0, model);
    }
    
    @Override
    public final void doRenderSetupOrFail(final String oid, final Block singleton) {
        Validate.validState(singleton!=null, "SmH contraption '%s' not built SUCCESSFULLY", oid);
        final Item registered = findItem_(oid);
        Validate.validState(registered!=null, "SmH contraption '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_149739_a());
        // Differs from the item version only by installing any custom state mapper before the
        // model is bound.
        checkNonrenderingProperties(singleton);
        final ModelResourceLocation model = new ModelResourceLocation("smarthoppers:"+oid, "inventory");
        ModelLoader.setCustomModelResourceLocation(registered, 0, model);
    }

    @Override
    public final void doRenderSetupOrFail(final String oid, final Item singleton, final String[] fmlids, final int[] metas) {
        Validate.validState(singleton!=null, "SmH item '%s' not built SUCCESSFULLY", oid);
        Validate.validState(fmlids!=null && metas!=null, "A valid set of meta information is required");
        final Item registered = findItem_(oid);
        Validate.validState(registered!=null, "SmH item '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_77658_a());
        // With more than one fmlids entry each meta gets its own model name, used without a
        // prefix; with one entry that name gets the smarthoppers: prefix and is shared. For
        // example fmlids {"a"} with metas {0,1,2} binds all three metas to
        // smarthoppers:a#inventory.
        if (fmlids.length > 1) {
            for (int index=0; index<metas.length; index++) {
                final ModelResourceLocation model = new ModelResourceLocation(fmlids[index], "inventory");
                ModelLoader.setCustomModelResourceLocation(singleton, metas[index], model);
            }
            return;
        }
        final ModelResourceLocation model = new ModelResourceLocation("smarthoppers:"+fmlids[0], "inventory");
        for (int index=0; index<metas.length; index++) {
                ModelLoader.setCustomModelResourceLocation(singleton, metas[index], model);
        }
    }

    @Override
    public final void doRenderSetupOrFail(final String oid, final Block singleton, final String[] fmlids, final int[] metas) {
        Validate.validState(singleton!=null, "SmH block '%s' not built SUCCESSFULLY", oid);
        Validate.validState(fmlids!=null && metas!=null, "A valid set of meta information is required");
        final Item registered = findItem_(oid);
        Validate.validState(registered!=null, "SmH block '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_149739_a());
        checkNonrenderingProperties(singleton);
        // Models go on the block's item form, with fmlids[index] used unprefixed for metas[index].
        final Item blockitem = Item.func_150898_a(singleton);
        for (int index=0; index<metas.length; index++) {
            final ModelResourceLocation model = new ModelResourceLocation(fmlids[index], "inventory");
            ModelLoader.setCustomModelResourceLocation(blockitem, metas[index], model);
        }
    }
    
    @Override
    public final void doRenderFluidOrFail(final String oid, final Block singleton, final Fluid fluid) {
        // Fluids are looked up in the Block registry, not as items.
        final Block registered = GameRegistry.findRegistry(Block.class).getValue(new ResourceLocation("smarthoppers", oid));
        Validate.validState(registered!=null, "SmH fluid (block) '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_149739_a());
        // The same mapper is set as the block's state mapper and as the item's mesh definition, so
        // block and item resolve through one mapper.
        final MinecraftGlue.Fluids.StateMapper mapper = new MinecraftGlue.Fluids.StateMapper("smarthoppers", fluid, true);
        ModelLoader.setCustomStateMapper(registered, mapper);
        final Item item = Item.func_150898_a(registered);
        // A fluid block with no item form yields the air item, which gets no item model setup.
        if (item != MinecraftGlue.Items_air) {
            ModelLoader.registerItemVariants(item, new ResourceLocation[0]);
            ModelLoader.setCustomMeshDefinition(item, mapper);
        }
    }

}
