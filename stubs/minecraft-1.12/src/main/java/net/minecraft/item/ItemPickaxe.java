// Stand-in for Minecraft's ItemPickaxe: the pickaxe, for stone and ores.
package net.minecraft.item;

import java.util.Collections;

public class ItemPickaxe extends ItemTool {
    protected ItemPickaxe(Item.ToolMaterial material) {
        super(1.0F, -2.8F, material, Collections.emptySet());
        setHarvestLevel("pickaxe", material.func_77996_d());
    }
}
