/*
 * Defines one slingshot ammo item whose stack metadata selects a rough, refined or hardened stone,
 * and that metadata drives naming, rendering, tinting and soaking. The three meta tests at the top
 * feed nearly every other method. oid and the lang key add a per-type suffix, and the render
 * arrays list the types in meta order. isSoaked and getSoakingEffects defer to the soakable base
 * class only for refined stones. Slingshot throws and dispenser launches both build a
 * StoneMarbleEntity from ItemStacks_copyItemStackSingle of the stack, and dispensers reach it
 * through the behavior that initDispenseBehavior registers.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockDispenser;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.IMultiColored;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ISoakable;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.throwables.BallObjectDispenseBehaviorSkeleton;
import org.oblevik.mcmods.pinklysheep.throwables.StoneMarbleEntity;

/**
 * Multi-state slingable item (3 metas)...
 * <ul>
 *  <li>Rough</li>
 *  <li>Refined (the only soakable state)</li>
 *  <li>Hardened</li>
 * </ul>
 */
public class StoneMarble extends PotionSoakableItem implements IMultiTextured, IMultiColored, ISlingableObject, ISoakable 
{
    /**
     * The object id for ALL stone marbles.
     */
    private static final String _OID = "stone_marble";
    
	// Effectively an enum of stone_marble variants.
    //
	private static final int ROUGH = 0, REFINED = 1, HARDENED = 2;
	
    
	/**
	 * Each test compares the stack's metadata to one constant, so a stack whose metadata is
	 * outside 0..2 is neither rough, refined nor hardened.
	 */
	public static final boolean isRough(@Nonnull ItemStack stone) { return stone.func_77960_j() == ROUGH; }
	
	public static final boolean isHardened(@Nonnull ItemStack stone) { return stone.func_77960_j() == HARDENED; }
	
	public static final boolean isRefined(@Nonnull ItemStack stone) { return stone.func_77960_j() == REFINED; }

    /**
     * Enables subtypes so that metadata tells the three stones apart, uses the larger ammo stack
     * size and lists the item on the combat tab.
     */
    public StoneMarble() {
        super(_OID,false,false);
        func_77627_a(true);
        func_77625_d(MinecraftGlue.AMMO_OVER_MAX_STACK_SIZE());
        func_77637_a(MinecraftGlue.CreativeTabs_combat);
        
        // The soaked property lets a soaked refined marble use a
        // different texture. For the rough and hardened stones,
        // soaked is never true.
        //
        func_185043_a(new ResourceLocation("soaked"),new IItemPropertyGetter() {
        	@SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stone, World world, EntityLivingBase entity) {
                // The cast assumes the getter only sees stacks of this item. Since isSoaked is
                // false for every non-refined meta, only a soaked refined marble reads 1.0.
                return ((StoneMarble)stone.func_77973_b()).isSoaked(stone) ? 1.0F : 0.0F;
            }
        });
    }

    /**
     * Object id with a suffix for the stone type, so each type
     * gets its own lang key.
     */
    @Override
	public String oid(final ItemStack stone) {
    	final int meta = stone.func_77960_j();
    	// Meta 0 gives "_rough" and meta 2 gives "_hardened". Meta 1 or any unknown meta gives no
    	// suffix, so a hardened stack yields "stone_marble_hardened".
    	final String suffix = (meta==ROUGH) ? "_rough" : ((meta==HARDENED) ? "_hardened" : "");
    	return oid()+suffix;
    }
    
    @Override
    public String func_77667_c(final ItemStack stone) {
        // For example, meta 0 gives the prefix followed by "pnk_stone_marble_rough", while a
        // refined stone gets the unsuffixed key.
        return MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"pnk_"+oid(stone);
    }

    /**
   	 * @overrides {@link IMultiTextured#getInventoryRenderingMetas()}.</p></p>
   	 */
       @Override
   	public final int[] getInventoryRenderingMetas() {
   		// Index i here must describe the same stone as index i in getInventoryRenderingNames.
   		// Reordering only one array would show the wrong model for a meta.
   		return new int[] { ROUGH, REFINED, HARDENED };
   	}
           
   	/**
   	 * @overrides {@link IMultiTextured#getInventoryRenderingNames()}.</p></p>
   	 */
       @Override
   	public final String[] getInventoryRenderingNames() {
   		String resource = "pinklysheep:stone_marble";
   		return new String[] { resource+"_rough", resource, resource+"_hardened" };
   	}

    /***********************************
     * ISlingableObject implementation *
     ***********************************/
     
    /**
     * @implements {@link ISlingableObject#getThrownSound(ItemStack)}.</p></p>
     */
    @Override
    public SoundEvent getThrownSound(final ItemStack stone) {
    	return net.minecraft.init.SoundEvents.field_187737_v;
    }

    /**
     * @implements {@link ISlingableObject#createThrownEntity(ItemStack, int, World, EntityPlayer, ProjectileTweaks)}.</p></p>
     */
	@Override
    public Entity createThrownEntity(final ItemStack stone, final int hand, final World world, final EntityPlayer thrower, final ProjectileTweaks tweaks) {
        // Only non-empty refined or hardened stones trigger the advancement, so rough stones are
        // thrown without it.
        if (!stone.func_190926_b() && !isRough(stone)) InternalAdvancement.MARBLE_USED.trigger(thrower);
        return new StoneMarbleEntity(world,thrower,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(stone),false);
    }

    /**
     * @implements {@link ISlingableObject#createLaunchedEntity(World, double, double, double, double, double, double, ItemStack)}.</p></p>
     */
	@Override
    public Entity createLaunchedEntity(final World world, final double x, final double y, final double z, final double ax, final double ay, final double az, final ItemStack dispensed_marble) {
    	// Dispenser launches have no thrower and trigger no advancement.
    	return new StoneMarbleEntity(world,x,y,z,ax,ay,az,MinecraftGlue.ItemStacks_copyItemStackSingle(dispensed_marble),false);
    }

    /**
     * @implements {@link ISlingableObject#getThrowingCooldown(World, EntityPlayer, ItemStack, boolean)}.</p></p>
     */
	@Override
    public int getThrowingCooldown(final World world, final EntityPlayer thrower, final ItemStack stone, final boolean manual) {
		// The stone type does not affect the cooldown. Manual throws return the half-second
		// constant and all other throws return the full-second constant.
		return manual ? MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER()
					  : MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
	}


    /*******************************
     * ISoakable support specifics *
     *******************************/
    
    @Override
    public boolean isSoaked(final ItemStack stone) {
        // Rough and hardened stones always report unsoaked, whatever potion data their stack
        // holds.
        return isRefined(stone) ? super.isSoaked(stone) : false; 
    }

    @Override
    @Nonnull
    public List<PotionEffect> getSoakingEffects(final ItemStack stone) {
        // Non-refined stones get a new empty list on each call, which keeps the @Nonnull contract.
        return isRefined(stone) ? super.getSoakingEffects(stone) : new ArrayList<PotionEffect>();
    }

    /************************
     * General self methods *
     ************************/
    
    public static final ItemStack rawstone(final int amt) { return new ItemStack(PinklyItems.stone_marble,amt,ROUGH); }
    
    /**
     * As with rawstone, amt is the stack count and the metadata picks the type: marble gives
     * refined stones and striker gives hardened ones.
     */
    public static final ItemStack marble(final int amt) { return new ItemStack(PinklyItems.stone_marble,amt,REFINED); }

    public static final ItemStack striker(final int amt) { return new ItemStack(PinklyItems.stone_marble,amt,HARDENED); }

    /**
     * Soaked marbles are tinted with their potion color, falling back
     * to a fixed dark gray; everything else stays white.</p></p>
     * 
     * @see IMultiColored#getColorFrom(ItemStack, int)
     */
    @Override
    public int getColorFrom(final ItemStack marble,final int tintIdx) {
    	int colorNum = 0x00FFFFFF;    // default white
    	// Only tint index 0 or below of a soaked, and hence refined, marble is recolored. It
    	// starts at the dark gray fallback and takes the potion color when getColorOrNull finds
    	// one. Tint index 1, or an unsoaked stone at index 0, stays white.
    	if (tintIdx <= 0 && isSoaked(marble)) {
    		colorNum = 0x00605D5C;
    		Integer color_maybe = MinecraftGlue.Potions.getColorOrNull(marble,copyOfEffects(marble));
    		if (color_maybe != null) colorNum = color_maybe.intValue();
    	}
    	return colorNum;
    }

    /**
     * Lists one stack of each stone type.
     */
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list) {
    	// Adds one stack of each stone in meta order, but only for a tab this item is listed in.
    	// Otherwise the list is left untouched.
    	if (func_194125_a(tab)) {
    		list.add(new ItemStack(this,1,ROUGH));
    		list.add(new ItemStack(this,1,REFINED));
    		list.add(new ItemStack(this,1,HARDENED));
    	}
    }

    /**
     * Registers the stand-alone dispense behavior for this object type.
     */
    public static final void initDispenseBehavior(Item instance) {
    	Validate.notNull(instance,"A non-null marble item is required");
        BlockDispenser.field_149943_a.func_82595_a(instance,new BallObjectDispenseBehaviorSkeleton() {
        	@Override
            protected Entity createLaunchedEntity(World world, double x, double y, double z, double accelX, double accelY, double accelZ, ItemStack dispensed_item) {
        		// Casts the dispensed item to ISlingableObject and passes a full ItemStack copy to
        		// it. This class's createLaunchedEntity then passes that copy through
        		// ItemStacks_copyItemStackSingle.
        		return ((ISlingableObject)dispensed_item.func_77973_b()).createLaunchedEntity(world,x,y,z,accelX,accelY,accelZ,dispensed_item.func_77946_l());
            }
        });
    }
        
}
