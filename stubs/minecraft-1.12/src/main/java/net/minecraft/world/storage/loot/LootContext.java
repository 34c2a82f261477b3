// Stand-in for Minecraft's LootContext: the world, luck and who loots and is looted.
package net.minecraft.world.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.WorldServer;

public class LootContext {
    private final float luck;
    private final WorldServer world;
    @Nullable
    private final Entity lootedEntity;
    @Nullable
    private final EntityPlayer player;

    public LootContext(float luck, WorldServer world, @Nullable Entity lootedEntity, @Nullable EntityPlayer player) {
        this.luck = luck;
        this.world = world;
        this.lootedEntity = lootedEntity;
        this.player = player;
    }

    /** getLootedEntity */
    @Nullable
    public Entity func_186493_a() {
        return lootedEntity;
    }

    /** getKillerPlayer */
    @Nullable
    public Entity func_186495_b() {
        return player;
    }

    /** getLuck */
    public float func_186491_f() {
        return luck;
    }

    public WorldServer getWorld() {
        return world;
    }

    public static class Builder {
        private final WorldServer world;
        private float luck;
        private Entity lootedEntity;
        private EntityPlayer player;

        public Builder(WorldServer world) {
            this.world = world;
        }

        /** withLuck */
        public Builder func_186469_a(float luck) {
            this.luck = luck;
            return this;
        }

        /** withPlayer */
        public Builder func_186470_a(EntityPlayer player) {
            this.player = player;
            return this;
        }

        /** withLootedEntity */
        public Builder func_186472_a(Entity entity) {
            this.lootedEntity = entity;
            return this;
        }

        /** build */
        public LootContext func_186471_a() {
            return new LootContext(luck, world, lootedEntity, player);
        }
    }
}
