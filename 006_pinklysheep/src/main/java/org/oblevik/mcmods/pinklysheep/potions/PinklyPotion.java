package org.oblevik.mcmods.pinklysheep.potions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

/**
 * Base of the mod's status effects: registered as pinklysheep:&lt;name&gt;, named
 * effect.pnk_&lt;name&gt;, optionally hidden from the inventory and immune to milk.
 */
public class PinklyPotion extends Potion {
    /** One second in ticks. */
    protected static final int _1SEC_TICKS = 20;

    private final boolean _visible;
    private final boolean _milkCures;

    public PinklyPotion(final String name, final boolean visible, final boolean bad, final int liquidColor, final boolean milkCures) {
        super(bad, liquidColor);
        _visible = visible;
        _milkCures = milkCures;
        func_76390_b("effect.pnk_" + name);
        setRegistryName("pinklysheep", name);
    }

    public PinklyPotion(final String name, final boolean bad, final int liquidColor) {
        this(name, true, bad, liquidColor, true);
    }

    /**
     * Whether the effect acts on this tick: every interval ticks at amplifier 0, twice as often
     * per amplifier level (never more than every tick).
     */
    public boolean isReady(final int intervalTicks, final int duration, final int amplifier) {
        final int every = intervalTicks >> Math.max(0, amplifier);
        return every <= 0 || duration % every == 0;
    }

    @Override
    public boolean shouldRender(final PotionEffect effect) {
        return _visible;
    }

    /** Milk cures the effect only when the potion allows it. */
    @Override
    public List<ItemStack> getCurativeItems() {
        return _milkCures ? super.getCurativeItems() : new ArrayList<>();
    }
}
