package org.oblevik.mcmods.lib.api.contraption;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.entity.player.Player;

/**
 * Shared parts of the contraption recipes.
 */
public final class ExtendedCrafting {

    /**
     * How a recipe treats its inputs: whether unlimited and damageable items are used up, and
     * whether the whole grid is cleared per craft. In JSON: {@code consume_unlimited},
     * {@code consume_damageable}, {@code cleanwipe} (booleans).
     */
    public record CommonFlags(boolean consume_unlimited, boolean consume_damageable, boolean cleanwipe) {

        /** Unlimited items are kept, damageable items are worn instead of used up, no clean wipe. */
        public static final CommonFlags SMART = new CommonFlags(false, false, false);

        public static CommonFlags read(JsonObject json, CommonFlags dflt) {
            return new CommonFlags(
                    GsonHelper.m_13855_(json, "consume_unlimited", dflt.consume_unlimited),
                    GsonHelper.m_13855_(json, "consume_damageable", dflt.consume_damageable),
                    GsonHelper.m_13855_(json, "cleanwipe", dflt.cleanwipe));
        }

        public static CommonFlags read(FriendlyByteBuf from) {
            return new CommonFlags(from.readBoolean(), from.readBoolean(), from.readBoolean());
        }

        public void write(FriendlyByteBuf into) {
            into.writeBoolean(consume_unlimited);
            into.writeBoolean(consume_damageable);
            into.writeBoolean(cleanwipe);
        }
    }

    /** Who is crafting right now (set by the crafting code around assembly and consumption). */
    public static final class AssemblyContext {
        private static final ThreadLocal<Player> CRAFTING = new ThreadLocal<>();

        @Nullable
        public static Player craftingPlayer() { return CRAFTING.get(); }

        /** Sets the crafting player; returns the one set before. */
        @Nullable
        public static Player setCraftingPlayer(@Nullable Player player) {
            final Player was = CRAFTING.get();
            if (player == null) CRAFTING.remove(); else CRAFTING.set(player);
            return was;
        }

        private AssemblyContext() { }
    }

    private ExtendedCrafting() { }
}
