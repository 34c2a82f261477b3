// Stand-in for Minecraft's ItemHoe: a hoe of a tool material.
package net.minecraft.item;

public class ItemHoe extends Item {
    /** toolMaterial */
    protected Item.ToolMaterial field_77843_a;

    public ItemHoe(Item.ToolMaterial material) {
        this.field_77843_a = material;
        this.field_77777_bU = 1;
        func_77656_e(material.func_77997_a());
    }

    /** getMaterialName */
    public String func_77842_f() {
        return field_77843_a.toString();
    }
}
