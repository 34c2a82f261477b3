package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Kinda sorta a partial facade/bridge to a real bat so we can change all
 * the things a bat can do (hitting us, etc...).
 */
public class FakeEntityNuisanceBat extends EntityCreature {
    
    /**
     * Navigation, attack target, spawn check and randomness all come from this bat. Every
     * delegating call dereferences it, so it must not be null.
     */
    private final EntityBat _impl;
    
    
    FakeEntityNuisanceBat(World world, EntityBat bat) {
        super(world);
        this._impl=bat;
    }
    
    /**
     * Ignores damage from one specific damage source; anything else is handled as usual.
     */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Only the one source, matched by identity, is ignored. All other damage goes through the
        // normal path.
        return source==DamageSource.field_82727_n?false : super.func_70097_a(source, amount);
    }

    
    /**
     * Syncs position with the real bat first.
     * @return the real bat's random number generator
     */
    @Override
    public Random func_70681_au() {
        // Copying the bat's coordinates first means position reads after getting randomness match
        // the real bat.
        syncCoordsWithRealBat();
        return _impl.func_70681_au();
    }
    
    public boolean func_184652_a(EntityPlayer pla) { return false; }

    // nuisance has no home
    
    public boolean func_110175_bO() { return false; }
    /**
     * Together with the origin position and the ignored setter, every home query answers "no
     * home".
     */
    public float func_110174_bM() { return -1.0f; }
    
    public BlockPos func_180486_cf() { return BlockPos.field_177992_a; }
    @Override
    public void func_175449_a(BlockPos pos, int distance) { /* no home */ }
    
    public PathNavigate func_70661_as() { return _impl.func_70661_as(); }
    /**
     * Reports the real bat's navigator state, not this entity's own.
     */
    public boolean func_70781_l() { return !_impl.func_70661_as().func_75500_f(); }

    // delegated to the real bat
    
    @Override
    public boolean func_70601_bi() { return _impl.func_70601_bi(); }
    public EntityLivingBase func_70638_az() { return _impl.func_70638_az(); }
    
    // PRIVATE
    
    private void syncCoordsWithRealBat() 
    {
        // Only the fields below are copied; nothing else on either entity is touched here.
        field_70165_t = _impl.field_70165_t;     // current, last-tick and previous positions plus rotation
        field_70163_u = _impl.field_70163_u; 
        field_70161_v = _impl.field_70161_v;
        field_70142_S = _impl.field_70142_S;
        field_70137_T = _impl.field_70137_T; 
        field_70136_U = _impl.field_70136_U;
        field_70169_q = _impl.field_70169_q;
        field_70167_r = _impl.field_70167_r; 
        field_70166_s = _impl.field_70166_s;
        field_70177_z = _impl.field_70177_z;
        field_70125_A = _impl.field_70125_A;
        field_70126_B = _impl.field_70126_B;
        field_70127_C = _impl.field_70127_C;
    }

}
