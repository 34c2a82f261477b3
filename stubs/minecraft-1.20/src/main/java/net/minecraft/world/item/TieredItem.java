// Stand-in for Minecraft's TieredItem: a tool or weapon of a material; its durability is the material's.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.defaultDurability(tier.m_6609_()));
    }
}
