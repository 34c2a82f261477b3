/*
 * Food item whose eat handling keeps a single-item copy of the stack and lets the inherited logic
 * apply hunger and sound. It then passes that copy to onFoodEaten for players, where a stored
 * potion effect is rolled on the server. The effect and its chance come from the func_185070_a
 * override, which keeps them in this class's own fields. The inherited eat hook is emptied, so
 * effects come only from onFoodEaten. returnOrDropContainer hands back a container item in
 * survival mode.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.stats.StatList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SuppressWarnings("deprecation")
public class PinklyFoodItem extends ItemFood implements Oidable, IUiTipped {
	protected final String _oid;
	protected PotionEffect _potionEffect;
	protected float _effectProbability;
	
	/**
	 * In survival, a used-up stack is replaced by itemz. Otherwise itemz goes into the inventory,
	 * or is dropped at the player when it does not fit, and the original stack is returned.
	 * Outside survival, in is returned and itemz is not given.
	 */
	public static final ItemStack returnOrDropContainer(ItemStack in, EntityPlayer p, @Nonnull ItemStack itemz) {
		if (MinecraftGlue.getPlayerInSurvival(p)) {
			if (MinecraftGlue.ItemStacks_isEmpty(in)) {
				return itemz;
			} else if (!p.field_71071_by.func_70441_a(itemz)) { // drop instead
				p.func_71019_a(itemz,false);
			}
		}
		return in;
	}
	
	protected PinklyFoodItem(String oid, int heal, float satmod, boolean iswolf) {
		super(heal,satmod,iswolf);
		_oid= oid;
		func_77655_b("pnk_"+_oid); // correct name for inventory item
	}
	
	protected PinklyFoodItem(String oid, int heal, float satmod) {
		this(oid,heal,satmod,false);
	}
	
	@Override public final String oid() { return _oid; }
	
	@Override public String oid(ItemStack itemz) { return oid(); }
	
	public final PinklyFoodItem autoregister() {
		PinklyItem.autoregisterItem(this,_oid);
		return this;
	}
	
	protected void addPotionEffect(Potion id, int howmuchsecs, int level, float oftime) {
		MinecraftGlue.Potions.addPotionEffect(this,id,howmuchsecs,level,oftime);
	}
	
	/**
	 * Adds heal and saturation to the player's food stats, plays the eating effect and counts one
	 * use of this item. It leaves every stack unchanged.
	 */
	protected final void onPortionConsumed(int heal, float satmod, World world, EntityPlayer p) {
		p.func_71024_bL().func_75122_a(heal,satmod);
		MinecraftGlue.Effects.playFoodConsumed(world,p);
		p.func_71029_a(StatList.func_188057_b(this));
	}
	
	@Override public ItemStack func_77654_b(ItemStack in, World world, EntityLivingBase eater) {
		// The copy is taken before the inherited call, which reduces in, so onFoodEaten still sees
		// the item that was eaten.
		ItemStack single= MinecraftGlue.ItemStacks_copyItemStack(in);
		MinecraftGlue.ItemStacks_setSingle(single);
		ItemStack out= super.func_77654_b(in,world,eater); // super is where hunger saturation+heal is reported and sound is made
		if (eater instanceof EntityPlayer) onFoodEaten(single,out,world,(EntityPlayer)eater);
		return out;
	}
	
	/**
	 * Left empty and final so the inherited eat step applies nothing itself.
	 */
	protected final void func_77849_c(ItemStack processed, World world, EntityPlayer player) {
		// hiding super implementation
	}
	
	protected ItemStack onFoodEaten(ItemStack single, ItemStack in, World world, EntityPlayer p) {
		ItemStack out= in;
		// Rolls only on the server. With _effectProbability 0.25, about a quarter of meals apply a
		// fresh copy of the effect; 0 never applies it, and 1 always does because nextFloat stays
		// below 1.
		if (MinecraftGlue.isaServerWorld(world) && (_potionEffect!=null) && (p.func_70681_au().nextFloat()<_effectProbability)) {
			p.func_70690_d(new PotionEffect(_potionEffect));
		}
		return out;
	}

	@Override public final ItemFood func_185070_a(PotionEffect ok, float ofthetime) {
		_potionEffect= ok;
		_effectProbability= ofthetime;
		return this;
	}
	
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack forstuff, World world, List<String> volubility, ITooltipFlag flags) {
		PinklyItem.addDocTipDefault(forstuff,volubility);
	}
}
