/*
 * Implements a shapeless crafting recipe in which one warm or cool liner makes the temperature
 * lining of one armor piece one step warmer or cooler. A static merge path applies the same rule
 * to a pair of single stacks outside the crafting grid. The liner items come from registry
 * holders, and initReservedLiners must add them to the shared lists before matches or assemble can
 * recognise any liner. matches requires at least one and at most one liner and armor piece each;
 * assemble then computes the new lining through newLining, capped by the recipe's maximum
 * thickness. The nested serializer carries that cap through JSON and the network buffer.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ObjectHolder;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.integration.WellnessHelper;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * <p>Adjust the temperature lining of one armorpiece at a time using a
 * single warm or cool liner.</p>
 *
 * @see org.oblevik.mcmods.lib.api.combat.Armory#setTLining
 * @see org.oblevik.mcmods.lib.api.combat.Armory#getTLining
 */
public final class TLinedArmorRecipe extends AlterationRecipeBase {

    static final ResourceLocation NAME = ModInfo.r("lined_armor_shapeless");

    /**
     * Namespace prefix joined to each holder path below, so every holder names an item in this
     * mod's namespace.
     */
    private static final String _MOD = "armorunder:";

    /**
     * Each holder field stays null until Forge injects the registered item; check passes it to
     * SharedGlue.isDefined before using it.
     */
    @ObjectHolder(value=_MOD+"warm_helmet_liner", registryName="minecraft:item")
    public static final Item WARMER_LINING_HELMET = null;

    @ObjectHolder(value=_MOD+"warm_chestplate_liner", registryName="minecraft:item")
    public static final Item WARMER_LINING_CHESTPLATE = null;

    @ObjectHolder(value=_MOD+"warm_leggings_liner", registryName="minecraft:item")
    public static final Item WARMER_LINING_LEGGINGS = null;

    @ObjectHolder(value=_MOD+"warm_boots_liner", registryName="minecraft:item")
    public static final Item WARMER_LINING_BOOTS = null;

    @ObjectHolder(value=_MOD+"cool_helmet_liner", registryName="minecraft:item")
    public static final Item COOLER_LINING_HELMET = null;

    @ObjectHolder(value=_MOD+"cool_chestplate_liner", registryName="minecraft:item")
    public static final Item COOLER_LINING_CHESTPLATE = null;

    @ObjectHolder(value=_MOD+"cool_leggings_liner", registryName="minecraft:item")
    public static final Item COOLER_LINING_LEGGINGS = null;

    @ObjectHolder(value=_MOD+"cool_boots_liner", registryName="minecraft:item")
    public static final Item COOLER_LINING_BOOTS = null;

    /**
     * _LININGS holds every accepted liner, warm and cool; _LININGS_WARMUP holds only the warm
     * ones, and newLining uses membership in it to pick the direction of a step.
     */
    private static final List<Item> _LININGS = new ArrayList<Item>(23);
    private static final List<Item> _LININGS_WARMUP = new ArrayList<Item>(10);
    /**
     * Set only after all eight holders have passed check.
     */
    private static boolean CHECKED = false;

    /**
     * Adds a defined liner to the warm list when warm and always to the shared list; the result is
     * ArrayList.add, which returns true, so false comes only from an undefined item.
     */
    private static boolean check(final Item lining, final boolean warm) {
        boolean ok = false;
        if (SharedGlue.isDefined(lining)) {
            if (warm)
                _LININGS_WARMUP.add(lining);
            ok = _LININGS.add(lining);
        }
        return ok;
    }

    /**
     * Registers the four warm liners, then the four cool ones, and stops at the first undefined
     * one; liners accepted before that stay in the lists. Returns true only when all eight were
     * accepted and WellnessHelper.isPossible() holds.
     */
    static final boolean initReservedLiners() {
        if (!check(WARMER_LINING_HELMET, true))
            return false;
        if (!check(WARMER_LINING_CHESTPLATE, true))
            return false;
        if (!check(WARMER_LINING_LEGGINGS, true))
            return false;
        if (!check(WARMER_LINING_BOOTS, true))
            return false;
        if (!check(COOLER_LINING_HELMET, false))
            return false;
        if (!check(COOLER_LINING_CHESTPLATE, false))
            return false;
        if (!check(COOLER_LINING_LEGGINGS, false))
            return false;
        if (!check(COOLER_LINING_BOOTS, false))
            return false;
        CHECKED = true;
        return CHECKED && WellnessHelper.isPossible();
    }

    /**
     * Upper bound on the thickness a lining may reach; Integer.MAX_VALUE means no bound.
     */
    final int _max_thickness;

    /** JSON deserialization ctor **/
    TLinedArmorRecipe(final Armory.TLining limit, final ShapelessRecipe template) {
        super(template, CraftingBookCategory.EQUIPMENT);
        // A NONE limit, which the serializer uses when "limit" is blank, turns into the unbounded
        // Integer.MAX_VALUE.
        this._max_thickness = (limit != Armory.TLining.NONE ? limit.getThickness() : Integer.MAX_VALUE);
    }

    /** Binary deserialization ctor **/
    TLinedArmorRecipe(final int max_thickness, final ShapelessRecipe template) {
        super(template, CraftingBookCategory.EQUIPMENT);
        this._max_thickness = max_thickness;
    }

    /**
     * Uses the base's no-argument constructor, so no shapeless template is attached; mergerer
     * builds its merge-only instances this way.
     */
    TLinedArmorRecipe(final int max_thickness) {
        this._max_thickness = max_thickness;
    }

    /**this merging variant can handle any piece as part of a few factoried defaults **/
    public static final TLinedArmorRecipe mergerer(final EquipmentSlot eqslot) {
        // Legs and chest may reach WARMEST, head WARMER, and feet or any other slot only WARM.
        final int thickness;
        switch (eqslot) {
            case LEGS:
            case CHEST:
                thickness = Armory.TLining.WARMEST.getThickness();
                break;
            case HEAD:
                thickness = Armory.TLining.WARMER.getThickness();
                break;
            case FEET:
            default:
                thickness = Armory.TLining.WARM.getThickness();
                break;
        }
        int thicknessValue = thickness;
        return new TLinedArmorRecipe(thicknessValue);
    }

    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Two slots are the least that can hold a liner and an armor piece: a 1x2 grid passes, a
        // 1x1 grid fails.
        return (width * height) >= 2;
    }

    private static final boolean isEnabled() {
        // Both matches and the grid assemble check this, so with either setting off the recipe
        // crafts nothing.
        return ArmorRecipes.PvE_SETS && WellnessHelper.manageTemperature();
    }

    /**
     * Warm liners give +1 and all other liners give -1 to cur_lining.adjust; the result is null
     * when the step goes against an existing lining, when adjust returns the same lining, or when
     * the new thickness exceeds maxThickness. Example: armor with a warm lining plus a cool liner
     * yields null before adjust is called.
     */
    @Nullable
    private static final Armory.TLining newLining(final ItemStack lining, final ItemStack armorpiece,
                                                  final int maxThickness) {
        Armory.TLining cur_lining = Armory.getTLining(armorpiece);
        int modifier = (_LININGS_WARMUP.contains(lining.m_41720_()) ? 1 : -1);
        if (cur_lining != Armory.TLining.NONE) {
            // A positive offset modifier marks the existing lining as warm, so only a liner of the
            // same kind may change it; a bare armor piece accepts either kind.
            boolean warm_lining = (cur_lining.getOffsetModifier() > 0);
            if (warm_lining && modifier < 0)
                return null;
            if (!warm_lining && modifier > 0)
                return null;
        }
        Armory.TLining new_lining = cur_lining.adjust(modifier);
        return (new_lining.equals(cur_lining) || new_lining.getThickness() > maxThickness ? null : new_lining );
    }

    public boolean matches(final CraftingContainer grid, final Level zone) {
        // The base shapeless match must pass first; the scan below then enforces one liner and one
        // armor piece.
        boolean match = (isAllowed() && isEnabled() && _impl.m_5818_(grid, zone));
        if (match) {
            boolean found_armor = false;
            boolean found_lining = false;
            for(int i= 0; i<grid.m_6643_(); i++) {
                ItemStack next = grid.m_8020_(i);
                if (ItemStacks.isEmpty(next))
                    continue;
                Item item = next.m_41720_(); 
                // Liners are tested before armor, so a liner item is never counted as armor; a
                // second liner or a second eligible armor piece rejects the grid at once.
                if (_LININGS.contains(item)) {
                    if (found_lining)
                        return false;
                    else
                        found_lining = true;
                } else if (Armory.isLiningAllowed(next, true)) {
                    if (found_armor) 
                        return false;
                    else
                        found_armor = true;
                }
            }
            if (!found_armor || !found_lining)
                match = false;
        }
        return match;
    }

    /**
     * Shared by the instance assemble(IItemHandler) and the static merge. Slots are skipped by
     * ItemStacks.shouldIgnore, and the last liner and last eligible armor piece seen are the ones
     * used.
     */
    private static final ItemStack assemble(final IItemHandler ingredients,
                                            final int maxThickness) {
        ItemStack out = ItemStack.f_41583_;
        ModConfig config = ModConfig.getInstance();
        ItemStack lining = null;
        ItemStack armorpiece = null;
        for(int i= 0; i<ingredients.getSlots(); i++) {
            ItemStack next = ingredients.getStackInSlot(i);
            if (ItemStacks.shouldIgnore(next))
                continue;
            Item item = next.m_41720_();
            if (_LININGS.contains(item)) {
                if (next.m_41768_() && ItemStacks.getDurabilityLeft(next) < 0.75f)
                    return ItemStack.f_41583_;    // liners worn below 75% can't be used
                lining = next;
            } else
            if (config.isLiningAllowedFor(next) && Armory.TLining.canApply(item)) {
                armorpiece = next;
            }
        }
        // Armor already holding the temperature regulator extra lining is left alone and the
        // result stays EMPTY.
        if (lining != null && armorpiece != null
                          && !Armory.hasXLining(Armory.XLining.TEMPERATURE_REGULATOR, armorpiece)) {
            Armory.TLining new_lining = newLining(lining, armorpiece, maxThickness);
            if (new_lining != null) {
                // The lining is set on a single-count copy made by ItemStacks.copy1, and whatever
                // setTLining returns becomes the result.
                out = ItemStacks.copy1(armorpiece);
                out = Armory.setTLining(out, new_lining);
            }
        }
        return out;
    }

    @Override
    public ItemStack assemble(final IItemHandler ingredients) {
        return assemble(ingredients, _max_thickness);
    }

    @Override
    public ItemStack assemble(CraftingContainer slots, RegistryAccess registryAccess) {
        // Checked again here, so a grid that matched while the feature was on yields EMPTY once it
        // is off.
        return (isEnabled() ? super.assemble(slots, registryAccess) : ItemStack.f_41583_);
    }

    public static final boolean merge(final KVPair<ItemStack,ItemStack> inputs,
                                      final int maxThickness) {
        // Validate.validState throws IllegalStateException when either stack holds more than one
        // item.
        Validate.validState((inputs.a().m_41613_() == 1 && inputs.b().m_41613_()==1),
                            "Trying to merge MULTIPLE liners per call");
        boolean merged = false;
        final IItemHandler ingredients = new MergingItemHandler(inputs.a(), inputs.b());
        ItemStack adjusted_armorpiece = assemble(ingredients, maxThickness);
        // On failure the pair is left as it was and false is returned.
        if (!adjusted_armorpiece.m_41619_()) {
            merged = true;
            inputs.set(adjusted_armorpiece, ItemStack.f_41583_);             // needs to leave EMPTY stack in second slot!
        }
        return merged;
    }

    @Override
    public final boolean merge(final KVPair<ItemStack,ItemStack> inputs) {
        return merge(inputs, _max_thickness);
    }

    public NonNullList<ItemStack> getRemainingItems(final CraftingContainer grid) {
        // Nothing is handed back: the returned list has one empty stack per grid slot, so liner
        // and armor are both consumed.
        return SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
    }

    @Override
    public NonNullList m_7457_(Container container) { return getRemainingItems((CraftingContainer)container); }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) { return assemble((CraftingContainer)container, access); }

    @Override
    public boolean m_5818_(Container container, Level level) { return matches((CraftingContainer)container, level); }


    public static final class Serializer implements RecipeSerializer<TLinedArmorRecipe> {

        public static final Serializer INSTANCE = new Serializer();

        @Override
        public TLinedArmorRecipe m_6729_(final ResourceLocation recipeId, final JsonObject json) {
            Armory.TLining limit = Armory.TLining.NONE;
            // "limit" is optional; a missing or empty value keeps NONE, which the constructor
            // turns into no bound.
            String limitname = GsonHelper.m_13851_(json, "limit", "");
            if (!limitname.isEmpty())
                limit = Armory.TLining.findOrNone(limitname);
            ShapelessRecipe impl = JR.readShapeless(recipeId, json);
            return new TLinedArmorRecipe(limit, impl);
        }

        @Override
        public void m_6178_(final FriendlyByteBuf to, final TLinedArmorRecipe recipe) {
            // The resolved cap is written first and the shapeless template second; m_8005_ must
            // read them back in the same order.
            to.m_130130_(recipe._max_thickness);
            JR.writeShapeless(to, (ShapelessRecipe)recipe._impl);
        }

        @Override
        public TLinedArmorRecipe m_8005_(final ResourceLocation recipeId, final FriendlyByteBuf from) {
            int thickness = from.m_130242_();
            ShapelessRecipe impl = JR.readShapeless(recipeId, from);
            return new TLinedArmorRecipe(thickness, impl);
        }
    }

}
