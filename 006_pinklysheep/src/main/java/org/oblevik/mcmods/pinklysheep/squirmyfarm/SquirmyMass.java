/*
 * Bulk item that holds one kind of squirmy, larvae or earthworms, chosen by the stack's metadata,
 * plus an NBT instruction tag whose count says how many squirmies it releases. create and uptodate
 * set that count to the fixed capacity of 500. When a player uses the item on the server, explode
 * turns the count into item stacks that drop at the player's position, and one mass is consumed.
 * oid and the translation key add the type name, and the creative-tab list, the rendering metas
 * and the rendering names all list the same two types in the same order.
 */
package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Animal byproduct filler for the Squirmy Farm.
 *
 * @see SquirmyFarm
 * @see SquirmyFarmTet
 */
public final class SquirmyMass extends PinklyItem implements IMultiTextured {

	/**Constructs a new base object and configures it. */
	public SquirmyMass() {
		super(_OID);
		// Subtypes are switched on so the metadata value tells the two types apart instead of
		// acting as damage.
		func_77627_a(true);
		func_77656_e(0);
		func_77625_d(_MAX_STACK_SIZE);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
		autoregister();
	}

	@Override
	public final int getItemStackLimit(ItemStack stack) { return _MAX_STACK_SIZE; }

    @Override
    public String oid(ItemStack stack) {
        int meta = stack.func_77960_j();
        return _OID+'_'+SquirmyType.find(meta).func_176610_l();
    }
	
	@Override
	public String func_77667_c(ItemStack stack) {
		return MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"pnk_"+oid(stack);
	}
	
	// returns byproduct items or empty collection
	private NonNullList<ItemStack> explode(ItemStack mass, Random rand) {
		final int FULLSTACK = MinecraftGlue.PINNED_MAX_STACK_SIZE(-1,1.f);
		NonNullList<ItemStack> out = NonNullList.func_191196_a();
		NBTTagCompound instr = MinecraftGlue.Instructions.get(mass);
		// Type 99 accepts any numeric NBT tag; with no instruction tag or no count, the result
		// stays empty.
		if (instr!=null && instr.func_150297_b(NBT_COUNT,99)) {
			int n = instr.func_74762_e(NBT_COUNT);
			if (n>0) {
				Item squirmyitem = SquirmyType.item(type(mass));	
				// The count is split into whole stacks plus a remainder; for example, if a full
				// stack were 64, a count of 500 gives seven stacks of 64 and one of 52.
				int m = n/FULLSTACK, leftover = n%FULLSTACK;
				while(m-->0) out.add(new ItemStack(squirmyitem,FULLSTACK));
				if (leftover>0) out.add(new ItemStack(squirmyitem,leftover));
				// Whatever the mass type, a 15% roll adds one slimy gunk made with the earthworm
				// type.
				if (rand.nextFloat()<0.15f) out.add(SlimyGunk.create(1, SquirmyType.EARTHWORMS));
			}
		}
		return out;
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		EnumActionResult result = EnumActionResult.PASS;
		ItemStack stack = player.func_184586_b(hand);
		if (MinecraftGlue.isaServerWorld(world) && isa(stack)) {
			NonNullList<ItemStack> squirmies = explode(stack, player.func_70681_au());
			if (!squirmies.isEmpty()) {
				for(ItemStack squirmies_stack: squirmies) {
					InventoryHelper.func_180173_a(world, player.field_70165_t, player.field_70163_u, player.field_70161_v, squirmies_stack);
				}
			}
			// One mass is used up whether or not anything dropped, and the use stat is awarded
			// either way.
			MinecraftGlue.ItemStacks_decrBy(stack, 1);
			player.func_71029_a(StatList.func_188057_b(this));
			result = EnumActionResult.SUCCESS;
		}
		return ActionResult.newResult(result, stack);
	}
	
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            subItems.add(new ItemStack(this,1,SquirmyType.LARVAE.meta()));
            subItems.add(new ItemStack(this,1,SquirmyType.EARTHWORMS.meta()));
        }
    }

	@Override
	public final int[] getInventoryRenderingMetas() {
		// The index order here must match the names array below so each meta pairs with its model
		// name.
		final int[] metas = new int[2];
		metas[0] = SquirmyType.LARVAE.meta();
		metas[1] = SquirmyType.EARTHWORMS.meta();
		return metas;
	}

	@Override
	public final String[] getInventoryRenderingNames() {
		final String[] names = new String[2];
		names[0] = "pinklysheep:"+oid()+"_"+SquirmyType.LARVAE.func_176610_l();
		names[1] = "pinklysheep:"+oid()+"_"+SquirmyType.EARTHWORMS.func_176610_l();
		return names;
	}

	public static final boolean isa(ItemStack stack) {
		return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b()==PinklyItems.squirmy_mass;
	}
	
	// may return UNKNOWN
 	@Nonnull 
	public static final SquirmyType type(ItemStack stack) {
		return isa(stack)?SquirmyType.find(stack.func_77960_j()):SquirmyType.UNKNOWN;
	}

	static final ItemStack create(SquirmyType type, int amount) {
		// An unknown type gives the empty stack, and no instruction tag is written.
		if (type==SquirmyType.UNKNOWN) return MinecraftGlue.ItemStacks_NULLSTACK();
		ItemStack mass = new ItemStack(PinklyItems.squirmy_mass,amount,type.meta());
		NBTTagCompound instr = MinecraftGlue.Instructions.createshell(mass, "pinklysheep");
		instr.func_74768_a(NBT_COUNT,_MAX_CAPACITY);
		return mass;
	}

	static final ItemStack uptodate(ItemStack mass) {
		// Resets the count to full capacity whatever it held before, and returns the same stack it
		// was given.
		NBTTagCompound instr = MinecraftGlue.Instructions.createshell(mass, "pinklysheep");
		instr.func_74768_a(NBT_COUNT,_MAX_CAPACITY);
		return mass;
	}
	
	private static final String _OID = "squirmy_mass";
	private static final int _MAX_CAPACITY = 500;
	private static final int _MAX_STACK_SIZE = 32;

	public static final String NBT_COUNT = "Count";
}
