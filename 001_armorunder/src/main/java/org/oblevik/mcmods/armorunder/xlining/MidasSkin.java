package org.oblevik.mcmods.armorunder.xlining;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;

import org.oblevik.mcmods.armorunder.events.MobAiTargetEvent;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.Flag;

/**
 * Midas skin: a gilded cover that piglins take for gold. One covered piece keeps piglins from
 * turning hostile on sight (as a gold armour piece does); a skin on all four pieces also keeps
 * them from retaliating (for opened chests or mined gold). The checks are called from
 * {@code MixinPiglinAi} through {@code ModMixinsHelper.canNeutralizePiglins}.
 */
public class MidasSkin extends LiningBehaviorBase {

    /** The static checks reach the lining through this handle; null until one is constructed. */
    @Nullable private static MidasSkin mixinINSTANCE;
    private static boolean _MIDAS_SKIN_DISABLED = true;

    public MidasSkin() {
        super(Armory.XLining.MIDAS_SKIN, false);
        super._incompat = new Armory.XLining[]{ Armory.XLining.CAMOUFLAGE_COVER };
        addCharacteristic(NamedCharacteristics.NC_GOLDEN);
        mixinINSTANCE = this;
    }

    @Override
    public WeightCategory.Profile weightProfile() { return WeightCategory.VERYLIGHT.profile(); }

    @Override
    protected void onConfigLoaded() {
        _MIDAS_SKIN_DISABLED = !isEnabled();
    }

    private static boolean isShieldedAgainst(LivingEntity target, BiConsumer<LiningContext, Flag> logic) {
        if (_MIDAS_SKIN_DISABLED) return false;
        final Flag shielded = Flag.ofFalse();
        final MidasSkin lining = mixinINSTANCE;
        if (lining != null && lining.isEnabled(target)) {
            XLiningEventsHandler.eventDispatch(new MobAiTargetEvent(target), Armory.XLining.MIDAS_SKIN, c -> logic.accept(c, shielded));
        }
        return shielded.isTrue();
    }

    /** True if the target wears a midas skin on at least one armour piece. */
    public static final boolean isShieldedAgainstPiglinAggro(LivingEntity target) {
        return isShieldedAgainst(target, (c, shielded) -> {
            if (c.sum() >= 1) shielded.setTrue();
        });
    }

    /** True if the target wears midas skins on all four armour pieces. */
    public static final boolean isShieldedAgainstPiglinRetaliation(LivingEntity target) {
        return isShieldedAgainst(target, (c, shielded) -> {
            if (c.fullyEquipped()) shielded.setTrue();
        });
    }
}
