/*
 * Implements a crafting contraption: a card in slot 0 names a recipe and its result, input slots
 * hold ingredients, output slots take the crafted item and a disposal slot collects byproducts and
 * XP. process_item drives each cycle. It checks the workable state and reads the card, then
 * snapshots the inputs and lets splitoff_ingredients match and consume ingredients. It then merges
 * the result into the outputs and only then routes byproducts and XP, writing the snapshots back
 * if the output cannot be stored. When _anal_Flag is set, check_definition keeps _recipe_validFlag
 * current, and that state is exposed through field id 0.
 */
package org.oblevik.mcmods.smarthoppers.autocraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IMultiuse;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.contraptions.IByproductProducing;
import org.oblevik.mcmods.smarthoppers.contraptions.IVisibleStateContraption;
import org.oblevik.mcmods.smarthoppers.core.IControlCard;
import org.oblevik.mcmods.smarthoppers.core.SmartHopperRecipes;
import org.oblevik.mcmods.smarthoppers.stamper.InstructionsBuilder;

public class LightCrafterTileEntity extends ContraptionTileEntity implements IByproductProducing, IVisibleStateContraption {

    public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
        return new LightCrafterContainer(playerInventory, this, player);
    }

    public LightCrafterTileEntity(GUIID id) {
        super(id);
        toGeneralApi();
    }

    public LightCrafterTileEntity() {
        this(GUIID.LIGHT_CRAFTER);
    }

    /**
     * Builds the slot index arrays from contiguous ranges, with slot 0 fixed as the card slot. The
     * three counts must add up to total_slot_count - 1, since _comparator_slots is filled by
     * appending inputs, outputs and disposal in turn. With 9, 4, 1, 3, 5, 1, 8 this gives inputs
     * {1,2,3,4}, outputs {5,6,7}, disposal {8} and comparator slots {1..8}.
     */
    protected final void defineSlotConfiguration(int total_slot_count, int flowthru_slot_count, int first_flowthru_slot, int outputs_slot_count, int first_output_slot, int disposal_slot_count, int first_disposal_slot) {
        this._inventory = MinecraftGlue.Inventory_newStackArray(total_slot_count);
        int i, k;
        this._input_slots = new int[flowthru_slot_count];
        for (i = 0, k = first_flowthru_slot; i < _input_slots.length; i++, k++) {
            _input_slots[i] = k;
        }
        this._output_slots = new int[outputs_slot_count];
        for (i = 0, k = first_output_slot; i < _output_slots.length; i++, k++) {
            _output_slots[i] = k;
        }
        this._card_slot = new int[]{0};
        this._disposal_slots = new int[disposal_slot_count];
        for (i = 0, k = first_disposal_slot; i < _disposal_slots.length; i++, k++) {
            _disposal_slots[i] = k;
        }
        this._comparator_slots = new int[total_slot_count - 1]; // every slot except the card slot
        // i keeps counting across the three loops, so each range lands right after the previous
        // one.
        for (i = 0, k = 0; k < _input_slots.length; i++, k++) {
            _comparator_slots[i] = _input_slots[k];
        }
        for (k = 0; k < _output_slots.length; i++, k++) {
            _comparator_slots[i] = _output_slots[k];
        }
        for (k = 0; k < _disposal_slots.length; i++, k++) {
            _comparator_slots[i] = _disposal_slots[k];
        }
        check_all_slots_inited(_NO_SLOTS);
        // Built last, because ByproductsInventory receives the finished _disposal_slots array.
        this._disposal_inventory = new ByproductsInventory(this, _disposal_slots);
    }

    @Override
    protected void defineSlotConfiguration(GUIID oid) {
        defineSlotConfiguration(9, 4, 1, 3, 5, 1, 8); // card 0, inputs 1-4, outputs 5-7, disposal 8
    }

    /**
     * Only the DOWN side exposes the output slots; every other side exposes the input slots, so
     * the card and disposal indices are never returned here. The arrays themselves are returned,
     * not copies.
     */
    @SuppressWarnings("ReturnOfCollectionOrArrayField")
    @Override
    public int[] func_180463_a(EnumFacing side) {
        return (side == EnumFacing.DOWN) ? (_output_slots) : (_input_slots);
    }

    @Override
    public IInventory getInventoryForByProducts(EnumFacing to_side) {
        return _disposal_inventory;
    }

    @Override
    public boolean isNearEntityCaptureEnabled() {
        return false;
    }

    @Override
    public boolean isXpCaptureAllowed() {
        return _save_xpFlag;
    }

    @Override
    public boolean isAutoFilteringEnabled() {
        return true;
    }

    /**
     * Accepts a stack only for an input slot index, and only when the card instructions allow it.
     * It then scans every non-empty input slot. Wherever can_represent holds for that slot's stack
     * and the offered one, the verdict becomes whether that slot is the target, so the last such
     * slot decides. If slot 2 holds a stack that can represent the offered one, slot 3 is refused
     * and slot 2 is accepted.
     */
    @Override
    public boolean func_94041_b(int iindex, ItemStack stack) {
        boolean allowed_flag = false;
        for (int i = 0; i < _input_slots.length; i++) {
            if (_input_slots[i] == iindex) {
                allowed_flag = do_instructions_allow(stack, false, false, null);
                if (allowed_flag) {
                    // only allow if no ingredients yet, or same ingredients 'represented' in this very slot
                    for (int j = 0; j < _input_slots.length; j++) {
                        ItemStack slot_stack = func_70301_a(_input_slots[j]);
                        if (!MinecraftGlue.ItemStacks_isEmpty(slot_stack) && can_represent(slot_stack, stack)) {
                            allowed_flag = (_input_slots[j] == iindex);
                        }
                    }
                }
                break;
            }
        }
        return allowed_flag;
    }

    /**
     * Records one snapshot per input slot, holding its stack and index, for process_item to write
     * back if the output merge fails. The card, output and disposal slots are not included.
     */
    private List<MinecraftGlue.ItemStackSnapshot> save_input_slots() {
        final int qty = func_70302_i_();
        List<MinecraftGlue.ItemStackSnapshot> slot_snapshots = new ArrayList<>(qty + 2);
        for (int ii = 0; ii < _input_slots.length; ii++) {
            int iindex = _input_slots[ii];
            ItemStack stack = func_70301_a(iindex);
            slot_snapshots.add(new MinecraftGlue.ItemStackSnapshot(stack, iindex));
        }
        return slot_snapshots;
    }

    /**
     * For the recipe item from the instruction card and the actual input
     * item decides if the two are equivalent (ie the input item represents
     * the recipe item).
     */
    private static final boolean areItemsEqualForRecipe(ItemStack recipe_item, ItemStack input_item, IContraption obof) {
        boolean are = false;
        // Unlimited items, then multiuse items, decide through their own represents call; only
        // plain stacks are compared by size and ItemStack.func_77989_b. If the recipe wants 2 and
        // the slot holds 5, a copy resized to 2 is compared; a slot holding 1 is rejected without
        // any comparison.
        IUnlimited inf = SmartHopperRecipes.toUnlimited(input_item);
        if (inf == null) {
            IMultiuse multi = SmartHopperRecipes.toMultiuse(input_item);
            if (multi != null) {
                are = multi.represents(input_item, recipe_item, obof);
            }
            else if (MinecraftGlue.ItemStacks_getSize(input_item) >= MinecraftGlue.ItemStacks_getSize(recipe_item)) { // need at least the recipe qty (compare a copy sized to the recipe qty)
                // The size is forced on a copy so the slot's stack keeps its own size.
                input_item = input_item.func_77946_l();
                MinecraftGlue.ItemStacks_setSize(input_item, MinecraftGlue.ItemStacks_getSize(recipe_item));
                are = ItemStack.func_77989_b(recipe_item, input_item);
            }
        }
        else {
            are = inf.represents(input_item, recipe_item, obof);
        }
        return are;
    }

    /**
     * One entry per input slot that supplied an ingredient. _by_product is filled during
     * consumption and stays unset for unlimited inputs.
     */
    static class IngredientMatch {
        ItemStack _recipe_item;         // the version we matched in the recipe
        ItemStack _by_product;          // the byproduct this particular recipe usage produced
        IngredientMatch(ItemStack recipeitem) {
            this._recipe_item = recipeitem;
        }
    }

    /**
     * If 'recipe' and the tile's inputs match, this method extracts (splits off)
     * the input items for the recipe from the tile's inventory, returning the
     * matched recipe items in a list parallel to the input slots where nulls
     * mark slots not used by the recipe.
     *
     * @return the matched recipe items for subsequent processing or null if no
     * match found
     */
    @Nullable
    private List<IngredientMatch> splitoff_ingredients(IControlCard card_rep, @Nonnull final ItemStack recipe) {
        int[] indices = _input_slots;
        List<ItemStack> remaining = card_rep.copyCardContents(recipe, true, false);
        if (remaining == null) {
            return null;
        }
        IContraption me = toGeneralApi();
        List<IngredientMatch> matched_recipe_items = new ArrayList<>();
        // Matching phase; the inventory is not changed yet. Each non-empty, non-plug slot takes
        // the first remaining recipe item it matches and removes that item from remaining, so two
        // equal recipe items need two matching slots. A slot that matches nothing gets a null
        // entry, which keeps the list parallel to indices.
        for (int i = 0; i < indices.length; i++) {
            ItemStack input_next = func_70301_a(indices[i]);
            if (MinecraftGlue.ItemStacks_isEmpty(input_next) || isSlotPlug(input_next)) {
                matched_recipe_items.add(null);
                continue;
            }
            boolean in_recipe = false;
            for (Iterator<ItemStack> itr = remaining.iterator(); itr.hasNext();) {
                ItemStack recipe_next = itr.next();
                final boolean matched = areItemsEqualForRecipe(recipe_next, input_next, me);
                if (matched) {
                    in_recipe = true;
                    itr.remove();
                    matched_recipe_items.add(new IngredientMatch(recipe_next));
                    break;
                }
            }
            if (!in_recipe) {
                matched_recipe_items.add(null);
            }
        }
        // A recipe item left unmatched aborts before consumption, so the inputs stay as they were.
        if (!remaining.isEmpty()) {
            return null;
        }
        // Consumption phase. Unlimited inputs are matched but not reduced, and they yield no
        // byproduct.
        for (int j = 0; j < matched_recipe_items.size(); j++) {
            if (matched_recipe_items.get(j) != null) {
                final ItemStack input_item = func_70301_a(indices[j]);
                final IUnlimited inf = SmartHopperRecipes.toUnlimited(input_item);
                if (inf == null) {
                    boolean multi = SmartHopperRecipes.toMultiuse(input_item) != null;
                    IngredientMatch match_data = matched_recipe_items.get(j);
                    match_data._by_product = input_item.func_77973_b().getContainerItem(input_item); // container item style byproduct
                    int wanted_count = MinecraftGlue.ItemStacks_getSize(match_data._recipe_item);
                    // For multiuse items the container chain is followed one step per unit,
                    // stopping early at an empty stack. A wanted_count of 3 takes the container of
                    // the input and then two more steps. If the end of the chain is still the same
                    // item, it replaces the slot stack and there is no byproduct; otherwise the
                    // slot is emptied and that end item becomes the byproduct.
                    if (multi) { // iterate down the chain for counting
                        ItemStack used = match_data._by_product;
                        for (; !MinecraftGlue.ItemStacks_isEmpty(used) && wanted_count > 1; wanted_count--) {
                            used = used.func_77973_b().getContainerItem(used);
                        }
                        if (!MinecraftGlue.ItemStacks_isEmpty(used) && used.func_77973_b() == input_item.func_77973_b()) {
                            func_70299_a(indices[j], used);
                            match_data._by_product = MinecraftGlue.ItemStacks_NULLSTACK();
                        }
                        else {
                            match_data._by_product = used;
                            func_70299_a(indices[j], MinecraftGlue.ItemStacks_NULLSTACK());
                        }
                    }
                    else {
                        // With a wanted_count of 3 and a byproduct whose stack limit is 1, the
                        // byproduct gets size 1. A same-item byproduct, or a wanted_count of 1,
                        // keeps the size that getContainerItem returned.
                        if (wanted_count > 1 && !MinecraftGlue.ItemStacks_isEmpty(match_data._by_product) && (match_data._by_product.func_77973_b() != input_item.func_77973_b())) {   // scale a different-item byproduct to the recipe qty
                            int n = wanted_count;
                            n = Math.min(match_data._by_product.func_77973_b().getItemStackLimit(match_data._by_product), n); // capped at the byproduct's stack limit
                            MinecraftGlue.ItemStacks_setSize(match_data._by_product, n);
                        }
                        func_70298_a(indices[j], wanted_count);
                    }
                }
            }
        }
        return matched_recipe_items;
    }

    @Override
    protected void process_by_product(ItemStack byproduct) {
        if (!MinecraftGlue.ItemStacks_isEmpty(byproduct)) {
            merge_output_stack(this, byproduct, _disposal_slots, true);
        }
    }

    /**
     * Null entries belong to slots that supplied nothing, and they are skipped.
     */
    private void process_by_products(List<IngredientMatch> matched_recipe_items) {
        for (int j = 0; j < matched_recipe_items.size(); j++) {
            if (matched_recipe_items.get(j) != null) {
                ItemStack byproduct = matched_recipe_items.get(j)._by_product;
                process_by_product(byproduct);
            }
        }
    }

    /**
     * Routes any XP for the crafted result to the disposal slots when
     * XP capture is allowed.
     */
    private void process_xp(ItemStack result) {
        if (isXpCaptureAllowed()) {
            ItemStack xp = SmartHopperRecipes.getResult(ISmartHoppersRegistrar.Category.XP, result);
            if (!MinecraftGlue.ItemStacks_isEmpty(xp)) {
                process_by_product(xp);
            }
        }
    }

    /**
     * Kept current only while _anal_Flag is set; otherwise inWorkableState ignores it.
     */
    protected boolean _recipe_validFlag;

    @Override
    public boolean inWorkableState() {
        return _anal_Flag ? _recipe_validFlag : true;
    }

    /**
     * Return codes: 0 crafted; -2 not workable, or the card links no result; -99 is_intake_empty
     * reports true; -1 no card, or the card is not recognised; -3 inputs do not satisfy the
     * recipe; -6 the output slots could not take the result.
     */
    @Override
    protected int process_item() {
        if (!inWorkableState()) {
            return -2;
        }
        if (is_intake_empty()) {
            return -99;
        }
        ItemStack recipe = func_70301_a(_card_slot[0]);
        if (MinecraftGlue.ItemStacks_isEmpty(recipe)) {
            return -1;
        }
        IControlCard card_rep = Contraptions.get_instruction_card(recipe, _oid.cardtype());
        if (card_rep == null) { // bad recipe 
            return -1;
        }
        ItemStack result = card_rep.copyCardLinkedItem(recipe, true);
        if (MinecraftGlue.ItemStacks_isEmpty(result)) {
            return -2;
        }
        List<MinecraftGlue.ItemStackSnapshot> slot_snapshots = save_input_slots(); // snapshot current input quantities for failure recovery
        List<IngredientMatch> matched_recipe_items = splitoff_ingredients(card_rep, recipe); // removes ingredient quantities from inputs (ie 'consumes inputs') and returns list where nulls represent slots not consumed by recipe
        if (matched_recipe_items == null) {
            return -3; // splitoff failed
        }
        int rc = 0;
        // On failure the ingredients already taken by splitoff_ingredients are written back from
        // the snapshots. The byproducts computed during consumption are then dropped, because
        // process_by_products is skipped.
        boolean ok = merge_output_stack(this, result.func_77946_l(), _output_slots, false);
        if (!ok) {
            for (MinecraftGlue.ItemStackSnapshot snapshot : slot_snapshots) { // put back the slots
                func_70299_a(snapshot.iindex, snapshot.savedstack);
                snapshot.savedstack = null;
            }
            rc = -6;
        }
        if (rc == 0) {
            process_by_products(matched_recipe_items);  // byproducts and XP only once the output was stored
            process_xp(result);
        }
        matched_recipe_items.clear();
        return rc;
    }

    @Override
    protected void check_definition(String from) {
        super.check_definition(from);
        if (_anal_Flag) {
            _recipe_validFlag = false;
            ItemStack card = func_70301_a(_card_slot[0]);
            _recipe_validFlag = (!MinecraftGlue.ItemStacks_isEmpty(card) && InstructionsBuilder.isRegisteredCraftingRecipe(card, func_145831_w()));
        }
    }

    @Override
    public void checkWorkableStateChanged() {
        if (!func_145831_w().field_72995_K) {
            boolean valid_i = inWorkableState();
            check_definition("gui");
            boolean valid_o = inWorkableState();
            if (valid_i != valid_o) {
                func_70296_d();
            }
        }
    }

    /**
     * Returns 1, matching the single id 0 handled by the two switches below.
     */
    @Override
    public int func_174890_g() {
        return 1;
    }

    @Override
    public int func_174887_a_(int id) {
        switch (id) {
            case 0:
                return inWorkableState() ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Id 0 carries the workable state as 1 or 0. Setting it updates _recipe_validFlag only under
     * _anal_Flag, since without that flag inWorkableState is always true.
     */
    @Override
    public void func_174885_b(int id, int value) {
        switch (id) {
            case 0:
                if (_anal_Flag) {
                    _recipe_validFlag = (value == 1);
                }
                break;
            default:
                break;
        }
    }

    private IInventory _disposal_inventory;         // wrapper for disposal slots for byproduct attempts
    protected int[] _disposal_slots;

    /**
     * Both flags are read from the config when the tile is created, and _anal_Flag is also on in
     * debug mode.
     */
    protected boolean _anal_Flag = _debugMode || SmartHoppersConfig.getInstance().isStrictCraftRecipes();
    protected final boolean _save_xpFlag = SmartHoppersConfig.getInstance().isXpExtractionAllowed();
}
