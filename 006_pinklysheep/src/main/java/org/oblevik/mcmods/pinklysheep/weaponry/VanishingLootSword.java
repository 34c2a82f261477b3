package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * A loot sword: found, not crafted. It comes with the curse of vanishing and, at its cursed
 * level, the curse of binding; a looted one that has lost its binding gets it back while held.
 */
public class VanishingLootSword extends PinklySwordWeapon {

    private final int _cursedLevel;

    public VanishingLootSword(String oid, ToolMaterial material) {
        this(oid, material, false, 1);
    }

    public VanishingLootSword(String oid, ToolMaterial material, boolean hacking, int cursedLevel) {
        super(oid, "lootswords", material, hacking, false);
        _cursedLevel = cursedLevel;
    }

    /** The plain loot sword, whose skins vary by tier. */
    public static VanishingLootSword newVanityWrapSword() {
        return new VanityWrapSword();
    }

    @Override
    protected void addEndemicEnchantments(ItemStack sword, float luckLevel) {
        super.addEndemicEnchantments(sword, luckLevel);
        if (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_vanishingCurse, sword) == 0) {
            sword.func_77966_a(MinecraftGlue.Enchantment_vanishingCurse, 1);
        }
        if (_cursedLevel > 0 && EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_bindingCurse, sword) == 0) {
            sword.func_77966_a(MinecraftGlue.Enchantment_bindingCurse, Math.min(_cursedLevel, MinecraftGlue.MAX_CURSED_BINDING));
        }
    }

    /** A looted stack that lost its curse of binding gets it back (server side). */
    public static void onTickCheckCurseBindingPresent(ItemStack stack, World world, Entity holder, int slotindex, boolean selected) {
        if (world.field_72995_K || stack.func_190926_b() || !PinklyItem.isLooted(stack)) {
            return;
        }
        if (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_bindingCurse, stack) == 0) {
            stack.func_77966_a(MinecraftGlue.Enchantment_bindingCurse, 1);
        }
    }

    @Override
    public void func_77663_a(ItemStack sword, World world, Entity holder, int slotindex, boolean selected) {
        super.func_77663_a(sword, world, holder, slotindex, selected);
        if (_cursedLevel > 0) {
            onTickCheckCurseBindingPresent(sword, world, holder, slotindex, selected);
        }
    }
}
