/*
 * A shapeless crafting recipe takes a lined armor piece plus liner snips and removes one lining
 * layer per craft. The reduced armor comes from assemble, and the removed liner item is left in
 * the armor's grid slot by getRemainingItems. Both methods find their inputs through getInputs and
 * must choose the same layer: a T-lining first, then the X-lining cover, outer and inner layer.
 * Matching is passed to a wrapped template recipe. The static _XLININGS table maps each X-lining
 * type to its liner items per armor category, and installBuiltinXLiners must fill it before any
 * stripped X-layer can give an item back. The static next and all methods repeat the layer logic
 * outside the crafting grid.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.impl.KVPair;
import org.oblevik.mcmods.lib.impl.Value2;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * Crafting recipe extension that strips the outermost lining
 * from an armor piece, one layer at a time, using liner snips.
 */
public final class StripArmorLiningRecipe extends CustomRecipe {

    /**
     * Copies the lining's instance data onto the removed lining item.
     */
    private static final BiFunction<Armory.XLining.Def,ItemStack,ItemStack> COPY_INSTANCE_DATA =
        (Armory.XLining.Def def, ItemStack out) -> { InstanceData.set(out, def.data()); return out; };

    /**
     * Passes the lining definition and the new liner stack to
     * AlterXLiningAttributesRecipe.setTargetLevel and uses its return value as the liner handed
     * back.
     */
    private static final BiFunction<Armory.XLining.Def,ItemStack,ItemStack> COPY_VALUE_2_LEVEL =
        (Armory.XLining.Def def, ItemStack out) -> AlterXLiningAttributesRecipe.setTargetLevel(def, out);

    static final ResourceLocation NAME = ModInfo.r("unlined_armor_shapeless");
    
    /**
     * Keyed by X-lining type and filled only by installBuiltinXLiners. A type with no entry, or
     * with no item for the armor's category, makes oldXLining return null, so stripping that layer
     * gives back no liner item.
     */
    private static Map<Armory.XLining,StrippableLining> _XLININGS = new HashMap<>(31);
    
    /**
     * The wrapped template. matches delegates to it, and the serializer casts it to
     * ShapelessRecipe when writing, so a recipe built from any other kind of template would fail
     * on that write.
     */
    final Recipe _impl;

    StripArmorLiningRecipe(Recipe template) {
        // The template's m_6423_ result becomes this recipe's first super argument, so the wrapper
        // shares that value with the recipe it wraps; the book category is fixed to EQUIPMENT.
        super(template.m_6423_(),CraftingBookCategory.EQUIPMENT);
        this._impl = template;
    }

    /**
     * Registers the removable lining items per armor category for
     * each built-in XLining type.
     */
    static final void installBuiltinXLiners() {
        // A fresh map is made for every lining type because StrippableLining keeps the map it
        // receives rather than a copy. Clearing and reusing one map would change the entries of
        // types already registered.
        Map<TagKey<Item>,Item> pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.helmet_clingwrap);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.chestplate_clingwrap);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.leggings_clingwrap);
        pieces.put(Armory.Tags.BOOTS,ModItems.boots_clingwrap);
        _XLININGS.put(Armory.XLining.CLING_WRAP, new StrippableLining(pieces,COPY_INSTANCE_DATA));

        pieces = new HashMap<>(5);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.auto_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.auto_leggings_liner);
        // This type has liners for chestplates and leggings only. Its transfer stores def.value as
        // the target modifier through AutoregLinedArmorRecipe instead of copying instance data.
        _XLININGS.put(Armory.XLining.TEMPERATURE_REGULATOR, new StrippableLining(pieces,
            (Armory.XLining.Def def, ItemStack out)->{ AutoregLinedArmorRecipe.setTargetModifier(out, def.value); return out; }));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.antiburn_helmet_liner);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.antiburn_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.antiburn_leggings_liner);
        pieces.put(Armory.Tags.BOOTS,ModItems.antiburn_boots_liner);
        _XLININGS.put(Armory.XLining.ANTIBURN_SHIELD, new StrippableLining(pieces,COPY_INSTANCE_DATA));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.antifreeze_helmet_liner);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.antifreeze_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.antifreeze_leggings_liner);
        pieces.put(Armory.Tags.BOOTS,ModItems.antifreeze_boots_liner);
        // No transfer is given, so the record's identity transfer applies and the liner comes back
        // plain even when exact copying is requested.
        _XLININGS.put(Armory.XLining.ANTIFREEZE_SHIELD, new StrippableLining(pieces));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.drysuit_helmet_liner);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.drysuit_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.drysuit_leggings_liner);
        pieces.put(Armory.Tags.BOOTS,ModItems.drysuit_boots_liner);
        _XLININGS.put(Armory.XLining.DRYSUIT, new StrippableLining(pieces));

        pieces = new HashMap<>(5);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.hydration_vest_pouch);
        // Only chestplates have an item, so a hydration pouch stripped from any other category
        // yields no liner.
        _XLININGS.put(ModLinings.HYDRATION_POUCH, new StrippableLining(pieces, COPY_INSTANCE_DATA));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.flexibone_helmet_mesh);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.flexibone_chestplate_mesh);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.flexibone_leggings_mesh);
        pieces.put(Armory.Tags.BOOTS,ModItems.flexibone_boots_mesh);
        _XLININGS.put(ModLinings.FLEXIBONE_MESH, new StrippableLining(pieces));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.shocksorb_helmet_liner);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.shocksorb_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.shocksorb_leggings_liner);
        pieces.put(Armory.Tags.BOOTS,ModItems.shocksorb_boots_liner);
        _XLININGS.put(Armory.XLining.SHOCK_ABSORBER, new StrippableLining(pieces));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.inner_helmet_padding);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.inner_chestplate_padding);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.inner_leggings_padding);
        pieces.put(Armory.Tags.BOOTS,ModItems.inner_boots_padding);
        _XLININGS.put(Armory.XLining.PADDING, new StrippableLining(pieces));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.stretch_helmet_insert);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.stretch_chestplate_insert);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.stretch_leggings_insert);
        pieces.put(Armory.Tags.BOOTS,ModItems.stretch_boots_insert);
        _XLININGS.put(ModLinings.STRETCH_MEMBRANE, new StrippableLining(pieces, COPY_INSTANCE_DATA));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.camouflage_helmet_cover);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.camouflage_chestplate_cover);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.camouflage_leggings_cover);
        pieces.put(Armory.Tags.BOOTS,ModItems.camouflage_boots_cover);
        // The level is set through setTargetLevel rather than by copying instance data, in the
        // same way as the anti-friction, midas membrane and tonic entries.
        _XLININGS.put(Armory.XLining.CAMOUFLAGE_COVER, new StrippableLining(pieces, COPY_VALUE_2_LEVEL));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.nogoslow_helmet_coating);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.nogoslow_chestplate_coating);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.nogoslow_leggings_coating);
        pieces.put(Armory.Tags.BOOTS,ModItems.nogoslow_boots_coating);
        _XLININGS.put(Armory.XLining.ANTI_FRICTION, new StrippableLining(pieces, COPY_VALUE_2_LEVEL));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.antiblast_helmet_liner);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.antiblast_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.antiblast_leggings_liner);
        pieces.put(Armory.Tags.BOOTS,ModItems.antiblast_boots_liner);
        _XLININGS.put(Armory.XLining.ANTIBLAST_SHIELD, new StrippableLining(pieces, COPY_INSTANCE_DATA));

        pieces = new HashMap<>(5);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.lucky_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.lucky_leggings_liner);
        pieces.put(Armory.Tags.BOOTS,ModItems.lucky_boots_liner);
        // Helmets have no lucky liner item, so stripping this type from a helmet gives nothing
        // back.
        _XLININGS.put(Armory.XLining.LUCKY_LINER, new StrippableLining(pieces));

        pieces = new HashMap<>(5);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.happyjoy_chest_liner);
        _XLININGS.put(Armory.XLining.HAPPYJOY_LINER, new StrippableLining(pieces, COPY_INSTANCE_DATA));

        pieces = new HashMap<>(5);
        pieces.put(Armory.Tags.BOOTS,ModItems.laststander_boots_insert);
        _XLININGS.put(ModLinings.LUCKY_LASTSTANDER, new StrippableLining(pieces, COPY_INSTANCE_DATA));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.midas_helmet_membrane);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.midas_chestplate_membrane);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.midas_leggings_membrane);
        pieces.put(Armory.Tags.BOOTS,ModItems.midas_boots_membrane);
        _XLININGS.put(Armory.XLining.MIDAS_MEMBRANE, new StrippableLining(pieces, COPY_VALUE_2_LEVEL));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.midas_helmet_skin);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.midas_chestplate_skin);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.midas_leggings_skin);
        pieces.put(Armory.Tags.BOOTS,ModItems.midas_boots_skin);
        _XLININGS.put(Armory.XLining.MIDAS_SKIN, new StrippableLining(pieces));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.helmet_enchantment_pocket);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.chestplate_enchantment_pocket);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.leggings_enchantment_pocket);
        pieces.put(Armory.Tags.BOOTS,ModItems.boots_enchantment_pocket);
        _XLININGS.put(Armory.XLining.ENCHANTMENT_POCKET, new StrippableLining(pieces, COPY_INSTANCE_DATA));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.bethebee_helmet_liner);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.bethebee_chestplate_liner);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.bethebee_leggings_liner);
        pieces.put(Armory.Tags.BOOTS,ModItems.bethebee_boots_liner);
        _XLININGS.put(Armory.XLining.BETHEBEE_LINER, new StrippableLining(pieces, COPY_INSTANCE_DATA));

        pieces = new HashMap<>(7);
        pieces.put(Armory.Tags.HELMETS,ModItems.tonic_helmet_pouch);
        pieces.put(Armory.Tags.CHESTPLATES,ModItems.tonic_chestplate_membrane);
        pieces.put(Armory.Tags.LEGGINGS,ModItems.tonic_leggings_pouch);
        // Boots are absent here, so a tonic membrane stripped from boots returns no liner.
        _XLININGS.put(ModLinings.TONIC_MEMBRANE, new StrippableLining(pieces, COPY_VALUE_2_LEVEL));
    }

    /**
     * Any grid of two cells or more fits, such as 1x2, 2x2 or 3x3.
     */
    @Override public boolean m_8004_(int w, int h) { return ((w*h)>=2); }   // armor and snips

    public ItemStack m_8043_(RegistryAccess reg) { return ItemStack.f_41583_; }

    public RecipeSerializer<?> m_7707_() { return Serializer.INSTANCE; }

    //--[ Helper methods ]----------------------------

    static final boolean isSnips(Item item) { return (item == ModItems.liner_snips || item == ModItems.special_liner_snips); }

    static final boolean isXSnips(ItemStack input) { return input.m_150930_(ModItems.special_liner_snips); }

    /**
     * Returns true if the armor piece may have its linings stripped: it must
     * not be flagged unstrippable (unless the config ignores that flag) and
     * every lining on it must be unaltered.
     * 
     * @param loot   the item stack that was clicked into the crafting recipe
     */
    public static final boolean isStrippable(ItemStack loot) {
        boolean allow = true;
        // With the config flag set, the unstrippable flag and the "_all_" gear flag are ignored
        // entirely and only the per-lining check below decides.
        if (!ModConfig.ignoreUnstrippables())
            if ((ItemStacks.isFlaggedUnstrippable(loot) || Instructions.hasXGearFlag(loot, "_all_")))
                allow = false;
        if (allow) {
            final LiningContext.Slot slot = LiningContext.Slot.of(loot);
            // Every lining in the piece's slot must report itself unaltered through its type's
            // behavior. allMatch on an empty stream gives true, so a piece with no linings counts
            // as strippable.
            allow &= slot.stream().allMatch(d->d.type.behavior().isUnaltered(loot,slot));
        }
        return allow;
    }

    /**
     * @return the current T-lining reduced by one step, or null if there is none
     */
    private static final @Nullable Armory.TLining newTLining(ItemStack armorpiece) {
        Armory.TLining cur_lining = Armory.getTLining(armorpiece);
        if (cur_lining.isEmpty()) return null;
        // Steps one unit toward zero: a positive (warming) direction adjusts by -1, and any other
        // direction by +1, so a cooling lining is reduced by moving up.
        int modifier = (cur_lining.getDirection()>0) ? -1 : 1;      // reduce magnitude of liner
        return cur_lining.adjust(modifier);
    }

    /**
     * @return the warm or cool liner item for the armor's slot, or null
     */
    private static final @Nullable ItemStack oldTLining(ItemStack armorpiece) {
        // Chooses the warm or cool liner only by the sign of the direction and the equip slot; the
        // returned stack carries no data from the armor.
        final Armory.TLining cur_lining = Armory.getTLining(armorpiece);
        if (cur_lining.isEmpty()) return null;
        final boolean warming = (cur_lining.getDirection()>0);
        Item lining = null;
        EquipmentSlot es = Armory.getEquipSlot(armorpiece, false);
        if (es==EquipmentSlot.CHEST)
            lining = warming ? ModItems.warm_chestplate_liner : ModItems.cool_chestplate_liner;
        else if (es==EquipmentSlot.LEGS)
            lining = warming ? ModItems.warm_leggings_liner : ModItems.cool_leggings_liner;
        else if (es==EquipmentSlot.HEAD)
            lining = warming ? ModItems.warm_helmet_liner : ModItems.cool_helmet_liner;
        else if (es==EquipmentSlot.FEET)
            lining = warming ? ModItems.warm_boots_liner : ModItems.cool_boots_liner;
        // Any slot other than chest, legs, head or feet leaves lining null, so the result is null
        // even though a T-lining exists.
        return (lining!=null) ? (new ItemStack(lining)) : null;
    }

    /**
     * @return the liner item matching the lining type and armor category,
     * with the lining's data transferred if exact; or null
     */
    private static final @Nullable ItemStack oldXLining(ItemStack armorpiece, Armory.XLining.Def cur_lining, boolean exact) {
        // Null from the table means the type was never registered; the method then falls through
        // to return null.
        final StrippableLining linings = _XLININGS.get(cur_lining.type);
        if (linings != null) {
            final TagKey<Item> category = Armory.getEquipmentCategory(armorpiece);
            // A category missing from the type's map, such as a helmet for the temperature
            // regulator, also yields null.
            if (category != null && linings.pieces.containsKey(category)) {
                ItemStack lining_item = ItemStacks.create(linings.pieces.get(category));
                // Without exact the liner is a bare new item; with it, the type's transfer
                // function writes the lining's data or level onto that item.
                if (exact)
                    lining_item = linings.transfer.apply(cur_lining, lining_item);
                return lining_item;
            }
        }
        return null;
    }

    /**
     * @return false if the stripped lining is complex, divisible and has a
     * value above 1; true otherwise
     */
    private static final boolean canCopyData(Armory.XLining.FullDef incoming, Armory.XLining stripped) {
        Armory.XLining.Def incoming_d = incoming.get(stripped);
        // Worked case: a complex, divisible lining with value 3 gives dup true, so the data is not
        // copied and the liner comes back bare; with value 1, or when either of the first two
        // conditions fails, data may be copied.
        boolean dup = incoming_d.complex() && stripped.isDivisible() && incoming_d.value()>1;
        return !dup;
    }

    //--[ Pseudo-delegated methods ]--------------------------

    public boolean matches(CraftingContainer grid, Level zone) { return _impl.m_5818_(grid, zone); }

    static Value2<ItemStack,ItemStack> getInputs(CraftingContainer grid) {
        // Both start as f_41583_, so a grid missing either input reports that value for it.
        ItemStack armorpiece = ItemStack.f_41583_, snips = ItemStack.f_41583_;
        for(int i=0; i<grid.m_6643_(); ++i) {
            final ItemStack next = grid.m_8020_(i);
            if (!ItemStacks.isEmpty(next)) {
                Item item = next.m_41720_();
                // When several snips or several armor pieces are present, the one in the highest
                // slot index wins, since each later match overwrites the earlier one.
                if (isSnips(item)) snips = next;
                else if (Armory.isLiningAllowed(next,true))
                    armorpiece = next;
            }
        }
        return Value2.of2(armorpiece,snips);
    }

    /**
     * Strips the next layer from a lined piece of gear: its T-lining if any,
     * otherwise its cover, outer or inner X-lining, in that order.
     * 
     * @param out                 receives the new armor piece and the removed liner
     * @return                    true if a layer was removed, even one that gives back no liner
     */
    public static final boolean next(ItemStack armorpiece, boolean exact, KVPair<ItemStack,ItemStack> out) {
        ItemStack new_armorpiece = armorpiece;
        ItemStack stripped_liner = ItemStack.f_41583_;
        // When the piece is not strippable, no single layer is peeled: the copy's whole T-lining
        // or X-lining is set to null below.
        final boolean allowed = isStrippable(armorpiece);
        final Armory.TLining new_tlining = newTLining(armorpiece);
        if (new_tlining != null) {
            // The input is copied so the caller's stack stays unchanged; this copy is also what
            // makes the identity test in the return statement true.
            new_armorpiece = ItemStacks.copy1(armorpiece);
            new_armorpiece = Armory.setTLining(new_armorpiece, allowed ? new_tlining : null);
            stripped_liner = oldTLining(armorpiece);
        }
        else {
            final Armory.XLining.FullDef incoming = Armory.getXLining(armorpiece);
            if (!incoming.isEmpty()) {
                Armory.XLining stripped;
                Armory.XLining.FullDef outgoing;
                // Cover goes before outer and outer before inner; assemble and getRemainingItems
                // repeat this order, and all three must agree on which layer is taken.
                if (!incoming.cover.isEmpty()) {
                    stripped = incoming.cover.type;
                    outgoing = incoming.strip(stripped,false);
                }
                else if (!incoming.outer.isEmpty()) { 
                    stripped = incoming.outer.type;
                    outgoing = incoming.strip(stripped,false);
                }
                else {
                    stripped = incoming.inner.type;
                    outgoing = incoming.strip(stripped,false);
                }
                new_armorpiece = ItemStacks.copy1(armorpiece);
                // The new lining is written before onRemovedFrom runs, so the behavior sees the
                // original and the already-reduced copy.
                Armory.setXLining(new_armorpiece, allowed ? outgoing : null);
                stripped.behavior().onRemovedFrom(armorpiece, new_armorpiece);
                // The same layer test is repeated to find the liner item, and copying data needs
                // both exact and canCopyData to be true.
                if (!incoming.cover.isEmpty())
                    stripped_liner = oldXLining(armorpiece, incoming.cover, exact&&canCopyData(incoming,incoming.cover.type()));
                else if (!incoming.outer.isEmpty())
                    stripped_liner = oldXLining(armorpiece, incoming.outer, exact&&canCopyData(incoming,incoming.outer.type()));
                else
                    stripped_liner = oldXLining(armorpiece, incoming.inner, exact&&canCopyData(incoming,incoming.inner.type()));
            }
        }
        // oldTLining and oldXLining can both return null, which is replaced here so the out pair
        // never holds null.
        if (stripped_liner == null) stripped_liner = ItemStack.f_41583_;
        out.set(new_armorpiece, stripped_liner);
        // True whenever a lining existed, because a copy was made even if no liner item came back;
        // all relies on this to keep looping until no layer is left.
        return !stripped_liner.m_41619_() || new_armorpiece != armorpiece;
    }

    /**
     * Strips all separable layers from the gear one by one, then clears
     * the linings from the original armor piece.
     * 
     * @param exact                            true if caller wants most-exact copy
     * @param include                          filter for returned layers; null allows all
     * @return                                 list of removed layers; may be empty
     */
    @Nonnull public static final List<ItemStack> all(ItemStack armorpiece, boolean exact, Predicate<ItemStack> include) {
        // A null filter is replaced with Misc.ALWAYS_ALLOW_STACK, so every removed liner is kept
        // in that case.
        if (include==null) include = Misc.ALWAYS_ALLOW_STACK;
        List<ItemStack> linings = new ArrayList<>(4);
        KVPair<ItemStack,ItemStack> stripped = KVPair.empty();
        final ItemStack original_armorpiece = armorpiece;
        // Each pass strips from the copy made by the previous pass, and the loop ends once next
        // finds neither a T-lining nor an X-lining.
        while (next(armorpiece,exact,stripped)) {
            armorpiece = stripped.key();
            // The filter only chooses which liners are returned; the layer is removed from the
            // working copy either way.
            if (include.test(stripped.value()))
                linings.add(stripped.value());
            // The pair is cleared between passes so that values from one pass do not remain in it.
            stripped.reset(null,null);
        }
        // The caller's original stack is changed only after the loop, so every pass read linings
        // from copies rather than from this stack.
        Armory.setTLining(original_armorpiece, null);
        Armory.setXLining(original_armorpiece, null);
        return linings;
    }

    //--[ Target methods implementation ]--------------------

    /**
     * Returns a copy of the armor piece with its next lining layer removed.
     */
    public ItemStack assemble(CraftingContainer grid, RegistryAccess reg) {
        // Produces only the reduced armor; the removed liner and the returned snips are worked out
        // separately in getRemainingItems, which repeats this same layer choice.
        ItemStack out = ItemStack.f_41583_;
        final Value2<ItemStack,ItemStack> inputs = getInputs(grid);
        final ItemStack armorpiece = inputs.first();
        // An empty armor input leaves out as f_41583_.
        if (!ItemStacks.isEmpty(armorpiece)) {
            final boolean allowed = isStrippable(armorpiece);
            final Armory.TLining new_lining = newTLining(armorpiece);
            if (new_lining != null) {
                out = ItemStacks.copy1(armorpiece);
                out = Armory.setTLining(out, allowed ? new_lining : null);
            }
            else {
                final Armory.XLining.FullDef incoming = Armory.getXLining(armorpiece);
                if (!incoming.isEmpty()) {
                    Armory.XLining stripped;
                    Armory.XLining.FullDef outgoing;
                    if (!incoming.cover.isEmpty()) {
                        stripped = incoming.cover.type;
                        outgoing = incoming.strip(stripped,false);
                    }
                    else if (!incoming.outer.isEmpty()) { 
                        stripped = incoming.outer.type;
                        outgoing = incoming.strip(stripped,false);
                    }
                    else {
                        stripped = incoming.inner.type;
                        outgoing = incoming.strip(stripped,false);
                    }
                    out = ItemStacks.copy1(armorpiece);
                    // As in next, a piece that is not strippable has its whole X-lining cleared on
                    // the copy instead of a single layer removed.
                    Armory.setXLining(out, allowed ? outgoing : null);
                    stripped.behavior().onRemovedFrom(armorpiece, out);
                }
            }
        }
        return out;
    }

    /**
     * Decides whether removed liners carry over their data: true for plain
     * snips, and for special snips only if they are silk-touched.
     * 
     * @param grid                    the crafting grid
     * @return                        true if the removed liner should carry data from the armor
     */
    private boolean copyAlterations(CraftingContainer grid) {
        // Only the first snips found in slot order decide. Worked cases: plain snips give true;
        // special snips give true only when silk-touched; a grid with no snips gives false.
        boolean exact = false;
        for(int i=0; i<grid.m_6643_(); ++i) {
            ItemStack next = grid.m_8020_(i);
            if (!next.m_41619_() && isSnips(next.m_41720_())) {
                exact = !isXSnips(next) || Enchants.isSilkTouched(next);
                break;
            }
        }
        return exact;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        // Starts with one slot per grid cell; only the armor slot and the snips slot may receive
        // items.
        final NonNullList<ItemStack> out = SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
        final Value2<ItemStack,ItemStack> inputs = getInputs(grid);
        boolean exact = copyAlterations(grid);
        int snips_index = -1;
        Armory.WearableLining.LiningType type = null;
        for (int i = 0; i < grid.m_6643_(); ++i) {
            final ItemStack next = grid.m_8020_(i);
            if (!next.m_41619_()) {
                if (isSnips(next.m_41720_()))
                    snips_index = i;
                else if (next == inputs.first() && isStrippable(next)) {
                    ItemStack stripped_liner = oldTLining(next);
                    if (stripped_liner != null) {
                        out.set(i, stripped_liner);
                        // Records that a T-layer was taken, so any kind of snips is handed back
                        // below.
                        type = Armory.WearableLining.LiningType.T;
                    }
                    else {
                        Armory.XLining.FullDef incoming = Armory.getXLining(next);
                        if (!incoming.cover.isEmpty())
                            stripped_liner = oldXLining(next, incoming.cover, exact&&canCopyData(incoming,incoming.cover.type()));
                        else if (!incoming.outer.isEmpty())
                            stripped_liner = oldXLining(next, incoming.outer, exact&&canCopyData(incoming,incoming.outer.type()));
                        else if (!incoming.inner.isEmpty())
                            stripped_liner = oldXLining(next, incoming.inner, exact&&canCopyData(incoming,incoming.inner.type()));
                        // A liner goes back into the grid only when its item is an ILiningItem
                        // that reports itself returnable for "strip"; otherwise the layer is lost.
                        if (stripped_liner != null) {
                            if ((stripped_liner.m_41720_() instanceof Armory.WearableLining.ILiningItem liningitem) && liningitem.isReturnable(stripped_liner, "strip"))
                                out.set(i, stripped_liner);
                        }
                        // Set even when no liner was returned, so plain snips are still used up on
                        // an X-strip.
                        type = Armory.WearableLining.LiningType.X;
                    }
                }
            }
        }
        if (snips_index >= 0) {
            final ItemStack snips = grid.m_8020_(snips_index);
            // Worked cases: special snips always come back; plain snips come back after a T-layer
            // strip and are used up after an X-layer strip or when no layer was taken.
            if (isXSnips(snips) || type==Armory.WearableLining.LiningType.T)
                out.set(snips_index, ItemStacks.copy1(snips));
        }
        return out;
    }

    @Override
    public NonNullList m_7457_(Container container) {
        // Casts the container to CraftingContainer before passing it on; m_5874_ and m_5818_ below
        // do the same for assemble and matches.
        return getRemainingItems((CraftingContainer)container);
    }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer)container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer)container, level);
    }

    /**
     * Removable liner items for an XLining type.
     * 
     * @param pieces             liner item per armor category
     * @param transfer           copies lining data onto the removed item, or null for none
     */
    record StrippableLining(Map<TagKey<Item>,Item> pieces, BiFunction<Armory.XLining.Def,ItemStack,ItemStack> transfer) {
        
        public StrippableLining(Map<TagKey<Item>,Item> pieces, final BiFunction<Armory.XLining.Def,ItemStack,ItemStack> transfer) {
            this.pieces = pieces;
            // Replaces a null transfer with a function that returns the stack unchanged, so
            // oldXLining can always call transfer.apply.
            this.transfer = (transfer==null) ? (((d,stk)->stk)) : transfer;
        }

        /**
         * Registers a type whose liners never carry data from the armor.
         */
        public StrippableLining(Map<TagKey<Item>,Item> pieces) { this(pieces,null); }
    }

    public static final class Serializer implements RecipeSerializer<StripArmorLiningRecipe> {

        /**
         * The single instance that m_7707_ returns for every recipe of this kind.
         */
        public static final Serializer INSTANCE = new Serializer();
        
        @Override public StripArmorLiningRecipe m_6729_(ResourceLocation rid, JsonObject json) {
            // The JSON is read as a shapeless recipe through JR.readShapeless, and that result
            // becomes the wrapped template.
            ShapelessRecipe impl = JR.readShapeless(rid, json);
            return new StripArmorLiningRecipe(impl);
        }

        @Override
        public void m_6178_(FriendlyByteBuf to, StripArmorLiningRecipe recipe) {
            JR.writeShapeless(to, (ShapelessRecipe)recipe._impl);
        }

        @Override
        public StripArmorLiningRecipe m_8005_(ResourceLocation rid, FriendlyByteBuf from) {
            // Reading from the buffer mirrors the JSON path, so both routes give a recipe wrapping
            // a ShapelessRecipe.
            ShapelessRecipe impl = JR.readShapeless(rid, from);
            return new StripArmorLiningRecipe(impl);
        }
    }
}
