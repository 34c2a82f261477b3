// Stand-in for Minecraft's EntityLiving: a mob, with its AI tasks (run each tick on the server), its walk and its look.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTableList;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }

    public enum SpawnPlacementType {
        ON_GROUND,
        IN_AIR,
        IN_WATER;
    }

    private EntityLivingBase attackTarget;
    private boolean noAI;

    /** isAIDisabled */
    public boolean func_175446_cd() {
        return noAI;
    }

    /** getAttackTarget */
    public EntityLivingBase func_70638_az() {
        return attackTarget;
    }

    /** setAttackTarget */
    public void func_70624_b(EntityLivingBase target) {
        this.attackTarget = target;
    }

    /** tasks */
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    /** targetTasks */
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private final PathNavigate navigator = new PathNavigate(this);
    private final EntityLookHelper lookHelper = new EntityLookHelper(this);
    private final Map<EntityEquipmentSlot, Float> dropChances = new EnumMap<>(EntityEquipmentSlot.class);
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    /** deathLootTable */
    private ResourceLocation field_184659_bA;
    /** deathLootTableSeed */
    private long field_184653_bB;
    protected int experienceValue;

    /** onUpdate: on the server the target tasks, the tasks and the walk take a tick */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (!field_70170_p.field_72995_K && !noAI && func_70089_S()) {
            field_70715_bh.onUpdateTasks();
            field_70714_bg.onUpdateTasks();
            navigator.onUpdateNavigation();
        }
    }

    /** getNavigator */
    public PathNavigate func_70661_as() {
        return navigator;
    }

    /** getLookHelper */
    public EntityLookHelper func_70671_ap() {
        return lookHelper;
    }

    /** getVerticalFaceSpeed */
    public int func_70646_bf() {
        return 40;
    }

    /** onInitialSpawn: the group data goes on to the next mob */
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        return livingdata;
    }

    /** enablePersistence */
    public void func_110163_bv() {
        persistenceRequired = true;
    }

    /** getLeashed: the stand-in has no leads */
    public boolean func_110167_bD() {
        return false;
    }

    /** setDropChance */
    public void func_184642_a(EntityEquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    /** isNotColliding: the mob's place holds no solid block */
    public boolean func_70058_J() {
        BlockPos feet = new BlockPos(this);
        return !field_70170_p.func_180495_p(feet).func_185904_a().func_76220_a() && !field_70170_p.func_180495_p(feet.func_177984_a()).func_185904_a().func_76220_a();
    }

    /** getCanSpawnHere: the block below is solid */
    public boolean func_70601_bi() {
        return field_70170_p.func_180495_p(new BlockPos(this).func_177977_b()).func_185904_a().func_76220_a();
    }

    /** playLivingSound: nothing is played */
    public void func_70642_aH() {
    }

    /** spawnExplosionParticle: nothing is drawn */
    public void func_70656_aK() {
    }

    /** setCanPickUpLoot */
    public void func_98053_h(boolean canPickup) {
        this.canPickUpLoot = canPickup;
    }

    /** getLootTable: the built-in table named after the kind (entities/<id>), if there is one */
    @Nullable
    protected ResourceLocation func_184647_J() {
        ResourceLocation id = EntityList.func_191301_a(this);
        return id == null ? null : builtInTable(new ResourceLocation(id.func_110624_b(), "entities/" + id.func_110623_a()));
    }

    /** The registered built-in loot table of that name (the very instance LootTableList holds), or null. */
    @Nullable
    protected static ResourceLocation builtInTable(ResourceLocation name) {
        for (ResourceLocation table : LootTableList.func_186374_a())
            if (table.equals(name))
                return table;
        return null;
    }

    /** The host's dropLoot: the death loot table (else the kind's own) rolled for the killer, else the mob's own drops */
    @Override
    protected void dropLoot(boolean wasRecentlyHit, int lootingModifier, DamageSource source) {
        ResourceLocation table = field_184659_bA != null ? field_184659_bA : func_184647_J();
        if (table == null || !(field_70170_p instanceof WorldServer)) {
            super.dropLoot(wasRecentlyHit, lootingModifier, source);
            return;
        }
        LootContext.Builder context = new LootContext.Builder((WorldServer) field_70170_p).func_186472_a(this).func_186473_a(source);
        if (wasRecentlyHit && source.func_76346_g() instanceof EntityPlayer player)
            context.func_186470_a(player).func_186469_a(player.func_184817_da());
        Random rand = field_184653_bB == 0L ? field_70146_Z : new Random(field_184653_bB);
        for (ItemStack stack : field_70170_p.func_184146_ak().func_186521_a(table).func_186462_a(rand, context.func_186471_a()))
            func_70099_a(stack, 0.0F);
    }

    /** getExperiencePoints */
    @Override
    protected int func_70693_a(EntityPlayer player) {
        return experienceValue;
    }
}
