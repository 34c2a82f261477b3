/*
 * Worm ball item that fertilizes ground and also works as a fishing lure. applyFertilizer turns
 * dirty dirt next to growth water into a fixed aged block. For any other block it first fires the
 * Forge hoe event, then asks the block classifier for a farmable replacement. Its lure strength is
 * derived from the single earthworm's, and stored-quantity queries go to a PortableStorageSupport
 * helper built with 9.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

import org.oblevik.mcmods.pinklysheep.IPortableStorage;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PortableStorageSupport;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

/**
 * A ball of earthworms that fertilizes dirt and
 * other farmable blocks and also works as a
 * stronger fishing lure than a single earthworm.
 */
public class EarthwormBall extends AnimalWaste implements IPortableStorage, ILure {

    public EarthwormBall() { super("earthworm_ball",false,false); }

    /*override*/protected boolean applyFertilizer(ItemStack stack, World world, BlockPos pos, EntityPlayer player, EnumHand hand) {
	boolean updated = false;
	IBlockState state = world.func_180495_p(pos);
	IBlockState fertile_state = null;
	if (state.func_177230_c()==PinklyItems.dirty_dirt_block) {
	    if (PinklyBlock.isExposedTo(world,pos,PinklyBlock.IsLikeLiquid.growthwater,1,4,false,false)) fertile_state = PinklyItems.aged_poop_blocks[9];
	} else { 
	    final ItemStack fakeHoe = new ItemStack(MinecraftGlue.Items_golden_hoe);
	    // A throwaway golden hoe stands in for a real tool. A result of 1 means a handler took
	    // over and counts as success; 0 falls through to the classifier, and any other result does
	    // nothing.
	    int result = ForgeEventFactory.onHoeUse(fakeHoe,player,world,pos);
	    if (result==1) updated = true;
	    else if (result==0) fertile_state = PinklySheep.runtime.getBlockClassifier().getFarmableBlockFor(world,pos,state.func_185899_b(world,pos));
	}
	// The world changes and the stack shrinks only when field_72995_K is false, but updated is set
	// on both sides, so each reports success. A replacement equal to the current state counts as
	// no change.
	if (fertile_state!=null && fertile_state!=state) {
	    if (!world.field_72995_K) {
		world.func_175656_a(pos,fertile_state);
		if (MinecraftGlue.getPlayerInSurvival(player)) MinecraftGlue.ItemStacks_decrBy(stack,1);
		MinecraftGlue.Effects.playUsedHoeSuccessfully(world,pos);
	    }
	    updated = true;
	}
	return updated;
    }

    //=== override IPortableStorage
    private final IPortableStorage _uiTip = new PortableStorageSupport.ForItem(9);

    /*override*/public String storedTypeName() { return _uiTip.storedTypeName(); }

    /*override*/public int quantityStored(ItemStack tip, EntityPlayer player) { return _uiTip.quantityStored(tip,player); }

    /*override*/public int quantityStored(IBlockState block, EntityPlayer player) { return _uiTip.quantityStored(block,player); }

    //=== implement ILure
    /*implement*/public float getLureModifier(Object target, ItemStack lure, Random rand) {
	float modifier = ((Earthworm)PinklyItems.earthworm).getLureModifier(target,lure,rand);
	// A fish target gets 0.4 from the earthworm, so this returns 1.0; any other target gets 0. The
	// cast requires PinklyItems.earthworm to be an Earthworm.
	return modifier * 2.5f;
    }

}
