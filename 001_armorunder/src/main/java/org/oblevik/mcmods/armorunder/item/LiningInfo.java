package org.oblevik.mcmods.armorunder.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.armorunder.xlining.AttributeCriterion;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory.XLining;

/**
 * The "card" of one lining family: whether its liners may be altered (and how), whether they are
 * crafted, which other linings it works with or excludes, what it changes, and where it is found.
 * One card is kept per lining type; {@link #install(XLining)} makes (or replaces) it.
 */
public final class LiningInfo {

    private static final Map<XLining,LiningInfo> CARDS = new HashMap<>();

    /** The card installed for a lining type, or null if none. */
    @Nullable
    public static LiningInfo of(@Nullable XLining type) {
        return type == null ? null : CARDS.get(type);
    }

    /** Makes a new card for the lining type and installs it as that type's card. */
    public static LiningInfo install(XLining type) {
        final LiningInfo card = new LiningInfo(Objects.requireNonNull(type, "lining type"));
        CARDS.put(type, card);
        return card;
    }

    /** A "more info" line: the translation of {@code tooltip.auw.<key>}. */
    public static MutableComponent more(String key) {
        return Strings.translatable("tooltip.auw." + key);
    }

    private final XLining _type;
    @Nullable private BiPredicate<ItemStack,Alteration> _alterable;
    private boolean _crafted = true;
    private final Set<XLining> _synergies = new LinkedHashSet<>();
    private final Set<XLining> _conflicts = new LinkedHashSet<>();
    private final List<String> _impacts = new ArrayList<>();
    private final List<AttributeCriterion> _impactsAttrs = new ArrayList<>();
    private final List<String> _foundIn = new ArrayList<>();
    private final List<VillagerProfession> _merchants = new ArrayList<>();

    private LiningInfo(XLining type) {
        _type = type;
    }

    public XLining type() { return _type; }

    /** Every alteration is allowed on this family's liners. */
    public LiningInfo alterable() {
        return alterable((liner, what) -> true);
    }

    /** Alterations are allowed where the test says so. */
    public LiningInfo alterable(BiPredicate<ItemStack,Alteration> test) {
        _alterable = Objects.requireNonNull(test, "alteration test");
        return this;
    }

    /** This family's liners are not crafted (found or traded only). */
    public LiningInfo nocraft() {
        _crafted = false;
        return this;
    }

    public LiningInfo synergy(XLining other) {
        _synergies.add(other);
        return this;
    }

    public LiningInfo conflict(XLining other) {
        _conflicts.add(other);
        return this;
    }

    /** Names what the lining changes; each name is a key under {@code tooltip.auw.impacts.}. */
    public LiningInfo impacts(String... what) {
        Collections.addAll(_impacts, what);
        return this;
    }

    public LiningInfo impactsAttr(AttributeCriterion attr) {
        _impactsAttrs.add(attr);
        return this;
    }

    public LiningInfo impactsAttr(java.util.function.Supplier<net.minecraft.world.entity.ai.attributes.Attribute> attr) {
        return impactsAttr(new AttributeCriterion(attr, Map.of()));
    }

    public LiningInfo foundIn(ResourceLocation... lootTables) {
        for (ResourceLocation at : lootTables) _foundIn.add(at.toString());
        return this;
    }

    /** A named group of places (for example "nether_structures"). */
    public LiningInfo foundIn(String where) {
        _foundIn.add(where);
        return this;
    }

    public LiningInfo merchant(VillagerProfession who) {
        _merchants.add(who);
        return this;
    }

    public boolean isAlterable(ItemStack liner, Alteration what) {
        return _alterable != null && _alterable.test(liner, what);
    }

    public boolean isCrafted() { return _crafted; }
    public boolean hasSynergyWith(XLining other) { return _synergies.contains(other); }
    public boolean conflictsWith(@Nullable XLining other) { return other != null && _conflicts.contains(other); }
    public List<String> impacts() { return Collections.unmodifiableList(_impacts); }
    public List<AttributeCriterion> impactsAttrs() { return Collections.unmodifiableList(_impactsAttrs); }
    public List<String> foundIn() { return Collections.unmodifiableList(_foundIn); }
    public List<VillagerProfession> merchants() { return Collections.unmodifiableList(_merchants); }

    /** Info lines for an info page (JEI) or a block-info overlay. */
    public void addInfo(Consumer<MutableComponent> lines) {
        final String id = _type.id();
        lines.accept(Strings.translatable("tooltip.auw.xlining." + id));
        if (!_impacts.isEmpty() || !_impactsAttrs.isEmpty()) {
            MutableComponent line = Strings.translatable("tooltip.auw.card.impacts");
            for (String what : _impacts) line.m_7220_(Strings.text(" ")).m_7220_(Strings.translatable("tooltip.auw.impacts." + what));
            for (AttributeCriterion attr : _impactsAttrs) line.m_7220_(Strings.text(" ")).m_7220_(Strings.translatable(attr.attribute().m_22087_()));
            lines.accept(line);
        }
        for (XLining other : _synergies) lines.accept(Strings.translatable("tooltip.auw.card.synergy", Strings.translatable("tooltip.auw.xlining." + other.id())).m_130940_(ChatFormatting.DARK_GREEN));
        for (XLining other : _conflicts) lines.accept(Strings.translatable("tooltip.auw.card.conflict", Strings.translatable("tooltip.auw.xlining." + other.id())).m_130940_(ChatFormatting.RED));
        lines.accept(Strings.translatable(_crafted ? "tooltip.auw.card.crafted" : "tooltip.auw.card.nocraft"));
        if (!_foundIn.isEmpty()) lines.accept(Strings.translatable("tooltip.auw.card.found_in", String.join(", ", _foundIn)));
        for (VillagerProfession who : _merchants) lines.accept(Strings.translatable("tooltip.auw.card.merchant", who.name()));
        if (_alterable != null) lines.accept(Strings.translatable("tooltip.auw.card.alterable"));
    }
}
