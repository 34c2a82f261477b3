package org.oblevik.mcmods.pinklysheep;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CompoundIngredient;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IIngredientFactory;
import net.minecraftforge.common.crafting.IngredientNBT;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.oredict.OreIngredient;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;
import net.minecraftforge.registries.IForgeRegistry;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.time.FastDateFormat;

public class MinecraftGlue
{
    public enum ModIntegration
    {
        ;
        
        /**
         * True when modid matches any one of the listed integrations.
         */
        public static final boolean isOneOfWabbits(String modid) {
            return UPSIZER.is(modid)||VANILLA_FOODPANTRY.is(modid)||PINKLYSHEEP.is(modid)||SMARTHOPPERS.is(modid)
                    ||SUPERBLOCKS.is(modid)||CARIBBEAN_FOODPANTRY.is(modid)||STYLED_BLOCKS.is(modid)
                    ||ARMOR_UNDERWEAR.is(modid);
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //
    // T I L E   E N T I T Y   B A S E 
    //
    ///////////////////////////////////////////////////////////////////////////

    public static abstract class TileEntityBase extends TileEntity
    {
        protected TileEntityBase() {}
        
        /** TE BASICS **/

        @Override
        public NBTTagCompound func_189517_E_() {
            // The update tag and the data packet below are both filled by func_189515_b, and both
            // receiving handlers read with func_145839_a, so the client always gets exactly what
            // that pair writes and reads.
            NBTTagCompound nbt = new NBTTagCompound();
            this.func_189515_b(nbt);
            return nbt;
        }
        
        @Override
        public SPacketUpdateTileEntity func_189518_D_() {
            NBTTagCompound nbt = new NBTTagCompound();
            this.func_189515_b(nbt);
            // 0 is the tile type number carried in the packet. onDataPacket here reads the
            // compound regardless of it.
            return new SPacketUpdateTileEntity(field_174879_c, 0, nbt);
        }
        
        @Override
        public void handleUpdateTag(NBTTagCompound nbt) {
            this.func_145839_a(nbt);
        }
        
        @Override
        public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
            this.func_145839_a(pkt.func_148857_g());
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //
    // J R E C I P E S 
    //
    ///////////////////////////////////////////////////////////////////////////
    
    public static final class JR
    {
        public static final int C_TBD = 1<<0;
        public static final int C_VFP = 1<<1;
        public static final int C_HCB = 1<<2;
        public static final int C_ORE = 1<<3;
        
        /**
         * Pretty printing only affects the layout of the written recipe files.
         */
        private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
        
        static final FastDateFormat STAMP_FORMAT = FastDateFormat.getInstance("yyyyMMdd'T'HHmmss.SSZ");
        
        public static final class ModDef
        {
            public final String modid;
            public final String stamp;
            public boolean legacymode = true;
            public Map<String,String> rconstants = Collections.emptyMap();
            
            ModDef(String i) {
                this.modid = i;
                // The stamp is taken once, at creation, so each setCurrentMod call starts a new
                // output directory and every recipe until then shares it.
                stamp = STAMP_FORMAT.format(System.currentTimeMillis());
            }
            
            @Nullable
            String rconstant(String oreid) {
                return rconstants.get(oreid);
            }
        }
        
        private static final ThreadLocal<ModDef> _current_modDef = new ThreadLocal<ModDef>();
        
        public static final void setCurrentMod(@Nonnull String modid) {
            _current_modDef.set(new ModDef(modid));
        }
        
        /**
         * The map is stored as given, not copied. Later changes to rmap show up in serialized ore
         * names.
         */
        public static final void setCurrentMod(@Nonnull String modid, @Nonnull Map<String,String> rmap) {
            _current_modDef.set(new ModDef(modid));
            _current_modDef.get().rconstants = rmap;
        }
        
        /**
         * Throws NullPointerException unless setCurrentMod was called first on this thread.
         */
        public static final void disableLegacyMode() {
            _current_modDef.get().legacymode = false;
        }
        
        public static final void clrCurrentMod() {
            _current_modDef.set(null);
        }
        
        /** Root directory that generated recipe JSON files are written under (per mod, per stamp). */
        
        private static final File RECIPES_DIR = new File("C:/Temp/JR");
        
        private static File getModDir(ModDef mod) {
            File modDir = new File(new File(RECIPES_DIR, mod.modid),mod.stamp);
            // mkdirs failing on a directory that does not exist yet aborts the export instead of
            // letting the later FileWriter fail file by file.
            if (!modDir.exists() && !modDir.mkdirs()) {
                throw new RuntimeException("Cannot mkdir "+modDir);
            }
            return modDir;
        }
        
        private static final int _ANY_TYPE = 32767;
        
        /**
         * Shaped recipe accepts a variable number of parameters. The first parameters are strings
         * that represent each row of the recipe. After the string rows there are pairs of characters
         * and Objects. The character represents what each character in the string represents.
         *
         * The Object can be an ItemStack, an Item, a Block, or a String naming an Ore Dictionary entry.
         *
         * When a current mod is set, the recipe is also written out as a JSON file.
         */
        
        public static final IRecipe newShapedOreRecipe(@Nullable IForgeRegistry<IRecipe> recipes, @Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid,"Non-null recipe id required");
            
            // The ModDef is per thread, so JSON export only happens for recipes built on the
            // thread that called setCurrentMod.
            final ModDef mod = _current_modDef.get();
            if (mod != null) {
                final File modDir = getModDir(mod);
                // LinkedHashMap keeps the key order of the written file as conditions, result,
                // type, pattern, key.
                Map<String,Object> json = new java.util.LinkedHashMap<>();
                conditions(mod,flags,json);
                json.put("result",serialize(mod,result,1));
                json.put("type","forge:ore_shaped");
                int keych0 = 0;
                ArrayList<String> pattern = new ArrayList<>();
                // Leading String arguments are the pattern rows. The first non-String argument
                // ends the pattern.
                for (Object ro : recipe) {
                    if (ro instanceof String) {
                        pattern.add(ro.toString());
                        ++keych0;
                        continue;
                    }
                    break;
                }
                json.put("pattern",pattern);
                Map<String,Object> keymap = new java.util.LinkedHashMap<>();
                // Key entries start right after the last leading String row and are read in pairs.
                // An odd number of trailing arguments makes recipe[i+1] run past the array.
                for (int i = keych0; i < recipe.length; i += 2) {
                    keymap.put(recipe[i].toString(),serialize(mod,recipe[i+1],0));
                }
                json.put("key",keymap);
                final File f = new File(modDir,rid.func_110623_a()+".json");
                // The file name is the recipe id path, so two recipes with the same path under one
                // mod stamp overwrite each other.
                try (FileWriter w = new FileWriter(f)) {
                    GSON.toJson(json,w);
                }
                catch (IOException ioX) {
                    throw new RuntimeException(ioX);
                }
            }
            
            // The JSON file is already on disk before this runs, so a recipe the constructor
            // rejects still leaves its file behind.
            ShapedOreRecipe r = new ShapedOreRecipe(null,result,recipe);
            r.setRegistryName(rid);
            // Registration needs a registry and either no current mod or legacy mode. After
            // disableLegacyMode the JSON file is the only output and the returned recipe is not
            // registered.
            if (recipes != null && (mod == null || mod.legacymode)) {
                recipes.register(r);
            }
            return r;
        }
        
        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe) {
            return newShapedOreRecipe(null,rid,flags,result,recipe);
        }
        
        public static final IRecipe newShapedOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe) {
            return newShapedOreRecipe(null,rid,0,result,recipe);
        }
        
        /**
         * Builds a shapeless crafting recipe.
         * Ingredients can be one of four things:
         *   * An instance of ItemStack - self explanatory
         *   * An instance of Item      - self explanatory
         *   * An instance of Block     - self explanatory
         *   * An instance of String    - The ore dictionary name of the item.
         */
        
        public static final IRecipe newShapelessOreRecipe(@Nullable IForgeRegistry<IRecipe> recipes, @Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe)
        {
            Validate.notNull(rid,"Non-null recipe id required");

            final ModDef mod = _current_modDef.get();
            if (mod != null) {
                final File modDir = getModDir(mod);
                Map<String,Object> json = new java.util.LinkedHashMap<>();
                conditions(mod,flags,json);
                json.put("result",serialize(mod,result,1));
                json.put("type","forge:ore_shapeless");
                ArrayList<Map<String,Object>> inglist = new ArrayList<>();
                for (Object ro : recipe) {
                    inglist.add(serialize(mod,ro,0));
                }
                json.put("ingredients",inglist);
                final File f = new File(modDir,rid.func_110623_a()+".json");
                try (FileWriter w = new FileWriter(f)) {
                    GSON.toJson(json,w);
                }
                catch (IOException ioX) {
                    throw new RuntimeException(ioX);
                }
            }
            ShapelessOreRecipe r = new ShapelessOreRecipe(null,result,recipe);
            r.setRegistryName(rid);
            if (recipes != null && (mod == null || mod.legacymode)) {
                recipes.register(r);
            }
            return r;
        }
        
        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, int flags, @Nonnull ItemStack result, Object... recipe) {
            return newShapelessOreRecipe(null,rid,flags,result,recipe);
        }
        
        public static final IRecipe newShapelessOreRecipe(@Nonnull ResourceLocation rid, @Nonnull ItemStack result, Object... recipe) {
            return newShapelessOreRecipe(null,rid,0,result,recipe);
        }
        
        ///////
        /// S E R I A L I Z E    H E L P E R S
        /////
        
        private static Map<String,Object> serialize(ModDef mod, Object o, int flags) {
            if (o instanceof Block) {
                return serialize(mod,new ItemStack((Block)o,1,(flags > 0) ? 0 : _ANY_TYPE),flags);
            }
            else if (o instanceof Item) {
                return serialize(mod,new ItemStack((Item)o),flags);
            }
            else if (o instanceof ItemStack) {
                ItemStack stack = (ItemStack)o;
                Map<String,Object> ret = new java.util.LinkedHashMap<>();
                ret.put("item",stack.func_77973_b().getRegistryName().toString());
                // data is written whenever the item has subtypes, even at damage 0, so the
                // exported recipe stays pinned to that variant.
                if (stack.func_77973_b().func_77614_k() || stack.func_77952_i() > 0) {
                    ret.put("data",stack.func_77952_i());
                }
                if (flags > 0 && stack.func_190916_E() > 1) {
                    ret.put("count",stack.func_190916_E());
                }
                if (flags > 0 && stack.func_77942_o()) {
                    ret.put("nbt",String.valueOf(stack.func_77978_p()));
                }
                return ret;
            }
            else if (o instanceof String) {
                Map<String,Object> ret = new java.util.LinkedHashMap<>();
                final String oreid = o.toString();
                // Ore names listed in rconstants are written as item references instead of
                // ore_dict entries. For example, {"ingotIron":"IRON"} turns "ingotIron" into
                // {"item":"#IRON"}.
                final String mapid = mod.rconstant(oreid);
                if (mapid != null) {
                    ret.put("item","#"+mapid);
                } else {
                    ret.put("type","forge:ore_dict");
                    ret.put("ore",oreid);
                }
                return ret;
            }
            else {
                // Only Block, Item, ItemStack and String are accepted. The Character keys of a
                // shaped recipe never get here, because they are stringified by the caller.
                throw new IllegalArgumentException("Object not a block, item, stack, or oredict name: "+o);
            }
        }
        
        private static void conditions(ModDef mod, int flags, Map<String,Object> json) {
            // Zero or negative flags write no conditions. Otherwise exactly one condition is
            // written, and the bits are checked in the order C_VFP, C_HCB, C_ORE, so lower ones
            // are ignored when a higher one is set.
            if (flags > 0) {
                ArrayList<Map<String,Object>> conditions = new ArrayList<>();
                Map<String,Object> c = new java.util.LinkedHashMap<>();
                c.put("type","forge:mod_loaded");
                if ((flags&C_VFP)==C_VFP) {
                    c.put("modid","vanillafoodpantry");
                }
                else if ((flags&C_HCB)==C_HCB) {
                    c.put("modid","superblocks");
                }
                else if ((flags&C_ORE)==C_ORE) {
                    c.put("type",mod.modid+":oreid_exists");
                    c.put("ore","*FIXME*");
                }
                else {
                    c.put("modid","*FIXME*");
                }
                conditions.add(c);
                json.put("conditions",conditions);
            }
        }
        
        ///////////////////////////////////////////////////////////////////////////
        //
        // N B T - S E N S I T V E   I N G R E D I E N T S
        //
        ///////////////////////////////////////////////////////////////////////////
        
        public static final class IngredientNBTSensitive extends IngredientNBT
        {
            public IngredientNBTSensitive(ItemStack stack) {
                super(stack);
            }
        }
        
        public static final class CompoundIngredientNBTSensitive extends CompoundIngredient
        {
            public CompoundIngredientNBTSensitive(Collection<Ingredient> children) {
                super(children);
            }
        }
        
        public static final class BucketFluidIngredient extends IngredientNBT
        {
            public BucketFluidIngredient(ItemStack bucket_sample)
            {
                // Java requires super() first, so the empty-stack check can only come after the
                // parent has already stored the sample.
                super(bucket_sample);
                Validate.isTrue(!bucket_sample.func_190926_b());
                FluidStack f = FluidUtil.getFluidContained(bucket_sample);
                // A non-empty stack that holds no fluid is rejected here rather than producing an
                // ingredient that can never match.
                if (f == null) {
                    throw new IllegalArgumentException("Unable to find fluid from input stack: "+bucket_sample);
                }
                this._match = f;
            }
            
            private final FluidStack _match;
            
            public BucketFluidIngredient(ItemStack mod_bucket, @Nonnull FluidStack f)
            {
                super(mod_bucket);
                Validate.isTrue(!mod_bucket.func_190926_b());
                Validate.notNull(f,"A non-null fluid stack is required");
                this._match = f;
            }
            
            /**
             * The fluid check runs before the exact stack-and-NBT match inherited from
             * IngredientNBT, so any bucket that isBucketOf accepts for _match counts, not only the
             * sample stack.
             */
            @Override
            public boolean apply(@Nullable ItemStack input)
            {
                if (ModIntegration.isBucketOf(input,_match)) return true;
                return super.apply(input);
            }
            
            /**
             * Reported as not simple so Forge consults apply() rather than matching on item and
             * metadata alone.
             */
            @Override
            public boolean isSimple() {
                return false;
            }
        }
        
        ///////////////////////////////////////////////////////////////////////////
        //
        // J S O N    C U S T O M    H E L P E R S
        //
        ///////////////////////////////////////////////////////////////////////////
        
        public static final CraftingHelper.ShapedPrimer primerFrom(@Nonnull ShapedOreRecipe template) {
            CraftingHelper.ShapedPrimer p = new CraftingHelper.ShapedPrimer();
            p.height = template.getRecipeHeight();
            p.width = template.getRecipeWidth();
            p.input = template.func_192400_c();
            return p;
        }
        
        public static final NonNullList<Ingredient> parseShapelessIngredients(JsonContext context, JsonObject json, String template, String emptyErrString) {
            NonNullList<Ingredient> ingredients = NonNullList.<Ingredient>func_191196_a();
            // Reads the JSON array stored under the key named by template. A missing or non-array
            // member fails inside JsonUtils.
            for (JsonElement ingredient : JsonUtils.func_151214_t(json, template)) {
                ingredients.add(CraftingHelper.getIngredient(ingredient, context));
            }
            // An empty ingredient array is rejected with the caller's message, since a shapeless
            // recipe needs at least one ingredient.
            if (ingredients.isEmpty()) throw new JsonParseException(emptyErrString);
            return ingredients;
        }
        
        /**
         * Uses "template" as the array key.
         */
        public static final NonNullList<Ingredient> parseShapelessIngredients(JsonContext context, JsonObject json, String emptyErrString) {
            return parseShapelessIngredients(context,json,"template",emptyErrString);
        }
        
        ///////////////////////////////////////////////////////////////////////////
        //
        // C U S T O M    I N G R E D I E N T    T Y P E S
        //
        ///////////////////////////////////////////////////////////////////////////
        
        ///////
        /// O L D    S H A P E L E S S    A M M O    I S S U E
        /////
        
        /**
         * Shapeless ore recipe that, when the standard match fails, falls back to the older
         * one-ingredient-per-slot matching.
         */
        
        public static abstract class LegacyShapelessOreRecipe extends ShapelessOreRecipe
        {
            protected LegacyShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ItemStack result, Object... recipe) {
                super(group,result,recipe);
            }
            
            protected LegacyShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ShapelessOreRecipe template) {
                super(group,template.func_192400_c(),template.func_77571_b());
            }
            
            protected LegacyShapelessOreRecipe(@Nullable ResourceLocation group, NonNullList<Ingredient> input, @Nonnull ItemStack result) {
                super(group,input,result);
            }
            
            /**
             * Runs the standard shapeless match first and tries the slot-by-slot fallback only
             * when that fails, so recipes the base class accepts never pay for the second pass.
             */
            @Override
            public boolean func_77569_a(InventoryCrafting grid, World world) {
                boolean m = super.func_77569_a(grid,world);
                if (!m) {
                    m = old_matches_only_if_you_have_to(grid,world);
                }
                return m;
            }
            
            // Matches if every non-empty slot uses up one required ingredient and none are left over
            protected final boolean old_matches_only_if_you_have_to(InventoryCrafting grid, World world) 
            {
                // Works on a copy because matched ingredients are removed as slots use them up,
                // and input itself must stay whole for later matches.
                NonNullList<Ingredient> required = NonNullList.func_191196_a();
                required.addAll(input);
                for (int i = 0; i < grid.func_70302_i_(); i++) {
                    ItemStack slot = grid.func_70301_a(i);
                    if (!slot.func_190926_b()) {
                        boolean inRecipe = false;
                        for(Iterator<Ingredient> req = required.iterator(); req.hasNext();) {
                            if (req.next().apply(slot)) {
                                inRecipe = true;
                                req.remove();
                                break;
                            }
                        }
                        if (!inRecipe) return false;
                    }
                }
                
                // Every filled slot matched, but the recipe still fails if any ingredient went
                // unused.
                return required.isEmpty();
            }
        }
        
        public static abstract class NoLeftoversShapelessOreRecipe extends LegacyShapelessOreRecipe
        {
            public NoLeftoversShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ItemStack result, Object... recipe) {
                super(group,result,recipe);
            }
            
            public NoLeftoversShapelessOreRecipe(@Nullable ResourceLocation group, @Nonnull ShapelessOreRecipe template) {
                super(group,template.func_192400_c(),template.func_77571_b());
            }
            
            public NoLeftoversShapelessOreRecipe(@Nullable ResourceLocation group, NonNullList<Ingredient> input, @Nonnull ItemStack result) {
                super(group,input,result);
            }
            
            @Override
            public NonNullList<ItemStack> func_179532_b(InventoryCrafting grid) {
                // Returns one entry per grid slot from emptyNonNullItemStackList in place of the
                // inherited remaining-items list.
                return emptyNonNullItemStackList(grid.func_70302_i_());
            }
        }
        
        ///////
        /// B U C K E T  I N G R E D I E N T I S
        //////

        public static abstract class FilledUniversalBucketIngredientFactory implements IIngredientFactory
        {
            static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    
            public static final Ingredient parse(ModIntegration modid, JsonContext context, JsonObject json)
            {
                Ingredient fallback_bucket = null;
                if (json.has("mod_bucket")) {
                    JsonElement e = json.get("mod_bucket");
                    if (e.isJsonObject()) {
                        ItemStack owned_bucket = CraftingHelper.getItemStack(e.getAsJsonObject(),context);
                        if (!owned_bucket.func_190926_b()) {
                            fallback_bucket = new IngredientNBTSensitive(owned_bucket);
                        }
                    } else {
                        String fallback_def = e.getAsString();
                        // A leading '#' means an ore dictionary name; anything else is looked up
                        // as an item of the given integration.
                        if (fallback_def.charAt(0) == '#') {
                            fallback_bucket = new OreIngredient(fallback_def.substring(1));
                        } else {
                            ItemStack owned_bucket = modid.itemstack(fallback_def);
                            if (!owned_bucket.func_190926_b()) {
                                fallback_bucket = new IngredientNBTSensitive(owned_bucket);
                            }
                        }
                    }
                }
                
                final String fluidName = JsonUtils.func_151200_h(json, "fluid");
                final Fluid fluid = FluidRegistry.getFluid(fluidName); // ignore non-existant fluid name (if fallback_bucket available)
                // An unknown fluid is tolerated only when a mod bucket was given. That bucket is
                // then the whole ingredient.
                if (fluid == null && fallback_bucket != null) return fallback_bucket;
                if (fluid == null) {
                    throw new JsonSyntaxException("Unregistered fluid '" + fluidName + "'");
                }
                
                FluidStack contents = new FluidStack(fluid, Fluid.BUCKET_VOLUME);
                
                if (json.has("nbt")) {
                    try {
                        JsonElement e = json.get("nbt");
                        NBTTagCompound nbt;
                        if (e.isJsonObject()) {
                            nbt = JsonToNBT.func_180713_a(GSON.toJson(e));
                        } else {
                            nbt = JsonToNBT.func_180713_a(e.getAsString());
                        }
                        contents = new FluidStack(fluid, Fluid.BUCKET_VOLUME, nbt);
                    }
                    catch (Throwable malformX) {
                        malformX.printStackTrace();
                        throw new JsonSyntaxException("Unable to read fluid NBT because '"+malformX.getMessage()+"'");
                    }
                }
                
                // Forge may have no filled bucket for this fluid. The fallback bucket then stands
                // alone, or parsing fails.
                ItemStack filled_bucket = FluidUtil.getFilledBucket(contents);
                if (filled_bucket.func_190926_b()) {
                    if (fallback_bucket != null) return fallback_bucket;
                    throw new JsonSyntaxException("No bucket found for fluid '" + fluidName  + "'");
                }
                
                Ingredient out = null;
                if (fallback_bucket != null) {
                    // The fallback is listed first, so the compound ingredient offers the mod's
                    // own bucket before the generic fluid bucket.
                    NonNullList<Ingredient> both = NonNullList.func_191196_a();
                    both.add(fallback_bucket);
                    both.add(new BucketFluidIngredient(filled_bucket,contents));
                    out = new CompoundIngredientNBTSensitive(both);
                } else {
                    out = new BucketFluidIngredient(filled_bucket,contents);
                }
                
                return out;
            }
        }

    }// JR
}
