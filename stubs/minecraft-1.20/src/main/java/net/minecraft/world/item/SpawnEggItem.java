// Stand-in for Minecraft's SpawnEggItem: a spawn egg.
package net.minecraft.world.item;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Item.Properties properties) {
        super(properties);
    }
}
