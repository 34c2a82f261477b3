/*
 * Binds inventory models and state mappers for pinklysheep-domain items, blocks, fluids and stems
 * through Forge ModelLoader, after looking each oid up in the FML registries. The single-object
 * overloads hand IMultiTextured objects to the multi-x overloads, together with the names and
 * metas those objects report. Other objects get one inventory model at meta 0, placed under a gid
 * subfolder when one is given. Block paths also install a custom state mapper when the block lists
 * non-rendering properties. The setup and fluid methods check registration with
 * Validate.validState, which throws IllegalStateException before any ModelLoader call.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.item.Item;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.Gidable;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.IPinklyBlock;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Rendering helper that binds inventory models and custom state mappers
 * for registered <b>PinklySheep</b> items, blocks and fluids. Every setup
 * call fails fast if the named object is not registered.
 */
public class PinklyRenderHelperSP implements PinklyRenderingHelper {

    /**
     * Looks the oid up under the pinklysheep domain in the FML item registry; the result may be
     * null or MinecraftGlue.Items_air, so callers test for both.
     */
    private static final Item findItem_(String oid) {
        return GameRegistry.findRegistry(Item.class).getValue(new ResourceLocation("pinklysheep",oid));
    }
    /**
     * Returns MinecraftGlue.Items_air when no block is registered, so a missing block and a block
     * with no item form reach the caller as the same sentinel.
     */
    private static final Item findBlock_(String oid) {
        Block block = GameRegistry.findRegistry(Block.class).getValue(new ResourceLocation("pinklysheep",oid));
        return (block==null ? MinecraftGlue.Items_air : Item.func_150898_a(block));
    }
    /**
     * Returns the raw block, so the fluid path can check registration even for a block that has no
     * item form.
     */
    private static final Block findBlockonly_(String oid) {
        return GameRegistry.findRegistry(Block.class).getValue(new ResourceLocation("pinklysheep",oid));
    }

    /**
     * A null property array leaves the default state mapper in place; otherwise a StateMap built
     * from the listed properties is installed for the block.
     */
    private void checkNonrenderingBlockProperties(Block singleton) {
        if (singleton instanceof IPinklyBlock) {
            IProperty<?>[] properties = ((IPinklyBlock)singleton).getNonRenderingProperties();
            if (properties != null) {
                IStateMapper custom_mapper = new StateMap.Builder().func_178442_a(properties).func_178441_a();
                ModelLoader.setCustomStateMapper(singleton, custom_mapper);
            }
        }
    }

    /**
     * Items that report several inventory textures go to the multi-x overload; any other item gets
     * exactly one model, bound at meta 0.
     */
    @Override
    public final void doRenderSetupOrFail(String oid, Item singleton) {
        if (singleton instanceof IMultiTextured) {
            String resourceId[] = ((IMultiTextured)singleton).getInventoryRenderingNames();
            int resourceMeta[] = ((IMultiTextured)singleton).getInventoryRenderingMetas();
            doRenderSetupOrFail(oid,singleton,resourceId,resourceMeta);
        } else {
            Item registered = findItem_(oid);
            Validate.validState(registered!=null && registered!=MinecraftGlue.Items_air,"PnK item '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_77658_a());
            // Worked example: oid "fleece" with gid "tools" becomes model
            // "pinklysheep:tools/fleece" with variant "inventory", while a null or empty gid keeps
            // "pinklysheep:fleece".
            if (singleton instanceof Gidable) {
                String gid = ((Gidable)singleton).gid(singleton);
                if (gid!=null && !gid.isEmpty()) {
                    oid = gid+"/"+oid;
                }
            }
            ModelResourceLocation settings = new ModelResourceLocation("pinklysheep:"+oid,"inventory");
            ModelLoader.setCustomModelResourceLocation(singleton,0,settings);
        }
    }

    @Override
    public final void doRenderSetupOrFail(String oid, Block singleton) {
        if (singleton instanceof IMultiTextured) {
            String resourceId[] = ((IMultiTextured)singleton).getInventoryRenderingNames();
            int resourceMeta[] = ((IMultiTextured)singleton).getInventoryRenderingMetas();
            doRenderSetupOrFail(oid,singleton,resourceId,resourceMeta);
        } else {
            // Validation runs before the state mapper is installed, so an unregistered block
            // leaves ModelLoader untouched.
            Item registered = findBlock_(oid);
            Validate.validState(registered!=null && registered!=MinecraftGlue.Items_air,"PnK block '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_149739_a());
            checkNonrenderingBlockProperties(singleton);
            if (singleton instanceof Gidable) {
                String gid = ((Gidable)singleton).gid(singleton);
                if (gid!=null && !gid.isEmpty()) {
                    oid = gid+"/"+oid;
                }
            }
            ModelResourceLocation settings = new ModelResourceLocation("pinklysheep:"+oid,"inventory");
            // Unlike the item overload, the model is bound to the item looked up from the
            // registry, because setCustomModelResourceLocation takes an Item and not a Block.
            ModelLoader.setCustomModelResourceLocation(registered,0,settings);
        }
    }

    @Override
    public final void doRenderSetupOrFail(String oid, Item singleton, String[] fmlids, int[] metas) {
        // Both arrays are required, and fmlids must also be non-empty, since the single-name
        // branch reads fmlids[0].
        Validate.validState(fmlids!=null && metas!=null,"A valid set of meta information is required");
        Item registered = findItem_(oid);
        Validate.validState(registered!=null && registered!=MinecraftGlue.Items_air,"PnK multi-x item '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_77658_a());
        // With several names, metas[j] pairs with fmlids[j], so fmlids needs at least as many
        // entries as metas; these names are used as given and must carry their own domain.
        if (fmlids.length>1) {
            for (int j=0; j<metas.length; ++j) {
                ModelResourceLocation mapped = new ModelResourceLocation(fmlids[j],"inventory");
                ModelLoader.setCustomModelResourceLocation(singleton,metas[j],mapped);
            }
        } else {
            // A single name is prefixed with the pinklysheep domain and shared by every listed
            // meta; for example, fmlids {"dye"} with metas {0,3} binds both meta 0 and meta 3 to
            // "pinklysheep:dye#inventory".
            ModelResourceLocation settings = new ModelResourceLocation("pinklysheep:"+fmlids[0],"inventory");
            for (int j=0; j<metas.length; ++j) {
                ModelLoader.setCustomModelResourceLocation(singleton,metas[j],settings);
            }
        }
    }

    /**
     * Follows the same pairing rules as the item multi-x overload, but models attach to the
     * registered block's item, and the block's non-rendering properties are mapped first.
     */
    @Override
    public final void doRenderSetupOrFail(String oid, Block singleton, String[] fmlids, int[] metas) {
        Validate.validState(fmlids!=null && metas!=null,"A valid set of meta information is required");
        Item registered = findBlock_(oid);
        Validate.validState(registered!=null && registered!=MinecraftGlue.Items_air,"PnK multi-x block '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_149739_a());
        checkNonrenderingBlockProperties(singleton);
        if (fmlids.length>1) {
            for (int j=0; j<metas.length; ++j) {
                ModelResourceLocation mapped = new ModelResourceLocation(fmlids[j],"inventory");
                ModelLoader.setCustomModelResourceLocation(registered,metas[j],mapped);
            }
        } else {
            ModelResourceLocation settings = new ModelResourceLocation("pinklysheep:"+fmlids[0],"inventory");
            for (int j=0; j<metas.length; ++j) {
                ModelLoader.setCustomModelResourceLocation(registered,metas[j],settings);
            }
        }
    }

    /**
     * Only the block's presence is checked, so a fluid whose block has no item still gets its
     * block state mapper.
     */
    @Override
    public final void doRenderFluidOrFail(String oid, Block singleton, Fluid fluid) {
        Block registered = findBlockonly_(oid);
        Validate.validState(registered!=null,"PnK fluid (block) '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_149739_a());
        // One mapper instance serves as both the block state mapper and the item mesh definition,
        // so the block and its item render from the same mapping.
        MinecraftGlue.Fluids.StateMapper rendering = new MinecraftGlue.Fluids.StateMapper("pinklysheep",fluid,true);
        ModelLoader.setCustomStateMapper(registered,rendering);
        
        // also do item rendering so fluid block is visible if used as item
        //
        Item item = Item.func_150898_a(registered);
        if (item!=MinecraftGlue.Items_air) {
            // An empty variant list is registered, and the mesh definition set next supplies the
            // model for each stack of the item.
            ModelLoader.registerItemVariants(item,new ResourceLocation[0]);
            ModelLoader.setCustomMeshDefinition(item,rendering);
        }
    }

    /**
     * This method is static and sits outside the interface, so callers invoke it on this class
     * directly; the mapper goes on the passed singleton, and the registry lookup only guards the
     * call.
     */
    public static void doRenderStemOrFail(String oid, Block singleton) {
        Item registered = findBlock_(oid);
        Validate.validState(registered!=null,"PnK block '%s' not registered with MC+FML runtimes (cached name=%s)",oid,singleton.func_149739_a());
        StateMapperBase rendering = new StateMapperBase() {
            @Override 
            protected ModelResourceLocation func_178132_a(IBlockState state) {
                // Copying into a fresh LinkedHashMap lets one property be dropped without altering
                // the state's own map, and it keeps the order of the remaining properties.
                Map<IProperty<?>, Comparable<?>> copy = Maps.newLinkedHashMap(state.func_177228_b());
                // growth age only matters while the stem is not attached to a fruit
                if (state.func_177229_b(BlockStem.field_176483_b)!=EnumFacing.UP){
                    copy.remove(BlockStem.field_176484_a);
                }
                // Because the variant is built from the trimmed map, states that differ only in
                // the removed property map to the same model location.
                return new ModelResourceLocation(Block.field_149771_c.func_177774_c(state.func_177230_c()),this.func_178131_a(copy));
            }
        };
        ModelLoader.setCustomStateMapper(singleton,rendering);
    }
    
}
