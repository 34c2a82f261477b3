/*
 * Configures a PinklyPaxel at a harvest level two above diamond, with repair limited to the
 * enhanced diamond item. The constructor sets field_185065_c to -2.5, field_77865_bY to 9 (0.75 ×
 * 12) and the maximum damage to 2.25 times the diamond material's uses. In the main hand it adds
 * one block of reach on top of the inherited modifiers. It uses gold's enchantability, reports a
 * rarer tier once enchanted, and its dropped entities live for the configured uncommon-drop
 * lifespan.
 */
package org.oblevik.mcmods.pinklysheep.mining;

import com.google.common.collect.Multimap;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Boosted diamond paxel, repaired with an "enhanced diamond".
 */
public final class EnhancedDiamondPaxel extends PinklyPaxel {

    private static final String _OID = "enhanced_diamond_paxel";

    public EnhancedDiamondPaxel() {
        super(EnhancedDiamondPaxel._OID, MinecraftGlue.DIAMOND_TOOL_LEVEL() + 2);
        this.field_185065_c = -2.5f;
        this.field_77865_bY = (0.75f * 12.0f);
        // With vanilla diamond's 1561 uses, this gives (int) 3512.25 = 3512.
        this.func_77656_e((int)(Item.ToolMaterial.DIAMOND.func_77997_a() * 2.25f));
    }

    @Override
    public int getEntityLifespan(final ItemStack paxel, final World world) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        // An enchanted stack shows as rare; an unenchanted one shows as uncommon.
        return stack.func_77948_v()? EnumRarity.RARE : EnumRarity.UNCOMMON;
    }

    @Override
    protected float getLowestMiningEfficiencyFactor() {
        // Returns 2.0, the factor the PinklyPaxel base uses as its lowest mining efficiency
        // factor.
        return (1/0.5f);
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(final EntityEquipmentSlot slot, final ItemStack stack)
    {
        Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers(slot, stack);
        if (MinecraftGlue.isMainHand(slot)) {
            // Operation 0 is additive, so reach grows by exactly 1.0, and only for the main-hand
            // slot.
            multimap.put(EntityPlayer.REACH_DISTANCE.func_111108_a(), new AttributeModifier(ToolMaterialHelper.REACH_MODIFIER, MinecraftGlue.TOOL_MODIFIER_ATTRNAME(), 1.0, 0));
        }
        return multimap;
    }

    @Override
    public boolean func_82789_a(final ItemStack paxel, final ItemStack repair) {
        // An empty repair stack is rejected before its item is read.
        return (!MinecraftGlue.ItemStacks_isEmpty(repair)) && (repair.func_77973_b() == PinklyItems.enhanced_diamond);
    }

    @Override
    public int getItemEnchantability(final ItemStack stack) {
        return Item.ToolMaterial.GOLD.func_77995_e();
    }
}
