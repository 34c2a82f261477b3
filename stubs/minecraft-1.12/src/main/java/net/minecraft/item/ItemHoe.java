// Stand-in for Minecraft's ItemHoe: the hoe, which tills dirt and grass.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;

public class ItemHoe extends Item {
    /** theToolMaterial */
    protected Item.ToolMaterial field_77843_a;

    public ItemHoe(Item.ToolMaterial material) {
        this.field_77843_a = material;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    /** getMaterialName */
    public String func_77842_f() {
        return field_77843_a.toString();
    }
}
