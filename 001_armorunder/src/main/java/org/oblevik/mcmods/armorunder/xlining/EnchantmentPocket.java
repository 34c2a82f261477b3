/*
 * Handles a lining whose data holds an enchantment and level, putting that enchantment on the
 * lined item and taking it off again. Link pairs one stored EnchantmentInstance with a flag string
 * from installFlag, and the two extractLink helpers rebuild a Link from the lining data each time
 * one is needed. Each early tick runs Link.check on every worn piece, isUnaltered runs the same
 * check on a copy, onStackedOn lets a toggler item switch the behaviour, and addTip shows the
 * stored enchantment on tooltips.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.Objects;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.EnchantmentLink;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;

/**
 * Drives the <b>EnchantmentPocket</b> lining/trait. Installs the
 * enchantment and level stored in the lining's data onto the lined
 * piece (only if the enchantment can apply to it), removes it again
 * when the lining is removed, and checks installed enchantments
 * for tampering.
 */
public class EnchantmentPocket extends LiningBehaviorBase {

    /**
     * Prefix placed before the enchantment name on the tooltip line added by addTip.
     */
    private static final String
        _ENCHNAME_INDENT = " \u203a ";

    /**
     * Builds the install flag for the given {@code enchantment:level}.
     */
    static final String installFlag(EnchantmentInstance ei) {
        final Enchantment e = ei.f_44947_;
        // Joins the registry id, with ':' turned into '_', and the level; for example
        // minecraft:protection at level 3 yields minecraft_protection_3 before FEATURE_LINKED_FLAG
        // wraps it. An enchantment without a registry id makes requireNonNull throw with the
        // unregistered message.
        return FEATURE_LINKED_FLAG("EPOCKET", Objects.requireNonNull(RID.of(e), "unregistered "+e.m_44704_()).toString().replace(':','_') + "_" + ei.f_44948_);
    }
    
    //--------------------------------------------------------------------------------------
    public static final class Link extends EnchantmentLink {
        final int level;
        
        Link(EnchantmentInstance ei) {
            // The flag is built from the same instance, so two Links for the same enchantment and
            // level share one flag.
            super(Armory.XLining.ENCHANTMENT_POCKET, null, ei.f_44947_, installFlag(ei));
            this.level = ei.f_44948_;
        }
        
        public void installIfAbsent(ItemStack wearable) {
            // Passes the stored enchantment, level and flag to the inherited installIfAbsent
            // overload.
            installIfAbsent(wearable, id, super.enchantment.get(), level, super.installedFlag);
        }

    }
    
    //--------------------------------------------------------------------------------------
    EnchantmentPocket() {
        super(Armory.XLining.ENCHANTMENT_POCKET, false);
        setDoTamperChecks();
        addCharacteristic(NamedCharacteristics.NC_CONTAINER);
    }

    private @Nullable Link extractLink(ItemStack wearable, boolean check) {
        Link link = null;
        // Reads this behaviour's lining entry from the stack; a Link is built only for complex
        // linings whose data yields an enchantment instance.
        final Armory.XLining.Def lining = Armory.getXLining(wearable).get(super.id);
        if (lining.complex()) {
            final EnchantmentInstance ei = Enchants.getData(lining.data(), false);
            // With check set, the enchantment's m_6081_ test against the wearable must also pass,
            // and the piece's equip slot is recorded; removal and tooltips pass false and skip
            // both.
            if (ei!=null && (!check || ei.f_44947_.m_6081_(wearable))) {
                link = new Link(ei);
                // remember the slot the checked piece is worn in
                if (check) link.eqslot = Armory.getEquipSlot(wearable, false); 
            }
        }
        return link;
    }
    
    /**
     * Same extraction from an already-read set of linings, with neither the m_6081_ test nor the
     * slot lookup; the per-tick and tamper checks use it.
     */
    private @Nullable Link extractLink(Armory.XLining.FullDef linings) {
        Link link = null;
        final Armory.XLining.Def lining = linings.get(id());
        if (lining.complex()) {
            final EnchantmentInstance ei = Enchants.getData(lining.data(), false);
            if (ei!=null) link = new Link(ei);
        }
        return link;
    }
    
    //--------------------------------------------------------------------------------------- 
    @Override public void onAddedTo(ItemStack out) {
        // Installation is skipped while disabled, but the base hook still runs.
        if (isEnabled()) {
            final Link link = extractLink(out, true);
            if (link!=null) 
                link.installIfAbsent(out);
        }
        super.onAddedTo(out);
    }
    
    @Override public void onRemovedFrom(ItemStack in, ItemStack out) {
        // Uses the unchecked extraction, so the stored enchantment is uninstalled from out even
        // when the m_6081_ test would now fail.
        final Link link = extractLink(in, false);
        if (link!=null) link.uninstall(out);
        super.onRemovedFrom(in, out);
    }

    @Override
    public void onTickEarly(LiningContext c) {
        super.onTickEarly(c);
        // Each piece the context reports is checked against the linings of its own slot.
        c.get().forEach(piece -> {
            final Link link = extractLink(piece.slot().linings());
            if (link!=null) link.check(piece.wearable(), piece.slot());
        });
    }
    
    @Override
    public boolean isUnaltered(ItemStack lined, LiningContext.Slot slot) {
        boolean sus = false;
        final Link link = extractLink(slot.linings());
        if (link!=null) {
            // check against a copy so the lined stack is left untouched
            final ItemStack copy = ItemStacks.copy(lined);
            // A true result from check is taken as suspicious, so isUnaltered returns its
            // negation; with no link the piece counts as unaltered.
            sus = link.check(copy, slot);
        }
        return !sus;
    }
    
    //--------------------------------------------------------------------------------------
    @Override
    public boolean onStackedOn(TraitContext uc, ItemStack by) {
        boolean used = false;
        // Does nothing without a parent event or when it is already cancelled; a successful toggle
        // with the enchpocket key cancels the parent event.
        if (uc.parent()!=null && !uc.parent().isCanceled()) {
            used = isToggledFromToggler(uc, by, "enchpocket");
            if (used) uc.parent().cancel();
        }
        return used;
    }

    //--------------------------------------------------------------------------------------
    @Override
    public void addTip(ItemStack wearable,
                       @Nullable LivingEntity on,
                       TraitContext c,
                       boolean full,
                       Consumer<Component> tips) {
        super.addTip(wearable, on, c, full, tips);
        final Link link = extractLink(wearable, false);
        if (link!=null) {
            // Adds the enchantment's name for the stored level after the base tooltip lines.
            tips.accept(Strings.text(_ENCHNAME_INDENT).m_7220_(link.enchantment.get().m_44700_(link.level)));
        }
    }

}
