/*
 * Defines a crafting recipe that adds a temperature-regulating lining from an autoreg chest or leg
 * liner to a wearable piece, building on the shared lined-armor base class. The serializer builds
 * instances from a shapeless template, an integer modifier and an optional enable condition, for
 * both JSON and the network. mergerer builds layer-specific instances directly from a lining. The
 * tuning stored on the lining, folded to -1, 0 or +1, sets the regulator strength, and this
 * recipe's own modifier is only passed as the default for that lookup.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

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

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.integration.WellnessHelper;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * Recipe to add/reapply Ozzy lining to equipment chest/legs wardrobe.
 */
public final class AutoregLinedArmorRecipe extends org.oblevik.mcmods.armorunder.recipes.LinedArmorRecipeSkeleton {

    /**
     * Used by the serializer, and the modifier is kept exactly as read. A JSON value such as 3
     * stays 3 here and only becomes +1 when getXLining passes it through getTargetModifier, which
     * normalizes the result.
     */
    AutoregLinedArmorRecipe(final int modifier, final Recipe template, final String condition_flag) {
        super(template, CraftingBookCategory.EQUIPMENT);
        this._modifier = modifier;
        // A null layer means no specific layer, so canAddLining skips the per-layer checks.
        this._where = null;
        this._condition_flag = condition_flag;
    }

    /** Creates a new processor for merging armor and lining contents. */
    public final static AutoregLinedArmorRecipe mergerer(final ItemStack lining, final Armory.XLining.Layer where) {
        // Example: a lining tuned -1 gives getTargetModifier -1, which the private constructor
        // clamps to _BASELINE 0. getXLining still reads the lining's own tuning again later.
        return new AutoregLinedArmorRecipe(getTargetModifier(lining, _BASELINE), where);
    }

    @Override
    public RecipeSerializer<?> m_7707_() { 
        return Serializer.INSTANCE;
    }

    public static final boolean isAutoregLining(final Item item) {
        return item==ModItems.auto_chestplate_liner || item==ModItems.auto_leggings_liner;
    }

    @Override
    protected boolean isLining(final Item in) {
        return isAutoregLining(in);
    }
    
    /**
     * All three switches must be on: PvE sets, specialty sets and temperature management by the
     * wellness integration. BuffAutoregLiningRecipe uses the same gate.
     */
    final static boolean isOzzyEnabled() {
        return ArmorRecipes.PvE_SETS && ArmorRecipes.SPECIALTY_SETS && WellnessHelper.manageTemperature();
    }

    @Override
    protected boolean isEnabled() {
        return super.isEnabled() && isOzzyEnabled() ;
    }
    
    @Override
    protected boolean canAddLining(final ItemStack armorpiece, final ItemStack lining) {
        // The piece must be allowed by the config and unbroken, the regulator must not deny its
        // item, and it must not already carry a temperature-regulating lining.
        boolean can = ModConfig.getInstance().isLiningAllowedFor(armorpiece) && !ItemStacks.isBroken(armorpiece) && (!Armory.XLining.TEMPERATURE_REGULATOR.deny(armorpiece.m_41720_()))
            && !Armory.hasTemperatureRegulatingLining(armorpiece);
        // These checks apply only when a specific target layer is set: the regulator must fit that
        // layer, and the piece's lining in that layer must be empty.
        if (can && Armory.XLining.Layer.isSpecific(this._where)) {
            can = Armory.XLining.TEMPERATURE_REGULATOR.layer().isCompatible(this._where) && Armory.getXLining(armorpiece, true).get(this._where).isEmpty();
        }
        return can;
    }

    final static int normalizeOverride(final int override) {
        // Folds any int to its sign: 5 gives +1, -7 gives -1, and 0 stays 0.
        return override==0 ? 0 : (override < 0 ? -1 : +1);
    }
    
    public static final int getTargetModifier(final ItemStack lining, final int defaultModifier) {
        return normalizeOverride(InstanceData.getTemperatureTuning(lining, defaultModifier));        
    }

    static final void setTargetModifier(final ItemStack lining, final int override) {
        final int modifier = normalizeOverride(override);
        // Starts from a copy of the lining's instance data, or from a fresh tag when there is
        // none, and writes it back with the normalized tuneTarget. For example, an override of 4
        // is stored as 1.
        CompoundTag d = InstanceData.copy(lining);
        if (d==null) {
            d = new CompoundTag();
        }
        d.m_128405_("tuneTarget", modifier);
        InstanceData.set(lining, d);        
    }
    
    @Override
    protected Armory.XLining.Def getXLining(final ItemStack armorpiece, final ItemStack lining, final boolean finalVersion) {
        // The lining's stored tuning wins, and _modifier is only the default handed to the lookup.
        final int target = getTargetModifier(lining, this._modifier);
        return new Armory.XLining.Def(Armory.XLining.TEMPERATURE_REGULATOR, target);
    }

    @Override
    protected ItemStack setXLining(final ItemStack out, final Armory.XLining.Def mod) {
        // Goes through the layer-aware base method, so mergerer instances write into their chosen
        // layer and the others pass null.
        return super.setXLining(out, mod, this._where);
    }

    final int _modifier;
    // private instance members
    @Nullable private final Armory.XLining.Layer _where;
    static final int _BASELINE = 0;

    // the id for our implementation
    static final ResourceLocation NAME = ModInfo.r("autoreg_armor_shapeless");

    private AutoregLinedArmorRecipe(final int modifier, final Armory.XLining.Layer where) {
        // Negative modifiers are clamped to _BASELINE, and any layer that is not specific is
        // stored as null.
        this._modifier = (modifier < 0 ? _BASELINE : modifier);
        this._where = Armory.XLining.Layer.isSpecific(where) ? where : null;
    }

    public final static class Serializer implements RecipeSerializer<AutoregLinedArmorRecipe> {

        @Override
        public AutoregLinedArmorRecipe m_6729_(final ResourceLocation rid, final JsonObject json) {
            final ShapelessRecipe impl = JR.readShapeless(rid, json);
            // A missing modifier defaults to _BASELINE and a missing enable_condition to null.
            final int modifier = GsonHelper.m_13824_(json, "modifier", _BASELINE);
            final String condition_flag = GsonHelper.m_13851_(json, "enable_condition", null);
            return new AutoregLinedArmorRecipe(modifier, impl, condition_flag);
        }

        @Override
        public void m_6178_(final FriendlyByteBuf to, final AutoregLinedArmorRecipe recipe) {
            // The write order (condition flag, varint modifier, shapeless template) must match the
            // read order in m_8005_.
            to.m_130070_(recipe.allowed_condition_flag());
            to.m_130130_(recipe._modifier);
            JR.writeShapeless(to, (ShapelessRecipe)recipe._impl);
        }

        @Override
        public AutoregLinedArmorRecipe m_8005_(final ResourceLocation rid, final FriendlyByteBuf from) {
            final String condition_flag = from.m_130277_();
            final int modifier = from.m_130242_();
            final ShapelessRecipe impl = JR.readShapeless(rid, from);
            // An empty flag string read from the network becomes null again.
            return new AutoregLinedArmorRecipe(modifier, impl, condition_flag.isEmpty() ? null : condition_flag);
        }

        public static final Serializer INSTANCE = new Serializer();

    }
}
