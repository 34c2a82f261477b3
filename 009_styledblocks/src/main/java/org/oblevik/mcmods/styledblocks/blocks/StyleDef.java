/*
 * Describes one style: a type id, a family number, an input stack and an output stack whose item
 * must be an ItemBlock. The id and fallback type name come from the output item as an Oidable.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.styledblocks.IStyle;
import org.oblevik.mcmods.styledblocks.Oidable;

public class StyleDef implements IStyle {

	public StyleDef(final String typeid,final int family,final ItemStack in,final ItemStack out) {
		// Fails on a null stack or when the output item is not an ItemBlock.
		Validate.isTrue(in!=null && out!=null && out.func_77973_b() instanceof ItemBlock);
		_typeid = typeid;
		_family = family;
		_inputs = in;
		_output = out;
	}

	@Override
	public String getType() {
		final ResourceLocation type = _output.func_77973_b().getRegistryName();
		// Falls back to a "styledblocks:" prefix plus the oid when the item has no registry name.
		// This path needs the item to implement Oidable, or the cast throws.
		return type!=null?type.toString():"styledblocks:"+((Oidable)_output.func_77973_b()).oid();
	}

	@Override
	public String getTypeId() {
		return _typeid;
	}
	
	@Override
	public String getId() {
		return ((Oidable)_output.func_77973_b()).oid()+"."+getTypeId();
	}

	@Override
	public String getDisplayName() {
		return _output.func_82833_r();
	}
	
	@Override 
	public String getUiTip() {
		return null;
	}

	@Override
	public ItemStack getInputs() {
		// Returns the result of func_77946_l on the stored stack, not the stored field itself.
		return _inputs.func_77946_l();
	}

	@Override
	public ItemStack getOutput() {
		return _output.func_77946_l();
	}

	@Override
	public int getFamily() {
		return _family;
	}
	
	@Override
	public String toString() {
		return "Type="+_typeid+",Fam#="+_family+",Input="+_inputs+",Output="+_output;
	}

	private String _typeid;
	private ItemStack _inputs;
	private ItemStack _output;
	private int _family;
}
