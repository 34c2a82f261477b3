package org.oblevik.mcmods.superblocks.common;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.IFuelHandler;

import org.apache.commons.lang3.Validate;

/**
 * FMLFuelHandler shim class for Burnable items and blocks (directly or via
 * their HcbAware link) of a given type.
 * 
 */
public abstract class BurnableFMLFuelHandler implements IFuelHandler 
{
	// ---------------------
	// API CONTRACT(s)
	// ---------------------
	
	
	/**
	 * Measure how long the fuel <var>fuel</var> burns for. A 0 result
	 * means that the item is not a fuel for this handler.
	 */
	@Override
	public int getBurnTime(final ItemStack fuel) {
		int time = 0;
		Burnable burnable = null;
		// fuel must be non-null.
		final Item item = fuel.func_77973_b();
		Object testObject = null;
        if (item instanceof Burnable) {
        	burnable = (Burnable)item;
        	testObject = item;
        } else if (item instanceof ItemBlock) {
        	final Block block = ((ItemBlock)item).func_179223_d();
        	testObject = block;
	        if (block instanceof Burnable)
	        	burnable = (Burnable)block;
	        else if (block instanceof HcbAware)
	        	burnable = ((HcbAware)block).hcblink();
        } else if (item instanceof HcbAware) {
        	burnable = ((HcbAware)item).hcblink();
        	testObject = item;
        }
    	// For block items the type test is made against the block, not the item. A null testObject
    	// fails isInstance, so unknown items return 0.
    	if (_forType.isInstance(testObject))
    		time = burnable.burnTime(fuel);
    	// Over-limit times are rejected, not clamped. For example, 704001 gives 0, while 704000
    	// passes unchanged.
    	if (time > WASTED_BURN_TIME)
    		time = 0; 
        return time;
    }
	
	// ---------------------
	// IMPLEMENTATION
	// ---------------------
	
	
	protected BurnableFMLFuelHandler(final Class<?> forType) {
		// Rejects a null type up front, so _forType can always be tested with isInstance.
		Validate.notNull(forType, "A non-null type specifier is required");
		_forType = forType;
	}
	
	protected final Class<?> _forType;
	
	/**
	 * Max amount of time a SuperBlocks can burn in ticks.
	 */
	private static final int MAX_BURN_TIME = 640000;
	
	/**
	 * Burn times above this are rejected (treated as not a fuel).
	 */
	private static final int WASTED_BURN_TIME = 704000;
}
