/*
 * Loot function that enchants a rolled stack at a level drawn from a configured range or, when
 * none is configured, from a range widened by the looter's luck. Plain and writable books are
 * replaced by a new enchanted book, while any other item gets the enchantments added directly to
 * the incoming stack. The apply method gets the list from buildEnchantmentList, optionally removes
 * curses, then may rename a multi-enchantment book after its profile. The nested Serializer maps
 * the constructor arguments to JSON keys and back.
 */
package org.oblevik.mcmods.smarthoppers.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

public final class EnchantCompatibleWithLevelsLootFunction extends MinecraftGlue.Loot.EnchantCompatibleLootFunction {

    public EnchantCompatibleWithLevelsLootFunction(LootCondition[] conditionsIn, @Nullable RandomValueRange levels, 
            boolean useTreasure, boolean removeCursed, @Nullable Profile useProfile, boolean synthesizeTitle) { 
        super(conditionsIn); 
        _withLevels = levels;       
        _profile = useProfile; 
        _allowTreasure = useTreasure;
        _stripVanishing = removeCursed;
        _reTitle = synthesizeTitle;
    }

    /**
     * Null means a range is derived from the context's luck on every call instead.
     */
    @Nullable
    final RandomValueRange _withLevels;
    
    /**
     * When set, books are rolled as the item Profile.example returns for this profile rather than
     * as a plain book.
     */
    @Nullable
    final Profile _profile;
    
    final boolean _allowTreasure;
    
    /**
     * When true, curses are removed from the rolled list before anything is applied.
     */
    final boolean _stripVanishing;
    
    /**
     * Permits renaming a book after its profile, subject to the other conditions checked in the
     * apply method.
     */
    final boolean _reTitle;
    
    @Override
    public ItemStack func_186553_a(final ItemStack basicstack, final Random rand, final LootContext context) { 
        ItemStack out = basicstack;
        RandomValueRange withLevels = _withLevels;
        if (_withLevels == null) {
            // let level roll thru modded luck if 'levels' not specified
            final float luck_factor = 3.0f * MathHelper.func_76131_a(context.func_186491_f(), 0.0f, 10.0f);
            final float min = MathHelper.func_76131_a(3.0f+luck_factor, 3.0f, 20.0f);
            final float max = 20.0f + luck_factor;
            withLevels = new RandomValueRange(min, max);
        }
        // Only these two items count as books; every other stack is enchanted in place, so the
        // returned stack is the one passed in.
        final boolean isBook = (basicstack.func_77973_b() == MinecraftGlue.Items_book) || (basicstack.func_77973_b() == MinecraftGlue.Items_writable_book);      
        List<EnchantmentData> enchantments = buildEnchantmentList(basicstack, isBook, withLevels, rand);
        if (_stripVanishing)
            MinecraftGlue.Enchants.strippedOfCurses(enchantments);
        // An empty list leaves the input as it was, so a book with no rolled enchantments stays an
        // ordinary book.
        if (!enchantments.isEmpty()) {
            if (isBook)
                out = new ItemStack(MinecraftGlue.Items_enchanted_book);
            for(EnchantmentData edata : enchantments) {
                if (isBook)
                    ItemEnchantedBook.func_92115_a(out, edata);
                else
                    out.func_77966_a(edata.field_76302_b, edata.field_76303_c);
            }
            // Renaming needs more than one enchantment and a profile other than BOOK, so
            // single-enchantment books keep their usual name; the key becomes
            // enchantedBook.profile. followed by the enum constant name.
            if (_reTitle && isBook && _profile != null && enchantments.size() > 1 && _profile != Profile.BOOK) {
                MinecraftGlue.ItemStacks_setStackUnlocalizedName(out, "enchantedBook.profile."+_profile.name());
            }
        }
        return out;
    }
    
    @Nonnull
    private List<EnchantmentData> buildEnchantmentList(final ItemStack in, final boolean isBook, final @Nonnull RandomValueRange withLevels, final Random rand) {
        // One level is drawn per call and used for both the vanilla roll and the fallback.
        final int xpLevel = withLevels.func_186511_a(rand);
        ItemStack use = in;
        // For books the roll uses the profile's example item, or a fresh plain book without a
        // profile, so a writable book is rolled exactly like a plain book.
        if (isBook) {
            if (_profile != null) {
                use = Profile.example(_profile, rand);
            } else {
                use = new ItemStack(MinecraftGlue.Items_book);
            }
        }        
        List<EnchantmentData> enchantments = EnchantmentHelper.func_77513_b(rand, use, xpLevel, _allowTreasure);         
        if (enchantments.isEmpty()) { // try again, giving mods with 'specialty' items a chance at the pool
            // The fallback runs only when the vanilla roll found nothing; a null result here keeps
            // the empty list.
            final List<Enchantment> missing = getSpecialItemsEnchantments(use, false);
            if (missing != null) 
                enchantments = buildRandomList(use, 1, xpLevel, _allowTreasure, rand, missing);                
        }
        return enchantments;
    }

    public static class Serializer extends MinecraftGlue.Loot.EnchantCompatibleLootFunction.Serializer<EnchantCompatibleWithLevelsLootFunction> { 
        
        public Serializer() { super("smarthoppers", EnchantCompatibleWithLevelsLootFunction.class); }
        
        /**
         * Keys levels, profile, treasure, varnish and retitle default to none, none, false, false
         * and true when absent.
         */
        @Override
        public EnchantCompatibleWithLevelsLootFunction func_186530_b(final JsonObject object, final JsonDeserializationContext deserializationContext, final LootCondition[] conditionsIn) {
            RandomValueRange withLevels = null;
            if (object.has("levels")) {
               withLevels = (RandomValueRange)JsonUtils.func_188174_a(object, "levels", deserializationContext, RandomValueRange.class);
            }
            final Profile profile =  Profile.fromLString(JsonUtils.func_151219_a(object, "profile", null));
            final boolean treasureFlag = JsonUtils.func_151209_a(object, "treasure", false);
            final boolean stripFlag = JsonUtils.func_151209_a(object, "varnish", false);
            final boolean retitleFlag = JsonUtils.func_151209_a(object, "retitle", true);
            return new EnchantCompatibleWithLevelsLootFunction(conditionsIn, withLevels, treasureFlag, stripFlag, profile, retitleFlag);
        }
        
        /**
         * Only values that differ from those read defaults are written, and the BOOK profile is
         * skipped, so a function built with all defaults produces an empty object.
         */
        @Override
        public void func_186532_a(final JsonObject object, final EnchantCompatibleWithLevelsLootFunction lfunction, final JsonSerializationContext serializationContext) { 
            if (lfunction._profile != null && lfunction._profile != Profile.BOOK)
                object.add("profile", serializationContext.serialize(Profile.toLString(lfunction._profile)));
            if (lfunction._withLevels != null)
                object.add("levels", serializationContext.serialize(lfunction._withLevels));
            if (lfunction._allowTreasure)
                object.add("treasure", serializationContext.serialize(true));
            if (lfunction._stripVanishing)
                object.add("varnish", serializationContext.serialize(true));
            if (!lfunction._reTitle)
                object.add("retitle", serializationContext.serialize(false));
        }
    }
       
}
