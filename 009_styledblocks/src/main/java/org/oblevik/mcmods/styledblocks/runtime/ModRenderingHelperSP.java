/*
 * Binds inventory models for mod items and blocks through the Forge model loader. The
 * single-object methods check registration under the styledblocks namespace and bind one model at
 * meta 0. When the object is IMultiTextured, they instead take its rendering names and metas and
 * pass them to the array methods. The array methods bind one model per meta, using either one name
 * per meta or one shared name. Block variants also install a custom state mapper before binding.
 */
package org.oblevik.mcmods.styledblocks.runtime;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.styledblocks.IMultiStateBlock;
import org.oblevik.mcmods.styledblocks.IMultiTextured;

public class ModRenderingHelperSP implements ModRenderingHelper {

    public ModRenderingHelperSP() {  }

    /**
     * Looks the id up in the item registry under the styledblocks namespace; the Validate calls
     * treat a null result as not registered.
     */
    static final Item findItem_(final String oid) { 
        return GameRegistry.findRegistry(Item.class).getValue(new ResourceLocation("styledblocks", oid)); 
    }
    
    static final Block findBlock_(final String oid) { 
        return GameRegistry.findRegistry(Block.class).getValue(new ResourceLocation("styledblocks", oid));
    }

    /**
     * Only IMultiStateBlock blocks with a non-null property array get a custom state mapper, built
     * from those properties and set on the block through ModelLoader.
     */
    private void checkNonrenderingProperties(final Block singleton) {
        if (singleton instanceof IMultiStateBlock) {
            final IProperty<?>[] properties = ((IMultiStateBlock)singleton).getNonRenderingProperties();
            if (properties != null) {
                final IStateMapper custom_mapper = new StateMap.Builder().func_178442_a(properties).func_178441_a();
                ModelLoader.setCustomStateMapper(singleton, custom_mapper);
            }
        }
    }
    
    @Override
    final public void doRenderSetupOrFail(final String oid, final Item singleton) {
        if (singleton instanceof IMultiTextured) {
            final String[] fmlids = ((IMultiTextured)singleton).getInventoryRenderingNames();
            final int[] metas = ((IMultiTextured) singleton).getInventoryRenderingMetas(); 
            doRenderSetupOrFail(oid, singleton, fmlids, metas);
        } else {
            // The registration is validated, but the model is bound to the passed singleton; for
            // example, oid "foo" gives styledblocks:foo#inventory at meta 0.
            final Item registered = findItem_(oid);
            Validate.validState(registered != null, "Mod item '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_77658_a());
            final ModelResourceLocation model = new ModelResourceLocation("styledblocks:" + oid, "inventory");
            ModelLoader.setCustomModelResourceLocation(singleton, 0, model);
        }
    }

    @Override
    final public void doRenderSetupOrFail(final String oid, final Block singleton) {
        if (singleton instanceof IMultiTextured) {
            String[] fmlids = ((IMultiTextured)singleton).getInventoryRenderingNames();
            final int[] metas = ((IMultiTextured) singleton).getInventoryRenderingMetas(); 
            doRenderSetupOrFail(oid, singleton, fmlids, metas);
        } else {
            // Both the block and its item must be registered, and the model is bound to the
            // registered item looked up by oid, not to the block.
            Validate.validState(findBlock_(oid) != null, "Mod block '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_149739_a());
            final Item registered = findItem_(oid);
            Validate.validState(registered != null, "Mod block's item '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_149739_a());
            checkNonrenderingProperties(singleton);
            final ModelResourceLocation model = new ModelResourceLocation("styledblocks:" + oid, "inventory");
            ModelLoader.setCustomModelResourceLocation(registered, 0, model);
        }
    }

    @Override
    final public void doRenderSetupOrFail(final String oid, final Item singleton, final String[] fmlids, final int[] metas) {
        Validate.validState(fmlids != null && metas != null, "A valid set of meta information is required");
        final Item registered = findItem_(oid);
        Validate.validState(registered != null, "Mod multi-x item '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_77658_a());
        // With several names, name i goes to metas[i], so fmlids must be at least as long as
        // metas, and extra names go unused. These names are used as given, without the
        // styledblocks prefix.
        if (fmlids.length > 1) {
            for (int index=0; index<metas.length; index++) {
                final ModelResourceLocation model = new ModelResourceLocation(fmlids[index], "inventory");
                ModelLoader.setCustomModelResourceLocation(singleton, metas[index], model);
            }
        } else {
            // With one name, it is prefixed with styledblocks: and shared by every meta; an empty
            // fmlids array fails here with an index exception.
            final ModelResourceLocation model = new ModelResourceLocation("styledblocks:" + fmlids[0], "inventory");
            for (int index=0; index<metas.length; index++) {
                ModelLoader.setCustomModelResourceLocation(singleton, metas[index], model);
            }
        }
    }

    @Override
    final public void doRenderSetupOrFail(final String oid, final Block singleton, final String[] fmlids, final int[] metas) {
        Validate.validState(fmlids != null && metas != null, "A valid set of meta information is required");
        Validate.validState(findBlock_(oid) != null, "Mod block '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_149739_a());
        final Item registered = findItem_(oid);
        Validate.validState(registered != null, "Mod multi-x block's item '%s' not registered with MC+FML runtimes (cached name=%s)", oid, singleton.func_149739_a());
        checkNonrenderingProperties(singleton);
        // Models are bound to the item form of the block, not to the item found by oid, though
        // that lookup must still succeed.
        final Item blockitem = Item.func_150898_a(singleton); 
        // Same split as the item version: per-meta names when there are several, one prefixed name
        // otherwise.
        if (fmlids.length > 1) {
            for (int index=0; index<metas.length; index++) {
                final ModelResourceLocation model = new ModelResourceLocation(fmlids[index], "inventory");
                ModelLoader.setCustomModelResourceLocation(blockitem, metas[index], model);
            }
        } else {
            final ModelResourceLocation model = new ModelResourceLocation("styledblocks:" + fmlids[0], "inventory");
            for (int index=0; index<metas.length; index++) {
                ModelLoader.setCustomModelResourceLocation(blockitem, metas[index], model);
            }
        }
    }
}
