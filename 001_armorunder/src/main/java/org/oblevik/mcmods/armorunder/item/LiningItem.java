package org.oblevik.mcmods.armorunder.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.Armory.XLining;

/**
 * Lining item of type X: it carries one lining id, installed into a layer of an armour piece.
 * Built by the {@code ModItem.liner} factories and then shaped with the chained builder calls.
 */
public class LiningItem extends LiningItemBase {

    private final XLining _id;
    private boolean _fireproof;
    private boolean _tiered;
    @Nullable private List<String> _dataKeys;
    @Nullable private InstanceHoverText _tip;
    @Nullable private BiPredicate<ItemStack,ItemStack> _installIf;
    @Nullable private LiningInfo _card;

    public LiningItem(String oid, XLining id, BooleanSupplier hide) {
        this(oid, id, Rarity.COMMON, hide);
    }

    public LiningItem(String oid, XLining id, Rarity rarity, BooleanSupplier hide) {
        super(oid, hide, new Item.Properties().m_41487_(1).m_41497_(rarity));
        _id = Objects.requireNonNull(id, "lining id");
    }

    /** True if the stack holds one of these X-liner items. */
    public static final boolean isa(ItemStack s) {
        return !s.m_41619_() && s.m_41720_() instanceof LiningItem;
    }

    /** True if the stack holds any liner item of type X (this mod's or another's). */
    public static final boolean like(ItemStack s) {
        final Item i = s.m_41619_() ? null : s.m_41720_();
        return i instanceof Armory.WearableLining.ILiningItem && ((Armory.WearableLining.ILiningItem)i).getLiningType()==Armory.WearableLining.LiningType.X;
    }

    //
    //                          BUILDER
    //

    @Override public LiningItem helmet() { super.helmet(); return this; }
    @Override public LiningItem chestplate() { super.chestplate(); return this; }
    @Override public LiningItem leggings() { super.leggings(); return this; }
    @Override public LiningItem boots() { super.boots(); return this; }

    /** The liner survives fire and lava as an item entity; it is listed in ModItems.fireproof_items. */
    public LiningItem fireproof() {
        _fireproof = true;
        if (!ModItems.fireproof_items.contains(this)) ModItems.fireproof_items.add(this);
        return this;
    }

    /** The liner's lining has levels (tiers) that alterations change. */
    public LiningItem tiered() {
        _tiered = true;
        return this;
    }

    public boolean hasTiers() {
        return _tiered;
    }

    /** The liner carries lining data; the names are the data keys it uses (may be none). */
    public LiningItem data(String... keys) {
        _dataKeys = new ArrayList<>(List.of(keys));
        return this;
    }

    public boolean hasData() {
        return _dataKeys != null;
    }

    public List<String> dataKeys() {
        return _dataKeys == null ? List.of() : Collections.unmodifiableList(_dataKeys);
    }

    /** Instance-specific tooltip lines. */
    public LiningItem tip(InstanceHoverText tip) {
        _tip = tip;
        return this;
    }

    /** An extra test (armour piece, liner) that must pass before the liner is installed. */
    public LiningItem installIf(BiPredicate<ItemStack,ItemStack> test) {
        _installIf = test;
        return this;
    }

    /** The liner takes the card installed for its lining type. */
    public LiningItem addcard() {
        _card = LiningInfo.of(_id);
        return this;
    }

    public LiningItem addcard(@Nullable LiningInfo card) {
        _card = card != null ? card : LiningInfo.of(_id);
        return this;
    }

    @Nullable
    public LiningInfo card() {
        return _card;
    }

    @Override
    public LiningItem glimmers(boolean on) {
        super.glimmers(on);
        return this;
    }

    //
    //                          LINING ITEM
    //

    @Override
    public Armory.WearableLining.LiningType getLiningType() {
        return Armory.WearableLining.LiningType.X;
    }

    @Override
    public XLining getLiningId(ItemStack s) {
        return _id;
    }

    @Override
    public boolean allowedOn(ItemStack armor, ItemStack liner) {
        if (!super.allowedOn(armor, liner)) return false;
        if (_installIf != null && !_installIf.test(armor, liner)) return false;
        final LiningInfo card = LiningInfo.of(_id);
        // A lining already on the piece that this family conflicts with (or that conflicts
        // with this family) blocks the install.
        for (XLining.Def on : (Iterable<XLining.Def>) Armory.getXLinings(armor)::iterator) {
            final XLining other = on.type();
            final LiningInfo othercard = LiningInfo.of(other);
            if ((card != null && card.conflictsWith(other)) || (othercard != null && othercard.conflictsWith(_id))) return false;
        }
        return true;
    }

    @Override
    public boolean isAlterable(ItemStack liner, Alteration what) {
        final LiningInfo card = LiningInfo.of(_id);
        return card != null && card.isAlterable(liner, what);
    }

    @Override // Item
    public boolean m_41475_() {
        return _fireproof || super.m_41475_();
    }

    @Override // Item
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        if (_tip != null && isShowingUiTips(stack)) _tip.add(stack, tooltip);
    }

    /** Info lines from this liner's card; none if it has no card. */
    public void addWailaText(Consumer<Component> lines) {
        if (_card != null) _card.addInfo(lines::accept);
    }

    /** A fresh one-item stack of the item. */
    public ItemStack createInstance(Item item) {
        return new ItemStack(item);
    }
}
