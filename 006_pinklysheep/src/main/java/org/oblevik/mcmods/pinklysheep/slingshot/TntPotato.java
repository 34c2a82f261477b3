/*
 * Defines slingshot tnt potato items, one item instance per damage level, each made by a static
 * factory that fixes its level and item id. The DamageLevel enum pairs each level with a damage
 * multiplier, a fire time in seconds, an explosion power and an id. Levels are ordered by
 * declaration. Throws and dispenser launches both create a TntPotatoEntity, and of the methods
 * here only the cooldown depends on the level. initDispenseBehavior registers a dispenser behavior
 * with its own dispense event.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.throwables.BallObjectDispenseBehaviorSkeleton;
import org.oblevik.mcmods.pinklysheep.throwables.TntPotatoEntity;

/**
 * Slingable tnt potato with one of several damage levels.
 */
public class TntPotato extends PotionSoakableItem implements ISlingableObject {
	
	/**
	 * High-level descriptions of relative level of damage
	 * a tntpotato can inflict. 
	 */
	public enum DamageLevel {
		/**
		 * Arguments are multiplier, fire seconds, explosion power and id. Declaration order
		 * matters because lessThan and greaterThan compare ordinals.
		 */
		NUISANCE(1.0f,3,0F,"nuisance"),  // no explosion power
		FIRE_STORM(1.5f,13,1.2F,"firestorm"),
		DESTROYER(2.0f,7,3.0F,"destroyer"),
		SILK_TOUCH(1.5f,7,3.0F,"silktouch");
		
		private final float _damage_multiplier;
		private final String _id;
		private final int _burn_time;
		private final float _x_power;
		
		DamageLevel(float factor, int burnsecs, float power, String id) {
			_id = id;
			_damage_multiplier = factor;
			_burn_time = burnsecs;
			_x_power = power;
		}
		
		public String fmlid() {
			return _id;
		}
		
		public float multiplier() {
			return _damage_multiplier;
		}
		
		public int fireDamageTime() {
			return _burn_time;
		}
		
		public float explosionPower() {
			return _x_power;
		}
		
		/**
		 * Ordering follows declaration, not strength, so SILK_TOUCH (ordinal 3, multiplier 1.5) is
		 * greater than DESTROYER (ordinal 2, multiplier 2.0). A null other counts as below every
		 * level: lessThan(null) is false and greaterThan(null) is true.
		 */
		public boolean lessThan(DamageLevel other) {
			return other != null && ordinal() < other.ordinal();
		}
		
		public boolean greaterThan(DamageLevel other) {
			return other == null || ordinal() > other.ordinal();
		}
	}
	
	/**
	 * Each call constructs a new item instance.
	 */
	public static TntPotato nuisance() {
		return new TntPotato(DamageLevel.NUISANCE);
	}
	
	public static TntPotato firestorm() {
		return new TntPotato(DamageLevel.FIRE_STORM);
	}
	
	public static TntPotato destroyer() {
		return new TntPotato(DamageLevel.DESTROYER);
	}
	
	public static TntPotato silktouch() {
		return new TntPotato(DamageLevel.SILK_TOUCH);
	}
	
	private final DamageLevel _damageLevel;
	
	@Nonnull
	public final DamageLevel getTntLevel() { return _damageLevel; }

	protected TntPotato(@Nonnull DamageLevel damageLevel) {
		// The item id is the level id plus "_tntato", for example "firestorm_tntato" for
		// FIRE_STORM.
		super(damageLevel.fmlid()+"_tntato", false ,false);
		_damageLevel = damageLevel;
		func_77625_d(MinecraftGlue.AMMO_STANDARD_MAX_STACK_SIZE());
		func_77637_a(MinecraftGlue.CreativeTabs_combat);
	}

    /***********************************
     * ISlingableObject implementation *
     ***********************************/
     
    /**
     * @implements {@link ISlingableObject#getThrownSound(ItemStack)}.</p></p>
     */
    @Override
    public SoundEvent getThrownSound(final ItemStack stone) {
    	return net.minecraft.init.SoundEvents.field_187631_bo;
    }

    /**
     * @implements {@link ISlingableObject#createThrownEntity(ItemStack, int, World, EntityPlayer, ProjectileTweaks)}.</p></p>
     */
	@Override
    public Entity createThrownEntity(final ItemStack potato, final int hand, final World world, final EntityPlayer thrower, final ProjectileTweaks tweaks) {
        // Empty stacks and the bluff_tntpotato item skip the advancement.
        if (!potato.func_190926_b() && potato.func_77973_b() != PinklyItems.bluff_tntpotato) InternalAdvancement.TNTATO_USED.trigger(thrower);
        return new TntPotatoEntity(world,thrower,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(potato));
    }

    /**
     * @implements {@link ISlingableObject#createLaunchedEntity(World, double, double, double, double, double, double, ItemStack)}.</p></p>
     */
	@Override
    public Entity createLaunchedEntity(final World world, final double x, final double y, final double z, final double ax, final double ay, final double az, final ItemStack dispensed_item) {
    	// Unlike the thrown path, this passes ItemStack's full copy rather than
    	// ItemStacks_copyItemStackSingle.
    	return new TntPotatoEntity(world,x,y,z,ax,ay,az,dispensed_item.func_77946_l());
    }

    /**
     * @implements {@link ISlingableObject#getThrowingCooldown(World, EntityPlayer, ItemStack, boolean)}.</p></p>
     */
	@Override
    public int getThrowingCooldown(final World world, final EntityPlayer thrower, final ItemStack potato, final boolean manual) {
		// Only non-manual throws of a level other than NUISANCE wait twice the full-second
		// constant; for example, a DESTROYER with manual false gets 2×. Any manual throw or
		// NUISANCE throw gets the half-second constant.
		return !manual && _damageLevel != DamageLevel.NUISANCE
				? (2*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER())
				: MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
	}
	

    /**
     * Registers the stand-alone IBehaviorDispenseItem instance for this
     * object type.
     */
    public static final void initDispenseBehavior(Item instance) {
    	Validate.notNull(instance,"A non-null tntato item is required");
        IBehaviorDispenseItem behaviour = new BallObjectDispenseBehaviorSkeleton() {
        	@Override
            protected Entity createLaunchedEntity(World world, double x, double y, double z, double accelX, double accelY, double accelZ, ItemStack dispensed_item) {
        		// The cast requires that this behavior be registered only for ISlingableObject
        		// items.
        		return ((ISlingableObject)dispensed_item.func_77973_b()).createLaunchedEntity(world,x,y,z,accelX,accelY,accelZ,dispensed_item.func_77946_l());
            }
        	@Override
             protected void func_82485_a(IBlockSource source) {
                 // Replaces the skeleton's dispense sound with a world event at the dispenser's
                 // position.
                 source.func_82618_k().func_175718_b(1018,source.func_180699_d(),0);
             }
        };
        // Registration is keyed by item, so each tntato level needs its own call.
        BlockDispenser.field_149943_a.func_82595_a(instance,behaviour);
    }
}
