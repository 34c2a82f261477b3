/*
 * Defines a loot function that enchants the generated stack from a fixed list parsed from JSON.
 * When a "generate" level range is given, it instead builds a list per call with the vanilla
 * enchantment helper, plus extra shield and elytra rolls. A plain book is swapped for an
 * XEnchantedBook of the configured skin before enchanting. Books may also get an unlock-payment
 * item written into the pinklysheep instruction tag. The same call can then set a translation name
 * and stamp payment, gear and unrepairable markers. The nested Serializer converts all settings to
 * and from JSON, writing only non-default values.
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
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.XEnchantedBook;

/**
 * <p>Outfits a tool (or another book) with enchantments, either a fixed list or
 * a randomly generated one, plus optional name, payment, gear and repair markers.</p>
 */
public class XEnchantFunction extends LootFunction
    {
    final String _translationName;
    final XEnchantedBook.Skin _skin;
    final boolean _unrepairable;
    final boolean _xgear;
    /**
     * Never null, because a missing list becomes an empty one. Entries hold the level parsed from
     * "name@level": a negative level means pick a random level, and 0 means add it only on a coin
     * flip.
     */
    final List<EnchantmentData> _enchantments;
    /**
     * Both payment values are -1 when absent from JSON. Only values above zero are stamped or
     * written.
     */
    final int _payment;
    final int _maxPayment;
    /**
     * May be null when no "unlock" object was given. It is consulted only for books that receive
     * at least one enchantment.
     */
    final ItemStack _unlockPayment;
    /**
     * When non-null, a freshly generated list replaces _enchantments entirely on every call.
     */
    final RandomValueRange _generate;

    public XEnchantFunction(LootCondition[] conditionsIn, String name, int skinid, boolean gear, boolean unrepairable,
    		RandomValueRange generate, @Nullable List<EnchantmentData> enchantments, int payment, int maxpayment, ItemStack unlock) {
        super(conditionsIn);
        _translationName = name;
        _xgear = gear;
        _unrepairable = unrepairable;
        _skin = XEnchantedBook.skinFromMeta(skinid);
        _generate = generate;
        _enchantments = enchantments == null ? Collections.<EnchantmentData>emptyList() : enchantments;
        _payment = payment;
        _maxPayment = maxpayment;
        _unlockPayment = unlock;
    }
    
    /**
     * Uses the vanilla enchantment list; if that comes back empty for a shield
     * or elytra at a high enough level, adds a small chance of mending, unbreaking
     * or (shields only) projectile protection instead.
     */
    private List<EnchantmentData> buildEnchantmentList(Random rand, ItemStack stack, int level, boolean allowTreasure) {
    	List<EnchantmentData> enchantments;
    	enchantments = EnchantmentHelper.func_77513_b(rand, stack, level, allowTreasure);
    	// Extras are tried only when the vanilla helper found nothing and the level is at least
    	// 10. They are added to the returned list, so that list must accept additions.
    	if (enchantments.isEmpty() && level>9) {
    		Item what = stack.func_77973_b();
    		boolean x = false;
    		if (what==MinecraftGlue.Items_shield || what==MinecraftGlue.Items_elytra) {
    			// At level 40 and over, mending is added at 1 in 16 when treasure is allowed.
    			// Unbreaking I–III follows at 1 in 4, or 1 in 32 once mending was added. Shields
    			// above level 44 also roll projectile protection I–IV at 1 in 8, or 1 in 32 after
    			// mending.
    			if (level>39) {
    				if (allowTreasure && (x=(rand.nextFloat()<0.0625))) enchantments.add(new EnchantmentData(MinecraftGlue.Enchantment_mending,1));
    				if (rand.nextFloat()<(x?0.03125:0.25)) enchantments.add(new EnchantmentData(MinecraftGlue.Enchantment_unbreaking,1+rand.nextInt(3)));
    				if (what==MinecraftGlue.Items_shield && level>44) {
    					if (rand.nextFloat()<(x?0.03125:0.125)) {
    						//add some form of protection
    						enchantments.add(new EnchantmentData(MinecraftGlue.Enchantment_projectile_protection,1+rand.nextInt(4)));
    					}
    				}
    			}
    			else if (level>29) {
    				if (allowTreasure && (x=(rand.nextFloat()<0.01))) enchantments.add(new EnchantmentData(MinecraftGlue.Enchantment_mending,1));
    				if (rand.nextFloat()<(x?0.0125:0.125)) enchantments.add(new EnchantmentData(MinecraftGlue.Enchantment_unbreaking,1+rand.nextInt(2)));
    			}
    			else {
    				// For levels 10 to 29 there is a single 1 in 8 roll for unbreaking I, with no
    				// treasure check.
    				if (x=(rand.nextFloat()<0.125)) enchantments.add(new EnchantmentData(MinecraftGlue.Enchantment_unbreaking,1));
    			}
    		}
    	}
    	return enchantments;
    }

    @Override
    public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
    	ItemStack output = stack;
    	List<EnchantmentData> enchantments = _enchantments;
    	if (_generate!=null) {
    		// Treasure enchantments need a rolled level of 28 or more. For example, a range of 25
    		// to 35 that rolls 30 allows them, while a roll of 27 does not.
    		final int at_level = _generate.func_186511_a(rand);
    		final boolean allowTreasure = (at_level>27);
    		
    		enchantments = buildEnchantmentList(rand, stack, at_level, allowTreasure);    		
    		// Only the generated list goes through PinklyEnchants.strippedOfVanishingCurse; the
    		// fixed list is used as configured.
    		PinklyEnchants.strippedOfVanishingCurse(enchantments);
    	}
        // With an empty list the stack is neither enchanted nor swapped for a book, and no unlock
        // payment is written. The name and marker steps below still run.
        if (!enchantments.isEmpty()) {
            boolean book = false;
            final Item item = stack.func_77973_b();
            if (item==MinecraftGlue.Items_book || PinklyEnchants.isEnchantedBook(item)) {
            	// A plain book becomes a new XEnchantedBook stack, so later steps work on output
            	// rather than the input stack. An item accepted by isEnchantedBook is enchanted in
            	// place.
            	if (item==MinecraftGlue.Items_book) output = XEnchantedBook.create(_skin);
                book = true;
            }
            for (EnchantmentData edata : enchantments) {
            	EnchantmentData next;
            	if (edata.field_76303_c<=0) {
            		// A level-0 entry is kept only when rand.nextBoolean() is true, a 50% chance.
            		// Kept zero entries and negative entries both get a random level between the
            		// enchantment's minimum and maximum, inclusive.
            		if (edata.field_76303_c==0 && !rand.nextBoolean()) continue; //gen mode special case for 'maybe'
            		int level = MathHelper.func_76136_a(rand,edata.field_76302_b.func_77319_d(),edata.field_76302_b.func_77325_b());
                	next = new EnchantmentData(edata.field_76302_b,level);
            	}
            	else {
	            	//Make sure the requested level is an allowed one for this enchantment
	            	int checked = MinecraftGlue.Enchants.checkedXLevel(edata.field_76302_b,edata.field_76303_c);
	            	// A new entry is made only when checkedXLevel changed the level; otherwise the
	            	// shared entry is reused as is.
	            	if (checked!=edata.field_76303_c)
	            		next = new EnchantmentData(edata.field_76302_b,checked);
	            	else
	            		next = edata;
            	}
                // Books store each entry the vanilla enchanted-book way, while other items go
                // through MinecraftGlue's merge into the stack.
                if (book)
                    ItemEnchantedBook.func_92115_a(output, next);
                else
                	MinecraftGlue.Enchants.mergeEnchantmentToStack(next.field_76302_b,next.field_76303_c,output);
            }
            //Books may also carry an 'unlock payment' item.
            if (book) {
	            // A copy of the unlock stack is written, so the configured instance is not handed
	            // to generated items.
	            if (!MinecraftGlue.ItemStacks_isEmpty(_unlockPayment)) {
                    NBTTagCompound instr = MinecraftGlue.Instructions.createshell(output, "pinklysheep");
                    PinklyEnchants.writeUnlockPayment(instr, _unlockPayment.func_77946_l());
	            }
            }
        }
        if (_translationName != null) MinecraftGlue.ItemStacks_setStackUnlocalizedName(output,_translationName);
        if (_payment>0) {
            NBTTagCompound instr = MinecraftGlue.Instructions.createshell(output, "pinklysheep");
            PinklyItem.stampXEnchanted(instr,_payment,_maxPayment);
        }
        if (_xgear) {
            NBTTagCompound instr = MinecraftGlue.Instructions.createshell(output, "pinklysheep");
            PinklyItem.stampXGearFlag(instr);
        }
        // The repair cost is set on any output here, unlike SetUnbreakableFunction, which limits
        // it to damageable stacks. The unrepairable stamp is added only when an instruction tag is
        // already present on the output.
        if (_unrepairable) {
            output.func_82841_c(MinecraftGlue.UNREPAIRABLE_TOOL_COST());
            if (MinecraftGlue.Instructions.present(output)) PinklyItem.stampUnrepairable(output);
        }
        return output;
    }

    public static class Serializer extends LootFunction.Serializer<XEnchantFunction>
        {
        static final String sLOOT_NAME = "xenchant";
        static final String sLOOT_KEY_LOCAL = "localName";
        static final String sLOOT_KEY_SKIN = "skin";
        static final String sLOOT_KEY_GEAR = "gear";
        static final String sLOOT_KEY_ENCHANTMENTS = "enchantments";
        static final String sLOOT_KEY_PAYMENT = "payment";
        static final String sLOOT_KEY_MAXPAYMENT = "maxpayment";
        static final String sLOOT_KEY_UNLOCK = "unlock";
        static final String sLOOT_KEY_GENERATE = "generate";

        /**
         * When true, an unknown enchantment name aborts parsing with JsonSyntaxException. When
         * false, that entry is dropped.
         */
        private final boolean _strict;
        
        public Serializer(boolean strict) {
            super(new ResourceLocation("pinklysheep", sLOOT_NAME), XEnchantFunction.class);
            _strict = strict;
        }

        @Override
        public XEnchantFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
            String name = JsonUtils.func_151219_a(object, sLOOT_KEY_LOCAL, (String)null);
            // skin, payment and maxpayment fall back to -1 when their keys are absent.
            int skinid = object.has(sLOOT_KEY_SKIN) ? JsonUtils.func_151208_a(object, sLOOT_KEY_SKIN, -1) : -1;
            boolean gear = JsonUtils.func_151209_a(object, sLOOT_KEY_GEAR, false);
            // Unlike SetUnbreakableFunction, "repairable" defaults to true here, so items stay
            // repairable unless the JSON says false.
            boolean unrepairable = !JsonUtils.func_151209_a(object, "repairable", true);
            int payment = object.has(sLOOT_KEY_PAYMENT) ? JsonUtils.func_151208_a(object, sLOOT_KEY_PAYMENT, -1) : -1;
            int maxpayment = object.has(sLOOT_KEY_MAXPAYMENT) ? JsonUtils.func_151208_a(object, sLOOT_KEY_MAXPAYMENT, -1) : -1;
            ItemStack unlockpayment = null;
            if (object.has(sLOOT_KEY_UNLOCK)) {
	            // Inside "unlock", "item" is required, "data" defaults to 0 and "count" defaults
	            // to 1.
	            JsonObject unlockobject = JsonUtils.func_152754_s(object, sLOOT_KEY_UNLOCK);
	            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(JsonUtils.func_151200_h(unlockobject, "item")));
	            int meta = JsonUtils.func_151208_a(unlockobject, "data", 0);
	            int count = JsonUtils.func_151208_a(unlockobject, "count", 1);
	            unlockpayment = new ItemStack(item,count,meta);
            }
            RandomValueRange generate = null;
            if (object.has(sLOOT_KEY_GENERATE)) {
                generate = JsonUtils.func_188174_a(object, sLOOT_KEY_GENERATE, deserializationContext, RandomValueRange.class);
            }
            List<EnchantmentData> list = null;
            if (object.has(sLOOT_KEY_ENCHANTMENTS)) {
                list = new ArrayList<>();
                for (JsonElement jsonelement : JsonUtils.func_151214_t(object, sLOOT_KEY_ENCHANTMENTS)) {
                    String edata = JsonUtils.func_151206_a(jsonelement, "enchantment");
                    //See if we have enchant@num (i.e. enchant at a given level)
                    int level = -1;
                    // Splits on the last '@', so "minecraft:sharpness@3" gives the name
                    // "minecraft:sharpness" and level 3. An '@' at index 0 is not split, and a
                    // non-numeric suffix gives -1. Anything above 99 is reset to -1, which means a
                    // random level.
                    int j = edata.lastIndexOf('@');
                    if (j>0) {
                    	level = NumberUtils.toInt(edata.substring(j+1),-1);
                    	edata = edata.substring(0,j);
                    	if (level>99) level = -1;
                    }
                    Enchantment enchantment = Enchantment.field_185264_b.func_82594_a(new ResourceLocation(edata));
                    if (enchantment == null) {
                    	if (_strict) throw new JsonSyntaxException("Unregistered enchantment '"+edata+"'");
                    }
                    else {
                    	list.add(new EnchantmentData(enchantment,level));
                    }
                }
            }
            return new XEnchantFunction(conditionsIn, name, skinid, gear, unrepairable, generate, list, payment, maxpayment, unlockpayment);
        }

        @Override
        public void func_186532_a(JsonObject object, XEnchantFunction lfunction, JsonSerializationContext serializationContext) {
            if (lfunction._translationName != null) object.add(sLOOT_KEY_LOCAL, serializationContext.serialize(lfunction._translationName));
            // Defaults are omitted: skin meta 0, no gear, repairable, and payments of zero or
            // less.
            if (lfunction._skin.meta()!=0) object.add(sLOOT_KEY_SKIN, serializationContext.serialize(lfunction._skin.meta()));
            if (lfunction._xgear) object.add(sLOOT_KEY_GEAR, serializationContext.serialize(true));
            if (lfunction._unrepairable) object.add("repairable", serializationContext.serialize(false));
            if (lfunction._payment>0) object.add(sLOOT_KEY_PAYMENT, serializationContext.serialize(lfunction._payment));
            if (lfunction._maxPayment>0) object.add(sLOOT_KEY_MAXPAYMENT, serializationContext.serialize(lfunction._maxPayment));
            ItemStack unlock = lfunction._unlockPayment;
            // The unlock stack is written only for registered items, and "data" only for items
            // with subtypes, so other items read back with meta 0.
            if (!MinecraftGlue.ItemStacks_isEmpty(unlock) && ForgeRegistries.ITEMS.containsValue(unlock.func_77973_b())) {
	            Item item = unlock.func_77973_b();
	            ResourceLocation itemref = item.getRegistryName();
	            JsonObject unlockobject = new JsonObject();
	            unlockobject.add("item",serializationContext.serialize(itemref.toString()));
	            if (item.func_77614_k()) unlockobject.add("data",serializationContext.serialize(unlock.func_77960_j()));
	            unlockobject.add("count",serializationContext.serialize(lfunction._unlockPayment.func_190916_E()));
	            object.add(sLOOT_KEY_UNLOCK,unlockobject);
            }
            if (lfunction._generate != null) object.add(sLOOT_KEY_GENERATE, serializationContext.serialize(lfunction._generate));
            // Writes the configured list with an "@level" suffix for levels 0 and above. A 0
            // therefore reads back as the coin-flip case, and negative levels read back as -1.
            // Enchantments with no registry name are skipped.
            if (!lfunction._enchantments.isEmpty()) {
                JsonArray jsonarray = new JsonArray();
                for (EnchantmentData edata : lfunction._enchantments) {
                    ResourceLocation rLoc = Enchantment.field_185264_b.func_177774_c(edata.field_76302_b);
                    if (rLoc!=null) {
                    	String fullstring = rLoc.toString();
                    	if (edata.field_76303_c>=0) fullstring += "@"+edata.field_76303_c;
                    	jsonarray.add(new JsonPrimitive(fullstring));
                    }	
                }
                object.add(sLOOT_KEY_ENCHANTMENTS, jsonarray);
            }
        }
    }
}
