package org.oblevik.mcmods.lib.api.combat;

import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * One lined stack (and, when worn, its wearer and the event's context) as its linings see it: for
 * tips, modifiers and checks on one stack rather than on all the wearer has on.
 */
public final class TraitContext {
    private final ItemStack lined;
    private final LiningContext.Slot slot;
    @Nullable
    private final LivingEntity wearer;
    @Nullable
    private final LiningContext parent;
    private final Armory.XLining.Def lining;

    private TraitContext(final ItemStack lined, final LiningContext.Slot slot, @Nullable final LivingEntity wearer,
                         @Nullable final LiningContext parent, final Armory.XLining.Def lining) {
        this.lined = lined;
        this.slot = slot;
        this.wearer = wearer;
        this.parent = parent;
        this.lining = lining;
    }

    private static Armory.XLining.Def firstOf(final Armory.XLining.FullDef linings) {
        return linings.stream().findFirst().orElse(Armory.XLining.Def.EMPTY);
    }

    public static TraitContext from(final ItemStack stack) {
        return from(stack, (LivingEntity) null);
    }

    public static TraitContext from(final ItemStack stack, @Nullable final LivingEntity wearer) {
        final LiningContext.Slot slot = LiningContext.Slot.of(stack);
        return new TraitContext(stack, slot, wearer, null, firstOf(slot.linings()));
    }

    public static TraitContext from(final ItemStack stack, @Nullable final Player wearer) {
        return from(stack, (LivingEntity) wearer);
    }

    /** The stack as if it held the linings given. */
    public static TraitContext from(final ItemStack stack, final Armory.XLining.FullDef linings, @Nullable final LivingEntity wearer) {
        final LiningContext.Slot slot = LiningContext.Slot.of(stack, linings, Armory.getEquipSlot(stack, false));
        return new TraitContext(stack, slot, wearer, null, firstOf(linings));
    }

    /** The stack as one of the context's lined items. */
    public static TraitContext from(final LiningContext parent, final ItemStack stack, @Nullable final Player player) {
        final LiningContext.Slot slot = parent.get().filter(i -> i.wearable() == stack).findFirst().map(LiningContext.LinedItem::slot)
                .orElseGet(() -> LiningContext.Slot.of(stack));
        return new TraitContext(stack, slot, player != null ? player : parent.wearer(), parent, slot.lining(parent.id));
    }

    /** The same stack, about the one lining given. */
    public static TraitContext only(final TraitContext c, final Armory.XLining.Def lining) {
        return new TraitContext(c.lined, c.slot, c.wearer, c.parent, lining);
    }

    public ItemStack lined() { return lined; }

    public ItemStack stack() { return lined; }

    public ItemStack item() { return lined; }

    @Nullable
    public LivingEntity wearer() { return wearer; }

    /** The context of the event it is seen in, or null outside one. */
    @Nullable
    public LiningContext parent() { return parent; }

    public LiningContext.Slot slot() { return slot; }

    /** The lining this context is about. */
    public Armory.XLining.Def lining() { return lining; }

    public Armory.XLining.Def lining(final Armory.XLining kind) { return slot.lining(kind); }

    public Armory.XLining.FullDef linings() { return slot.linings(); }

    public boolean isa(final Class<?> type) { return type.isInstance(lined.m_41720_()); }

    public int contribution() { return lining.contribution(); }

    public int contribution(final Armory.XLining kind) { return lining(kind).contribution(); }

    /** Each kind held, and its lining. */
    public Map<Armory.XLining, Armory.XLining.Def> values() {
        return linings().stream().collect(Collectors.toMap(Armory.XLining.Def::type, d -> d));
    }
}
