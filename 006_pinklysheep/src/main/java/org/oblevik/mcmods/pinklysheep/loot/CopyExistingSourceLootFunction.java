/*
 * Replaces a generated loot stack with the stack held by the looted item entity. This happens only
 * if func_186495_b() on the context is non-null and the entity's owner name is null or equals that
 * player's func_70005_c_(). A non-blank profile, kept in _profile, is written as the string tag
 * StatsProfile on the replacement. The nested Serializer reads and writes that profile under the
 * JSON key "profile"; whenever a check fails the incoming stack is returned unchanged.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Copy an existing item record as the basis for a loot stack entry.
 * <p>
 * The source is the looted item entity, used only when a player is the
 * killer and the item has no owner or is owned by that player. If a
 * profile is given it is written to the copy's "StatsProfile" tag.
 * <p>
 * @see LootFunction
 */
public final class CopyExistingSourceLootFunction extends LootFunction {
    /**
     * Either null or a trimmed non-blank string: trimToNull turns "  " into null and " gold " into
     * "gold", so later code needs only a null check.
     */
    final String _profile;

    public CopyExistingSourceLootFunction(final LootCondition[] conditions, @Nullable final String profile) {
        super(conditions);
        _profile = StringUtils.trimToNull(profile);
    }

    /**
     * Checks run in order: a non-null player from func_186495_b(), an EntityItem from
     * func_186493_a(), an absent or matching owner, then a non-empty item. Failing any one leaves
     * out as the incoming stack.
     */
    @Override
    public ItemStack func_186553_a(final ItemStack stack, final Random rand, final LootContext context) {
        ItemStack out = stack;
        final Entity entity = context.func_186493_a();
        if (null!= context.func_186495_b() && entity instanceof EntityItem) {
            final EntityItem entityItem = (EntityItem)entity;
            final String ownername = entityItem.func_145798_i();
            // A null owner name lets any player take the item; a named owner must equal the
            // player's func_70005_c_() exactly, case included.
            if (null==ownername || ownername.equals(context.func_186495_b().func_70005_c_())) {
                final ItemStack item = entityItem.func_92059_d();
                if (!item.func_190926_b()) {
                    out = item.func_77946_l();
                    // The tag goes on out, the stack returned by func_77946_l, and is set only
                    // when a profile was configured.
                    if (null!=_profile) {
                        MinecraftGlue.ItemStacks_getTagCompoundNonNull(out)
                            .func_74778_a("StatsProfile", _profile);
                    }
                }
            }
        }
        return out;
    }

    public static class Serializer extends LootFunction.Serializer<CopyExistingSourceLootFunction> {
        public Serializer() {
            super(new ResourceLocation("pinklysheep", "copy_source_item"),
                  CopyExistingSourceLootFunction.class);
        }

        @Override
        public CopyExistingSourceLootFunction func_186530_b(final JsonObject object, 
                                                            final JsonDeserializationContext deserializationContext,
                                                            final LootCondition[] conditions) {
            // A missing "profile" key gives null, which the constructor keeps as null.
            final String profile = JsonUtils.func_151219_a(object, "profile", null);
            return new CopyExistingSourceLootFunction(conditions, profile);
        }

        @Override
        public void func_186532_a(final JsonObject object, final CopyExistingSourceLootFunction function,
                                  final JsonSerializationContext serializationContext) {
            // A null profile writes no key, so reading the written JSON back gives null again and
            // the round trip holds.
            if (null!=function._profile) {
                object.add("profile", serializationContext.serialize(function._profile));
            }
        }
    }
}
