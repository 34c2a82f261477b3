package org.oblevik.mcmods.armorunder.item;

import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.ModItem;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EquipmentCell;

/**
 * Common base of the mod's liner items (T-liners and X-liners): a mod item that is made for one
 * armour slot, set once by {@link #helmet()}, {@link #chestplate()}, {@link #leggings()} or
 * {@link #boots()} right after construction.
 */
public abstract class LiningItemBase extends ModItem implements Armory.WearableLining.ILiningItem {

    /** The armour slot this liner is made for; null until one of the slot builders is called. */
    @Nullable protected EquipmentSlot _slot;

    protected LiningItemBase(String oid, BooleanSupplier hide, Item.Properties props) {
        super(oid, hide, props);
    }

    /** The armour slot this liner is made for (null if none was set). */
    @Nullable
    public EquipmentSlot slot() {
        return _slot;
    }

    protected LiningItemBase slot(EquipmentSlot slot) {
        _slot = slot;
        return this;
    }

    public LiningItemBase helmet() { return slot(EquipmentSlot.HEAD); }
    public LiningItemBase chestplate() { return slot(EquipmentSlot.CHEST); }
    public LiningItemBase leggings() { return slot(EquipmentSlot.LEGS); }
    public LiningItemBase boots() { return slot(EquipmentSlot.FEET); }

    @Override
    public boolean allowedIn(EquipmentSlot slot, ItemStack liner) {
        // A liner with no slot set fits no slot.
        return _slot != null && _slot == slot;
    }

    @Override
    public boolean allowedOn(ItemStack armor, ItemStack liner) {
        // The armour piece must be liner-capable and worn in this liner's slot.
        return _slot != null && !armor.m_41619_() && Armory.isLiningAllowed(armor, _slot, true);
    }

    @Override
    public boolean isAlterable(ItemStack liner, Alteration what) {
        return false;
    }

    @Override
    public boolean isReturnable(ItemStack liner, String why) {
        return true;
    }

    @Override
    public EquipmentCell preferredCell(ItemStack liner) {
        return new EquipmentCell(liner, _slot);
    }
}
