// Stand-in for Minecraft's EntityType: the type of an entity, by its class.
package net.minecraft.entity;

public class EntityType<T extends Entity> {

}
