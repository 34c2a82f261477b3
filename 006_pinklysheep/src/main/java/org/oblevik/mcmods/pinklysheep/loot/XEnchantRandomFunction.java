/*
 * Builds a loot function that picks one enchantment at random from a configured list, works out
 * its level from the minlevel and maxamplifier settings, and writes it onto the stack. A book gets
 * the enchantment through ItemEnchantedBook, and a plain book is first swapped for a new
 * XEnchantedBook stack. Any other item has the enchantment merged in. After that the function can
 * set a translation name and stamp payment and gear markers into a "pinklysheep" instruction shell
 * on the result. The nested Serializer reads and writes the JSON form. Its strict flag decides
 * whether an unregistered enchantment fails parsing or is dropped.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.XEnchantedBook;

/**
 * "Randomly enchants" item loot function. Applies one enchantment picked at random from
 * the configured list; a plain book is turned into an enchanted book first.
 * <p>
 * Attributes and elements specific to this function:
 * <ul>
 * <li><strong>enchantments</strong>: list of enchantment resource names
 * <li><strong>enchantments</strong>: plus '@'&lt;num&gt; level when single name
 * <li><strong>localName</strong>: optional; translation name for the result.
 * <li><strong>minlevel</strong>: fixed level when &gt;0, random level when 0, otherwise max level.
 * <li><strong>maxamplifier</strong>: extra levels added on top of the chosen level.
 * <li><strong>skin</strong>: '-1' for a random plain book.
 * <li><strong>payment</strong>, <strong>maxpayment</strong>: optional; stamps xenchanted payment.
 * <li><strong>gear</strong>: optional; sets Gear flag.
 * </ul>
 */
public class XEnchantRandomFunction extends LootFunction {

    /**
     * Arguments are stored with little change: a negative skinid leaves _skin null, and a null
     * list becomes an empty list, so the apply method can test for emptiness without a null check.
     */
    public XEnchantRandomFunction(LootCondition[] conditions, String translationName, int skinid,
        boolean isGear,int level0,int levelXAmplifier,@Nullable List<Enchantment> enchantments2use,
        int xpayment, int maxpayment) {
        super(conditions);
        this._translationName = translationName;
        this._xgear = isGear;
        this._skin = (skinid >= 0 ? XEnchantedBook.skinFromMeta(skinid) : null);
        this._enchantments = (enchantments2use == null ? Collections.emptyList() : enchantments2use);
        this._level0 = level0;
        this._levelXAmplifier = levelXAmplifier;
        this._payment = xpayment;
        this._maxPayment = maxpayment;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
        ItemStack output = stack;

        // With an empty list no enchantment is added, but the name, payment and gear steps below
        // still run.
        if (!_enchantments.isEmpty()) {
            Enchantment enchantment = _enchantments.get(rand.nextInt(_enchantments.size()));
            int maxlevel = enchantment.func_77325_b();
            // A negative _level0 (the deserializer default) leaves the level at maxlevel.
            int level = maxlevel;
            if (_level0 > 0)
                level = _level0;
            else if (_level0 == 0) {
                int startlevel = enchantment.func_77319_d();
                // The lower bound is raised by one for wide ranges. Start 1 and max 5 gives a draw
                // from 2 to 5. Start 1 and max 3 is raised only when an amplifier is set. Start 1
                // and max 1 stays 1.
                if ((maxlevel-startlevel) > 2)
                    startlevel++;
                else if (_levelXAmplifier > 0 && maxlevel != startlevel)
                    startlevel++;
                level = MathHelper.func_76136_a(rand, startlevel, maxlevel);
            }
            // The amplifier widens the range upward from the level already chosen, even a fixed or
            // max level. Level 3 with amplifier 2 draws from 3 to 5, which can pass maxlevel
            // before checkedXLevel sees it. Single-level enchantments skip this step.
            if (enchantment.func_77319_d() != maxlevel && _levelXAmplifier > 0)
                level = MathHelper.func_76136_a(rand, level, level+_levelXAmplifier);
            level = MinecraftGlue.Enchants.checkedXLevel(enchantment, level);
            Item item = stack.func_77973_b();
            // An existing enchanted book is changed in place. A plain book is replaced, using a
            // random plain skin when none was configured.
            if (item == MinecraftGlue.Items_book || PinklyEnchants.isEnchantedBook(item)) {
                if (item == MinecraftGlue.Items_book)
                    output = (_skin == null ? XEnchantedBook.random_plain(rand):
                                 XEnchantedBook.create(_skin));
                ItemEnchantedBook.func_92115_a(output, new EnchantmentData(enchantment, level));
            } else  // applied only when existing item not '*ied_book'!
                MinecraftGlue.Enchants.mergeEnchantmentToStack(enchantment, level, output);
        }
        // Only set when the JSON gave a localName.
        if (_translationName != null)
            MinecraftGlue.ItemStacks_setStackUnlocalizedName(output, _translationName);
        // The _maxPayment is passed as given, so it may still be the -1 default when only payment
        // was set.
        if (_payment > 0) {
            NBTTagCompound instr = MinecraftGlue.Instructions.createshell(output, "pinklysheep");
            PinklyItem.stampXEnchanted(instr, _payment, _maxPayment);
        }
        // Gear gets its own createshell call on the same "pinklysheep" shell name, so it works
        // with or without the payment stamp.
        if (_xgear) {
            NBTTagCompound instr = MinecraftGlue.Instructions.createshell(output, "pinklysheep");
            PinklyItem.stampXGearFlag(instr);
        }
        return output;
    }

    final String _translationName;
    final XEnchantedBook.Skin _skin;
    /**
     * Never null once constructed.
     */
    final List<Enchantment> _enchantments;
    final int _level0;
    final int _levelXAmplifier;
    final boolean _xgear;
    final int _payment;
    final int _maxPayment;

    public static class Serializer extends LootFunction.Serializer<XEnchantRandomFunction> {

        /**
         * When true, an unregistered enchantment name aborts parsing with JsonSyntaxException.
         * When false, the name is skipped.
         */
        private final boolean _strict;

        public Serializer(boolean strict) {
            super(new ResourceLocation("pinklysheep", "xenchant_randomly"), XEnchantRandomFunction.class);
            this._strict = strict;
        }

        @Override
        public XEnchantRandomFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditions) {
            // Integer attributes default to -1, which the function treats as unset: no skin,
            // maximum level, no amplifier, no payment stamp.
            String name = JsonUtils.func_151219_a(object, "localName", null);
            boolean gear = JsonUtils.func_151209_a(object, "gear", false);
            int skinid = JsonUtils.func_151208_a(object, "skin", -1);
            int level0 = JsonUtils.func_151208_a(object, "minlevel", -1);
            int amplifier = JsonUtils.func_151208_a(object, "maxamplifier", -1);
            int payment = JsonUtils.func_151208_a(object, "payment", -1);
            int xmaxpayment = JsonUtils.func_151208_a(object, "maxpayment", -1);
            List<Enchantment> list = null;
            // If the key is absent, list stays null and the constructor turns it into an empty
            // list. If every name is unknown in non-strict mode, the list also ends up empty.
            if (object.has("enchantments")) {
                list = new ArrayList<>();
                JsonArray enchantmentArray = JsonUtils.func_151214_t(object, "enchantments");
                for (JsonElement element : enchantmentArray) {
                    String eid = JsonUtils.func_151206_a(element, "enchantment");
                    // A suffix such as "ns:name@3" sets level0 to 3 only when minlevel is absent
                    // and the array has exactly one entry. The suffix is stripped in every case. A
                    // non-numeric suffix yields -1 through NumberUtils, which means maximum level.
                    // A leading '@' (sep 0) is not treated as a suffix.
                    int sep = eid.lastIndexOf('@');
                    if (sep > 0) {
                        if (level0 < 0 && enchantmentArray.size() == 1)
                            level0 = NumberUtils.toInt(eid.substring(sep+1), -1);
                        eid = eid.substring(0, sep);
                    }
                    // The registry lookup gives null for an unknown name, which the next lines
                    // handle according to _strict.
                    Enchantment enchant = Enchantment.field_185264_b.func_82594_a(new ResourceLocation(eid));
                    if (enchant == null && this._strict)
                        throw new JsonSyntaxException("Unregistered enchantment '" + eid + "'");
                    else if (enchant != null)
                        list.add(enchant);
                }
            }
            return new XEnchantRandomFunction(conditions, name, skinid, gear, level0, amplifier, list,
                    payment, xmaxpayment);
        }

        @Override
        public void func_186532_a(JsonObject object, XEnchantRandomFunction function, JsonSerializationContext serializationContext) {
            // Only non-default values are written, so a missing key reads back as the same -1 or
            // false default.
            if (function._translationName != null)
                object.add("localName", serializationContext.serialize(function._translationName));
            if (function._skin != null)
                object.add("skin", serializationContext.serialize(function._skin.meta()));
            if (function._xgear)
                object.add("gear", serializationContext.serialize(true));
            // Zero (random level) is written and -1 is omitted. A level taken from an '@' suffix
            // comes back out as minlevel, because names below are written without suffixes.
            if (function._level0 >= 0)
                object.add("minlevel", serializationContext.serialize(function._level0));
            if (function._levelXAmplifier > 0)
                object.add("maxamplifier", serializationContext.serialize(function._levelXAmplifier));
            if (function._payment > 0)
                object.add("payment", serializationContext.serialize(function._payment));
            if (function._maxPayment > 0)
                object.add("maxpayment", serializationContext.serialize(function._maxPayment));
            if (!function._enchantments.isEmpty()) {
                JsonArray array = new JsonArray();
                for (Enchantment enchantment : function._enchantments) {
                    // Enchantments that the registry cannot name are left out of the array.
                    ResourceLocation rLoc = Enchantment.field_185264_b.func_177774_c(enchantment);
                    if (rLoc != null) {
                        array.add(new JsonPrimitive(rLoc.toString()));
                    }
                }
                object.add("enchantments", array);
            }
        }
    }
}
