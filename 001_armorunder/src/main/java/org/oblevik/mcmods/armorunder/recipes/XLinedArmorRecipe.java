/*
 * Keeps a registry of which items may install each xlining type and builds shapeless crafting
 * recipes that add one such lining to one layer of an armor piece. Two static collections are
 * shared: _RESERVED holds the mod's own types, and _ALLOWED_LININGS maps lining items to types;
 * installBuiltinLiners and IMC messages fill the map, and the static isRecognizedLining and
 * isAllowedLining methods read it. Reserved checks only take effect once initReservedLiners has
 * filled _RESERVED. Each recipe instance holds a lining definition and a target layer:
 * canAddLining vets the armor and its installed linings, getXLining builds the lining to install,
 * and setXLining writes it through the superclass. The nested Serializer builds recipes from JSON
 * and copies them across the network in a fixed field order.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.fml.InterModComms;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.impl.Flag;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * Shapeless recipe for adding an xlining to armor of the matching layer. Compatibility
 * with the armor and any already installed linings is checked via lining behaviors, so
 * a lining can be added to already lined armor or stacked onto an existing lining of
 * the same type.
 */
public final class XLinedArmorRecipe extends LinedArmorRecipeSkeleton {
    
    static final ResourceLocation NAME = ModInfo.r("altered_armor_shapeless");
    /**
     * Maps each lining item to the xlining type it installs; most types have one item per armor
     * slot, and a later put for the same item replaces its type.
     */
    private static Map<Item,Armory.XLining> _ALLOWED_LININGS = new HashMap<>(131, 0.85f);
    /**
     * Types that ship with the mod; readFMLRegisteredLiner refuses to map items to any of these,
     * and isRecognizedLining counts them even when no item is mapped.
     */
    private static Collection<Armory.XLining> _RESERVED = new ArrayList<>(31);
    
    /**
     * Uses the private constructor, so no template recipe or condition flag is set, only the
     * lining and the layer.
     */
    public static final XLinedArmorRecipe mergerer(Armory.XLining.Def lining, Armory.XLining.Layer where) {
        return new XLinedArmorRecipe(lining, where);
    }

    /**
     * Every type that installBuiltinLiners maps is listed here, plus TEMPERATURE_REGULATOR, which
     * has no item in the map. Always returns true, and calling it twice only adds duplicates,
     * which the contains checks tolerate.
     */
    static final boolean initReservedLiners() {
        // be sure to add entries for any new liners here...
        _RESERVED.add(Armory.XLining.CLING_WRAP); _RESERVED.add(Armory.XLining.ANTIBURN_SHIELD);
        _RESERVED.add(Armory.XLining.ANTIFREEZE_SHIELD); _RESERVED.add(Armory.XLining.DRYSUIT);
        _RESERVED.add(Armory.XLining.ENCHANTMENT_POCKET); _RESERVED.add(ModLinings.FLEXIBONE_MESH);
        _RESERVED.add(Armory.XLining.SHOCK_ABSORBER); _RESERVED.add(Armory.XLining.PADDING);
        _RESERVED.add(Armory.XLining.ANTI_FRICTION); _RESERVED.add(Armory.XLining.CAMOUFLAGE_COVER);
        _RESERVED.add(Armory.XLining.ANTIBLAST_SHIELD); _RESERVED.add(Armory.XLining.BETHEBEE_LINER);
        _RESERVED.add(ModLinings.STRETCH_MEMBRANE); _RESERVED.add(ModLinings.HYDRATION_POUCH);
        _RESERVED.add(ModLinings.TONIC_MEMBRANE); _RESERVED.add(Armory.XLining.LUCKY_LINER);
        _RESERVED.add(Armory.XLining.HAPPYJOY_LINER); _RESERVED.add(ModLinings.LUCKY_LASTSTANDER);
        _RESERVED.add(Armory.XLining.MIDAS_MEMBRANE); _RESERVED.add(Armory.XLining.MIDAS_SKIN);
        _RESERVED.add(Armory.XLining.TEMPERATURE_REGULATOR);
        return true;
    }

    /**
     * Not every type covers all four slots: the hydration pouch is chestplate only, tonic has no
     * boots item, the lucky liner has no helmet item, and happyjoy and laststander have a single
     * item each.
     */
    static final void installBuiltinLiners() {
        final Map<Item,Armory.XLining> m = _ALLOWED_LININGS;
        m.put(ModItems.boots_clingwrap, Armory.XLining.CLING_WRAP); m.put(ModItems.chestplate_clingwrap, Armory.XLining.CLING_WRAP); 
        m.put(ModItems.helmet_clingwrap, Armory.XLining.CLING_WRAP); m.put(ModItems.leggings_clingwrap, Armory.XLining.CLING_WRAP); 
        
        m.put(ModItems.antiburn_boots_liner, Armory.XLining.ANTIBURN_SHIELD); m.put(ModItems.antiburn_chestplate_liner, Armory.XLining.ANTIBURN_SHIELD);
        m.put(ModItems.antiburn_helmet_liner, Armory.XLining.ANTIBURN_SHIELD); m.put(ModItems.antiburn_leggings_liner, Armory.XLining.ANTIBURN_SHIELD);
        
        m.put(ModItems.antifreeze_boots_liner, Armory.XLining.ANTIFREEZE_SHIELD); m.put(ModItems.antifreeze_chestplate_liner, Armory.XLining.ANTIFREEZE_SHIELD);
        m.put(ModItems.antifreeze_helmet_liner, Armory.XLining.ANTIFREEZE_SHIELD); m.put(ModItems.antifreeze_leggings_liner, Armory.XLining.ANTIFREEZE_SHIELD);
        
        m.put(ModItems.drysuit_boots_liner, Armory.XLining.DRYSUIT); m.put(ModItems.drysuit_chestplate_liner, Armory.XLining.DRYSUIT);
        m.put(ModItems.drysuit_helmet_liner, Armory.XLining.DRYSUIT); m.put(ModItems.drysuit_leggings_liner, Armory.XLining.DRYSUIT);
        
        m.put(ModItems.hydration_vest_pouch, ModLinings.HYDRATION_POUCH);
        m.put(ModItems.tonic_chestplate_membrane, ModLinings.TONIC_MEMBRANE); m.put(ModItems.tonic_helmet_pouch, ModLinings.TONIC_MEMBRANE);
        m.put(ModItems.tonic_leggings_pouch, ModLinings.TONIC_MEMBRANE);
        
        m.put(ModItems.flexibone_boots_mesh, ModLinings.FLEXIBONE_MESH); m.put(ModItems.flexibone_chestplate_mesh, ModLinings.FLEXIBONE_MESH);
        m.put(ModItems.flexibone_helmet_mesh, ModLinings.FLEXIBONE_MESH); m.put(ModItems.flexibone_leggings_mesh, ModLinings.FLEXIBONE_MESH);
        
        m.put(ModItems.shocksorb_boots_liner, Armory.XLining.SHOCK_ABSORBER); m.put(ModItems.shocksorb_chestplate_liner, Armory.XLining.SHOCK_ABSORBER);
        m.put(ModItems.shocksorb_helmet_liner, Armory.XLining.SHOCK_ABSORBER); m.put(ModItems.shocksorb_leggings_liner, Armory.XLining.SHOCK_ABSORBER);
        
        m.put(ModItems.inner_boots_padding, Armory.XLining.PADDING); m.put(ModItems.inner_chestplate_padding, Armory.XLining.PADDING);
        m.put(ModItems.inner_helmet_padding, Armory.XLining.PADDING); m.put(ModItems.inner_leggings_padding, Armory.XLining.PADDING);
        
        m.put(ModItems.nogoslow_boots_coating, Armory.XLining.ANTI_FRICTION); m.put(ModItems.nogoslow_chestplate_coating, Armory.XLining.ANTI_FRICTION);
        m.put(ModItems.nogoslow_helmet_coating, Armory.XLining.ANTI_FRICTION); m.put(ModItems.nogoslow_leggings_coating, Armory.XLining.ANTI_FRICTION);
        
        m.put(ModItems.camouflage_boots_cover, Armory.XLining.CAMOUFLAGE_COVER); m.put(ModItems.camouflage_chestplate_cover, Armory.XLining.CAMOUFLAGE_COVER);
        m.put(ModItems.camouflage_helmet_cover, Armory.XLining.CAMOUFLAGE_COVER); m.put(ModItems.camouflage_leggings_cover, Armory.XLining.CAMOUFLAGE_COVER);
        
        m.put(ModItems.antiblast_boots_liner, Armory.XLining.ANTIBLAST_SHIELD); m.put(ModItems.antiblast_chestplate_liner, Armory.XLining.ANTIBLAST_SHIELD);
        m.put(ModItems.antiblast_helmet_liner, Armory.XLining.ANTIBLAST_SHIELD); m.put(ModItems.antiblast_leggings_liner, Armory.XLining.ANTIBLAST_SHIELD);
        
        m.put(ModItems.lucky_boots_liner, Armory.XLining.LUCKY_LINER); m.put(ModItems.lucky_chestplate_liner, Armory.XLining.LUCKY_LINER);
        m.put(ModItems.lucky_leggings_liner, Armory.XLining.LUCKY_LINER); m.put(ModItems.happyjoy_chest_liner, Armory.XLining.HAPPYJOY_LINER);
        m.put(ModItems.laststander_boots_insert, ModLinings.LUCKY_LASTSTANDER);
        
        m.put(ModItems.boots_enchantment_pocket, Armory.XLining.ENCHANTMENT_POCKET); m.put(ModItems.chestplate_enchantment_pocket, Armory.XLining.ENCHANTMENT_POCKET);
        m.put(ModItems.helmet_enchantment_pocket, Armory.XLining.ENCHANTMENT_POCKET); m.put(ModItems.leggings_enchantment_pocket, Armory.XLining.ENCHANTMENT_POCKET);
        
        m.put(ModItems.bethebee_boots_liner, Armory.XLining.BETHEBEE_LINER); m.put(ModItems.bethebee_chestplate_liner, Armory.XLining.BETHEBEE_LINER);
        m.put(ModItems.bethebee_helmet_liner, Armory.XLining.BETHEBEE_LINER); m.put(ModItems.bethebee_leggings_liner, Armory.XLining.BETHEBEE_LINER);
        
        m.put(ModItems.stretch_boots_insert, ModLinings.STRETCH_MEMBRANE); m.put(ModItems.stretch_chestplate_insert, ModLinings.STRETCH_MEMBRANE);
        m.put(ModItems.stretch_helmet_insert, ModLinings.STRETCH_MEMBRANE); m.put(ModItems.stretch_leggings_insert, ModLinings.STRETCH_MEMBRANE);
        
        m.put(ModItems.midas_boots_membrane, Armory.XLining.MIDAS_MEMBRANE); m.put(ModItems.midas_chestplate_membrane, Armory.XLining.MIDAS_MEMBRANE);
        m.put(ModItems.midas_helmet_membrane, Armory.XLining.MIDAS_MEMBRANE); m.put(ModItems.midas_leggings_membrane, Armory.XLining.MIDAS_MEMBRANE);
        m.put(ModItems.midas_boots_skin, Armory.XLining.MIDAS_SKIN); m.put(ModItems.midas_chestplate_skin, Armory.XLining.MIDAS_SKIN);
        m.put(ModItems.midas_helmet_skin, Armory.XLining.MIDAS_SKIN); m.put(ModItems.midas_leggings_skin, Armory.XLining.MIDAS_SKIN);
    }

    /** Checks reserved list before updating any defaults */
    static final void readFMLRegisteredLiner(InterModComms.IMCMessage msg) {
        // Messages with any other method name are ignored without error.
        if (!"addLiner".equals(msg.method())) return;
        final Object unsafe = msg.messageSupplier().get();
        // Any payload that is not a CompoundTag is dropped.
        if (!(unsafe instanceof CompoundTag)) return;
        final CompoundTag defn = (CompoundTag)unsafe;
        final String typeid = defn.m_128461_("type");
        final String itemid = defn.m_128461_("item");
        if (itemid.isEmpty()) return;
        // Unknown type names come back as NONE and are rejected below, so a message can only reuse
        // an existing type name.
        final Armory.XLining lining = Armory.XLining.findOrNone(typeid);
        // An empty item id has already returned above, so only non-empty ids are parsed here.
        final ResourceLocation r = new ResourceLocation(itemid);
        final Item liningitem = SharedGlue.readItem(itemid);
        // claiming a reserved typeid is verboten
        if (lining == Armory.XLining.NONE || _RESERVED.contains(lining)) return;
        // items belonging to the underwear integration are never accepted
        if (ModIntegration.ARMOR_UNDERWEAR.belongsTo(r)) return;
        // Example: a message with a non-reserved type X and an item id from another mod maps that
        // item to X. A later message for the same item overwrites the entry.
        if (SharedGlue.isDefined(liningitem)) _ALLOWED_LININGS.put(liningitem,lining);
    }

    public static final boolean isRecognizedLining(@Nonnull Armory.XLining type) {
        // Scans the map values linearly; reserved types count even without any mapped item.
        return _RESERVED.contains(type) || _ALLOWED_LININGS.values().contains(type);
    }

    /** If universal, any lining-like item tagged as an xlining is also recognized */
    public static final boolean isRecognizedLining(Item item, boolean universal) {
        // && binds tighter than ||, so this reads as: mapped item, or (universal and tagged and
        // lining-like). A null item gives false.
        return (item!=null) 
            && (_ALLOWED_LININGS.containsKey(item) 
                || (universal && RID.isIn(item,ModTags.X_LININGS)) && LiningItem.like(new ItemStack(item)));
    }

    /** 
     * Basic check if item is an allowed adornment for the lining type. If universal, any
     * lining-like item tagged as an xlining is also allowed.
     */
    public static final boolean isAllowedLining(@Nonnull Armory.XLining type, @Nonnull Item item, boolean universal) {
        // A mapped item must map to exactly this type, and unmapped items fall back to NONE. The
        // universal branch ignores the type and accepts any tagged, lining-like item.
        return Armory.XLining.isDefined(type) && SharedGlue.isDefined(item)
               && (type.equals(_ALLOWED_LININGS.getOrDefault(item, Armory.XLining.NONE)) 
                   || (universal && RID.isIn(item,ModTags.X_LININGS)) && LiningItem.like(new ItemStack(item)));
    }


    //
    // Instance xlining implementation details
    //

    public RecipeSerializer<?> m_7707_() { return Serializer.INSTANCE; }

    @Override
    protected boolean isEnabled() {
        // Each special lining type can also be switched off on its own in the config.
        return super.isEnabled() && ModConfig.includeSpecialLiner(_liningd.type);
    }

    @Override
    protected boolean isLining(Item item) {
        // Non-universal, so only items mapped to this recipe's type qualify; tagged items alone do
        // not.
        return isAllowedLining(_liningd.type, item, false);
    }

    /** 
     * Checks whether this recipe's lining can be installed on the given armor piece:
     * item and armor restrictions, target layer, stacking and behavior compatibility
     * with any linings already installed.
     */
    @Override
    protected boolean canAddLining(ItemStack $armor, ItemStack $liner) {
        // Stays false for broken armor or armor the config excludes.
        boolean can = false;
        if (!ItemStacks.isBroken($armor) && ModConfig.getInstance().isLiningAllowedFor($armor)) {
            // A lining-like item can veto the armor itself before any layer checks run.
            if (LiningItem.like($liner) && !((Armory.WearableLining.ILiningItem)$liner.m_41720_()).allowedOn($armor,$liner)) return false;
            final Item armoritem = $armor.m_41720_();
            final Armory.XLining.FullDef before = Armory.getXLining($armor);
            // Bare armor asks the new type whether it denies the armor item; lined armor asks the
            // installed linings instead.
            if (before.isEmpty()) { if (_liningd.type.deny(armoritem)) return false; }
            else if (!before.canApply(armoritem)) return false;
            if (before.isEmpty()) {
                can = true;
            } else {
                final boolean either = (_where==Armory.XLining.Layer.BOTH);
                Armory.XLining.Def into = null; // where liner gets installed if can==true
                // Non-cover recipes look for the same type in inner, then outer, first, so
                // stacking onto an existing lining wins over filling an empty layer.
                if (_where!=Armory.XLining.Layer.COVER) {
                    if (before.inner.type==_liningd.type) { can = true; into = before.inner; }
                    else if (before.outer.type==_liningd.type) { can = true; into = before.outer; }
                }
                // Next tries an empty or same-type slot: cover only for COVER recipes, inner for
                // INNER or BOTH, then outer for OUTER or BOTH. Example: a BOTH recipe on armor
                // whose inner holds another type and whose outer is empty installs into outer.
                if (!can) {
                    if (_where==Armory.XLining.Layer.COVER && (before.cover.isEmpty() || before.cover.type==_liningd.type)) {
                        can = true;
                        into = before.cover;
                    } else if ((either || _where==Armory.XLining.Layer.INNER) && ((before.inner.isEmpty()) || (before.inner.type==_liningd.type))) {
                        can = true;
                        into = before.inner;
                    } else if ((either || _where==Armory.XLining.Layer.OUTER) && ((before.outer.isEmpty()) || (before.outer.type==_liningd.type))) {
                        can = true;
                        into = before.outer;
                    }
                }
                // Stacking onto an occupied slot fails for non-divisible types and for a maxed-out
                // slot, and also when both the installed and the incoming lining carry instance
                // data.
                if (can && !into.isEmpty()) {
                    // see if type can stack on existing version
                    if (!_liningd.type.isDivisible()) {
                        can = false;
                    } else if (into.maxedOut()) {
                        can = false;
                    } else if (into.complex()) { // for advanced vetting of simple linings, below, we need the mixer version at this point...
                        // Built with $final false, so the result holds only the incoming item's
                        // data, not data already on the armor.
                        final Armory.XLining.Def mod = getXLining($armor,$liner,false);
                        if (mod.complex()) can = false;
                    }
                }
                if (can) {
                    // lined_c describes the armor as currently lined; liner_c narrows it to the
                    // incoming lining alone.
                    TraitContext lined_c = TraitContext.from($armor, before, null);
                    TraitContext liner_c = TraitContext.only(lined_c, getXLining($armor,$liner,false));
                    if (!_liningd.type.behavior().isCompatibleWith(lined_c, $liner, null)) can = false;
                    else {
                        final Flag incompat = Flag.ofFalse();
                        // AND all rather than bail early if finds match...
                        before.scan((installed_liner) -> incompat.or(!installed_liner.behavior().isCompatibleWith(lined_c, $liner, liner_c)));
                        if (incompat.isTrue()) can = false;
                    }
                }
            }
        }
        return can;
    }

    @Override
    protected Armory.XLining.Def getXLining(ItemStack $base, ItemStack $inputing, boolean $final) {
        // Starts from the instance data InstanceData.copy takes from the input item together with
        // this recipe's default data.
        CompoundTag n = InstanceData.copy($inputing,_liningd.data());
        // Only the final result folds in the data of a same-type lining already on the base armor;
        // if the copy is null, that existing data is used as is.
        if ($final) {
            final Armory.XLining.Def has = Armory.getXLining($base).get(_liningd.type());
            if (has.complex()) n = (n==null) ? has.data() : n.m_128391_(has.data());
        }
        // The value always comes from the recipe's own definition, never from the armor or the
        // item.
        return new Armory.XLining.Def(_liningd.type(), _liningd.value(), n);
    }

    @Override
    protected ItemStack setXLining(ItemStack $armor, Armory.XLining.Def mod) {
        if (mod.complex()) {
            final CompoundTag n = mod.data();
            // For a non-divisible type with values, a "level" entry in the data becomes the
            // lining's value. Example: with a value limit of 3, level 2 gives a Def of value 2
            // without the key; level 0 or 4 leaves the data unchanged.
            if (!mod.type.isDivisible() && mod.type.hasValues() && n.m_128441_("level")) {
                final int lvl = mod.data().m_128451_("level");
                if ((lvl>0) && (lvl <= mod.type.getValueLimit())) {
                    n.m_128473_("level");
                    mod = new Armory.XLining.Def(_liningd.type,lvl, n);
                }
            }
        }
        // Writes into the layer this recipe targets, which may be BOTH.
        return super.setXLining($armor,mod,_where);
    }

    //
    // Instance methods
    //

    XLinedArmorRecipe(Recipe template, @Nonnull Armory.XLining.Def lining, Armory.XLining.Layer where, @Nullable String condition_flag) {
        // Wraps the parsed template recipe under the equipment book category; null condition_flag
        // means no enable condition.
        super(template, CraftingBookCategory.EQUIPMENT);
        _liningd = lining;
        _where = where;
        super._condition_flag = condition_flag;
    }

    private XLinedArmorRecipe(Armory.XLining.Def lining, Armory.XLining.Layer where) {
        _liningd = lining;
        _where = where;
    }

    final Armory.XLining.Def _liningd;
    final Armory.XLining.Layer _where;


    //
    // Nested types
    //

    public static final class Serializer implements RecipeSerializer<XLinedArmorRecipe> {

        /**
         * Single shared instance, returned by the recipe's serializer accessor.
         */
        public static final Serializer INSTANCE = new Serializer();


        //
        // RecipeSerializer Implementation
        //
        
        @Override
        public XLinedArmorRecipe m_6729_(ResourceLocation rid, JsonObject json) {
            // Defaults used when the template's result stack is empty: cling wrap in the inner
            // layer.
            Armory.XLining.Def lining = new Armory.XLining.Def(Armory.XLining.CLING_WRAP);
            Armory.XLining.Layer where = Armory.XLining.Layer.INNER;
            final String condition_flag = GsonHelper.m_13851_(json, "enable_condition", null);
            final ShapelessRecipe impl = JR.readShapeless(rid,json);
            final ItemStack out = impl.m_8043_(RegistryAccess.f_243945_);
            if (!ItemStacks.isEmpty(out)) {
                final Armory.XLining.FullDef defn = Armory.getXLining(out);
                // The result item must carry exactly one lining, in any one layer.
                Validate.isTrue(defn.count()==1,"X-lining recipe can specify ONE lining only");
                // Takes the first non-empty layer in the order inner, outer, cover; the next
                // statement picks the matching layer.
                lining = defn.inner.isEmpty() ? (defn.outer.isEmpty()) ? defn.cover : defn.outer : defn.inner;
                where = defn.inner.isEmpty()
                            ? (defn.outer.isEmpty() ? Armory.XLining.Layer.COVER : Armory.XLining.Layer.OUTER)
                            : Armory.XLining.Layer.INNER;
                // The layer must match the type's own layer, except that a BOTH type may sit in
                // inner or outer but never in cover.
                Validate.isTrue(where == lining.type.layer()
                                || (lining.type.layer() == Armory.XLining.Layer.BOTH && where != Armory.XLining.Layer.COVER),
                                "Incorrect armor layer '%s' used for %s", where, defn);
            }
            // An optional "layer" key can retarget non-cover recipes; a parsed COVER or null
            // result is ignored. This runs after the layer check above, so it can move a lining to
            // a layer the check would have rejected.
            if (where != Armory.XLining.Layer.COVER) {
                final Armory.XLining.Layer l = Armory.XLining.Layer.fromLString(GsonHelper.m_13851_(json, "layer", null));
                if (l != null && l != Armory.XLining.Layer.COVER) where = l;
            }
            return new XLinedArmorRecipe(impl, lining, where, condition_flag);
        }

        @Override
        public void m_6178_(FriendlyByteBuf to, XLinedArmorRecipe recipe) {
            // Field order here must match m_8005_: condition flag, layer ordinal, lining
            // definition, then the shapeless template.
            to.m_130070_(recipe.allowed_condition_flag());
            to.m_130130_(recipe._where.ordinal());
            recipe._liningd.write(to);
            JR.writeShapeless(to,(ShapelessRecipe)recipe._impl);
        }

        @Override
        public XLinedArmorRecipe m_8005_(ResourceLocation rid, FriendlyByteBuf from) {
            // An empty flag read back is turned into null, the same value used for no condition.
            final String condition_flag = from.m_130277_();
            // Rebuilds the layer from the ordinal written above, so both sides need the same enum
            // order.
            final Armory.XLining.Layer where = Armory.XLining.Layer.valueOf(from.m_130242_());
            final Armory.XLining.Def protection = Armory.XLining.Def.read(from);
            final ShapelessRecipe impl = JR.readShapeless(rid,from);
            return new XLinedArmorRecipe(impl, protection, where, condition_flag.isEmpty() ? null : condition_flag);
        }
    } //close Serializer
}
