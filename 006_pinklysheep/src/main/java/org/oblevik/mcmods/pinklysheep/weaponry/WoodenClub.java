package org.oblevik.mcmods.pinklysheep.weaponry;

import net.minecraft.item.Item;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.mining.ClubSkeleton;

/**
 * A plain club: a heavy, slow weapon that also breaks the blocks clubs are good on.
 */
public class WoodenClub extends ClubSkeleton {

    public WoodenClub(String oid, float attackDamage, float attackSpeed, Item.ToolMaterial material) {
        super(oid, attackDamage, attackSpeed, material, MinecraftGlue.BASE_TOOL_LEVEL(), MinecraftGlue.BASE_TOOL_LEVEL());
    }
}
