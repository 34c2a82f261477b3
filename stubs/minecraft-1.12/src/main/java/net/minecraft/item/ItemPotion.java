// Stand-in for Minecraft's ItemPotion: a bottle whose potion type is in its NBT.
package net.minecraft.item;

public class ItemPotion extends Item {
    public ItemPotion() {
        func_77625_d(1);
    }
}
