// Stand-in for Minecraft's ItemAxe: an axe.
package net.minecraft.item;

import java.util.Collections;

public class ItemAxe extends ItemTool {
    public ItemAxe(Item.ToolMaterial material) {
        super(6.0F, -3.2F, material, Collections.emptySet());
    }
}
