// Stand-in for Minecraft's ItemSword: a sword of a tool material.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemSword extends Item {
    private final Item.ToolMaterial material;

    public ItemSword(Item.ToolMaterial material) {
        this.material = material;
        this.field_77777_bU = 1;
        func_77656_e(material.func_77997_a());
        func_77637_a(net.minecraft.creativetab.CreativeTabs.field_78037_j);
    }

    @Override
    public int func_77619_b() {
        return material.func_77995_e();
    }

    /** getToolMaterialName */
    public String func_150932_j() {
        return material.toString();
    }

    /** getAttackDamage */
    public float func_150931_i() {
        return material.func_78000_c();
    }

    /** getItemAttributeModifiers: in the main hand the sword adds three and its material's damage to the attack */
    @Override
    @Deprecated
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> modifiers = super.func_111205_h(slot);
        // Minecraft's sword also adds a main-hand attack speed modifier of -2.4; this stub adds
        // only the damage one.
        if (slot == EntityEquipmentSlot.MAINHAND)
            modifiers.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", 3.0F + material.func_78000_c(), 0));
        return modifiers;
    }

    /** canHarvestBlock: cobwebs */
    @Override
    public boolean func_150897_b(net.minecraft.block.state.IBlockState state) {
        return state.func_177230_c() == net.minecraft.init.Blocks.field_150321_G;
    }
}
