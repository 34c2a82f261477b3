package org.oblevik.mcmods.pinklysheep.potions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.ISoakable;
import org.oblevik.mcmods.pinklysheep.fluids.InfestedBlockHelper;

/**
 * Makes an insta-boom creeper.
 * 
 * @see PinklyPotions#CREEPER
 */
public final class CreeperPotion extends PinklyPotion {

	private static final int _CREEPER_SIZED = 2;
	
	
	public CreeperPotion() {
		super("creeper",false,true,0x47B239,false);
	}


	@Override
	public boolean func_76397_a(final int duration, int amplifier) {
		// The amplifier is clamped to 1..5. The effect goes off once duration is at or below that
		// value, so amplifier 0 fires at duration 1.
		amplifier = MathHelper.func_76125_a(amplifier,1,5);
		return duration <= amplifier;
	}
	
	
	@Override
	public void func_76394_a(final EntityLivingBase victim, final int amplifier) {
		victim.func_184589_d(this);
		ignite(null,victim,_CREEPER_SIZED,false);
	}
	
	
	/**
	 * Stateless creeper explosion effect. The {@code bomb} can be specified
	 * to track the responsible culprit, but doesn't have to be.
	 * 
	 * @param bomb Can be {@code null}
	 * @param victim Pre-verified valid victim
	 * @param magnitude Explosion magnitude, between 0..4
	 * @param linger If a remnant cloud should be spawned after
	 */
	public static final void ignite(@Nullable final Entity bomb, @Nonnull final EntityLivingBase victim, 
			final int magnitude, final boolean linger) {
		final World world = victim.func_130014_f_();
		// Only living mounts are left before the blast; other rides continue.
		if (victim.func_184218_aH()) {
			// get off any living mount first
            if (MinecraftGlue.isLivingBeing(victim.func_184187_bx())) {
                EffectsHelper.dismountIfNeeded(victim);
            }
        }
		// Only the server explodes; clients only run the mount step above. Magnitude is clamped to
		// 0..4 here.
		if (MinecraftGlue.isaServerWorld(world)) {
			final Explosion boom = new Explosion(world,bomb,victim.field_70165_t,victim.field_70163_u,
					victim.field_70161_v,MathHelper.func_76125_a(magnitude,0,4),false,false);
			boom.func_77278_a();
			boom.func_77279_a(true);
			if (linger) {
				InfestedBlockHelper.spawnRemnantCloud(victim,-1);
			}
		}
	}


    /** Variation of the above for a dropped bomb item. */
    public static final void ignite(@Nonnull final EntityItem wrapper, final int magnitude,
            final boolean linger, boolean grief) {
        final World world = wrapper.func_130014_f_();
        final ItemStack bomb = wrapper.func_92059_d();
        // An empty stack or a client world does nothing, and the item entity stays.
        if (MinecraftGlue.isaServerWorld(world) && !MinecraftGlue.ItemStacks_isEmpty(bomb)) {
            if (grief) {
                // grief survives only if the world allows damage griefing. It is the last flag of
                // the explosion built below.
                grief = MinecraftGlue.allowGriefing(world, null, MinecraftGlue.GriefingType.DAMAGE);
            }
            final Explosion boom = new Explosion(world, null, wrapper.field_70165_t, wrapper.field_70163_u,
                    wrapper.field_70161_v, MathHelper.func_76125_a(magnitude, 0, 6), false, grief);
            boom.func_77278_a();
            boom.func_77279_a(true);
            if (linger) {
                // A remnant cloud spawns only for ISoakable items.
                if (bomb.func_77973_b() instanceof ISoakable) {
                    InfestedBlockHelper.spawnRemnantCloud(world, wrapper.func_180425_c(), -1, (ISoakable) bomb.func_77973_b(), bomb);
                }
            }
            // Reached only after a server-side blast.
            wrapper.func_70106_y();
        }
    }

}
