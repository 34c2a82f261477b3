package org.oblevik.mcmods.armorunder.events;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MagmaBlock;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;

/**
 * Special-purpose event that indicates that the subject is walking
 * or falling on a block that may be considered a <code>danger</code>.
 *
 * <p>This event just provides information and a potential cancel; it
 * makes no adjustments itself.
 */
@Cancelable
public final class WalkDangerEvent extends LivingEvent {

    public WalkDangerEvent(LivingEntity e) {
        this(e, null);
    }

    public WalkDangerEvent(LivingEntity e, @Nullable BlockState on) {
        super(e);
        // Null becomes air, so getOnWhat never returns null.
        this._calling = on!=null ? on : SharedGlue.AIR();
    }

    /**
     * Get the block the subject is on.
     */
    @Nonnull
    public BlockState getOnWhat() {
        return _calling;
    }

    /**
     * True if the block the subject is on is air.
     */
    public final boolean forAirWalking() {
        return _calling.m_60795_();
    }

    /**
     * Whether the given block counts as a danger of the given kind:
     * "snow", "lava", "air" or "void", or any of these when kind is the
     * all-value. For any other kind value, a block tagged
     * <code>{kind}_walker_safe</code> also counts.
     */
    public static final boolean isDanger(@Nonnull String kind, BlockState on) {
        // The all-value selects every kind and skips the safe-tag check.
        final boolean any = Strings.isAllValue(kind, true);
        // For a named kind, a block tagged {kind}_walker_safe counts as a danger without further
        // checks.
        if (any || !RID.isIn(on, kind+"_walker_safe")) {
            // Powder snow, by block or by block class, is the snow danger.
            if (("snow".equals(kind) || any) && (on.m_60713_(Blocks.f_152499_) || on.m_60734_() instanceof PowderSnowBlock)) {
                return true;
            }
            if ("lava".equals(kind) || any) {
                if (on.m_60713_(Blocks.f_50450_) || on.m_60734_() instanceof MagmaBlock) {
                    return true; // vanilla builtin
                }
                // Also matches lava or magma blocks found by the fluid helper.
                if (Fluids.IsLavaOrMagma.block(on)) return true;
            }
            // Air and void use the same test: any air block.
            if (("air".equals(kind) || "void".equals(kind) || any) && on.m_60795_()) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Whether the block the subject is on counts as the given kind
     * of danger.
     *<p>See {@link #isDanger(String,BlockState)} for more info.
     */
    public final boolean isDanger(String kind) {
        return isDanger(kind, getOnWhat());
    }

    @Nonnull
    private final BlockState _calling;
}
