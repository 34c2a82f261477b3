package org.oblevik.mcmods.lib.integration;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.oblevik.mcmods.lib.api.combat.EquipmentCell;

/**
 * The trinkets (baubles) a player wears besides armour, as a bauble mod keeps them. With no
 * bauble mod linked, a player wears none.
 */
public final class BaublesHelper {

    /** One worn bauble, with the data carried from one visit to the next. */
    public static final class Input {
        /** The bauble, as a cell in no armour slot. */
        public final EquipmentCell bauble;
        public final int slot;
        private final Object _data;

        Input(ItemStack bauble, int slot, Object data) {
            this.bauble = new EquipmentCell(bauble, null);
            this.slot = slot;
            _data = data;
        }

        public <T> T data(Class<T> type) { return type.cast(_data); }
    }

    @Nullable private static Function<Player, List<ItemStack>> _source;

    /** Links the bauble mod: what a player wears. */
    public static void link(@Nullable Function<Player, List<ItemStack>> source) {
        _source = source;
    }

    public static boolean isLinked() { return _source != null; }

    /**
     * Visits each non-empty bauble the player wears; each visit gets the data the one before it
     * returned (the first gets the seed). Returns the last data.
     */
    @SuppressWarnings("unchecked")
    public static <T> T iterateBaubles(Function<Input, ?> visitor, Player player, T seed) {
        Object data = seed;
        final Function<Player, List<ItemStack>> source = _source;
        if (source == null || player == null) return seed;
        final List<ItemStack> worn = source.apply(player);
        for (int i = 0; i < worn.size(); i++) {
            final ItemStack bauble = worn.get(i);
            if (bauble == null || bauble.m_41619_()) continue;
            data = visitor.apply(new Input(bauble, i, data));
        }
        return (T) data;
    }

    private BaublesHelper() { }
}
