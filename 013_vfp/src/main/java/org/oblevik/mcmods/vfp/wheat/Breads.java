/*
 * Defines the twenty bread variants of one multi-item, in cooked and uncooked pairs, and wires
 * them into the game. BreadDef holds each variant's fixed data. get() turns those entries into the
 * variant array, builds the singleton item and registers cooked breads under ore names.
 * autorecipe() then adds crafting and smelting recipes and craft rewards. The constructor, the
 * variant set, the stack helpers and achievementCandidates() all read VARIANT_ARRAY or INSTANCE,
 * and only get() fills them, so get() must run first. Both entry points are synchronized and do
 * their work only once.
 */
package org.oblevik.mcmods.vfp.wheat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.agents.FoodPowders;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpTransientVariant;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.core.VfpBuilder;
import org.oblevik.mcmods.vfp.core.VfpRewards;

/**
 * All the real or pretend breads in the mod, cooked and uncooked.
 */
public final class Breads extends VfpPantryMultiItem {

    /**
     * Food kind for flouronly bread.
     */
    static final LikeFood B_PLAIN = LikeFood.flouronly_bread;
    /**
     * Food kind for 'enriched' bread.
     */
    static final LikeFood B_ENRICHED = LikeFood.enriched_bread;
    /**
     * Food kind for specialty breads.
     */
    static final LikeFood B_SPECIALTY = LikeFood.specialty_bread;

    /**
     * Food kind for 'muscle' bread and associated effects.
     */
    static final LikeFood B_MUSCLE = new LikeFood("musclebread", 0, new LikeFood[] { B_SPECIALTY,
            LikeFood.muscle_boost, LikeFood.muscle_boost });


    /**
     * Declared bread attributes, both big and small (read-only).
     */ 
    enum BreadDef {

        /**
         * Ids are chained: each constant takes the previous one's id plus one, so Plain holds the
         * FoodPowders base id and Uncooked_Flat holds base+19. Each cooked bread is directly
         * followed by its uncooked form, which reuses its name and food kind. Inserting or
         * reordering a constant shifts every later id.
         */
        Plain(true,"enriched",B_ENRICHED,FoodPowders.Usage.BREAD_FLAVOR.idFirst(),true,false),
        Uncooked_Plain(false,Plain._name,B_ENRICHED,Plain._id+1,false),

        Molasses(true,"molasses",B_SPECIALTY,Uncooked_Plain._id+1,true,false),
        Uncooked_Molasses(false,Molasses._name,Molasses._like,Molasses._id+1,true),

        Egg(true,"egg",B_SPECIALTY,Uncooked_Molasses._id+1,true,true),
        Uncooked_Egg(false,Egg._name,Egg._like,Egg._id+1,true),

        Apple(true,"apple",B_SPECIALTY,Uncooked_Egg._id+1,true,false),
        Uncooked_Apple(false,Apple._name,Apple._like,Apple._id+1,true),

        Pumpkin(true,"pumpkin",B_SPECIALTY,Uncooked_Apple._id+1,true,false),
        Uncooked_Pumpkin(false,Pumpkin._name,Pumpkin._like,Pumpkin._id+1,true),

        French(true,"french",B_PLAIN,Uncooked_Pumpkin._id+1,true,false),
        Uncooked_French(false,French._name,French._like,French._id+1,false),

        Potato(true,"potato",B_SPECIALTY,Uncooked_French._id+1,true,true),
        Uncooked_Potato(false,Potato._name,Potato._like,Potato._id+1,true),

        Muscle(true,"muscle",B_MUSCLE,Uncooked_Potato._id+1,false,true),
        Uncooked_Muscle(false,Muscle._name,Muscle._like,Muscle._id+1,false),

        Klingon(true,"klingon",B_SPECIALTY,Uncooked_Muscle._id+1,false,true),
        Uncooked_Klingon(false,Klingon._name,Klingon._like,Klingon._id+1,true),

        Flat(true,"flat",B_PLAIN,Uncooked_Klingon._id+1,false,false),
        Uncooked_Flat(false,Flat._name,Flat._like,Flat._id+1,false)

        ;
        /**
         * The flags are masked by cookedness: the sandwich flag is kept only for cooked breads and
         * the achievement flag only for uncooked ones. For example, Egg(true,...,true,true) ends
         * with _sandwich true and _achievement false.
         */
        BreadDef(boolean cooked, String name, LikeFood like, int id, boolean sandwich, boolean achievement)
        {
            this._id = id;
            this._name = name;
            this._cooked = cooked;
            this._like = like;
            this._sandwich = cooked && sandwich;
            this._achievement = !cooked && achievement;
        }
        /**
         * Only uncooked constants use this form; it passes sandwich as false.
         */
        BreadDef(boolean cooked, String name, LikeFood like, int id, boolean achievement)
        {
            this(cooked,name,like,id,false,achievement);
        }


        /**
         * Builds an optional uncooked_ prefix, then the name, then _bread. Plain gives
         * enriched_bread and Uncooked_Molasses gives uncooked_molasses_bread; a null name would
         * give bread or uncooked_bread.
         */
        String unlocalizedName()
        {   //<prefix>_<name>_bread
            String prefix = _cooked ? "" : "uncooked_";
            return _name==null ? prefix+"bread" : (prefix+_name+"_bread");
        }

        int id() { return this._id; }
        boolean cooked() { return this._cooked; }
        boolean sandwichOk() { return this._sandwich; }
        LikeFood likeFood() { return this._like; }
        boolean getsAchievement() { return this._achievement; }
        
        private final int _id;
        private final String _name;
        private final LikeFood _like;
        private final boolean _sandwich;
        private final boolean _cooked;
        private final boolean _achievement;
    }//enum

    /**
     * Cooked or uncooked, it's bread...
     */
    private static final VfpVariantSet VARIANT_SET = new VfpVariantSet.ByMapInstance(VfpOid.Breads,Breads.class,"type") {
        // Returns the array that get() fills. Before get() runs, VARIANT_ARRAY is null, and the
        // assert reports this only when assertions are enabled.
        @Override
        protected VfpVariant[] declaredVariants() {
            assert(VARIANT_ARRAY != null);
            return VARIANT_ARRAY;
        }
    };
    /**
     * Holds one variant per BreadDef, in enum declaration order; only get() assigns it.
     */
    static VfpVariant[] VARIANT_ARRAY;
    //
    private static Breads INSTANCE;
    /**
     * Holds the twenty uncooked and cooked stacks collected by autorecipe(); once non-null, it
     * also marks the recipes as added.
     */
    private static ItemStack[] TYPED_INSTANCES;

    /**
     * Throws IllegalStateException unless get() has filled both the variant array and the
     * singleton.
     */
    public static final void validState() {
        Validate.validState(VARIANT_ARRAY!=null,"Breads variant array not allocated?");
        Validate.validState(INSTANCE!=null,"Breads item singleton not allocated?");
    }

    /**
     * Passes VARIANT_ARRAY to the superclass, so the array must be built before any instance is
     * made.
     */
    public Breads(VfpOid oid, CreativeTabs tab) {
        super(oid,false,VARIANT_ARRAY,tab);
    }

    /**
     * Applies the muscle food effect (server side) when muscle bread is eaten.
     */
    @Override
    protected void onFoodEaten(final ItemStack eaten, final ItemStack remaining, final World world, final EntityPlayer player) {
        if (!world.field_72995_K) {
            // Resolves the eaten stack to its variant, falling back to _variant_default, and reads
            // back the BreadDef stored with that variant.
            final BreadDef breadDef = VfpVariant.byItemStack(eaten,_variant_default).datadata(BreadDef.class);
            // Only cooked muscle bread matches; Uncooked_Muscle has its own id, one higher.
            if (breadDef.id()==BreadDef.Muscle.id()) {
                MinecraftGlue.Potions.onMuscleFoodEaten(player,-1);
            }
        }
        // The base handling runs for every bread, after any muscle effect.
        super.onFoodEaten(eaten,remaining,world,player);
    }

    /**
     * Lazy singleton: the first call does all the setup below, and later calls just return
     * INSTANCE.
     */
    public static final synchronized Breads get() {
        if (INSTANCE==null) {
            final List<VfpVariant> variants = new ArrayList<VfpVariant>(16);
            for (final BreadDef breadDef : BreadDef.values()) {
                final String fmlid = breadDef.unlocalizedName();
                // Only cooked variants get a food kind and the default tab; uncooked ones get no
                // food kind and go in the materials tab.
                final LikeFood like = breadDef.cooked() ? breadDef.likeFood() : null;
                final CreativeTabs tab = breadDef.cooked() ? null : MinecraftGlue.CreativeTabs_materials;
                variants.add(new VfpTransientVariant(breadDef.id(),fmlid,like,breadDef,tab,VARIANT_SET));
            }
            // Assigned before the item is built, because the constructor passes this array to its
            // superclass.
            VARIANT_ARRAY = variants.toArray(new VfpVariant[variants.size()]);
            INSTANCE = VfpBuilder.newMultiItem(VfpOid.Breads,Breads.class,VfpBuilder.User.INTERNAL);
            // Fails with IllegalStateException if the builder returned null.
            Breads.validState();
            //--register...
            for (final BreadDef breadDef : BreadDef.values()) {
                // Every cooked bread joins foodBread. Those with the sandwich flag (Plain,
                // Molasses, Egg, Apple, Pumpkin, French and Potato) also join foodBreadSandwich,
                // so Muscle, Klingon and Flat do not.
                if (breadDef.cooked()) {
                    ItemStack breadStack = new ItemStack(INSTANCE,1,breadDef.id());
                    OreDictionary.registerOre("foodBread",breadStack);
                    if (breadDef.sandwichOk()) {
                        OreDictionary.registerOre("foodBreadSandwich",breadStack);
                    }
                }
            }
            // autorecipe() uses this pocket food in its last recipe, so it depends on get() having
            // run.
            VfpObj.Flat_Bread_Pocket_obj = VfpBuilder.newFood(VfpOid.Flat_Bread_Pocket,LikeFood.bread_pocket);
        }
        return INSTANCE;
    }

    /**
     * Runs only once, because TYPED_INSTANCES doubles as the done flag, and calling get() in the
     * guard makes sure INSTANCE and the pocket food exist. Each bread except flat follows the same
     * steps: a 3x3 pattern whose first row is two dough crafts the uncooked stack, smelting turns
     * it into the cooked stack with the food kind's smelt experience, and both stacks are
     * recorded.
     */
    public static final synchronized void autorecipe(VfpConfig config) {
        if (TYPED_INSTANCES == null && Breads.get() != null) {
            final List<ItemStack> instances = new ArrayList<ItemStack>(16);
            // One milk powder stack is shared by the plain, egg and potato recipes.
            final ItemStack milk_powder = FoodPowders.get(FoodPowders.Type.MILK,1);
            ItemStack bread;
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_French.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","ew.","...",'d',"foodDough",'e',VfpObj.Egg_White_obj,'w',"portionWaterSmall"));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.French.id()),LikeFood.flouronly_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.French.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Plain.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","em.","...",'d',"foodDough",'e',MinecraftGlue.Items_egg,'m',milk_powder));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Plain.id()),LikeFood.enriched_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Plain.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Egg.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","em.","EE.",'d',"foodDough",'e',MinecraftGlue.Items_egg,'m',milk_powder,'E',FoodPowders.get(FoodPowders.Type.EGG,1)));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Egg.id()),LikeFood.specialty_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Egg.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Potato.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","em.","pp.",'d',"foodDough",'e',MinecraftGlue.Items_egg,'m',milk_powder,'p',FoodPowders.get(FoodPowders.Type.POTATO,1)));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Potato.id()),LikeFood.specialty_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Potato.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Pumpkin.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","es.","pp.",'d',"foodDough",'e',MinecraftGlue.Items_egg,'s',"ingredientSweetener",'p',FoodPowders.get(FoodPowders.Type.PUMPKIN,1)));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Pumpkin.id()),LikeFood.specialty_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Pumpkin.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Apple.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","es.","aa.",'d',"foodDough",'e',MinecraftGlue.Items_egg,'s',"ingredientSweetener",'a',FoodPowders.get(FoodPowders.Type.APPLE,1)));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Apple.id()),LikeFood.specialty_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Apple.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Molasses.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","es.","mc.",'d',"foodDough",'e',MinecraftGlue.Items_egg,'s',"ingredientSweetener",'m',VfpObj.Molasses_Ball_obj,'c',FoodPowders.get(FoodPowders.Type.COCOA,1)));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Molasses.id()),LikeFood.specialty_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Molasses.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Klingon.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","es.","xx.",'d',"foodDough",'e',MinecraftGlue.Items_egg,'s',"ingredientSweetener",'x',FoodPowders.get(FoodPowders.Type.CACTUS,1)));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Klingon.id()),LikeFood.specialty_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Klingon.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Muscle.id());
            instances.add(bread.func_77946_l());
            GameRegistry.addRecipe(new ShapedOreRecipe(bread,"dd.","es.","xx.",'d',"foodDough",'e',MinecraftGlue.Items_egg,'s',"ingredientSweetener",'x',FoodPowders.get(FoodPowders.Type.MUSCLE,1)));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Muscle.id()),LikeFood.specialty_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Muscle.id()));
            bread = new ItemStack(INSTANCE,1,BreadDef.Uncooked_Flat.id());
            instances.add(bread.func_77946_l());
            // Flat bread is shapeless: any dough plus a sand jar.
            GameRegistry.addRecipe(new ShapelessOreRecipe(bread,"foodDough",VfpObj.Sand_Jar_obj));
            GameRegistry.addSmelting(bread,new ItemStack(INSTANCE,1,BreadDef.Flat.id()),LikeFood.flouronly_bread.smeltExperience());
            instances.add(new ItemStack(INSTANCE,1,BreadDef.Flat.id()));
            // One cooked flat bread crafts into two pockets.
            GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(VfpObj.Flat_Bread_Pocket_obj,2),new ItemStack(INSTANCE,1,BreadDef.Flat.id())));
            TYPED_INSTANCES = instances.toArray(new ItemStack[0]);

            // Uncooked breads become rewarding craft items. Their experience comes from the
            // BreadDef food kind, which uncooked entries keep even though get() gave their
            // variants no food kind.
            for (final VfpVariant variant : VARIANT_ARRAY) {
                final BreadDef breadDef = variant.datadata(BreadDef.class);
                if (!breadDef.cooked()) {
                    VfpRewards.addRewardingCraftItem(new ItemStack(INSTANCE,1,breadDef.id()),breadDef.likeFood().craftExperience());
                }
            }
        }
    }

    public static final VfpVariantSet variants() {
        return VARIANT_SET;
    }

    /**
     * These stack helpers use INSTANCE without calling get(), so they depend on it having run. The
     * amount becomes the stack size and the BreadDef id becomes the metadata.
     */
    public static final ItemStack french(int amount) {
        return new ItemStack(INSTANCE,amount,BreadDef.French.id());
    }
    public static final ItemStack uncooked_french(int amount) {
        return new ItemStack(INSTANCE,amount,BreadDef.Uncooked_French.id());
    }
    public static final ItemStack enriched(int amount) {
        return new ItemStack(INSTANCE,amount,BreadDef.Plain.id());
    }
    public static final ItemStack pumpkin(int amount) {
        return new ItemStack(INSTANCE,amount,BreadDef.Pumpkin.id());
    }
    public static final ItemStack uncooked_pumpkin(int amount) {
        return new ItemStack(INSTANCE,amount,BreadDef.Uncooked_Pumpkin.id());
    }
    public static final ItemStack flat(int amount) {
        return new ItemStack(INSTANCE,amount,BreadDef.Flat.id());
    }
    public static final ItemStack uncooked_muscle(int amount) {
        return new ItemStack(INSTANCE,amount,BreadDef.Uncooked_Muscle.id());
    }
    /**
     * Collects one stack per uncooked bread with the achievement flag, in enum order: molasses,
     * egg, apple, pumpkin, potato and klingon, six in all. VARIANT_ARRAY must already be filled by
     * get(), or the loop throws NullPointerException.
     */
    public static final List<ItemStack> achievementCandidates() {
        final ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        for (final VfpVariant variant : VARIANT_ARRAY) {
            final BreadDef breadDef = variant.datadata(BreadDef.class);
            if (breadDef.getsAchievement()) {
                final ItemStack candidate = new ItemStack(INSTANCE,1,breadDef.id());
                list.add(candidate);
            }
        }
        return list;
    }
}//class
