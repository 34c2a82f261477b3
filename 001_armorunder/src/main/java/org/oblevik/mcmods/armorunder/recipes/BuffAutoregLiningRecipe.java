/*
 * Defines a shaped recipe that moves the temperature tuning of a single autoreg chest or leg liner
 * one step down or up, within -1..+1. The shaped template decides whether the grid matches, gated
 * by the same switches as AutoregLinedArmorRecipe. assemble then reads the liner's current tuning,
 * adds this recipe's modifier and writes the result onto a one-item copy through
 * AutoregLinedArmorRecipe's helpers. The serializer accepts only a modifier of -1 or +1.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * Recipe that shifts the temperature tuning of a single autoreg chest
 * or leg lining by either -1 or +1.
 */
public final class BuffAutoregLiningRecipe extends CustomRecipe {

    BuffAutoregLiningRecipe(final int modifier, final Recipe template) {
        // Only the template's id is passed to the base class. The template itself is kept whole,
        // so matching, the dimension check and network writes all delegate to it.
        super(template.m_6423_(), CraftingBookCategory.EQUIPMENT);
        this._impl = template;
        this._modifier = modifier;
    }

    @Override
    public RecipeSerializer<?> m_7707_() { 
        return Serializer.INSTANCE;
    }

    @Override
    public boolean m_8004_(final int width, final int height) {
        return this._impl.m_8004_(width,height);
    }

    @Override
    public ItemStack m_8043_(final RegistryAccess ra) { 
        // There is no fixed result item, because the output depends on the liner in the grid and
        // is built in assemble.
        return ItemStack.f_41583_;
    }

    public boolean matches(final CraftingContainer grid, final Level zone) { 
        return AutoregLinedArmorRecipe.isOzzyEnabled() && this._impl.m_5818_(grid, zone);
    }

    private int getTargetModifier(final ItemStack lining) {
        return AutoregLinedArmorRecipe.getTargetModifier(lining, AutoregLinedArmorRecipe._BASELINE);
    }
    
    public ItemStack assemble(final CraftingContainer grid, final RegistryAccess ra) {
        ItemStack out = ItemStacks.NULLSTACK();
        ItemStack lining = null;    // merely find one (assume impl validated we have just one and one+armor available)
        for (int i = 0; i < grid.m_6643_(); i++) {
            final ItemStack next = grid.m_8020_(i);
            // The first autoreg liner in slot order is the one taken.
            if (!ItemStacks.isEmpty(next) && AutoregLinedArmorRecipe.isAutoregLining(next.m_41720_())) {
                lining = next;
                break;
            }
        }
        if (lining!=null) {
            final int cur_target = getTargetModifier(lining);
            // Examples: tuning 0 with modifier -1 gives -1, and tuning +1 with modifier +1 gives
            // 2, which is normalized back to +1.
            final int target = AutoregLinedArmorRecipe.normalizeOverride(cur_target + this._modifier);
            // When the step would leave the tuning unchanged, as with +1 plus +1, out keeps its
            // initial value and no tuned copy is made.
            if (target != cur_target) { 
                out = ItemStacks.copy1(lining);
                AutoregLinedArmorRecipe.setTargetModifier(out, target);
            }
        }
        return out;
    }

    public NonNullList<ItemStack> getRemainingItems(final CraftingContainer grid) {
        // All slots come back empty, so every ingredient is consumed.
        return SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
    }

    // SRG bridges, as every other recipe here has (mended: the Mojang-named methods above bound to
    // nothing, so the recipe never matched in the game).
    @Override
    public NonNullList m_7457_(final Container inv) { return getRemainingItems((CraftingContainer)inv); }

    @Override
    public ItemStack m_5874_(final Container inv, final RegistryAccess a) { return assemble((CraftingContainer)inv, a); }

    @Override
    public boolean m_5818_(final Container inv, final Level zone) { return matches((CraftingContainer)inv, zone); }

    /**
     * The shaped template, which is cast back to ShapedRecipe when written to the network.
     */
    final Recipe _impl;
    final int _modifier;

    // the id for our implementation
    static final ResourceLocation NAME = ModInfo.r("buff_autoreg_lining_shaped");

    public final static class Serializer implements RecipeSerializer<BuffAutoregLiningRecipe> {

        @Override
        public BuffAutoregLiningRecipe m_6729_(final ResourceLocation rid, final JsonObject json) {
            final ShapedRecipe impl = JR.readShaped(rid, json);
            // Any positive JSON value is clamped to +1 and any negative value to -1. Zero or a
            // missing key throws, because such a recipe would never change a liner.
            int modifier = GsonHelper.m_13824_(json, "modifier", 0);
            if (modifier > 0) {
                modifier = +1;
            }
            else if (modifier < 0) {
                modifier = -1;
            }
            else {
                throw new JsonParseException("Lining modifier must alter by either -1 or +1");
            }
            return new BuffAutoregLiningRecipe(modifier, impl);
        }

        @Override
        public void m_6178_(final FriendlyByteBuf to, final BuffAutoregLiningRecipe recipe) {
            // The write order (varint modifier, then shaped template) must match the read in
            // m_8005_.
            to.m_130130_(recipe._modifier);
            JR.writeShaped(to, (ShapedRecipe)recipe._impl);
        }

        @Override
        public BuffAutoregLiningRecipe m_8005_(final ResourceLocation rid, final FriendlyByteBuf from) {
            final int modifier = from.m_130242_();
            final ShapedRecipe impl = JR.readShaped(rid, from);
            return new BuffAutoregLiningRecipe(modifier, impl);
        }

        public static final Serializer INSTANCE = new Serializer();
    }
}
