/*
 * Turns a dropped skull item into a custom head. The head is built directly from raw texture data,
 * or fetched from HackedHeads by a lookup key taken from a loot table name or a trophy id. The
 * Serializer picks the source at read time and fills the constructor's nullable arguments to
 * match; func_186553_a then branches on whether _textureData is null. Only _trophyName is set
 * after construction, so the writer can emit the short "trophy" form instead of the derived loot
 * key. Stacks whose item is not an ItemSkull pass through untouched.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.item.ItemSkull;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.oblevik.mcmods.pinklysheep.FlatHead;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/**
 * Apply custom player skull data to dropped skull items.
 * <p>
 * The skull comes either from raw texture data or from a lookup key
 * (a loot table or a trophy id).
 * <p>
 * <b>Configuration</b><br>
 * <pre>
 * { "function": "pinklysheep:custom_player_skull",
 *   "localName": "...",
 *   "dropItemName": "...",
 *   "textureData": "..." }
 * { "function": "pinklysheep:custom_player_skull",
 *   "entityid": "...",
 *   "localName": "...",
 *   "loot": "..." }
 * </pre>
 * Note text in <i>dropItemName</i> is just a language key.
 * <p>
 * @see HackedHeads
 */
public final class CustomPlayerSkullFunction extends LootFunction {
    /**
     * Null when texture data is used. Otherwise it holds the loot table name or, for trophy
     * "gold", the location pinklysheep:gameplay/rewards/gold.
     */
    final ResourceLocation _lookupKey;
    final ResourceLocation _entityId;
    /**
     * Handed to HackedHeads as the head's name on both the texture and the lookup path.
     */
    final String _finalSkullName;
    /**
     * Applied as the stack's unlocalized name after a head is made; when null the name HackedHeads
     * produced is left alone.
     */
    final String _lootSkullName;
    final String _textureData;
    String _trophyName;

    public CustomPlayerSkullFunction(final LootCondition[] conditions, @Nullable final String headName,
                                     @Nullable final String textureData, @Nullable final ResourceLocation lookupKey,
                                     @Nullable final ResourceLocation flatHeadId, @Nullable final String lootName) {
        super(conditions);
        _finalSkullName = headName;
        _lookupKey = lookupKey;
        _entityId = flatHeadId;
        _textureData = textureData;
        _lootSkullName = lootName;
    }

    @Override
    public ItemStack func_186553_a(final ItemStack incoming, final Random rand, final LootContext context) {
        ItemStack output = incoming;
        if (incoming.func_77973_b() instanceof ItemSkull)  {
            ItemStack generated;
            if (null!=_textureData) {
                generated = HackedHeads.buildCustomSkull(null, _textureData, incoming);
                HackedHeads.addHeadName(generated, _finalSkullName);
            }
            else {
                generated = HackedHeads.get(context.getWorld(), _lookupKey, _entityId, _finalSkullName);
                // An empty lookup result falls back to the error head for the same name before
                // giving up.
                if (generated.func_190926_b()) {
                    generated = HackedHeads.getError(context.getWorld(), _finalSkullName);
                }
            }
            // If the error head is empty too, output stays as the incoming skull.
            if (!generated.func_190926_b()) {
                output = generated;
                if (null!=_lootSkullName) {
                    MinecraftGlue.ItemStacks_setStackUnlocalizedName(output, _lootSkullName);
                }
            }
        }
        return output;
    }

    public static class Serializer extends LootFunction.Serializer<CustomPlayerSkullFunction> {
        /**
         * When true, reading fails on JSON that names both "trophy" and "loot"; when false the
         * trophy id is used, because it is tested first.
         */
        private final boolean _strict;

        public Serializer(final boolean strict) {
            super(new ResourceLocation("pinklysheep", "custom_player_skull"),
                  CustomPlayerSkullFunction.class);
            _strict = strict;
        }

        @Override
        public CustomPlayerSkullFunction func_186530_b(final JsonObject object, 
                                                       final JsonDeserializationContext deserializationContext,
                                                       final LootCondition[] conditions) {
            // All six keys are optional strings and read as null when absent.
            final String skullName = JsonUtils.func_151219_a(object, "localName", null);
            String lootName = JsonUtils.func_151219_a(object, "dropItemName", null);
            final String textureData = JsonUtils.func_151219_a(object, "textureData", null);
            final String lootTable = JsonUtils.func_151219_a(object, "loot", null);
            final String entityId = JsonUtils.func_151219_a(object, "entityid", null);
            final String trophyId = JsonUtils.func_151219_a(object, "trophy", null);
            // Accepted only if texture data has at least 100 characters, or "loot" or "trophy" is
            // given. With none of these, for example a 40-character textureData alone, reading
            // fails with JsonSyntaxException.
            if ((null==textureData || textureData.length()<100) && null==lootTable && null==trophyId) {
                throw new JsonSyntaxException("Missing or malformed skull texture data");
            }
            final ResourceLocation flatHeadId = FlatHead.getHeadId(entityId, true);
            final CustomPlayerSkullFunction function;
            // Non-null texture data wins outright; the loot and trophy keys are not consulted in
            // this branch.
            if (null!=textureData) {
                function = new CustomPlayerSkullFunction(conditions, skullName, textureData, null, flatHeadId, lootName);
            }
            else {
                if (_strict && null!=trophyId && null!=lootTable) {
                    throw new JsonSyntaxException("Too many texture data sources defined (a loot-table OR trophy-id required)");
                }
                final ResourceLocation lookupKey;
                if (null!=trophyId) {
                    lookupKey = new ResourceLocation("pinklysheep", "gameplay/rewards/" + trophyId);
                }
                else {
                    lookupKey = new ResourceLocation(lootTable);
                }
                // A trophy with neither localName nor dropItemName gets the language key
                // item.pnk_trophy.name as its drop name.
                if (null!=trophyId && null==skullName && null==lootName) {
                   lootName = "item.pnk_trophy.name";
                }
                function = new CustomPlayerSkullFunction(conditions, skullName, null, lookupKey, flatHeadId, lootName);
                // Kept so the writer can output "trophy" rather than the expanded loot location.
                if (null!=trophyId) {
                    function._trophyName = trophyId;
                }
            }
            return function;
        }

        /**
         * Writes in the same precedence the reader uses: textureData, else trophy, else loot, so
         * at most one source key appears. entityid is written as the string form of the
         * ResourceLocation.
         */
        @Override
        public void func_186532_a(final JsonObject object, final CustomPlayerSkullFunction function,
                                  final JsonSerializationContext serializationContext) {
            if (null!=function._finalSkullName) {
                object.add("localName", serializationContext.serialize(function._finalSkullName));
            }
            if (null!=function._lootSkullName) {
                object.add("dropItemName", serializationContext.serialize(function._lootSkullName));
            }
            if (null!=function._textureData) {
                object.add("textureData", serializationContext.serialize(function._textureData));
            }
            else if (null != function._trophyName) {
                object.add("trophy", serializationContext.serialize(function._trophyName));
            }
            else if (null!=function._lookupKey) {
                object.add("loot", serializationContext.serialize(function._lookupKey));
            }
            if (null != function._entityId) {
                object.add("entityid", serializationContext.serialize(function._entityId.toString()));
            }
        }
    }
}
