/*
 * Binds inventory models for the mod's items and blocks, and state mappers for its fluids. Each
 * method first checks that the object was built. It then looks the object up as "superblocks:<id>"
 * in the Forge registry through findItem_ or findBlock_. Validate throws IllegalStateException if
 * the object is missing or resolves to air. Only after those checks are model locations set on
 * ModelLoader.
 */
package org.oblevik.mcmods.superblocks.core;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Encapsulation around the rendering methods needed
 * for Superblocks. Most are reasonably generic.
 *
 */
public class HcbRenderHelper implements RenderingHelper {

    @Override
    public final void doRenderSetupOrFail(HcbProfile iid, Item target) {
        // Validate.validState throws IllegalStateException with the formatted message when its
        // condition is false.
        Validate.validState(target!=null,"HCB item '%s' not built SUCCESSFULLY",iid);
        Item match=findItem_(iid.fmlid());
        // The air item is rejected as well as null, so a name that resolves to air counts as
        // unregistered.
        Validate.validState(match!=null&&match!= MinecraftGlue.Items_air,
                "HCB item '%s' not registered with MC+FML runtimes (cached name=%s)",iid.fmlid(),target.func_77658_a());
        // For example, fmlid "foo" gives superblocks:foo#inventory, bound for meta 0 only.
        ModelResourceLocation model=new ModelResourceLocation("superblocks:"+iid.fmlid(),"inventory"); 
        ModelLoader.setCustomModelResourceLocation(match,0,model);
    }

    @Override
    public final void doRenderSetupOrFail(HcbProfile bid, Block target) {
        Validate.validState(target!=null,"HCB block '%s' not built SUCCESSFULLY",bid);
        // The block is found in the block registry and converted to its item form before the
        // check.
        Item match=findBlock_(bid.fmlid());
        Validate.validState(match!=null&&match!= MinecraftGlue.Items_air,
                "HCB block '%s' not registered with MC+FML runtimes (cached name=%s)",bid.fmlid(),target.func_149739_a());
        ModelResourceLocation model=new ModelResourceLocation("superblocks:"+bid.fmlid(),"inventory"); 
        ModelLoader.setCustomModelResourceLocation(match,0,model);
    }

    @Override
    public final void doRenderSetupOrFail(HcbProfile iid, Item target, String[] textures, int[] meta) {
        Validate.validState(target!=null,"HCB multi-x item '%s' not built SUCCESSFULLY",iid);
        Validate.validState(textures!=null&&meta!=null,"A valid set of meta information is required");
        Item match=findItem_(iid.fmlid());
        Validate.validState(match!=null&&match!= MinecraftGlue.Items_air,
                "HCB multi-x item '%s' not registered with MC+FML runtimes (cached name=%s)",iid.fmlid(),target.func_77658_a());
        // With more than one texture, meta[i] pairs with textures[i], used as given without the
        // superblocks: prefix, so textures needs at least as many entries as meta. The registry
        // match serves only the check, and models go to target.
        if (textures.length>1) {
            for (int i=0; i<meta.length; ++i) {
                ModelResourceLocation model=new ModelResourceLocation(textures[i],"inventory"); 
                ModelLoader.setCustomModelResourceLocation(target,meta[i],model);
            }
        } else {
            // With one texture, every meta shares one model. For example, textures {"x"} and meta
            // {0,3} bind both metas to superblocks:x#inventory.
            ModelResourceLocation model=new ModelResourceLocation("superblocks:"+textures[0],"inventory"); 
            for (int i=0; i<meta.length; ++i)
                ModelLoader.setCustomModelResourceLocation(target,meta[i],model);
        }
    }

    @Override
    public final void doRenderSetupOrFail(HcbProfile bid, Block target, String[] textures, int[] meta) {
        Validate.validState(target!=null,"HCB multi-x block '%s' not built SUCCESSFULLY",bid);
        Validate.validState(textures!=null&&meta!=null,"A valid set of meta information is required");
        Item match=findBlock_(bid.fmlid());
        Validate.validState(match!=null&&match!= MinecraftGlue.Items_air,
                "HCB multi-x block '%s' not registered with MC+FML runtimes (cached name=%s)",bid.fmlid(),target.func_149739_a());
        // Models are bound to the item form of target.
        Item blockitem=Item.func_150898_a(target);
        if (textures.length>1) {
            for (int i=0; i<meta.length; ++i) {
                ModelResourceLocation model=new ModelResourceLocation(textures[i],"inventory"); 
                ModelLoader.setCustomModelResourceLocation(blockitem,meta[i],model);
            }
        } else {
            ModelResourceLocation model=new ModelResourceLocation("superblocks:"+textures[0],"inventory"); 
            for (int i=0; i<meta.length; ++i)
                ModelLoader.setCustomModelResourceLocation(blockitem,meta[i],model);
        }
    }

    @Override
    public final void doRenderFluidOrFail(String bid, Block finblock, Fluid finfluid) {
        Block match=(Block)GameRegistry.findRegistry(Block.class).getValue(new ResourceLocation("superblocks",bid));
        Validate.validState(match!=null,"HCB fluid (block) '%s' not registered with MC+FML runtimes (cached name=%s)",bid,finblock.func_149739_a());
        // The same mapper serves block states and the item mesh, so both resolve to the same fluid
        // model.
        MinecraftGlue.Fluids.StateMapper fluidMapper=new MinecraftGlue.Fluids.StateMapper("superblocks",finfluid,true);
        ModelLoader.setCustomStateMapper(match,fluidMapper);
        Item fluidBlockItem=Item.func_150898_a(match);
        // Item setup is skipped when the block has no item form.
        if (fluidBlockItem!= MinecraftGlue.Items_air) {
            // An empty variant array is registered, so the mesh definition alone decides the
            // item's model.
            ModelLoader.registerItemVariants(fluidBlockItem,new ResourceLocation[0]);
            ModelLoader.setCustomMeshDefinition(fluidBlockItem,fluidMapper);
        }
    }

    static final Item findItem_(String iid) {
        return (Item)GameRegistry.findRegistry(Item.class).getValue(new ResourceLocation("superblocks",iid));
    }

    static final Item findBlock_(String bid) {
        Block match=(Block)GameRegistry.findRegistry(Block.class).getValue(new ResourceLocation("superblocks",bid));
        // Returns null when the block is absent. Otherwise it returns the block's item form, which
        // may be air; callers reject that case.
        return (match==null) ? null : Item.func_150898_a(match);
    }

}
