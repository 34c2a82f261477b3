/*
 * Adds attribute modifiers to a loot stack, one per configured Modifier entry, each with an
 * optional percent chance, a slot picked at random, a random amount and an operation. The
 * "subtraction" operation exists only in JSON and in this class; at apply time it becomes an
 * addition of the negated amount. Modifiers for the reinforcement and piercing attributes are
 * skipped on stacks that do not qualify. When the baseline flag is set,
 * RandomizeWeaponLootFunction.saveKnownModifiers runs once per call, just before the first
 * modifier that is actually added. The Serializer reads and writes the flag and a non-empty
 * "modifiers" array, and Modifier handles each entry's JSON, including short name aliases and
 * named ids.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSyntaxException;

import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;

/**
 * Add or subtract stack attributes modifiers for mod weapons/tools/armor/etc.
 */
public class XEnhanceLootFunction extends LootFunction {

    /**
     * Matches the "addition" string and is the operation that subtraction is turned into.
     */
    static final int _OP_ADD = 0;
    /**
     * Used only between parsing and apply. The apply method rewrites it to _OP_ADD before an
     * AttributeModifier is built.
     */
    static final int _OP_SUB = 9;       // not real op code

    /**
     * The modifiers array is stored as passed. The Serializer always builds a new, non-empty one.
     */
    XEnhanceLootFunction(LootCondition[] conditionsIn, Modifier[] modifiers, boolean freeze) {
        super(conditionsIn);
        this._freeze_baseline = freeze;
        this._modifiers = modifiers;
    }

    /**
     * Attribute names compared against each modifier's _attrname in skip to choose the item
     * checks.
     */
    private static final String MATERIAL_REINFORCED = ToolMaterialHelper.REINFORCEMENT_ATTRIB.func_111108_a();
    private static final String MATERIAL_PIERCING = ToolMaterialHelper.PIERCING_ATTRIB.func_111108_a();

    /**
     * An empty stack is treated as air, so it never counts as a mod item. Mod items are those
     * whose Item implements Oidable.
     */
    private static final boolean isModItem(ItemStack stack) {
        Item item = stack.func_190926_b() ? MinecraftGlue.Items_air : stack.func_77973_b();
        return item instanceof Oidable;
    }

    /**
     * With chance 30, nextInt(100) values 30 to 99 skip, so the modifier applies 30% of the time.
     * Chance 0 draws no number and never skips on chance. A modifier that passes the chance test
     * can still be skipped by the attribute-specific item check.
     */
    private boolean skip(ItemStack stack, Random rand, XEnhanceLootFunction.Modifier modifier) {
        boolean skip = false;
        if (modifier._chance > 0)
            skip = rand.nextInt(100) >= modifier._chance;
        if (!skip) {
            if (MATERIAL_REINFORCED.equals(modifier._attrname))
                skip = !isModItem(stack);
            else if (MATERIAL_PIERCING.equals(modifier._attrname))
                skip = !ToolMaterialHelper.supportsPiercingAttack(stack);
        }
        return skip;
    }

    @Override
    public ItemStack func_186553_a(ItemStack out, Random rand, LootContext context) {
        if (_modifiers.length > 0) {
            // Ensures the baseline save happens at most once per call, however many modifiers
            // apply.
            boolean frozen = false;
            for (XEnhanceLootFunction.Modifier modifier : _modifiers) {
                if (skip(out, rand, modifier))
                    continue;
                UUID uuid = modifier._uuid;
                // Without a configured id each application gets a fresh UUID, so two modifiers of
                // the same entry never share an id.
                if (uuid == null)
                    uuid = UUID.randomUUID();
                // An empty slot list passes null as the slot, which is how "any"/"all" from the
                // JSON reach the stack.
                EntityEquipmentSlot slot = modifier._slots.length == 0 ? null :
                                    modifier._slots[rand.nextInt(modifier._slots.length)];
                float amount;
                // When func_186512_b of the range is at most 1, the float draw is cut to two
                // decimals: 0.4567 becomes 45.67, then 45 after the int cast, then 0.45. Negatives
                // are cut toward zero the same way. Otherwise func_186511_a supplies a
                // whole-number amount.
                if (modifier._amount.func_186512_b() <= 1)
                    amount = (int)(modifier._amount.func_186507_b(rand) * 100F) / 100F;
                else
                    amount = modifier._amount.func_186511_a(rand);
                int op = modifier._operation;
                if (op == _OP_SUB) {
                    amount*=(-1F);      // subtraction becomes adding a negative amount
                    op = _OP_ADD;       // stock code doesn't understand '-'
                }
                // Amounts that MinecraftGlue counts as zero are dropped, for example a draw of
                // 0.004 cut to 0.0. Such a draw neither adds a modifier nor triggers the baseline
                // save.
                if (!MinecraftGlue.isZeroishAbsolute(amount)) {
                    if (_freeze_baseline && !frozen) {
                        frozen = true;
                        // Saving before the first add means the saved state is what the stack had
                        // before this function touched it.
                        RandomizeWeaponLootFunction.saveKnownModifiers(out);
                    }
                    // Mutates the incoming stack, which is also the returned one.
                    out.func_185129_a(modifier._attrname, new AttributeModifier(uuid, modifier._name, amount, op), slot);
                }
            }
        }
        return out;
    }

    public static final class Modifier {

        /**
         * An empty array meaning no specific slot. It is shared by every modifier parsed without a
         * slot or with "any"/"all".
         */
        public static final EntityEquipmentSlot[] ANY_SLOT = new EntityEquipmentSlot[]{};

        private Modifier(String name, String attrName, int operation, RandomValueRange amount,
                 EntityEquipmentSlot[] slots, UUID uuid, int chance) {
            this._name = name;
            this._attrname = attrName;
            this._operation = operation;
            this._amount = amount;
            this._uuid = uuid;
            this._slots = slots;
            // Clamped to 0..100. Both 0 and 100 mean the modifier always passes the chance test,
            // since nextInt(100) is never 100 or more.
            this._chance = MathHelper.func_76125_a(chance, 0, 100);
        }

        /**
         * A short alias parsed from "WM" and similar names is written back as its expanded name.
         * One slot is written as a string, several as an array, and none is omitted.
         */
        public JsonObject serialize(JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.addProperty("name", _name);
            json.addProperty("attribute", _attrname);
            json.addProperty("operation", opToString(_operation));
            json.add("amount", context.serialize(_amount));
            if (_chance > 0)
                json.addProperty("chance", _chance);
            if (_uuid != null)
                json.addProperty("id", _uuid.toString());
            if (_slots.length == 1)
                json.addProperty("slot", _slots[0].func_188450_d());
            else if (_slots.length > 1) {
                JsonArray array = new JsonArray();
                for (EntityEquipmentSlot slot : _slots) {
                    array.add(new JsonPrimitive(slot.func_188450_d()));
                }
                json.add("slot", array);
            }
            return json;
        }

        public static XEnhanceLootFunction.Modifier deserialize(JsonObject jsonObj, JsonDeserializationContext context) {
            String name = JsonUtils.func_151200_h(jsonObj, "name");
            // Short aliases are swapped for full modifier names. "WM", "TM" and "AM" come from
            // MinecraftGlue, and "DM" becomes fixed text. Any other name is kept as written.
            if ("WM".equals(name))
                name = MinecraftGlue.WEAPON_MODIFIER_ATTRNAME();
            else if ("TM".equals(name))
                name = MinecraftGlue.TOOL_MODIFIER_ATTRNAME();
            else if ("DM".equals(name))
                name = "Damage modifier";
            else if ("AM".equals(name))
                name = MinecraftGlue.ARMOR_MODIFIER_ATTRNAME();
            String attr = JsonUtils.func_151200_h(jsonObj, "attribute");
            int op = opFromString(JsonUtils.func_151200_h(jsonObj, "operation"));
            RandomValueRange amount = JsonUtils.func_188174_a(jsonObj, "amount", context, RandomValueRange.class);
            // Defaults to 0, meaning always applied.
            int chance = JsonUtils.func_151208_a(jsonObj, "chance", 0);
            UUID uuid = null;
            EntityEquipmentSlot[] slots = XEnhanceLootFunction.Modifier.ANY_SLOT;
            if (JsonUtils.func_151204_g(jsonObj, "slot")) {
                if (JsonUtils.func_151205_a(jsonObj, "slot")) {
                    String slot_name = JsonUtils.func_151200_h(jsonObj, "slot");
                    // "any" and "all" keep ANY_SLOT. Any other string is resolved through
                    // EntityEquipmentSlot, and only the string form gives these two words special
                    // meaning.
                    if (!"any".equals(slot_name) && !"all".equals(slot_name))
                        slots = new EntityEquipmentSlot[] {
                            EntityEquipmentSlot.func_188451_a(slot_name)
                        };
                }
                else if (JsonUtils.func_151202_d(jsonObj, "slot")) {
                    // Each array element must be a slot string, and an empty array is rejected
                    // below.
                    JsonArray array = JsonUtils.func_151214_t(jsonObj, "slot");
                    slots = new EntityEquipmentSlot[array.size()];
                    int index = 0;
                    for (JsonElement element : array)
                        slots[index++] = EntityEquipmentSlot.func_188451_a(JsonUtils.func_151206_a(element, "slot"));
                    if (slots.length == 0)
                        throw new JsonSyntaxException("Invalid attribute modifier slot; must contain at least one entry.");
                }
                else
                    throw new JsonSyntaxException("Invalid or missing attribute modifier slot; must be either string or array of strings.");
            }
            // "ATTACK_DAMAGE" and "ATTACK_SPEED" map to ids supplied by MinecraftGlue. If that
            // lookup gives null, the word itself is parsed as a UUID and fails with a
            // JsonSyntaxException.
            if (jsonObj.has("id")) {
                String uuidstring = JsonUtils.func_151200_h(jsonObj, "id");
                if ("ATTACK_DAMAGE".equals(uuidstring))
                    uuid = MinecraftGlue.Armory.UUIDPeek.getAttackDamageUUID();
                else if ("ATTACK_SPEED".equals(uuidstring))
                    uuid = MinecraftGlue.Armory.UUIDPeek.getAttackSpeedoUUID();
                if (uuid == null) {
                    try {
                        uuid = UUID.fromString(uuidstring);
                    }
                    catch (Throwable e) {
                        // Any parse failure is reported as a JsonSyntaxException naming the bad
                        // id.
                        throw new JsonSyntaxException("Invalid attribute modifier id '" + uuidstring + "' (must be UUID format, with dashes)");
                    }
                }
            }
            return new XEnhanceLootFunction.Modifier(name, attr, op, amount, slots, uuid, chance);
        }

        /**
         * Inverse of opFromString: 1 and 2 are the multiply operations, and _OP_SUB becomes
         * "subtraction".
         */
        private static final String opToString(int operation) {
            switch (operation) {
                case 0:
                    return "addition";
                case 1:
                    return "multiply_base";
                case 2:
                    return "multiply_total";
                case _OP_SUB:
                    return "subtraction";
                default:
                    throw new IllegalArgumentException("Unknown operation " + operation);
            }
        }

        /**
         * An unknown operation string fails parsing with a JsonSyntaxException.
         */
        private static final int opFromString(String opstring) {
            if ("addition".equals(opstring))
                return 0;
            if ("multiply_base".equals(opstring))
                return 1;
            if ("multiply_total".equals(opstring))
                return 2;
            if ("subtraction".equals(opstring))
                return _OP_SUB;
            throw new JsonSyntaxException("Unknown attribute modifier operation " + opstring);
        }

        final String _name;
        final String _attrname;
        final int _operation;
        final RandomValueRange _amount;
        /**
         * Null means a random UUID for each application.
         */
        @Nullable
        final UUID _uuid;
        final EntityEquipmentSlot[] _slots;
        final int _chance;
    }

    public static class Serializer extends LootFunction.Serializer<XEnhanceLootFunction> {

        public Serializer() {
            super(new ResourceLocation("pinklysheep", "xenhance"), XEnhanceLootFunction.class);
        }

        @Override
        public void func_186532_a(JsonObject object, XEnhanceLootFunction function, JsonSerializationContext serializationContext) {
            // Written only when true, matching the false default on read.
            if (function._freeze_baseline)
                object.add("baseline", serializationContext.serialize(true));
            JsonArray array = new JsonArray();
            for (XEnhanceLootFunction.Modifier modifier : function._modifiers)
                array.add(modifier.serialize(serializationContext));
            object.add("modifiers", array);
        }

        @Override
        public XEnhanceLootFunction func_186530_b(JsonObject object, JsonDeserializationContext deserializationContext, LootCondition[] conditionsIn) {
            boolean freeze = JsonUtils.func_151209_a(object, "baseline", false);
            // The "modifiers" array is required and must be non-empty, and each element must be a
            // JSON object.
            JsonArray array = JsonUtils.func_151214_t(object, "modifiers");
            if (array.size() == 0)
                throw new JsonSyntaxException("Invalid attribute modifiers array; cannot be empty");
            XEnhanceLootFunction.Modifier[] modifiers = new XEnhanceLootFunction.Modifier[array.size()];
            int i = 0;
            for (JsonElement element : array)
                modifiers[i++] = XEnhanceLootFunction.Modifier.deserialize(JsonUtils.func_151210_l(element, "modifier"), deserializationContext);
            return new XEnhanceLootFunction(conditionsIn, modifiers, freeze);
        }
    }

    final XEnhanceLootFunction.Modifier[] _modifiers;
    final boolean _freeze_baseline;
}
