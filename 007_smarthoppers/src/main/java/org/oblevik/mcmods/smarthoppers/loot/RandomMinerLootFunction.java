/*
 * Turns a mined loot stack into a random item of one material group (metal, gem or mixer) and one
 * form (ore, ingot, nugget or dust), keeping the incoming stack's count. The static pools are
 * built once by initFinal: initVanilla creates one map per group with hand-picked stacks, then
 * initModded adds every OreDictionary entry named by the group's name list, and larger pools are
 * shuffled. Each function instance holds one Type and one Form, set from loot-table JSON by the
 * nested Serializer, and picks from the matching pool on every application. Until initFinal has
 * run, the pools are null and the input passes through unchanged.
 */
package org.oblevik.mcmods.smarthoppers.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

/**
 * Given a specific metal-from-miners request picks a random item/metal for the given type
 * and form.
 */
public final class RandomMinerLootFunction extends LootFunction {

    /**
     * Material group; each id is the exact string written in a loot table's "type" field.
     */
    enum Type {
        METAL("metal"),
        GEM("gem"),
        MIXER("mixer");

        private final String _id;

        Type(String id) {
            _id = id;
        }

        public String id() {
            return _id;
        }

        /**
         * Matching is exact and case-sensitive, so null, "Gem" or any unknown string all fall back
         * to METAL.
         */
        public static final Type from(String valuestring) {
            if (GEM.id().equals(valuestring)) {
                return GEM;
            }
            if (MIXER.id().equals(valuestring)) {
                return MIXER;
            }
            return METAL;
        }
    }

    /** OreDictionary group name prefix types. */
    enum Form {
        ORE("ore"),
        INGOT("ingot"),
        NUGGET("nugget"),
        DUST("dust");

        private final String _keyprefix;

        Form(String prefix) {
            _keyprefix = prefix;
        }

        public String prefix() {
            return _keyprefix;
        }

        /**
         * Same fallback rule as Type.from: null or an unmatched string such as "Ingot" yields ORE.
         */
        public static final Form from(String valuestring) {
            if (INGOT.prefix().equals(valuestring)) {
                return INGOT;
            }
            if (NUGGET.prefix().equals(valuestring)) {
                return NUGGET;
            }
            if (DUST.prefix().equals(valuestring)) {
                return DUST;
            }
            return ORE;
        }
    }

    /** EnumMap{@link Form} key to possible stacks of {@link Type#METAL} type. */
    private static EnumMap<Form, List<ItemStack>> _THE_METALS= null;

    /** EnumMap{@link Form} key to possible stacks of {@link Type#GEM} type. */
    private static EnumMap<Form, List<ItemStack>> _THE_GEMS = null;

    /** EnumMap{@link Form} key to possible stacks of {@link Type#MIXER} type. */
    private static EnumMap<Form,List<ItemStack>> _THE_MIXERS= null;

    /**
     * Adds every OreDictionary stack listed under "dust" plus each id, e.g. "dustGold", skipping
     * names the dictionary doesn't know; no other form prefix is looked up here.
     */
    private static final void checkModdedDustForVanilla(List<ItemStack> dustList, String... ids) {
        for (String id : ids) {
            String groupid= Form.DUST.prefix()+id;
            if (OreDictionary.doesOreNameExist(groupid)) {
                for (ItemStack dust : OreDictionary.getOres(groupid)) {
                    dustList.add(dust);
                }
            }
        }
    }

    /**
     * Builds all three maps fresh, with every Form key present even when its list is empty (the
     * mixer NUGGET list), because initModded calls add on each list without a null check. So this
     * must run before initModded, and calling it again would discard earlier contents.
     */
    private static final void initVanilla() {
        // metals
        _THE_METALS= new EnumMap<Form,List<ItemStack>>(Form.class);
        List<ItemStack> list= new ArrayList<>(43);
        list.add(new ItemStack(Blocks.field_150366_p));
        list.add(new ItemStack(Blocks.field_150352_o));
        _THE_METALS.put(Form.ORE,list);
        list= new ArrayList<>(43);
        list.add(new ItemStack(Items.field_151042_j));
        list.add(new ItemStack(Items.field_151043_k));
        _THE_METALS.put(Form.INGOT,list);
        list= new ArrayList<>(43);
        list.add(new ItemStack(Items.field_191525_da));
        list.add(new ItemStack(Items.field_151074_bl));
        _THE_METALS.put(Form.NUGGET,list);
        list= new ArrayList<>(43);
        checkModdedDustForVanilla(list, "Gold", "Iron");
        _THE_METALS.put(Form.DUST,list);

        // gems
        _THE_GEMS= new EnumMap<Form,List<ItemStack>>(Form.class);
        list= new ArrayList<>(29);
        list.add(new ItemStack(Blocks.field_150482_ag));
        list.add(new ItemStack(Blocks.field_150412_bA));
        list.add(new ItemStack(Blocks.field_150449_bY));
        list.add(new ItemStack(Blocks.field_150369_x));
        _THE_GEMS.put(Form.ORE,list);
        list= new ArrayList<>(29);
        list.add(new ItemStack(Items.field_151045_i));
        list.add(new ItemStack(Items.field_151166_bC));
        list.add(new ItemStack(Items.field_151128_bU));
        // The dye stack is built with the damage value from EnumDyeColor.BLUE, so only that one
        // color variant is listed.
        list.add(new ItemStack(Items.field_151100_aR,1,EnumDyeColor.BLUE.func_176767_b()));
        _THE_GEMS.put(Form.INGOT,list);
        list= new ArrayList<>(29);
        list.add(new ItemStack(Contraptions.diamond_fragment));
        list.add(new ItemStack(Contraptions.emerald_fragment));
        // The two extra fragments come from the integrated mod and are listed only when it is
        // loaded.
        if (MinecraftGlue.ModIntegration.PINKLYSHEEP.isLoaded()) {
            list.add(MinecraftGlue.ModIntegration.PINKLYSHEEP.itemstack("quartz_fragment"));
            list.add(MinecraftGlue.ModIntegration.PINKLYSHEEP.itemstack("lapis_fragment"));
        }
        _THE_GEMS.put(Form.NUGGET,list);
        list= new ArrayList<>(29);
        checkModdedDustForVanilla(list, "Diamond", "Emerald", "Quartz", "Lapis", "LapisLazuli");
        _THE_GEMS.put(Form.DUST,list);

        // mixers
        _THE_MIXERS= new EnumMap<Form,List<ItemStack>>(Form.class);
        list= new ArrayList<>(17);
        list.add(new ItemStack(Blocks.field_150450_ax));
        list.add(new ItemStack(Blocks.field_150426_aN));
        list.add(new ItemStack(Blocks.field_150343_Z));
        list.add(new ItemStack(Blocks.field_180397_cI));
        _THE_MIXERS.put(Form.ORE,list);
        list= new ArrayList<>(17);
        list.add(new ItemStack(Items.field_179562_cC));
        _THE_MIXERS.put(Form.INGOT,list);
        list= new ArrayList<>(17);
        // The mixer nugget pool starts empty; if no modded names fill it, applying MIXER with
        // NUGGET returns the input unchanged.
        _THE_MIXERS.put(Form.NUGGET,list);
        list= new ArrayList<>(17);
        list.add(new ItemStack(Items.field_151137_ax));
        list.add(new ItemStack(Items.field_151114_aO));
        checkModdedDustForVanilla(list, "Obsidian", "Prismarine", "Enderpearl", "EnderPearl");
        _THE_MIXERS.put(Form.DUST,list);
    }

    private static final String[] _METAL_NAMES= {
            "Gold", "Iron",
            "Copper", "Tin", "Nickel", "Zinc", "Silver", "Lead",
            "Platinum",
            "Bismuth", "Antimony", "Aluminum", "Chromium", "Plutonium", "Titanium", "Uranium",
            "Tungsten",
            "Adamantine",
            "StarSteel",
            "Coldiron", "Sulfur", "Niter",
            "Umbrium", "Octine",
            "Brass", "Bronze", "Steel", "Cupronickel","Electrum", "Invar",
            "Mithril", "Pewter",
    };
    private static final String[] _GEM_NAMES= {
            "Diamond", "Emerald", "Quartz",
            "Amber","Ruby","Topaz","Agate","Citrine","Malachite","Onyx","Peridot","Jade","Sapphire",
                "Tanzanite","Turquoise","Opal",
            "Garnet",
            "Blackdiamond",
            "BlackDiamond", "Amethyst", "Apatite",
            "RoseQuartz",
            "Scarlite",
    };
    private static final String[] _MIXERS_NAMES= {
            "Redstone", "Glowstone", "Obsidian", "Prismarine", "Ender",
            "RockSalt", "Natron", "Saltpeter",
            "Sulfur",
            "Steeleaf", "Coralium", "Abyssalnite",
    };

    /**
     * For each name, tries the four lookups built from the form prefixes, e.g. "Copper" gives
     * "oreCopper", "ingotCopper", "nuggetCopper" and "dustCopper". Matching stacks are appended to
     * the list of that form. A name found under several lists, or under the same ore name twice,
     * adds its stacks more than once, which raises its pick weight.
     */
    private static final void initModded(EnumMap<Form,List<ItemStack>> _the_type,
                                         String[] _DICTIDS){
        List<ItemStack> oreList= _the_type.get(Form.ORE);
        List<ItemStack> ingotList= _the_type.get(Form.INGOT);
        List<ItemStack> nuggetList= _the_type.get(Form.NUGGET);
        List<ItemStack> dustList= _the_type.get(Form.DUST);
        for (String id : _DICTIDS) {
            String groupid= Form.ORE.prefix()+id;
            if (OreDictionary.doesOreNameExist(groupid)) {
                for (ItemStack ore : OreDictionary.getOres(groupid)) {
                    oreList.add(ore);
                }
            }
            groupid= Form.INGOT.prefix()+id;
            if (OreDictionary.doesOreNameExist(groupid)) {
                for (ItemStack ingot : OreDictionary.getOres(groupid)) {
                    ingotList.add(ingot);
                }
            }
            groupid= Form.NUGGET.prefix()+id;
            if (OreDictionary.doesOreNameExist(groupid)) {
                for (ItemStack nuget : OreDictionary.getOres(groupid)) {
                    nuggetList.add(nuget);
                }
            }
            groupid= Form.DUST.prefix()+id;
            if (OreDictionary.doesOreNameExist(groupid)) {
                for (ItemStack dust : OreDictionary.getOres(groupid)) {
                    dustList.add(dust);
                }
            }
        }
    }

    /**
     * Runs the whole build only while _THE_METALS is null, so repeated calls do nothing after the
     * first. Order matters: vanilla maps first, then the modded additions for all three groups,
     * then shuffling.
     */
    public static final void initFinal() {
        if (_THE_METALS == null) {
            initVanilla();
            initModded(_THE_METALS,_METAL_NAMES);
            initModded(_THE_GEMS,_GEM_NAMES);
            initModded(_THE_MIXERS,_MIXERS_NAMES);
            // Shuffles only larger pools, using a SecureRandom created here: metal lists over 9
            // entries and gem or mixer lists over 5. A metal list of exactly 9 keeps its insertion
            // order, while one of 10 is reordered.
            SecureRandom r= new SecureRandom();
            for (List<ItemStack> values : _THE_METALS.values()) {
                if (values.size()> 9) {
                    Collections.shuffle(values,r);
                }
            }
            for (List<ItemStack> values : _THE_GEMS.values()) {
                if (values.size()> 5) {
                    Collections.shuffle(values,r);
                }
            }
            for (List<ItemStack> values : _THE_MIXERS.values()) {
                if (values.size()> 5) {
                    Collections.shuffle(values,r);
                }
            }
        }
    }

    ////////////
    // fields //
    ////////////

    final Type _type;
    final Form _form;

    /**
     * A null type or form becomes METAL or ORE, so both fields are never null afterwards.
     */
    RandomMinerLootFunction(LootCondition[] conditions, @Nullable Type type, @Nullable Form form) {
        super(conditions);
        _type= type==null? Type.METAL : type;
        _form= form==null? Form.ORE : form;
    }

    @Override
    public ItemStack func_186553_a(ItemStack in, Random rand, LootContext context) {
        ItemStack out= in;
        if (!in.func_190926_b()) {
            // Any type other than METAL or GEM selects the mixer pool.
            final EnumMap<Form,List<ItemStack>> avail= _type==Type.METAL? _THE_METALS : (_type==Type.GEM? _THE_GEMS : _THE_MIXERS);
            // The map is still null if initFinal was never called; in that case, and for an empty
            // pool, the original input object is returned as is.
            if (avail != null && avail.containsKey(_form)) {
                final List<ItemStack> choices= avail.get(_form);
                if (!choices.isEmpty()) {
                    // Uniform pick by index: with 4 choices, nextInt(4) returns 0 to 3. The chosen
                    // prototype is handed to the copy helper, and the result takes the input's
                    // count, so 3 mined ores can become 3 of the picked stack.
                    final ItemStack prototype= choices.get(rand.nextInt(choices.size()));
                    out= MinecraftGlue.ItemStacks_copyItemStackSingle(prototype);
                    out.func_190920_e(in.func_190916_E()); //size
                }
            }
        }
        return out;
    }

    //////////////
    // sub-type //
    //////////////

    public static class Serializer extends LootFunction.Serializer<RandomMinerLootFunction> {

        /**
         * Registered under the name "smarthoppers:randomize_mined", which loot tables use to refer
         * to this function.
         */
        public Serializer() {
            super(new ResourceLocation("smarthoppers", "randomize_mined"),
                  RandomMinerLootFunction.class);
        }

        /**
         * Both fields are optional; when they are missing, null reaches the from methods, which
         * give METAL and ORE.
         */
        @Override
        public RandomMinerLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditions) {
            String typestring= JsonUtils.func_151219_a(object, "type", null);
            String formstring= JsonUtils.func_151219_a(object, "form", null);
            return new RandomMinerLootFunction(conditions,Type.from(typestring),Form.from(formstring));
        }

        /**
         * Writes only values that differ from the defaults, which the deserializer restores for
         * absent fields, so a round trip keeps the same type and form.
         */
        @Override
        public void func_186532_a(JsonObject object, RandomMinerLootFunction lfunction, JsonSerializationContext serializationContext) {
            if (lfunction._type!=Type.METAL) object.add("type",serializationContext.serialize(lfunction._type.id()));
            if (lfunction._form != Form.ORE) object.add("form",serializationContext.serialize(lfunction._form.prefix()));
        }
    }
}
