/*
 * Item used on a stunted beanstalk sapling that stands directly on fecund dirt. On the server it
 * rolls a chance set by the dirt's age stage; a success drops lost beans and plays the fertilize
 * effect. One mulch is used from survival players whether or not the roll succeeds, and any other
 * target passes without using the item. Once registered, the item also adds itself to a brewing
 * effect.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;

/**
 * A fertilizer item for a stunted beanstalk sapling planted on fecund dirt.
 * (Chance to drop lost beans depends on the age of the dirt.)
 */
public class BeanstalkMulch extends PinklyItem implements MinecraftGlue.IRegistrationListener {
	
	public BeanstalkMulch() {
		super(_OID);
		autoregister();
	}
	
	// IRegistrationListener
	
	@Override
	public <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> registry) {
		// Runs after the item is registered, adding this item to the magma cream II brewing
		// effect.
		MinecraftGlue.BrewEffect.magmaCreamEffectII.register(this);
	}
	
	// Item
	
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player,World world,BlockPos hitpos,EnumHand hand,EnumFacing side,float hitX,float hitY,float hitZ) {
	    // Client worlds pass at once, so only the server rolls and changes the world.
	    if (MinecraftGlue.isaClientWorld(world)) return EnumActionResult.PASS;
	    //
	    final ItemStack mulch = player.func_184586_b(hand);
	    if (MinecraftGlue.ItemStacks_isEmpty(mulch)) return EnumActionResult.FAIL;
	    //
        final IBlockState hit = world.func_180495_p(hitpos);
        // The substrate is the block just below the sapling that was clicked.
        final IBlockState substrate = world.func_180495_p(hitpos.func_177977_b());
	    final EnumActionResult r;
        if (hit.func_177230_c()==PinklyItems.beanstalk_stunted_sapling && substrate.func_177230_c()==PinklyItems.fecund_dirt_block) {
            // The dirt block's age stage is read through IBioWaste.
            final IBioWaste dirtblock = (IBioWaste) substrate.func_177230_c();
			float chance;
			// Unknown and unusable stages give 0, premature 10%, aged 40%, and any other stage
			// 70%, or 92% for a lucky player.
			switch (dirtblock.getAgeStage(substrate)) {
				case UNKNOWN:
				case UNUSABLE: chance = 0.0f; break; //*should* not get here but bounds check!
				case PREMATURE: chance = 0.10f; break;
				case AGED: chance = 0.40f; break;
				default: chance = BeanstalkUtils.isLucky(player,false) ?0.92f :0.70f; break;
			}
            if (world.field_73012_v.nextFloat()<chance) {
                Block.func_180635_a(world,hitpos, new ItemStack(PinklyItems.jacks_lost_beans));
                MinecraftGlue.Effects.playFertilizedSuccessfully(world,hitpos);
            }
            // Creative players keep their mulch.
            if (MinecraftGlue.getPlayerInSurvival(player)) MinecraftGlue.ItemStacks_decrBy(mulch,1);
            // SUCCESS is returned even when the roll fails, because the mulch was still applied.
            r = EnumActionResult.SUCCESS;
	    } else {
            r = EnumActionResult.PASS;
        }
        return r;
    }
    
    // Private stuff
    
    private static final String _OID = "beanstalk_heart_mulch";
    
}
