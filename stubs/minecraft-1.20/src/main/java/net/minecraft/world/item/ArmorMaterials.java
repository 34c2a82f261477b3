// Stand-in for Minecraft's ArmorMaterials: the vanilla armour materials that the vanilla armour here is made of.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    IRON
}
