/*
 * Defines a crafting recipe that alters one lining item's stored data: it raises its level tier or
 * sets or removes its quiet or aoe flag. Grid matching and size checks are delegated to a wrapped
 * shaped recipe. Assembly finds the first tiered lining in the grid, reads its instance tag, and
 * returns a one-item copy carrying the edited tag. The global ArmorRecipes.ENABLED switch gates
 * both matching and assembly. The nested Serializer builds the recipe from JSON, validating
 * lining, alteration and modifier, and round-trips it through network buffers in a fixed field
 * order.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistryEntry;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.Armory.XLining;
import org.oblevik.mcmods.lib.recipes.JR;

/** Shaped recipe that raises an existing lining item tier or toggles its quiet/aoe flags. */
public final class AlterXLiningLevelRecipe extends CustomRecipe {

    static final ResourceLocation NAME = ModInfo.r("altered_lining_shaped");
    
    /**
     * Which property the recipe edits; the ordinal is sent over the network, so constant order
     * must agree on both ends.
     */
    enum What { 
        LEVEL, QUIET, AOE;
        /**
         * Cached array used to map a network ordinal or a JSON string back to a constant.
         */
        static final What[] _VALUES = values();
    }
    
    /**
     * Shaped recipe that does the matching; the network writer casts it to ShapedRecipe.
     */
    final Recipe _impl;
    final Armory.XLining _editing;
    final What _what;
    /**
     * For LEVEL, the amount added to the current level; for the flags, a value above zero sets the
     * flag and zero clears it.
     */
    final int _modifier;
    
    AlterXLiningLevelRecipe(final Armory.XLining type, final What what, final int modifier, final Recipe impl) {
        super(impl.m_6423_());
        _impl = impl;
        _editing = type;
        _what = what;
        _modifier = modifier;
    }
    
    /*P:ABSTRACT*/
    @Override public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override 
    public boolean m_8004_(int width, int height) {
        return _impl.m_8004_(width,height);
    }

    /*P:OPTIONAL*/
    @Override public ItemStack m_8043_() { return ItemStack.f_41583_; }

    /*P:INTERFACE*/
    @Override
    public boolean matches(CraftingContainer grid, Level world) {
        // When the global switch is off, nothing matches, so this recipe never appears as a
        // crafting result.
        if (ArmorRecipes.ENABLED) {
            return _impl.m_5818_(grid, world);
        } else {
            return false;
        }
    }
    @Override
    public ItemStack assemble(CraftingContainer grid) {
        ItemStack out = ItemStack.f_41583_;
        if (!ArmorRecipes.ENABLED)
            return out;
        ItemStack lining = null;
        // The first tiered lining found wins; lining items without tiers are skipped.
        for (int i = 0; i < grid.m_6643_(); ++i) {
            ItemStack next = grid.m_8020_(i);
            if (next.m_41720_() instanceof LiningItem item && item.hasTiers()) {
                lining = next;
                break;
            }
        }
        if (lining == null)
            return out;
        // grab existing values (which recipe should have checked earlier)
        CompoundTag tag = InstanceData.get(lining);
        // A missing tag or level key counts as level 1, so an untouched lining with modifier 2
        // targets level 3.
        final int cur_level = (tag!=null && tag.m_128441_("level")) ? tag.m_128451_("level") : 1;
        boolean quiet = (tag!=null) ? tag.m_128471_("quiet") : false;
        boolean aoe = (tag!=null) ? tag.m_128471_("aoe") : false;
        //
        // OK, now create the new item and its data... Note whenever 
        // we don't take the early-terminator branch, the lining stack
        // "out" variable will have been reassigned.
        //
        if (tag==null) tag = new CompoundTag();
        // LEVEL example: current level 2, modifier 1, limit 3 gives target 3, which is accepted,
        // so a copy is made at level 3; from level 3 the target 4 exceeds the limit, out stays
        // empty and crafting yields nothing.
        switch (_what) {
        case LEVEL: {
            final int target = cur_level + _modifier;
            if (target<=_editing.getValueLimit()) {
                out = ItemStacks.copy1(lining);
                tag.m_128405_("level",target);
            }
            break;
        }
        case QUIET:
            // A zero modifier removes the key instead of storing false, so cleared items carry no
            // entry for the flag.
            quiet = (_modifier>0);
            if (quiet) tag.m_128379_("quiet", true) ;
            else tag.m_128473_("quiet");
            out = ItemStacks.copy1(lining);
            break;
        case AOE:
            aoe = (_modifier>0);
            if (aoe) tag.m_128379_("aoe", true) ;
            else tag.m_128473_("aoe");
            out = ItemStacks.copy1(lining);
            break;
        default:
            break;
        }
        // The edited tag is attached only to a produced copy; the input lining itself is never
        // modified.
        if (!out.m_41619_()) InstanceData.set(out,tag);
        return out;
    }
    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        // Every slot holding any lining item, tiered or not, gets an empty leftover, so the lining
        // is used up.
        final NonNullList<ItemStack> leftovers = super.m_7457_(grid);
        // but the input lining is consumed (none returned).
        for (int i=0; i<grid.m_6643_(); ++i) {
            ItemStack ingredient = grid.m_8020_(i);
            if (ingredient.m_41720_() instanceof LiningItem) {
                leftovers.set(i,ItemStack.f_41583_);
            }
        }
        return leftovers;
    }
    
    /*P:STATIC*/ /*M:INTERNAL*/
    public final static ItemStack setTargetLevel(final XLining.Def def, final ItemStack lining) {
        // The level is stored only for values above 1 on non-divisible types; otherwise the
        // definition's data is written unchanged.
        CompoundTag tag = def.data();
        if (def.value>1 && !def.type.isDivisible()) {
            if (tag==null) tag = new CompoundTag();
            tag.m_128405_("level",def.value);
        }
        InstanceData.set(lining,tag);
        return lining;
    }

    /** Reads and writes this recipe from JSON and network buffers. */
    public static final class Serializer extends ForgeRegistryEntry<RecipeSerializer<?>> implements RecipeSerializer<AlterXLiningLevelRecipe> {
        
        public static final Serializer INSTANCE = new Serializer();
        
        /*I:RecipeSerializer*/
        @Override
        public AlterXLiningLevelRecipe m_6729_(ResourceLocation rid, JsonObject json) {
            // The grid pattern is read from the same JSON object as the lining, what and modifier
            // fields.
            final ShapedRecipe impl = JR.readShaped(rid, json);
            final String lining_s = GsonHelper.m_13906_(json, "lining");
            final XLining editing = XLining.findOrNone(lining_s);
            if (editing.isEmpty())
                throw new JsonParseException("Unrecognized lining '"+ lining_s + "'");
            final What what = SharedGlue.fromEString(GsonHelper.m_13906_(json, "what"), What._VALUES);
            // An unrecognised or absent 'what' value comes back null and is rejected here.
            if (what==null)
                throw new JsonParseException("Unspecified alteration; requires 'what' parameter!");
            // LEVEL needs a positive modifier; the flag toggles accept zero (off) or more.
            final int modifier = GsonHelper.m_13824_(json, "modifier", 0);
            final boolean valid = (what==What.LEVEL) ? (modifier>0) : (modifier>=0);
            if (!valid)
                throw new JsonParseException("Lining modifier not valid for lining");
            return new AlterXLiningLevelRecipe(editing,what,modifier,impl);
        }
        /*I:RecipeSerializer*/
        @Override
        public void m_6178_(FriendlyByteBuf to, AlterXLiningLevelRecipe recipe) {
            // Fields are written as what ordinal, modifier, lining id, then the shaped recipe; the
            // reader must consume them in this same order.
            to.m_130130_(recipe._what.ordinal());
            to.m_130130_(recipe._modifier);
            to.m_130070_(recipe._editing.id());
            JR.writeShaped(to, (ShapedRecipe)recipe._impl);
        }
        /*I:RecipeSerializer*/
        @Override
        public AlterXLiningLevelRecipe m_8005_(ResourceLocation rid, FriendlyByteBuf from) {
            // The first number must be an ordinal written by the method above; it indexes the
            // cached constants directly.
            final What what = What._VALUES[from.m_130242_()];
            final int modifier = from.m_130242_();
            final XLining lining = XLining.findOrNone(from.m_130277_());
            final ShapedRecipe impl = JR.readShaped(rid, from);
            return new AlterXLiningLevelRecipe(lining,what,modifier,impl);
        }
    }
}
