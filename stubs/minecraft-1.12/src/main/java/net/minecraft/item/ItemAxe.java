// Stand-in for Minecraft's ItemAxe: a axe.
package net.minecraft.item;

import java.util.Collections;

public class ItemAxe extends ItemTool {
    public ItemAxe(Item.ToolMaterial material) {
        super(material, Collections.emptySet(), "axe");
    }
}
