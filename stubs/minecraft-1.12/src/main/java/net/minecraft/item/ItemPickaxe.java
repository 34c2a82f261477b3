// Stand-in for Minecraft's ItemPickaxe: a pickaxe.
package net.minecraft.item;

import java.util.Collections;

public class ItemPickaxe extends ItemTool {
    public ItemPickaxe(Item.ToolMaterial material) {
        super(1.0F, -2.8F, material, Collections.emptySet());
    }
}
