// Stand-in for Minecraft's ItemAxe: the axe, for wooden blocks.
package net.minecraft.item;

import java.util.Collections;

public class ItemAxe extends ItemTool {
    protected ItemAxe(Item.ToolMaterial material, float damage, float speed) {
        super(material, Collections.emptySet());
        this.field_77865_bY = damage;
        this.field_185065_c = speed;
        setHarvestLevel("axe", material.func_77996_d());
    }

    protected ItemAxe(Item.ToolMaterial material) {
        this(material, 8.0F, -3.1F);
    }
}
