// Stand-in for Minecraft's EntityLiving: a mob, with its AI tasks (run each tick on the server), its walk and its look.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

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

    /** setNoAI */
    public void func_94061_f(boolean disable) {
        this.noAI = disable;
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

    /** isNoDespawnRequired */
    public boolean func_104002_bU() {
        return persistenceRequired;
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

    /** canPickUpLoot */
    public boolean func_98052_bS() {
        return canPickUpLoot;
    }
}
