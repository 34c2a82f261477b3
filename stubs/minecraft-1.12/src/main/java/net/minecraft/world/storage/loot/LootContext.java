// Stand-in for Minecraft's LootContext: who and what a loot roll is for (the world, the looted entity, the killer, the player, the damage, the luck), made with its Builder.
package net.minecraft.world.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class LootContext {
    private final float luck;
    private final World world;
    private final LootTableManager lootTableManager;
    @Nullable
    private final Entity lootedEntity;
    @Nullable
    private final EntityPlayer player;
    @Nullable
    private final DamageSource damageSource;

    /**
     * Takes any World here, where Minecraft's LootContext constructor takes a WorldServer.
     */
    public LootContext(float luck, World world, LootTableManager lootTableManager, @Nullable Entity lootedEntity, @Nullable EntityPlayer player,
            @Nullable DamageSource damageSource) {
        this.luck = luck;
        this.world = world;
        this.lootTableManager = lootTableManager;
        this.lootedEntity = lootedEntity;
        this.player = player;
        this.damageSource = damageSource;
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

    /** getKiller */
    @Nullable
    public Entity func_186492_c() {
        return damageSource == null ? null : damageSource.func_76346_g();
    }

    /** getLootTableManager */
    public LootTableManager func_186497_e() {
        return lootTableManager;
    }

    /** getLuck */
    public float func_186491_f() {
        return luck;
    }

    /**
     * Casts, so a context built through Builder's World constructor from a world that is not a
     * WorldServer throws ClassCastException here; Minecraft's LootContext holds only a
     * WorldServer.
     */
    public WorldServer getWorld() {
        return (WorldServer) world;
    }

    public static class Builder {
        private final World world;
        private float luck;
        private Entity lootedEntity;
        private EntityPlayer player;
        private DamageSource damageSource;

        public Builder(WorldServer world) {
            this.world = world;
        }

        /** Host: a builder for any world. */
        public Builder(World world) {
            this.world = world;
        }

        /** withLuck */
        public Builder func_186469_a(float luck) {
            this.luck = luck;
            return this;
        }

        /** withLootedEntity */
        public Builder func_186472_a(Entity entity) {
            this.lootedEntity = entity;
            return this;
        }

        /** withPlayer */
        public Builder func_186470_a(EntityPlayer player) {
            this.player = player;
            return this;
        }

        /** withDamageSource */
        public Builder func_186473_a(DamageSource source) {
            this.damageSource = source;
            return this;
        }

        /** build */
        public LootContext func_186471_a() {
            return new LootContext(luck, world, world.func_184146_ak(), lootedEntity, player, damageSource);
        }
}

    public LootContext(float luck, WorldServer world, @Nullable Entity lootedEntity, @Nullable EntityPlayer player) {
        this(luck, world, world.func_184146_ak(), lootedEntity, player, null);
    }
}
