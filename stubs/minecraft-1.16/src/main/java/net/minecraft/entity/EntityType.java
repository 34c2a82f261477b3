// Stand-in for Minecraft's EntityType: the type of an entity, by its class.
package net.minecraft.entity;

public class EntityType<T extends Entity> {
    private final Class<T> entityClass;

    public EntityType(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }
}
