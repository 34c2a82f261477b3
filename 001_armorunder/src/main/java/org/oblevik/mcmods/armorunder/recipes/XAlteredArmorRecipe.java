/*
 * Crafting recipe that puts an X-Lining on a piece of armor, or adds more to one already there.
 * Two static tables decide which items count as linings. installBuiltinLiners fills them with this
 * mod's own items. readFMLRegisteredLiners adds items sent by other mods through inter-mod
 * messages, but it refuses any lining type held in _RESERVED, so the built-in install has to run
 * first. Each recipe instance holds one lining Def and a target layer, and uses them in its
 * overrides of the LinedArmorRecipeSkeleton hooks. The nested Serializer builds instances from
 * JSON or from a network buffer.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistryEntry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.Armory.XLining;
import org.oblevik.mcmods.lib.recipes.JR;

import static org.oblevik.mcmods.armorunder.ModItems.*;
import static org.oblevik.mcmods.armorunder.ModLinings.HYDRATION_POUCH;
import static org.oblevik.mcmods.armorunder.ModLinings.STRETCH_MEMBRANE;
import static org.oblevik.mcmods.armorunder.ModLinings.TONIC_MEMBRANE;
import static org.oblevik.mcmods.lib.api.combat.Armory.XLining.*;
import static org.oblevik.mcmods.lib.api.combat.Armory.XLining.Layer.BOTH;
import static org.oblevik.mcmods.lib.api.combat.Armory.XLining.Layer.INNER;
import static org.oblevik.mcmods.lib.api.combat.Armory.XLining.Layer.OUTER;

/** Adds or enhances an X-Lining to an original armor set. */
public final class XAlteredArmorRecipe extends LinedArmorRecipeSkeleton {

    static final ResourceLocation NAME = ModInfo.r("altered_armor_shapeless");

    /**
     * Maps each lining item to its lining type; several items can share one type, and putting the
     * same item again replaces its earlier entry.
     */
    private static Map<Item,XLining> _ALLOWED_LININGS = new HashMap<>(71);
    /**
     * Lining types that only the built-in items may supply; it is a list, so contains scans it one
     * entry at a time.
     */
    private static Collection<XLining> _RESERVED = new ArrayList<>(17);
    
    /**
     * Lining type, value and custom data that this recipe applies; the type is fixed per recipe,
     * whatever lining item is used.
     */
    final XLining.Def _shielding;
    /**
     * Layer slot the lining may take: INNER, OUTER, or BOTH for either one.
     */
    final XLining.Layer _where;
    
    XAlteredArmorRecipe(Recipe impl, @Nonnull XLining.Def shielding, XLining.Layer where) {
        super(impl);
        _shielding = shielding;
        _where = where;
    }

    /**
     * Must run before any inter-mod lining message is read, or reserved types are not yet blocked
     * and other mods could claim them.
     */
    static final void installBuiltinLiners() {
        // Local alias only; every put below changes the shared static map.
        final Map<Item,XLining> m = _ALLOWED_LININGS; //alias
        m.put(boots_clingwrap,      CLING_WRAP);
        m.put(chestplate_clingwrap, CLING_WRAP);
        m.put(helmet_clingwrap,     CLING_WRAP);
        m.put(leggings_clingwrap,   CLING_WRAP);
        m.put(antiburn_boots_liner,       ANTIBURN_SHIELD);
        m.put(antiburn_chestplate_liner,  ANTIBURN_SHIELD);
        m.put(antiburn_helmet_liner,      ANTIBURN_SHIELD);
        m.put(antiburn_leggings_liner,    ANTIBURN_SHIELD);
        m.put(antifreeze_boots_liner,       ANTIFREEZE_SHIELD);
        m.put(antifreeze_chestplate_liner,  ANTIFREEZE_SHIELD);
        m.put(antifreeze_helmet_liner,      ANTIFREEZE_SHIELD);
        m.put(antifreeze_leggings_liner,    ANTIFREEZE_SHIELD);
        m.put(wetsuit_boots_liner,      WETSUIT);
        m.put(wetsuit_chestplate_liner, WETSUIT);
        m.put(wetsuit_helmet_liner,     WETSUIT);
        m.put(wetsuit_leggings_liner,   WETSUIT);
        m.put(hydration_vest_pouch, HYDRATION_POUCH);
        m.put(tonic_chestplate_membrane, TONIC_MEMBRANE);
        m.put(tonic_helmet_pouch,        TONIC_MEMBRANE);
        m.put(tonic_leggings_pouch,      TONIC_MEMBRANE);
        m.put(shocksorb_boots_cover,      SHOCK_ABSORBER);
        m.put(shocksorb_chestplate_cover, SHOCK_ABSORBER);
        m.put(shocksorb_helmet_cover,     SHOCK_ABSORBER);
        m.put(shocksorb_leggings_cover,   SHOCK_ABSORBER); 
        m.put(inner_boots_padding,       PADDING);
        m.put(inner_chestplate_padding,  PADDING);
        m.put(inner_helmet_padding,      PADDING);
        m.put(inner_leggings_padding,    PADDING);
        m.put(nogoslow_boots_coating,       ANTI_FRICTION);
        m.put(nogoslow_chestplate_coating,  ANTI_FRICTION);
        m.put(nogoslow_helmet_coating,      ANTI_FRICTION);
        m.put(nogoslow_leggings_coating,    ANTI_FRICTION);
        m.put(camouflage_boots_cover,       CAMOUFLAGE_COVER);
        m.put(camouflage_chestplate_cover,  CAMOUFLAGE_COVER);
        m.put(camouflage_helmet_cover,      CAMOUFLAGE_COVER);
        m.put(camouflage_leggings_cover,    CAMOUFLAGE_COVER);
        m.put(antiblast_boots_liner,        ANTIBLAST_SHIELD);
        m.put(antiblast_chestplate_liner,   ANTIBLAST_SHIELD);
        m.put(antiblast_helmet_liner,       ANTIBLAST_SHIELD);
        m.put(antiblast_leggings_liner,     ANTIBLAST_SHIELD);
        m.put(lucky_boots_liner,            LUCKY_LINER);
        m.put(lucky_chestplate_liner,       LUCKY_LINER);
        m.put(lucky_leggings_liner,         LUCKY_LINER);
        m.put(happyjoy_chest_liner,         HAPPYJOY_LINER);
        m.put(boots_enchantment_pocket,      ENCHANTMENT_POCKET);
        m.put(chestplate_enchantment_pocket, ENCHANTMENT_POCKET);
        m.put(helmet_enchantment_pocket,     ENCHANTMENT_POCKET);
        m.put(leggings_enchantment_pocket,   ENCHANTMENT_POCKET);
        m.put(bethebee_boots_liner,      BETHEBEE_LINER);
        m.put(bethebee_chestplate_liner, BETHEBEE_LINER);
        m.put(bethebee_helmet_liner,     BETHEBEE_LINER);
        m.put(bethebee_leggings_liner,   BETHEBEE_LINER);
        m.put(stretch_boots_insert,       STRETCH_MEMBRANE);
        m.put(stretch_chestplate_insert,  STRETCH_MEMBRANE);
        m.put(stretch_helmet_insert,      STRETCH_MEMBRANE);
        m.put(stretch_leggings_insert,    STRETCH_MEMBRANE);
        m.put(midas_boots_membrane,      MIDAS_MEMBRANE);
        m.put(midas_chestplate_membrane, MIDAS_MEMBRANE);
        m.put(midas_helmet_membrane,     MIDAS_MEMBRANE);
        m.put(midas_leggings_membrane,   MIDAS_MEMBRANE);
        m.put(midas_boots_skin,      MIDAS_SKIN);
        m.put(midas_chestplate_skin, MIDAS_SKIN);
        m.put(midas_helmet_skin,     MIDAS_SKIN);
        m.put(midas_leggings_skin,   MIDAS_SKIN);
        // Built-in types are reserved here, so readFMLRegisteredLiners silently drops outside
        // registrations that name them.
        _RESERVED.add(CLING_WRAP);
        _RESERVED.add(ANTIBURN_SHIELD);
        _RESERVED.add(ANTIFREEZE_SHIELD);
        _RESERVED.add(WETSUIT);
        _RESERVED.add(ENCHANTMENT_POCKET);
        _RESERVED.add(SHOCK_ABSORBER);
        _RESERVED.add(PADDING);
        _RESERVED.add(ANTI_FRICTION);
        _RESERVED.add(CAMOUFLAGE_COVER);
        _RESERVED.add(ANTIBLAST_SHIELD);
        _RESERVED.add(BETHEBEE_LINER);
        _RESERVED.add(STRETCH_MEMBRANE);
        _RESERVED.add(HYDRATION_POUCH);
        _RESERVED.add(TONIC_MEMBRANE);
        _RESERVED.add(LUCKY_LINER);
        _RESERVED.add(HAPPYJOY_LINER);
        _RESERVED.add(MIDAS_MEMBRANE);
        _RESERVED.add(MIDAS_SKIN);
        _RESERVED.add(TEMPERATURE_REGULATOR);
    }
    
    /**
     * Only "addLiner" messages whose payload is a CompoundTag carrying "type" and "item" strings
     * are used; anything else is ignored without error.
     */
    static final void readFMLRegisteredLiners(InterModComms.IMCMessage msg) {
        if ("addLiner".equals(msg.method())) {
            // The supplier returns an untyped object, so it is checked with instanceof before the
            // cast.
            Object unsafe = msg.messageSupplier().get();
            if (unsafe instanceof CompoundTag) {
                final CompoundTag defn = (CompoundTag)unsafe;
                final String typeid = defn.m_128461_("type");
                final String itemid = defn.m_128461_("item");            
                // An empty item id is skipped before a ResourceLocation is built from it.
                if (!itemid.isEmpty()) {
                    final XLining lining = XLining.findOrNone(typeid);
                    final ResourceLocation r = new ResourceLocation(itemid);
                    final Item liningitem = ForgeRegistries.ITEMS.getValue(r);
                    // All four must hold: a known type, a type not reserved, an item outside the
                    // namespace that ModIntegration.ARMOR_UNDERWEAR.belongsTo reports, and an item
                    // that SharedGlue.isDefined accepts.
                    if ((lining != XLining.NONE) && !_RESERVED.contains(lining) && !ModIntegration.ARMOR_UNDERWEAR.belongsTo(r) && SharedGlue.isDefined(liningitem)) 
                        _ALLOWED_LININGS.put(liningitem, lining);
                }
            }
        }
    }
        
	/**
	 * A type is recognized if it is reserved, even when no item maps to it, or if any item maps to
	 * it; values().contains scans the whole map.
	 */
	public static final boolean isRecognizedLining(@Nonnull XLining shielding) { return _RESERVED.contains(shielding) || _ALLOWED_LININGS.values().contains(shielding); }
    
    /**
     * Items with no map entry fall back to XLining.NONE, so they can only match a shielding equal
     * to NONE, and such a shielding must still pass XLining.isDefined first.
     */
    public static final boolean isAllowedLining(@Nonnull XLining shielding, @Nonnull Item item) { return XLining.isDefined(shielding) && SharedGlue.isDefined(item) && shielding.equals(_ALLOWED_LININGS.getOrDefault(item, XLining.NONE)); }
	
    @Override
    public RecipeSerializer<?> m_7707_() { return Serializer.INSTANCE; }
    
    /**
     * Ties lining items to this recipe's type, so a cling-wrap item never matches in an
     * ANTIBURN_SHIELD recipe.
     */
    @Override
    protected boolean isLining(Item item) { return isAllowedLining(_shielding.type, item); }
    
    /**
     * Refuses broken armor and armor that the config rejects. Bare armor is then checked with the
     * type's deny and lined armor with canApply. After that, lined armor needs a free or same-type
     * slot in an allowed layer, room left under the value limit, and compatible behavior.
     */
    @Override
    protected boolean canAddLining(ItemStack armorpiece, ItemStack lining) {
        boolean can = false;
        if (!ItemStacks.isBroken(armorpiece) && ModConfig.getInstance().isLiningAllowedFor(armorpiece)) {
            final Item armoritem = armorpiece.m_41720_();
            final XLining.PairDef armor_mods = Armory.getXLining(armorpiece);
            if (armor_mods.isEmpty()) {
                if (_shielding.type.deny(armoritem))
                    return false;
            } else if (!armor_mods.canApply(armoritem)) 
                return false;
            // Bare armor is accepted as soon as deny passes; the layer, limit and behavior checks
            // below run only for armor that already has a lining.
            if (armor_mods.isEmpty()) can = true;
            else {  
                // With BOTH, the inner slot is tried first and the outer slot only if the inner
                // one does not fit.
                final boolean either = (_where == BOTH);
                if ((either || (_where == INNER)) && (armor_mods.inner.isEmpty() || (armor_mods.inner.type == _shielding.type)))
                    can = true;
                else if ((either || (_where == OUTER)) && (armor_mods.outer.isEmpty() || (armor_mods.outer.type == _shielding.type)))
                    can = true;
                // A type already present can only be stacked if it is divisible. Example: with a
                // limit of 3, a present value of 2 allows another one, while 3 does not.
                if (can && armor_mods.has(_shielding.type)) {
                    if (!_shielding.type.isDivisible()) can = false;
                    else {
                        int n_present = armor_mods.get(_shielding.type).value;
                        // The test is exact equality with the limit, not greater-or-equal.
                        if (n_present == _shielding.type.getValueLimit()) can = false;
                    }
                }
                if (can && !_shielding.type.behavior().isCompatibleWith(armorpiece,lining)) 
                    can = false;
            }
        }
        return can;
    }
    
    @Override
    protected XLining.Def getXLining(ItemStack lining) { 
        // Type and value always come from the recipe. Only the custom data is taken from the
        // lining stack, through InstanceData.get with the recipe's own data.
        final CompoundTag customData = InstanceData.get(lining, _shielding.data());
        return new XLining.Def(_shielding.type, _shielding.value, customData);
    }
    
    @Override
    protected ItemStack setXLining(ItemStack out, XLining.Def mod) {
        // A "level" tag on a non-divisible type with values turns into the Def's value. Example:
        // with a limit of 3, level 2 gives value 2 and the tag is removed. Level 0 or 4 leaves
        // both the tag and the Def unchanged.
        if (mod.complex()) {
            CompoundTag customData = mod.data();
            if (!mod.type.isDivisible() && mod.type.hasValues() && customData.m_128441_("level")) {
                int lvl = mod.data().m_128451_("level");
                if ((lvl > 0) && (lvl <= mod.type.getValueLimit())) {
                    customData.m_128473_("level");
                    mod = new XLining.Def(_shielding.type, lvl, customData);
                }
            }
        }
        // The possibly rebuilt Def goes to the base class, which writes it onto the output.
        return super.setXLining(out, mod);
    }
	
    /**
     * The global ArmorRecipes.SPECIAL_SETS switch and the base class check must both allow it.
     */
    @Override
    protected boolean isEnabled() { return ArmorRecipes.SPECIAL_SETS && super.isEnabled(); }
    
    public static final class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<XAlteredArmorRecipe> {
        
        public static final Serializer INSTANCE = new Serializer();
        
        /**
         * The lining comes from the recipe's result stack, with the inner slot chosen before the
         * outer one. The layer must match the type's layer unless the type is BOTH, otherwise
         * Validate throws IllegalArgumentException. An empty result keeps the ANTIBURN_SHIELD and
         * INNER defaults.
         */
        @Override
        public XAlteredArmorRecipe m_6729_(ResourceLocation rid, JsonObject json) {
            XLining.Def protection = new XLining.Def(ANTIBURN_SHIELD);
            XLining.Layer where = INNER;
            final ShapelessRecipe impl = JR.readShapeless(rid, json);
            final ItemStack out = impl.m_8043_();
            if (!ItemStacks.isEmpty(out)) {
                final XLining.PairDef defn = Armory.getXLining(out);
                Validate.isTrue(!defn.isEmpty(), "X-liner is missing or using an unrecognized x-liner identifier");
                protection = (defn.inner.isEmpty() ? defn.outer : defn.inner);
                where = (defn.inner.isEmpty() ? OUTER : INNER);
                Validate.isTrue((where == protection.type.getLayer()) || (protection.type.getLayer() == BOTH),
                    "Incorrect armor layer '%s' used for %s", where, defn);
            }
            // An optional "layer" field replaces the derived layer, and it is applied after the
            // layer check, so it is never validated against the type.
            final XLining.Layer layerOverride = XLining.Layer.fromLString(GsonHelper.m_13851_(json, "layer", null));
            if (layerOverride != null) where = layerOverride;
            return new XAlteredArmorRecipe(impl, protection, where);
        }
        
        /**
         * Writes the layer ordinal, then the Def, then the shapeless recipe; m_8005_ reads them
         * back in that same order, so changing one side means changing the other.
         */
        @Override
        public void m_6178_(FriendlyByteBuf to, XAlteredArmorRecipe R) { 
            to.m_130130_(R._where.ordinal());
            R._shielding.write(to);
            // The cast holds for instances made by this serializer, because both of its read paths
            // store a ShapelessRecipe.
            JR.writeShapeless(to, (ShapelessRecipe)R._impl);
        }
        
        @Override
        public XAlteredArmorRecipe m_8005_(ResourceLocation rid, FriendlyByteBuf from) { 
            final XLining.Layer where = XLining.Layer.valueOf(from.m_130242_());
            final XLining.Def protection = XLining.Def.read(from);
            final ShapelessRecipe impl = JR.readShapeless(rid, from);
            return new XAlteredArmorRecipe(impl, protection, where); 
        }

    }
    
}
