/*
 * Defines a recipe ingredient that accepts armor which may be lined, with one registered
 * serializer per armor type plus an untyped one. A stack passes when Armory allows lining it, for
 * the stored slot if one is set. Unless allow-all is on, ModConfig must also allow lining it for
 * the tag group. Ingredients parsed from JSON leave allow-all unset, so they follow the local
 * config on every test. Network reads instead fix the value that the writer sent into the
 * ingredient.
 */
package org.oblevik.mcmods.armorunder.recipes;

import com.google.gson.JsonObject;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IIngredientSerializer;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.recipes.JR;

/**
 * An ingredient that matches armor which may be lined, optionally limited to one
 * armor slot; unless all armor is allowed, the item must also pass the configured
 * lining rules for the ingredient's tag group.
 */
public class LineableArmorIngredient extends JR.DynamicMatchIngredient {

    LineableArmorIngredient(@Nullable EquipmentSlot type, @Nonnull TagKey<Item> tag, @Nullable Boolean all) {
        _type = type;
        _tag = tag;
        _allow_all = all;
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null slot, as used by FOR_ANY, selects the slot-free Armory check.
        boolean allowed = (_type!=null ? Armory.isLiningAllowed(stack, _type, true) : Armory.isLiningAllowed(stack, true));
        boolean allow_all = (_allow_all!=null ? _allow_all.booleanValue() : ModConfig.allowAllArmor()); // using configured setting by default
        // The tag-group rule can only narrow the result. For example, if Armory allows the stack
        // and allow-all is false but the config rejects the tag, test returns false.
        if (allowed && !allow_all) allowed = ModConfig.getInstance().isLiningAllowedFor(stack, _tag);
        return allowed;
    }

    @Override
    public IIngredientSerializer<? extends Ingredient> getSerializer() {
        // The serializer is chosen by slot rather than by tag, so a reader rebuilds the tag from
        // that serializer's own group.
        return Serializer.forType(_type);
    }

    /**
     * Serializers for LineableArmorIngredient, one per armor type.
     */
    public static final class Serializer implements IIngredientSerializer<LineableArmorIngredient> {

        public static final Serializer FOR_ANY = new Serializer(Armory.Tags.ARMOR, null);
        public static final Serializer FOR_HELMETS = new Serializer(Armory.Tags.HELMETS, EquipmentSlot.HEAD);
        public static final Serializer FOR_CHESTPLATES = new Serializer(Armory.Tags.CHESTPLATES, EquipmentSlot.CHEST);
        public static final Serializer FOR_LEGGINGS = new Serializer(Armory.Tags.LEGGINGS, EquipmentSlot.LEGS);
        public static final Serializer FOR_BOOTS = new Serializer(Armory.Tags.BOOTS, EquipmentSlot.FEET);
        public static final Serializer FOR_GLOVES = new Serializer(Armory.Tags.GLOVES, EquipmentSlot.MAINHAND); // MAINHAND stands in for gloves since there is no glove slot

        Serializer(TagKey<Item> tag, EquipmentSlot type) {
            _TAG_GROUP = tag;
            _ARMOR_TYPE = type;
        }

        @Override
        public LineableArmorIngredient parse(FriendlyByteBuf data) {
            // Reads the single boolean that write emits, so the two methods must stay in step.
            boolean all = data.readBoolean();
            return new LineableArmorIngredient(_ARMOR_TYPE, _TAG_GROUP, Boolean.valueOf(all));
        }

        @Override
        public LineableArmorIngredient parse(JsonObject json) {
            // The JSON body is not read; slot and tag come from this serializer, and a null
            // allow-all defers to the config on each test.
            return new LineableArmorIngredient(_ARMOR_TYPE, _TAG_GROUP, null);
        }

        @Override
        public void write(FriendlyByteBuf data, LineableArmorIngredient ingredient) {
            data.writeBoolean(ModConfig.allowAllArmor()); // lets clients use the server's allow-all setting
        }

        /**
         * Registers each serializer under its mod-prefixed name, which is the type recipe JSON
         * uses to select it.
         */
        public static final void register() {
            CraftingHelper.register(ModInfo.r("armor"), FOR_ANY);
            CraftingHelper.register(ModInfo.r("helmets"), FOR_HELMETS);
            CraftingHelper.register(ModInfo.r("chestplates"), FOR_CHESTPLATES);
            CraftingHelper.register(ModInfo.r("leggings"), FOR_LEGGINGS);
            CraftingHelper.register(ModInfo.r("boots"), FOR_BOOTS);
            CraftingHelper.register(ModInfo.r("gloves"), FOR_GLOVES);
        }

        static final Serializer forType(EquipmentSlot slot) {
            // MAINHAND maps to the gloves serializer; null, OFFHAND and any other slot fall back
            // to FOR_ANY.
            if (slot != null) switch(slot) { case CHEST: return FOR_CHESTPLATES; case FEET: return FOR_BOOTS; case HEAD: return FOR_HELMETS;
                          case LEGS: return FOR_LEGGINGS; case MAINHAND: return FOR_GLOVES; default: break; }
            return FOR_ANY;
        }

        private final @Nullable EquipmentSlot _ARMOR_TYPE;
        private final TagKey<Item> _TAG_GROUP;

    }

    private final @Nullable EquipmentSlot _type;
    private final @Nonnull TagKey<Item> _tag;
    private Boolean _allow_all = null; // null means use the configured setting

}
