/*
 * Replaces a loot stack with a potion of a randomly chosen PotionType, drawn from a beneficial
 * pool, a harmful pool, or the whole registry. initFinal must run first: it sorts every registered
 * type into the two pools and clears the _DISABLED flag that otherwise makes application a no-op.
 * Each instance holds a pool Type and a flag to fire Forge's potion-brewed event on the result;
 * the nested Serializer reads both from loot-table JSON.
 */
package org.oblevik.mcmods.smarthoppers.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.init.PotionTypes;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.event.ForgeEventFactory;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;

/**
 * Selects a random <code>PotionType</code> from a pool of potential types and applies it to existing
 * potion or <em>water bottle</em> base.
 */
public final class RandomPotionLootFunction extends LootFunction {

    /**
     * Pool selector; each value is the exact string used in a loot table's "type" field.
     */
    enum Type {
        ANY("any"),
        BENEFICIAL("good"),
        HARMFUL("bad");

        private final String _value;

        Type(String v) {
            _value= v;
        }

        public String value() {
            return _value;
        }

        /**
         * Exact, case-sensitive match; null or anything unrecognized gives ANY.
         */
        public static final Type from(String typestring) {
            if (BENEFICIAL.value().equals(typestring)) {
                return BENEFICIAL;
            }
            if (HARMFUL.value().equals(typestring)) {
                return HARMFUL;
            }
            return ANY;
        }
    }

    /**
     * Starts true, so the function does nothing until initFinal has filled both pools
     * successfully.
     */
    private static boolean _DISABLED= true;

    /** Static listing of all pooled potion types without any bad effect. */
    private static List<PotionType> _THE_GOOD= Collections.EMPTY_LIST;

    /** Static listing of all pooled potion types with at least one bad effect. */
    private static List<PotionType> _THE_BADD= Collections.EMPTY_LIST;

    /**
     * Guarded by the good pool being empty, so it builds only once; on every exit path both lists
     * are left non-empty.
     */
    public static final void initFinal() {
        if (_THE_GOOD.isEmpty()) {
            _DISABLED= false;
            _THE_GOOD= new ArrayList<>(211);
            _THE_BADD= new ArrayList<>(211);
            PotionType.field_185176_a.forEach(pT -> {
                MutableBoolean good= new MutableBoolean(true);
                // A type is classed as bad if any one of its effects' potions returns true from
                // func_76398_f; a type with no effects at all lands in the good pool.
                pT.func_185170_a().forEach(pE -> {
                    if (pE.func_188419_a().func_76398_f()) {
                        good.setFalse();
                    }
                });
                if (good.isFalse()) {
                    _THE_BADD.add(pT);
                } else _THE_GOOD.add(pT);
            });
            // If either pool came out empty, the function stays disabled, but a fixed placeholder
            // type is still added so that later size-based picks never see a size of zero.
            if (_THE_GOOD.isEmpty() || _THE_BADD.isEmpty()) {
                SmartHoppers.runtime.getLog().warn("Unable to find standard potions; random potion loot function useless");
                _DISABLED= true;
            }
            if (_THE_GOOD.isEmpty()) {
                _THE_GOOD.add(PotionTypes.field_185232_d);
            }
            if (_THE_BADD.isEmpty()) {
                _THE_BADD.add(PotionTypes.field_185231_c);
            }
        }
    }

    ////////////
    // fields //
    ////////////

    final Type _type;
    final boolean _send_event;

    /**
     * type is used directly in a switch when the function is applied; the Serializer always
     * supplies one through Type.from.
     */
    public RandomPotionLootFunction(LootCondition[] conditions, Type type, boolean send_event) {
        super(conditions);
        _type= type;
        _send_event= send_event;
    }

    /**
     * Returns the input object unchanged when disabled, when the input stack is flagged by
     * func_190926_b, or when the picked type has no effects.
     */
    @Override
    public ItemStack func_186553_a(ItemStack in, Random rand, LootContext context) {
        ItemStack out= in;
        if (!_DISABLED && !in.func_190926_b()) {
            Random rnd= rand;
            final PotionType pT;
            switch (_type) {
            case HARMFUL: pT= _THE_BADD.get(rnd.nextInt(_THE_BADD.size())); break;
            case BENEFICIAL: pT= _THE_GOOD.get(rnd.nextInt(_THE_GOOD.size())); break;
            // ANY draws from the whole registry through its own random pick, not from the two
            // pools, so types without effects can come up here.
            default: pT= PotionType.field_185176_a.func_186801_a(rnd); break;
            }
            // Effectless types are skipped, e.g. a pick with an empty effect list leaves the input
            // as it was.
            if (pT!=null && !pT.func_185170_a().isEmpty()) {
                // An input that passes the isap check is copied as the base; any other input is
                // replaced by a new water-bottle stack.
                if (MinecraftGlue.Potions.isap(in,false)) {
                    out= MinecraftGlue.ItemStacks_copyItemStackSingle(in);
                } else out= new ItemStack(MinecraftGlue.Items_potion_water);
                PotionUtils.func_185188_a(out,pT);
                if (_send_event) {
                    NonNullList<ItemStack> lwrap= NonNullList.func_191196_a();
                    lwrap.add(out);
                    // Failures from event handlers are ignored
                    try {ForgeEventFactory.onPotionBrewed(lwrap);} catch (Throwable e) {}
                    // The result is read back from the list, so a stack that a handler put in
                    // place of the original is what gets returned.
                    out= lwrap.get(0);
                }
            }
        }
        return out;
    }

    //////////////
    // sub-type //
    //////////////

    public static class Serializer extends LootFunction.Serializer<RandomPotionLootFunction> {

        public Serializer() {
            super(new ResourceLocation("smarthoppers", "randomize_potion"),
                  RandomPotionLootFunction.class);
        }

        @Override
        public RandomPotionLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditions) {
            // Missing fields default to "any" and false.
            String typestring= JsonUtils.func_151219_a(object, "type", Type.ANY.value());
            boolean events= JsonUtils.func_151209_a(object,"sendevent",false);
            return new RandomPotionLootFunction(conditions,Type.from(typestring),events);
        }

        @Override
        public void func_186532_a(JsonObject object, RandomPotionLootFunction lfunction, JsonSerializationContext serializationContext) {
            // Only values that differ from the defaults are written, matching what the
            // deserializer assumes when a field is absent.
            if (lfunction._type!=Type.ANY) object.add("type",serializationContext.serialize(lfunction._type.value()));
            if (lfunction._send_event) object.add("sendevent",serializationContext.serialize(true));
        }
    }
}
