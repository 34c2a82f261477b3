package org.oblevik.mcmods.styledblocks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Figures out how to make this stuff actually possible in MC land.
 */
@SuppressWarnings("OverlyCoupledClass")
public class MinecraftGlue
{
    protected MinecraftGlue()
    {
    }

    /**
     * Eases during-init registration by deferring registration of created objects
     * until the registry events are broadcast. This class provides the facility for
     * adding objects to the deferral buffer.
     * <p>
     * All created block or item objects must be associated with the mod id that created
     * them for this to work correctly.
     * </p>
     */
    public static final class IniRegistries
    {
        private IniRegistries() {}

        public static final boolean isStarted(String modid)
        {
            return registryDefsINSTANCE.containsKey(modid);
        }

        public static final void clearAll(@Nullable String modid)
        {
            if (modid!=null) registryDefsINSTANCE.remove(modid);
            else registryDefsINSTANCE.clear();
        }

        public static final List<Block> autoregisterBlocks(String modid, IForgeRegistry<Block> blocks)
        {
            ModDefs modDefs = getModDefs(modid, false);
            List<Block> pending;
            // The pending list is copied and the queue emptied before anything is registered, so a
            // second call in the same registry event finds an empty queue and registers nothing
            // twice. The copy is what the caller gets back.
            if (modDefs!=null && !modDefs._unregisteredBlocks.isEmpty()) {
                pending = (List<Block>) modDefs._unregisteredBlocks.clone();
                modDefs._unregisteredBlocks.clear();
                for (Block block : pending) {
                    blocks.register(block);
                }
                // possible issue here if the registered block's definition relies on 'other' blocks (which must first be registered)
                // --see notifyRegistered method as a 'post-registered' mechanism to address those situations (where work must commence
                //   AFTER all blocks are registered)
                for (Block block : pending) {
                    // Listeners run only after every block in this batch is registered, so a
                    // listener can look up any of its sibling blocks.
                    if (block instanceof IRegistrationListener) ((IRegistrationListener)block).notifyRegistered(blocks);
                }
            } else pending = new ArrayList<>();
            return pending;
        }

        public static final List<Item> autoregisterItems(String modid, IForgeRegistry<Item> items)
        {
            ModDefs modDefs = getModDefs(modid, false);
            List<Item> pending;
            if (modDefs!=null && !modDefs._unregisteredItems.isEmpty()) {
                pending = (List<Item>) modDefs._unregisteredItems.clone();
                modDefs._unregisteredItems.clear();
                // Once items are handed to the registry, the block-to-item map is emptied as well,
                // and from then on getItemFromBlock uses Item's own lookup for this mod.
                modDefs._unregisteredItemFromBlockMap.clear();
                for (Item item : pending) {
                    items.register(item);
                }
                for (Item item : pending) {
                    if (item instanceof IRegistrationListener) ((IRegistrationListener)item).notifyRegistered(items);
                }
            } else pending = new ArrayList<>();
            return pending;
        }

        /**
         * The unchecked cast lets a caller take back its own subtype. If the caller asks for the
         * wrong type, the ClassCastException is thrown at the call site, not here.
         */
        public static final <T> T autoregisterItem(@Nonnull String modid, @Nonnull Item item, @Nonnull String oid)
        {
            item.setRegistryName(oid);
            // Queuing forces a ModDefs entry into existence, so isStarted(modid) is true from the
            // first queued object on.
            getModDefs(modid, true)._unregisteredItems.add(item);
            return (T)item;
        }

        public static final void autoregisterBlockItem(@Nonnull String modid, @Nonnull ItemBlock blockitem, @Nonnull String oid)
        {
            autoregisterItem(modid, blockitem, oid);
            Block block = blockitem.func_179223_d();
            getModDefs(modid, true)._unregisteredItemFromBlockMap.put(block, blockitem);
        }

        /**
         * With only=true no ItemBlock is made. Otherwise the ItemBlock is queued under the same
         * oid as the block.
         */
        public static final Block autoregisterBlock(@Nonnull String modid, @Nonnull Block block, @Nonnull String oid, boolean only)
        {
            block.setRegistryName(oid);
            getModDefs(modid, true)._unregisteredBlocks.add(block);
            if (!only) {
                ItemBlock itemblock = new ItemBlock(block);
                autoregisterBlockItem(modid, itemblock, oid);
            }
            return block;
        }

        /**
         * Tile entities are registered right away, not deferred, and take a fully qualified id
         * instead of a mod id.
         */
        public static final void autoregisterBlockTile(Class<? extends TileEntity> teClass, String fq_oid)
        {
            GameRegistry.registerTileEntity(teClass, fq_oid);
        }

        public static final Item getItemFromBlock(@Nonnull String modid, @Nonnull Block block)
        {
            ModDefs modDefs = getModDefs(modid, false);
            if (modDefs!=null) {
                // A block's item is found here only while it is still queued. After
                // autoregisterItems runs, the map is empty.
                ItemBlock ib = modDefs._unregisteredItemFromBlockMap.get(block);
                if (ib!=null) return ib;
            }
            return Item.func_150898_a(block);
        }       

        public static final class ModDefs
        {
            final ArrayList<Block> _unregisteredBlocks = new ArrayList<>(41);
            final ArrayList<Item> _unregisteredItems = new ArrayList<>(201);
            final HashMap<Block,ItemBlock> _unregisteredItemFromBlockMap = new HashMap<>(41, 0.8f);
        }

        private static final Map<String,ModDefs> registryDefsINSTANCE = new ConcurrentHashMap<>();

        @SuppressWarnings("ConstantConditions")
        @Nullable
        static final ModDefs getModDefs(@Nonnull String modid, boolean force)
        {
            // With force=false an unknown mod id gives null, and callers treat that as nothing
            // queued.
            ModDefs modDefs = registryDefsINSTANCE.get(modid);
            if (modDefs==null && force) {
                modDefs=new ModDefs();
                registryDefsINSTANCE.put(modid, modDefs);
            }
            return modDefs;
        }
    } // end 'IniRegistries'

    /**
     * Special hooks for callbacks associated with clean registration.
     */
    public interface IRegistrationListener
    {
        /**
         * Notifies the registration target that this object has been registered with the specified registry.
         * This is useful for objects that depend on other registered objects (of the same type, in which case
         * this call is made AFTER all objects are registered).
         * @param registry the registry
         * @param <V> target type of the registry
         */
        <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> registry);
    }

    /**
     * Helper for handling the edge cases and weirdness of fluids.
     */
    @SuppressWarnings("StaticInitializerReferencesSubClass")
    public static final class Fluids
    {
        /**
         * A null array, an empty array, or tanks that all hold nothing count as empty.
         */
        public static final boolean isEmpty(@Nullable IFluidTankProperties[] fpList)
        {
            IFluidTankProperties out = getFirstNonEmpty(fpList);
            return out==null;
        }

        @Nullable
        public static final IFluidTankProperties getFirstNonEmpty(@Nullable IFluidTankProperties[] fpList)
        {
            if (fpList!=null && fpList.length>0) {
                //noinspection ConstantConditions
                for (IFluidTankProperties fp : fpList) {
                    FluidStack fluid = fp.getContents();
                    // The shared empty-tank sentinel and stacks with an amount of zero or less are
                    // skipped. Only the first tank with an amount greater than zero is returned.
                    if (fp!=EmptyFluidHandler.EMPTY_TANK_PROPERTIES && fluid!=null && fluid.amount>0) return fp;
                }
            }
            return null;
        }

        @Nullable
        public static final Fluid getFirstFluid(@Nullable IFluidTankProperties[] fpList)
        {
            IFluidTankProperties out = getFirstNonEmpty(fpList);
            FluidStack f = out!=null ? out.getContents() : null;
            //noinspection ConstantConditions
            return f!=null ? f.getFluid() : null;
        }

        public static final boolean isMilk(FluidStack supplied)
        {
            // Milk is recognised only by its registered fluid name.
            return supplied!=null && supplied.getFluid()!=null && "milk".equals(supplied.getFluid().getName());
        }

        public static final boolean isLiquidXp(String fluidName)
        {
            // Either of the two names matches. Null gives false.
            return (fluidName!=null && "xpjuice".equals(fluidName)) || "liquid_xp".equals(fluidName);
        }

        public static final boolean isLiquidXp(FluidStack supplied)
        {
            return supplied!=null && supplied.getFluid()!=null && isLiquidXp(supplied.getFluid().getName());
        }

        /**
         * Maps every block state and item stack of a fluid to one model location.
         */
        public static final class StateMapper extends StateMapperBase implements ItemMeshDefinition
        {
            @Nonnull
            public final ModelResourceLocation location;
            @Nonnull
            public final Fluid fluid;

            public StateMapper(@Nonnull String modid, @Nonnull Fluid fluid, boolean generic)
            {
                this.fluid = fluid;
                // When generic is set, every fluid shares the "fluids" model and the fluid name is
                // the variant. For example, mod "abc" and fluid "water" give "abc:fluids" with
                // variant "water".
                this.location = new ModelResourceLocation(modid+(generic? ":fluids" : ":"), generic?fluid.getName() : null);
            }

            @SuppressWarnings("NullableProblems")
            @Override
            @Nonnull
            protected ModelResourceLocation func_178132_a(@Nonnull IBlockState state)
            {
                // Every block state maps to the single location fixed in the constructor.
                return location;
            }

            @Override
            @Nonnull
            public ModelResourceLocation func_178113_a(@Nonnull ItemStack stack)
            {
                // Every item stack maps to the same location as the block states.
                return location;
            }
        }
    }

    /**
     * Builds ore recipes and, while a current mod is set for the calling thread, also
     * writes each recipe out as a JSON file.
     */
    @SuppressWarnings({"WeakerAccess", "OverlyCoupledClass"})
    public static final class JR
    {
        /**
         * Adds a mod-loaded condition whose mod id is still to be filled in.
         */
        public static final int C_TBD = 1;

        /**
         * Add recipe if vanillafoodpantry mod is present.
         */
        public static final int C_VFP = 2;

        /**
         * Add recipe if superblocks mod is present.
         */
        public static final int C_HCB = 4;

        /**
         * Add a condition checking that an oredict entry exists.
         */
        public static final int C_ORE = 8;

        /**
         * Per-thread context naming the mod whose recipes are written out, with a creation stamp
         * and optional oredict-id to constant remappings.
         */
        public static final class ModDef
        {
            public final String modid;
            public final String stamp;
            /**
             * Without a remap table no oredict id is remapped.
             */
            public Map<String,String> rconstants = Collections.emptyMap();

            ModDef(String id)
            {
                modid = id;
                // The stamp is fixed when setCurrentMod is called, so every recipe written until
                // the next setCurrentMod goes into the same folder.
                stamp = STAMP_FORMAT.format(System.currentTimeMillis());
            }

            @Nullable
            String rconstant(String oreid)
            {
                return rconstants.get(oreid);
            }
        }
        // Only the thread that called setCurrentMod writes JSON. Recipes built on other threads
        // are only constructed.
        private static final ThreadLocal<ModDef> _current_modDef = new ThreadLocal<>(); //!PARANOID to prevent thread collision

        public static final void setCurrentMod(@Nonnull String modid)
        {
            _current_modDef.set(new ModDef(modid));
        }

        public static final void setCurrentMod(@Nonnull String modid, @Nonnull Map<String,String> rmap)
        {
            _current_modDef.set(new ModDef(modid));
            // The given map is kept as is, so later changes to rmap show up in recipes written
            // afterwards.
            _current_modDef.get().rconstants = rmap;
        }

        public static final void clrCurrentMod()
        {
            // After clearing, the recipe factories still build recipes but write no files.
            _current_modDef.set(null);
        }

        private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
        private static final File RECIPES_DIR = new File("C:/Temp/JR");
        static final FastDateFormat STAMP_FORMAT = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSZ");

        private static File getModDir(ModDef mod)
        {
            // A failed mkdirs throws, so the recipe is not built either.
            File modDir = new File(new File(RECIPES_DIR, mod.modid), mod.stamp); // one folder per mod and stamp
            if (!modDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                if (!modDir.mkdirs()) throw new RuntimeException("Cannot mkdir "+modDir);
            }
            return modDir;
        }

        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid, "Non-null recipe id required");
            final ModDef mod = _current_modDef.get();
            if (mod!=null) {
                final File modDir = getModDir(mod);
                Map<String,Object> json = new LinkedHashMap<>();
                conditions(mod, flags, json);
                // The result is serialized with flags 1, so it can carry count and nbt entries.
                // Ingredients use 0 and never do.
                json.put("result", serialize(mod, result, 1));
                json.put("type", "forge:ore_shaped");
                // Leading String arguments are pattern rows, and everything after the first
                // non-String is key/value pairs. For example, "AB","BA",'A',x,'B',y gives 2 rows,
                // keyStart 2, and keys A and B.
                int keyStart = 0;
                ArrayList<String> pattern = new ArrayList<>();
                for (Object entry : recipe) {
                    if (entry instanceof String) {
                        pattern.add(entry.toString());
                        ++keyStart;
                    } else break;
                }
                json.put("pattern", pattern);
                Map<String,Object> keymap = new LinkedHashMap<>();
                // Pairs are read two at a time, so an odd number of trailing entries throws
                // ArrayIndexOutOfBoundsException.
                for (int i=keyStart; i<recipe.length; i+= 2) {
                    keymap.put(recipe[i].toString(), serialize(mod, recipe[i+1], 0));
                }
                json.put("key", keymap);
                // The file is named after the recipe id's path. A second recipe with the same path
                // in the same folder replaces the first file.
                File file = new File(modDir, rid.func_110623_a()+".json");
                try (FileWriter writer = new FileWriter(file)) {
                    GSON.toJson(json, writer);
                } catch (IOException ioe) {
                    // A write failure is rethrown unchecked, and no recipe is returned.
                    throw new RuntimeException(ioe);
                }
            }
            // The recipe is built from the original arguments whether or not JSON was written.
            ShapedOreRecipe r = new ShapedOreRecipe(null, result, recipe);
            r.setRegistryName(rid);
            return r;
        }

        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe)
        {
            return newShapedOreRecipe(rid, 0, result, recipe);
        }

        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid, "Non-null recipe id required");
            final ModDef mod = _current_modDef.get();
            if (mod!=null) {
                final File modDir = getModDir(mod);
                Map<String,Object> json = new LinkedHashMap<>();
                conditions(mod, flags, json);
                json.put("result", serialize(mod, result, 1));
                json.put("type", "forge:ore_shapeless");
                ArrayList<Map<String,Object>> inglist = new ArrayList<>();
                for (Object entry : recipe) {
                    inglist.add(serialize(mod, entry,0));
                }
                json.put("ingredients", inglist);
                File file = new File(modDir, rid.func_110623_a()+".json");
                try (FileWriter writer = new FileWriter(file)) {
                    GSON.toJson(json, writer);
                } catch (IOException ioe) {
                    throw new RuntimeException(ioe);
                }
            }
            ShapelessOreRecipe r = new ShapelessOreRecipe(null, result, recipe);
            r.setRegistryName(rid);
            return r;
        }

        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe)
        {
            return newShapelessOreRecipe(rid, 0, result, recipe);
        }

        private static final int _ANY_TYPE = 32767;

        private static Map<String,Object> serialize(ModDef mod, Object o, int flags)
        {
            if (o instanceof Block) {
                // A Block used as an ingredient (flags 0) gets _ANY_TYPE as its damage value. A
                // Block used as a result gets 0.
                return serialize(mod, new ItemStack((Block)o, 1, flags<=0? _ANY_TYPE : 0), flags);
            } else if (o instanceof Item) {
                return serialize(mod, new ItemStack((Item)o), flags);
            } else if (o instanceof ItemStack) {
                ItemStack stack = (ItemStack) o;
                Map<String,Object> ret = new LinkedHashMap<>();
                ret.put("item", stack.func_77973_b().getRegistryName().toString());
                if (stack.func_77973_b().func_77614_k() || stack.func_77952_i()>0) ret.put("data", stack.func_77952_i());
                if (flags>0 && stack.func_190916_E()>1) ret.put("count", stack.func_190916_E());
                if (flags>0 && stack.func_77942_o()) ret.put("nbt", String.valueOf(stack.func_77978_p()));
                return ret;
            } else if (o instanceof String) {
                Map<String,Object> ret = new LinkedHashMap<>();
                String oreid = o.toString();
                // A remapped oredict id becomes an item reference: with rconstants
                // {"ingotIron":"IRON"}, "ingotIron" is written as {"item":"#IRON"}. Ids that are
                // not remapped become forge:ore_dict entries.
                String mapid = mod.rconstant(oreid);
                if (mapid!=null) ret.put("item", "#"+mapid);
                else {
                    ret.put("type", "forge:ore_dict");
                    ret.put("ore", oreid);
                }
                return ret;
            } else throw new IllegalArgumentException("Object not a block, item, stack, or oredict name: "+o);
        }

        private static void conditions(ModDef mod, int flags, Map<String, Object> json)
        {
            // Flags of zero or less write no conditions. Only one condition is ever written,
            // chosen in the order C_VFP, C_HCB, C_ORE, then C_TBD. For example, flags 6
            // (C_VFP|C_HCB) give only the vanillafoodpantry check.
            if (flags>0) {
                ArrayList<Map<String,Object>> conditions = new ArrayList<>();
                Map<String,Object> c = new LinkedHashMap<>();
                c.put("type", "forge:mod_loaded");
                if ((flags&C_VFP)==C_VFP) c.put("modid", "vanillafoodpantry");
                else if ((flags&C_HCB)==C_HCB) c.put("modid", "superblocks");
                else if ((flags&C_ORE)==C_ORE) {
                    // The oredict condition type is namespaced with the current mod id, not with
                    // forge.
                    c.put("type", mod.modid+":oreid_exists");
                    c.put("ore", "*FIXME*");
                } else c.put("modid", "*FIXME*");
                conditions.add(c);
                json.put("conditions", conditions);
            }
        }

        /**
         * Copies an existing oredict recipe's size and ingredients into a 'basic' ShapedPrimer.
         */
        public static final CraftingHelper.ShapedPrimer primerFrom(@Nonnull ShapedOreRecipe template)
        {
            CraftingHelper.ShapedPrimer p = new CraftingHelper.ShapedPrimer();
            // Height and width are taken from the template together with its inputs, so the primer
            // keeps the template's grid size.
            p.height = template.getHeight();
            p.width = template.getWidth();
            p.input = template.func_192400_c();
            return p;
        }
    } //end 'JR'
}
