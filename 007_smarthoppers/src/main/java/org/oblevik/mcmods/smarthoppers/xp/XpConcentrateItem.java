/*
 * One concentrate item per stack, with its XP amount stored in NBT under "XpQty". Metadata
 * _PARTIAL or _FULL marks whether the amount has reached _MAX_XP and picks the model. createFrom
 * builds or rewrites these stacks for the bottler and the fluid handler. Right-clicking with it in
 * the main hand pours XP into the player, up to the next level. The fluid capability is attached
 * only when liquid XP is registered.
 */
package org.oblevik.mcmods.smarthoppers.xp;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

public final class XpConcentrateItem extends XpPortionItem implements IXpStorage {
	
	static final int _PARTIAL=0;
	static final int _FULL=1;
	
	public XpConcentrateItem() { 
		super(SmartItemOid.XpConcentrate,/*savelegacy*/true);
		func_77625_d(1);
		func_77627_a(true);
		func_77656_e(_PARTIAL);
		autoregister();
	}

	@Override
	public int getItemStackLimit(ItemStack stack) { return 1; }

	@SideOnly(Side.CLIENT)
	public boolean func_77636_d(ItemStack stack) { return true; }

	@Override
	public float getXp(ItemStack stack, boolean allFlag) {
		// A null stack or any other item reads as 0 XP.
		return stack != null && stack.func_77973_b()==this ? 
				getXpAmount_(stack,allFlag) : 0;
	}

	@Nullable
	public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
		/*
		 * No fluid capability when liquid XP isn't available.
		 */
		return XpMaterial.LIQUID_XP!=null? new XpConcentrateFluidHandler(stack) : null;
	}

	private boolean onBumpToNextXpLevel(ItemStack held, World world, EntityPlayer player) {
		/*
		 * Convenience routine to transfer held concentrated XP
		 * to the player, up to what the next level needs.
		 */
		boolean done = false;
		final float xpconc = XpStorageAdapter.xp(held);
		// At least one whole point is needed. Only the floor is transferred, capped at what the
		// next level needs: 7.6 held and 5 wanted transfers 5.
		if (xpconc >= 1.0F) {
			int haveXp = MathHelper.func_76141_d(xpconc);
			int wantXp = MinecraftGlue.XpCalculations.getXpToNextLevel(player);
			int transferXp = Math.min(haveXp,wantXp);
			if (MinecraftGlue.XpCalculations.addXpToPlayer(player,transferXp)) {
				done = true;
				MinecraftGlue.Effects.playXpLevelUp(world,player,1);
				// Only survival players get the remainder (2.6 in the example) written back into
				// the inventory slot indexed by field_70461_c. Other modes keep the held stack
				// unchanged.
				if (MinecraftGlue.getPlayerInSurvival(player)) {
					ItemStack leftoverItem = createFrom(held,xpconc-transferXp);
					int i = player.field_71071_by.field_70461_c;
					player.field_71071_by.func_70299_a(i,leftoverItem);
				}
			}
		}
		return done;
	}

	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		final boolean clientsidefx = MinecraftGlue.isaClientWorld(world);
		EnumActionResult r = EnumActionResult.PASS;
		ItemStack stack = player.func_184586_b(hand);
		// Transfer happens only on the server, from the main hand, for this item, when the player
		// may pick up XP, and not while sneaking. Every other case returns PASS.
		if (!clientsidefx && hand==EnumHand.MAIN_HAND && stack.func_77973_b()==this && MinecraftGlue.canPlayerPickupXp(player)) {
			if (!player.func_70093_af() && onBumpToNextXpLevel(stack,world,player)) {
				r = EnumActionResult.SUCCESS;
			}
			return ActionResult.newResult(r,stack);
		} else {
			return ActionResult.newResult(r,stack);
		}
	}

	@Nonnull public static final ItemStack create(int amount) {
		// The argument is a stack count, not an XP amount; the stack is marked full with _MAX_XP.
		ItemStack filled = new ItemStack(Contraptions.xp_concentrate,amount,_FULL);
		NBTTagCompound nbt_instr = newInstr_(filled,(byte)_FULL);
			nbt_instr.func_74776_a("XpQty",_MAX_XP);
		return filled;
	}

	@Nonnull public static final ItemStack any() {
		return new ItemStack(Contraptions.xp_concentrate,1,32767);
	}
	
	@Nonnull static final ItemStack createFrom(ItemStack from, float xp) {
		// Below 0.005 XP the result is the empty stack.
		if (xp < 0.005F) return MinecraftGlue.ItemStacks_NULLSTACK();  // too little to keep
		
		ItemStack container = from;
		boolean full = (xp >= _MAX_XP);
		
		// The given stack is reused, and returned as the same object, when it is already a
		// concentrate whose metadata matches its fullness. Otherwise a fresh stack is made.
		if (MinecraftGlue.ItemStacks_isEmpty(from) || from.func_77973_b() != Contraptions.xp_concentrate ||
			(full && from.func_77960_j()!=_FULL) || (!full && from.func_77960_j()==_FULL)) 
		{
			container = new ItemStack(Contraptions.xp_concentrate,1,full? _FULL : _PARTIAL);
		}
		
		NBTTagCompound nbt_instr = newInstr_(container,(byte)_FULL);
			nbt_instr.func_74776_a("XpQty",xp);
			// Clearing XpType leaves the quantity as the stack's only XP data.
			nbt_instr.func_82580_o("XpType");
		return container;
	}
	
	@Override
	protected void addXpInformation_(ItemStack stack, List tooltip, boolean advanced, boolean onlyIfPresent) {
		float xp = getXp(stack,true);
		addXpInformation_(xp,1,tooltip,onlyIfPresent);
	}

	@Override
	public int getEntityLifespan(ItemStack stack, World world) {
		int lifespan = super.getEntityLifespan(stack,world);
		return getEntityLifespan(lifespan,stack);
	}

	public static final int[] getRenderMetas() { 
		// Matched to getRenderNames by position: partial, then full.
		return new int[] {  _PARTIAL, _FULL }; 
	}

	public static final String[] getRenderNames() { 
		return new String[] {
				"smarthoppers:" + SmartItemOid.XpConcentrate.fmlid(),
				"smarthoppers:" + SmartItemOid.XpConcentrate.fmlid() + "_full"
		};
	}

}
