/*
 * Defines single-item health droplets in a regular and a supreme variant, chosen by _godFlag,
 * whose NBT holds a strength, optional life units and an absorption flag. Droplets are built by
 * new_regular, new_supreme or create, may be marked by addAbsorption, and are spent through
 * consume. consume checks isa, clamps the heal to the receiver's maximum, and either applies it
 * through setHealth or, when nothing would change, stores life essence via BloodTalisman or grants
 * absorption. Strength and life units are clamped per item and then multiplied by the stack size.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyUnenchantableItem;

/**
 * _godFlag is fixed per instance by the two factory methods, so each registered item is either
 * always regular or always supreme.
 */
public class InstantHealthDroplet extends PinklyUnenchantableItem
{
    private InstantHealthDroplet(final String oid, final boolean flag) {
        super(oid);
        func_77625_d(1);
        _godFlag = flag;
    }

    /**
     * Creates the normal version of this drop.
     */
    public static final PinklyItem regular() {
        return new InstantHealthDroplet("health_droplet", false);
    }
    
    /**
     * Creates the god version of this drop.
     */
    public static final PinklyItem supreme() {
        return new InstantHealthDroplet("instant_health_droplet", true);
    }

    /**
     * Overridden to give a hefty lifespan to this drop.
     */
    @Override
    public int getEntityLifespan(final ItemStack droplet, final World world)
    {
        // Adds 120 seconds, converted to ticks by the glue multiplier, to the inherited lifespan,
        // then lets the config adjust that minimum for uncommon drops.
        int minimum = 120*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(droplet,world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum,-1);
    }

    /**
     * Applies a change that consume has already clamped: health is the target value and healAmount
     * its difference from the current one. Supreme droplets always set the target and step
     * absorption by 2 levels. Regular ones set it directly only when func_110143_aJ is at or below
     * one health level, otherwise pass healAmount to func_70691_i, and step absorption by 1.
     */
    private void setHealth(final EntityLivingBase receiver, final EntityPlayer player, final float healAmount, 
                           final float health, final boolean buff) 
    {
        int buffStep = 1;
        if( _godFlag ) {
            buffStep = 2;
            receiver.func_70606_j( health );
        }
        else if( receiver.func_110143_aJ() <= _1_HEALTH_LEVEL ) {
            receiver.func_70606_j( health );
        } else {
            receiver.func_70691_i( healAmount );
        }
        if( player != null && buff ) {
            // Absorption is counted in health levels and capped at 5 per pickup; e.g. 4 levels
            // plus the supreme step of 2 gives min(5,6)=5, and at 5 or more nothing changes.
            float buffLevel = player.func_110139_bj()/_1_HEALTH_LEVEL;
            if( buffLevel < _MAX_ABSORPTION_PICKUP_BUFF ) {
                float newLevel = Math.min(_MAX_ABSORPTION_PICKUP_BUFF, buffLevel+buffStep);
                player.func_110149_m(newLevel*_1_HEALTH_LEVEL);
            }
        }
    }

    /**
     * Reached only on the accumulate path of consume and capped at 10 levels, so 9 levels plus 2
     * units gives 10.
     */
    private static void addAbsorptionBuff(final EntityPlayer player, final int lifeAmount)
    {
        float buffLevel = player.func_110139_bj()/_1_HEALTH_LEVEL;
        if( buffLevel < _MAX_ABSORPTION_BUFF ) {
            float newLevel = Math.min(_MAX_ABSORPTION_BUFF, buffLevel+lifeAmount);
            player.func_110149_m(newLevel*_1_HEALTH_LEVEL);
        }
    }

    private static final int getStrength(final ItemStack droplet) {
        // The stored value (0 if absent) is clamped to plus or minus _MAX_STRENGTH before it is
        // multiplied by stack size, so a stack can exceed the cap; e.g. stored 3 with 2 items
        // gives 6.
        return MathHelper.func_76125_a(MinecraftGlue.Instructions.getInteger(droplet,_NBT_STRENGTH,0),-_MAX_STRENGTH,_MAX_STRENGTH)* droplet.func_190916_E();
    }

    private static final int getLifeUnits(final ItemStack droplet) {
        // Same scheme as getStrength, but negative values clamp to 0.
        return MathHelper.func_76125_a(MinecraftGlue.Instructions.getInteger(droplet,_NBT_LIFE_UNITS,0),0,_MAX_STRENGTH)* droplet.func_190916_E();
    }

    private static final float getHealAmount(final ItemStack droplet) {
        int amount = getStrength(droplet);
        return amount*_1_HEALTH_LEVEL;
    }

    private static final float getMaxHealth(final EntityLivingBase receiver) {
        // Whichever of the two readings is higher bounds the heal in consume.
        float base_maxhealth = (float)receiver.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b();
        float max_health = receiver.func_110138_aP();
        return Math.max(base_maxhealth,max_health);
    }
    
    /**
     * Returns true if the stack is something this item class manages.<p>
     */
    public static final boolean isa(final ItemStack stack)
    {
        boolean is = false;
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack)? null : stack.func_77973_b();
        // Only the two registered droplet items count, and only with instruction data present and
        // a positive total strength; an empty stack yields a null item and fails here.
        if( item == PinklyItems.health_droplet || item == PinklyItems.supreme_health_droplet ) {
            if( MinecraftGlue.Instructions.present(stack) ) {
                is = getStrength(stack) > 0;
            }
        }
        return is;
    }

    /**
     * Consume stack and restore health to the entity. If the
     * passed stack is not what this class support, this call is a no-op.
     * 
     * @param receiver      the living entity that is receiving the health
     * @param pickup        the itemstack that provides health; will be consumed
     * @param accumulate    true if can allow for accumulated health storage if no adjustment performed
     */
    public static void consume(final EntityLivingBase receiver, final ItemStack pickup, final boolean accumulate) {
        if( isa(pickup) ) {
            // Besides living receivers, this also accepts one whose field_70128_L is false but
            // whose health reads exactly zero.
            if( MinecraftGlue.isEntityAlive(receiver,true) || 
                  (!receiver.field_70128_L && (receiver.func_110143_aJ() == 0.0f)) )
            {
                EntityPlayer player = MinecraftGlue.getPlayerOrNull(receiver);
                boolean buff = MinecraftGlue.Instructions.getFlag(pickup,_NBT_ABSORPTION_FLAG);
                final float cur_health = receiver.func_110143_aJ();
                float healAmount = getHealAmount( pickup );
                float new_health = cur_health+healAmount;
                final float max_health = getMaxHealth(receiver);
                // Example: current 18, heal 4, max 20 gives 22, which clamps to 20, so the applied
                // healAmount becomes 2. A negative strength can lower health, but not below 0.
                new_health = MathHelper.func_76131_a(new_health,0f,max_health); // never allow beyond max
                // When the receiver is already at the clamp limit, the value is unchanged and the
                // accumulate branch runs instead.
                if( new_health != cur_health ) {
                    healAmount = new_health-cur_health;
                    ((InstantHealthDroplet)pickup.func_77973_b()).setHealth( receiver, player, healAmount, new_health, buff );
                    if( player != null ) {
                        MinecraftGlue.Effects.playHealthConsumed(player.func_130014_f_(),player);
                    }
                }
                else if( accumulate && player != null ) {
                    // Stored life units take precedence; strength is the fallback when none were
                    // written.
                    int units = getLifeUnits(pickup);
                    if( units == 0 ) units = getStrength(pickup);
                    if( BloodTalisman.storeLifeEssence(player,units) ) {
                        MinecraftGlue.refreshPlayerHUD(player);
                    } else if( buff ) {
                        // Absorption is only a fallback, used when the talisman did not accept the
                        // essence.
                        addAbsorptionBuff(player,Math.min(2,units));    // at most 2 levels per pickup
                    }
                }
            }
            // Runs for every recognized stack, even when the receiver failed the eligibility
            // check, so the droplet is always used up.
            MinecraftGlue.ItemStacks_setSize(pickup,0);
        }
    }

    /* Create a new droplet from the passed values.
     * 
     */
    private static ItemStack create(final Item instance, final int instant, final int longterm) {
        final ItemStack drop = new ItemStack(instance);
        // Strength is always written, even zero or negative, but such droplets then fail isa; life
        // units are written only when positive.
        NBTTagCompound data = getInstrNonNull(drop,1);
        data.func_74768_a(_NBT_STRENGTH,instant);
        if( longterm > 0 )
            data.func_74768_a(_NBT_LIFE_UNITS,longterm); // zero is default
        return drop;
    }

    /**
     * Creates a regular health droplet, optionally of the given strengths.
     */
    public static ItemStack new_regular(final int instant, final int longterm) {
        return create( PinklyItems.health_droplet, instant, longterm );
    }

    /**
     * Creates a supreme health droplet, optionally of the given strengths.
     */
    public static ItemStack new_supreme(final int instant, final int longterm) {
        return create( PinklyItems.supreme_health_droplet, instant, longterm );
    }

    /**
     * Sets the flag that consume reads as buff, which enables the absorption steps.
     */
    static final void addAbsorption(final ItemStack droplet) {
        MinecraftGlue.Instructions.get(droplet).func_74757_a(_NBT_ABSORPTION_FLAG,true);
    }
    
    /* Lists a single default droplet in the creative tab.
     * 
     */
    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> list)
    {
        if( this.func_194125_a(tab) ) {
            // Strength 1 with no life units, since create does not write the -1.
            list.add( create(this,1,-1) );
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(final ItemStack droplet, final World world, final List<String> tooltip, final ITooltipFlag flags)
    {
        super.func_77624_a(droplet,world,tooltip,flags);
        if( PinklyConfig.getInstance().isDebugMode() && PinklyConfig.showPrivateItems() ) {
            // Includes the stack-size multiplier; a non-positive total adds no line.
            int amount = getStrength(droplet);
            if( amount > 0 )
                tooltip.add( MinecraftGlue.Strings.translateFormatted("tooltip.health.instant",Integer.valueOf(amount)));
        }
    }

    /**
     * One cap shared with BloodTalisman's health units, used for both stored strength and life
     * units.
     */
    private static final int _MAX_STRENGTH = BloodTalisman._MAX_HEALTH_UNITS;
    private static final float _MAX_ABSORPTION_PICKUP_BUFF = 5.0f;
    private static final float _MAX_ABSORPTION_BUFF = 10.0f;
    private static final String _NBT_STRENGTH = "InstantHealth";
    private static final String _NBT_LIFE_UNITS = "LifeUnits";
    private static final String _NBT_ABSORPTION_FLAG = "BuffFlag";
    private static final float _1_HEALTH_LEVEL = MinecraftGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL();
    private final boolean _godFlag;
}
