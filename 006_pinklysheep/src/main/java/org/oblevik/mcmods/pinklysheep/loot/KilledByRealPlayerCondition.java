/*
 * Loot condition that tests the entity from func_186495_b() with
 * MinecraftGlue.isRealNonSpectatingPlayer. With "any" set and that entity null, it falls back to
 * func_186492_c(). The "inverse" flag flips the outcome, and the Serializer maps both flags to
 * JSON booleans.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Loot only if killed by a real, non-spectating player.
 * <p>
 * With "any" set, the killer entity is checked when there is no killer
 * player; "inverse" flips the result.
 */
public final class KilledByRealPlayerCondition implements LootCondition {
    final boolean _is_not;
    /**
     * Used only when func_186495_b() yields null; a non-null first result is always checked as is.
     */
    final boolean _thorough;

    public KilledByRealPlayerCondition(final boolean inverse, final boolean universal) {
        _is_not = inverse; _thorough = universal;
    }

    @Override
    public boolean func_186618_a(final Random rand, final LootContext context) {
        Entity entity = context.func_186495_b();
        if (null==entity && _thorough)
            entity = context.func_186492_c();
        final boolean matches = MinecraftGlue.isRealNonSpectatingPlayer(entity);
        // With inverse false the result equals matches. With inverse true, a player match gives
        // false and a non-match gives true.
        return matches == !_is_not;
    }

    public static class Serializer extends LootCondition.Serializer<KilledByRealPlayerCondition> {

        public Serializer() {
            super(new ResourceLocation("pinklysheep", "killed_by_realplayer"),
                  KilledByRealPlayerCondition.class);
        }

        @Override
        public KilledByRealPlayerCondition func_186603_b(final JsonObject json, 
                                                         final JsonDeserializationContext context) {
            // Both flags default to false, so an empty object means plain, non-inverted,
            // player-only matching.
            return new KilledByRealPlayerCondition(JsonUtils.func_151209_a(json, "inverse", false),
                                                   JsonUtils.func_151209_a(json, "any", false));
        }

        @Override
        public void func_186605_a(final JsonObject json, final KilledByRealPlayerCondition condition,
                                  final JsonSerializationContext context) {
            // Both flags are always written, even when false, so written JSON states each setting
            // explicitly.
            json.addProperty("inverse", condition._is_not);
            json.addProperty("any", condition._thorough);
        }
    }

}
