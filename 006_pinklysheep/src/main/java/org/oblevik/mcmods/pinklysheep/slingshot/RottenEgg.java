/*
 * Defines the egg ammo items, each bound to one DamageEffect, that a slingshot or a dispenser
 * turns into a RottenEggEntity. The static factories create new item instances, while rotten(int)
 * and flaming(int) build stacks from the instances held in PinklyItems. Slinging goes through
 * createThrownEntity, which may trigger an advancement. Dispensing goes through the behavior that
 * initDispenseBehavior registers. Once the item is registered, notifyRegistered adds the
 * stink-cloud brewing recipes.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockDispenser;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.throwables.BallObjectDispenseBehaviorSkeleton;
import org.oblevik.mcmods.pinklysheep.throwables.RottenEggEntity;

public class RottenEgg extends PotionSoakableItem implements ISlingableObject,MinecraftGlue.IRegistrationListener {

    /**
     * Effects rank by declaration order, STINKY below FLAMING below WORMY, and lessThan and
     * greaterThan compare that order; e.g. WORMY.greaterThan(FLAMING) is true.
     */
    public static enum DamageEffect {
        STINKY(0.10f, 0, "stinky"),
        FLAMING(1.0f, 3, "fire"),
        WORMY(0.20f, 0, "wormy");

        private final float _damage_multiplier;
        private final String _id;
        private final int _burn_time;
        private DamageEffect(float hurtfactor,int burnsecs,String id) {
            _id=id;
            _damage_multiplier=hurtfactor;
            _burn_time=burnsecs;
        }
        public String fmlid() { return _id; }
        public float multiplier() { return _damage_multiplier; }
        public int fireDamageTime() { return _burn_time; } // 0 means n/a
        /**
         * A null argument ranks below every effect: lessThan(null) is false and greaterThan(null)
         * is true.
         */
        public boolean lessThan(DamageEffect other) { return other!=null && ordinal()<other.ordinal(); }
        public boolean greaterThan(DamageEffect other) { return other==null || ordinal()>other.ordinal(); }
    }

    protected RottenEgg(@Nonnull String oid,@Nonnull DamageEffect eff) {
        super(oid,false,false);

        _damageEffect=eff;
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        // Only stinky and wormy eggs get the "soaked" property, which reads 1 while isSoakedImpl
        // holds for the stack and 0 otherwise; flaming eggs never register it.
        if (eff!=DamageEffect.FLAMING) {
            func_185043_a(new ResourceLocation("soaked"),new IItemPropertyGetter() {
                @SideOnly(value=Side.CLIENT)
                @Override
                public float func_185085_a(ItemStack stack,World world,EntityLivingBase entity) {
                    return isSoakedImpl(stack)?1:0;
                }
            });
        }
    }

    public static RottenEgg rotten() { return new RottenEgg("rotten_egg",DamageEffect.STINKY); }

    public static RottenEgg flaming() { return new RottenEgg("flaming_rotten_egg",DamageEffect.FLAMING); }

    public static RottenEgg wormy() { return new RottenEgg("wormy_egg",DamageEffect.WORMY); }

    /**
     * Unlike the no-argument factories, these make no new item; they wrap the PinklyItems
     * instances in stacks of the given amount.
     */
    public static ItemStack rotten(int amount) { return new ItemStack(PinklyItems.rotten_egg,amount); }

    public static ItemStack flaming(int amount) { return new ItemStack(PinklyItems.flaming_rotten_egg,amount); }

    @Override
    public <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> registry) {
        // Chains two recipes: this egg with 0 yields WEAK_STINK_CLOUD, and this egg with
        // WEAK_STINK_CLOUD yields STINK_CLOUD.
        MinecraftGlue.BrewEffect.addRecipeFor(this,0,PinklyPotions.WEAK_STINK_CLOUD);
        MinecraftGlue.BrewEffect.addRecipeForAnyOf(this,PinklyPotions.WEAK_STINK_CLOUD,PinklyPotions.STINK_CLOUD);
    }

    public final @Nonnull DamageEffect getEffect() { return _damageEffect; }

    @Override
    public SoundEvent getThrownSound(ItemStack rock) {
        return MinecraftGlue.EGG_THROWN_SOUND();
    }

    @Override
    public Entity createThrownEntity(ItemStack eggStack,int slot,World world,EntityPlayer player,ProjectileTweaks tweaks) {
        // slot value ignored

        if (!eggStack.func_190926_b()) {
            // The advancement depends on what func_190926_b reports for the stack, but the entity
            // is built either way from a one-item copy.
            InternalAdvancement.ROTTEN_EGG_USED.trigger(player);
        }
        return new RottenEggEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(eggStack));
    }

    @Override
    public Entity createLaunchedEntity(World world,double x,double y,double z,double ax,double ay,double az,ItemStack dispensed_item) {
        return new RottenEggEntity(world,x,y,z,ax,ay,az,dispensed_item.func_77946_l());
    }

    /**
     * Any manual throw gets the half-second multiplier. Otherwise only STINKY does, so a flaming
     * egg fired with manual false, as the slingshot passes it, gets the full-second one.
     */
    @Override
    public int getThrowingCooldown(World world,EntityPlayer player,ItemStack throwable,boolean manual) {
        // only non-stinky eggs launched by a slingshot get the longer cooldown
        return (manual || _damageEffect==DamageEffect.STINKY? MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER() : MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER());
    }

    // registers a dispenser behavior that launches the given egg item as a rotten egg entity
    public static final void initDispenseBehavior(Item instance) {
        // A null instance throws NullPointerException with this message before anything is
        // registered.
        Validate.notNull(instance,"A non-null rotten egg is required");
        // Registration is keyed by item instance, so each egg variant needs its own call.
        BlockDispenser.field_149943_a.func_82595_a(instance,new BallObjectDispenseBehaviorSkeleton() {
            @Override
            protected Entity createLaunchedEntity(World world,double x,double y,double z,double ax,double ay,double az,ItemStack dispensed_item) {
                return new RottenEggEntity(world,x,y,z,ax,ay,az,dispensed_item.func_77946_l());
            }
        });
    }

    /**
     * Set once in the constructor; it decides the cooldown and whether the soaked property exists.
     */
    private final DamageEffect _damageEffect;
}
