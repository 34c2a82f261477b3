/*
 * One stained bone item whose metadata selects one of four forms: the plain bone (0), the
 * beanstalk key (1234), the impressible bone (5678) and the impressed bone (9012). An impressible
 * bone carrying binding curse at level 3, left-clicked on a living entity, is replaced in the
 * player's slot by an impressed bone that stores a DarkenedEye imprint of that entity. Both
 * darkened forms also work as a weapon that applies soul withering, with a cooldown. When used in
 * crafting, a key stack counts down its hidden-loot uses and an impressed bone comes back as a
 * plain bone. The same metadata values drive enchantability, rarity, tooltips, the creative list
 * and rendering names.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

public class StainedBone extends PinklyItem implements IMultiTextured, IMeleeWeapon, ITaintEnchantable {

	private static final String _OID = "stained_bone";
	/**
	 * Passed to createCustom for the key and impressible forms.
	 */
	private static final int _CURRENT_VERSION = 1;
    
	private static final int _NULMETA = 0;
	private static final int _KEYMETA = 1234;
	/**
	 * The eye and dark forms together are the "darkened" forms; they reject enchanting and lose
	 * the parent's rarity.
	 */
	private static final int _EYEMETA = 5678;
	private static final int _DRKMETA = 9012;
    
    /**
     * Stored as a byte, which is why newBeanstalkKey caps it at 127.
     */
    private static final String NBT_HIDDEN_LOOT = "HiddenLootCount";
    /**
     * The exact binding curse level an impressible bone must carry to imprint; newImpressibleBone
     * sets this level.
     */
    private static final int _IMPRESS_LEVEL = 3;
    private static final String NBT_DARKEYE_IMPRINT = "DarkenedEye";

    public static final boolean isa(ItemStack stack) {
        // Only the plain form with metadata 0 qualifies; an empty stack gives false.
        return MinecraftGlue.ItemStacks_isEmpty(stack)?false:(stack.func_77973_b()==PinklyItems.stained_bone && stack.func_77960_j()==_NULMETA);
    }

    private static final boolean isDarkened(ItemStack stack) {
        int meta = stack.func_77960_j();
        return meta==_EYEMETA || meta==_DRKMETA;
    }
    
    static final boolean isKeyBone(ItemStack stack) {
        Item item = stack==null?null:stack.func_77973_b();
        // A null stack gives a null item, which fails the first comparison, so getMetadata is
        // never called on null.
        return (item==PinklyItems.stained_bone && item.getMetadata(stack)==_KEYMETA);
    }

    public StainedBone() {
        super(_OID);
        func_77664_n();
        func_77627_a(true);
        func_77656_e(0);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // A darkened stack, or a stack of another item, is refused. Otherwise an enchantment is
        // accepted if its type is ALL, if it is a melee enchantment, or if it is corrupting taint.
        boolean yn = stack.func_77973_b()==this && !isDarkened(stack) &&
            (enchantment.field_77351_y==EnumEnchantmentType.ALL || PinklyEnchants.isMeleeType(enchantment, true) || enchantment==PinklyEnchants.CORRUPTING_TAINT);
        return yn;
    }

    @Override
    public boolean func_77616_k(ItemStack stack) {
        return !isDarkened(stack);
    }

    @Override
    public int getItemEnchantability(ItemStack stack) {
        return MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack stack) {
        return isDarkened(stack)?false:super.func_77636_d(stack);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        // The darkened forms always show as COMMON, whatever the parent would report.
        return isDarkened(stack) ? EnumRarity.COMMON : super.func_77613_e(stack);
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
		// An impressed bone or any stack that BeanstalkGenerator accepts as a key is handed back
		// after crafting.
		return isImpressedBone(stack)||isBeanstalkKey(stack);
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        if (hasContainerItem(stack)) {
            NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(stack);
            // An impressed bone comes back as a fresh bone with metadata 0, dropping its imprint.
            if (isImpressedBone(stack))
                out = new ItemStack(stack.func_77973_b());
            else {
                out = MinecraftGlue.ItemStacks_copyItemStackSingle(stack);
                // The counter is read from the input but written only into the copy's
                // instructions. For example, 3 becomes 2, 1 becomes 0 and the key is removed, and
                // 0 or a missing counter returns the copy unchanged.
                byte n = nbt_instr.func_74771_c(NBT_HIDDEN_LOOT);
                if (n>0) {
                    --n;
                    nbt_instr = MinecraftGlue.Instructions.get(out);
                    if (n==0)
                        nbt_instr.func_82580_o(NBT_HIDDEN_LOOT);
                    else
                        nbt_instr.func_74774_a(NBT_HIDDEN_LOOT, n);
                }
            }
        }
        return out;
    }

    /**
     * True only for a stack with key metadata that still has a positive hidden-loot count.
     */
    public static final boolean hasHiddenLootAccessLeft(ItemStack stack) {
        boolean has = false;
        if (isKeyBone(stack)) {
            NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(stack);
            if (nbt_instr!=null) {
                byte n = nbt_instr.func_74771_c(NBT_HIDDEN_LOOT);
                has = n>0;
            }
        }
        return has;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return stack.func_77948_v();
    }

    private static final boolean shouldImprintEntity(ItemStack held, Entity entity) {
        boolean imprint = false;
        // Imprinting requires an EntityLiving, the impressible metadata and binding curse at
        // exactly level 3. A bone that already holds a DarkenedEye imprint is refused.
        if (entity instanceof EntityLiving && held.func_77960_j()==_EYEMETA && PinklyEnchants.getLevel(held, MinecraftGlue.Enchantment_bindingCurse)==_IMPRESS_LEVEL) {
            imprint = true;
            NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(held);
            if (nbt_instr!=null && nbt_instr.func_74764_b(NBT_DARKEYE_IMPRINT)) 
                imprint = false;
        }
        return imprint;
    }

    private ItemStack addEntityImprint(ItemStack held, Entity entity) {
        ItemStack bone = createCustomUnique(PinklyItems.stained_bone, _DRKMETA, 1, "BON");
        NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(bone);
        // An entity that DarkenedEye cannot imprint gives an empty stack, which onLeftClickEntity
        // treats as a failed imprint.
        NBTTagCompound nbt_eye = DarkenedEye.imprintedWith(new NBTTagCompound(), (EntityLiving)entity);
        if (nbt_eye==null)
            return MinecraftGlue.ItemStacks_NULLSTACK();
        nbt_instr.func_74782_a(NBT_DARKEYE_IMPRINT, nbt_eye);
        String s = nbt_eye.func_74779_i("UiTip");
        // Uses the eye's own UiTip if it has one; otherwise it builds a translated tip from the
        // entity's name.
        if (s.isEmpty())
            s = MinecraftGlue.Strings.translateFormatted("tooltip.impressed.entity", EntityList.func_75621_b(entity));
        nbt_instr.func_74778_a("UiTip", s);
        MinecraftGlue.ItemStacks_setStackUnlocalizedName(bone, "item.pnk_impressed_bone.name");
        return bone;
    }

    /**
     * One second expressed in ticks, applied per item through the player's cooldown tracker.
     */
    private static final int _AS_WEAPON_COOLDOWN = MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();

    @Override
    public boolean onLeftClickEntity(ItemStack held, EntityPlayer player, Entity entity) {
        boolean cancelAttack = false;
        Item helditem = held.func_77973_b();

        if (helditem==this && MinecraftGlue.isLivingBeing(entity) && MinecraftGlue.isRealPlayer(player)) {
            if (isDarkened(held)) {
                int cooldown = 0;
                if (shouldImprintEntity(held, entity)) {
                    ItemStack impressed_bone = addEntityImprint(held, entity);
                    boolean imprinted = !MinecraftGlue.ItemStacks_isEmpty(impressed_bone);
                    if (imprinted) {
                        // The selected hotbar slot is saved before the held bone is used up, so
                        // the new bone can return to the same slot, or be dropped if that fails.
                        int index = player.field_71071_by.field_70461_c;
                        MinecraftGlue.consumeItemFromStack(player, held, EnumHand.MAIN_HAND, false);
                        if (!PinklyThrowableItem.returnToPlayer(player, impressed_bone, index))
                            player.func_71019_a(impressed_bone, false);
                    }
                    // A successful imprint on a non-monster cancels the hit without a cooldown. A
                    // failed imprint still counts as a hit, with cooldown, advancement and
                    // withering.
                    cancelAttack = imprinted && !MinecraftGlue.isAnyMonsterOrPiOoed(entity, player);
                    if (!cancelAttack) {
                        cooldown = _AS_WEAPON_COOLDOWN;
                        InternalAdvancement.MOB_THWACKER.trigger(player);
                    }
                }
                else {
                    // Without an imprint, a non-monster hit is cancelled but still gets the
                    // cooldown. In that case the sound plays and the cooldown is applied with no
                    // withering.
                    cancelAttack = !MinecraftGlue.isAnyMonsterOrPiOoed(entity, player);
                    cooldown = _AS_WEAPON_COOLDOWN;
                }
                
				if (cancelAttack) {
					player.func_130014_f_().func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
																				SoundEvents.field_187724_dU, player.func_184176_by(), 1.0F, 1.0F);
				}
				else if (entity instanceof EntityLivingBase) {
					MinecraftGlue.Potions.addPotionEffects((EntityLivingBase)entity, PinklyPotions.SOUL_WITHERING);
					entity.func_70110_aj();
				}
				else cooldown = 0;

				if (cooldown > 0) player.func_184811_cZ().func_185145_a(this, cooldown);
            }
		}
        return cancelAttack;
    }



    @SideOnly(Side.CLIENT)
	@Override
	public void func_77624_a(ItemStack stack, @Nullable World world, List tooltip, ITooltipFlag flags) {
		final int meta = stack.func_77960_j();

		boolean space = false;
        // Only the plain and key forms get the default doc tip; the returned flag adds a blank
        // line before the gold detail text.
        if (meta==_NULMETA||meta==_KEYMETA) space = addDocTipDefault(stack, tooltip);
		
		NBTTagCompound nbt_instr = meta==_NULMETA?null:MinecraftGlue.Instructions.get(stack);
		if (nbt_instr!=null) {
            // The UiTip is shown only when the tooltip flag is set or when the config asks for it,
            // and the config receives whether this is the impressed form.
            if (flags.func_194127_a() || PinklyConfig.getInstance().showStainedBoneDetailsAlways(meta==_DRKMETA)) {
                String uitip = nbt_instr.func_74779_i("UiTip");
                if (!uitip.isEmpty()) {
                    if (space) tooltip.add("");
                    // The text is split on newlines into at most three pieces, and anything after
                    // the second break stays in the last piece.
                    String[] lines = org.apache.commons.lang3.StringUtils.split(uitip, "\n", 3);
                    for(int i=0; i<lines.length; ++i)
                        tooltip.add(""+TextFormatting.GOLD+lines[i]+TextFormatting.RESET);
                }
            }
        }
	}



    /**
     * The order must match the names array below: index 0 is plain, 1 key, 2 impressible, 3
     * impressed.
     */
    @Override public final int[] getInventoryRenderingMetas() { return new int[]{_NULMETA, _KEYMETA, _EYEMETA, _DRKMETA}; }
    
    @Override public final String[] getInventoryRenderingNames() {
    	final String[] names = new String[4];
        names[1]="pinklysheep:stained_bone";								//same as base
        names[0]="pinklysheep:stained_bone";			
        names[2]="pinklysheep:impressible_bone";
        names[3]="pinklysheep:impressed_bone";
        return names;
    }




    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            subItems.add(new ItemStack(PinklyItems.stained_bone));                   //generic singleton
            subItems.add(newBeanstalkKey("Fee-Fi-Fo-Fum",null,null,0));
            subItems.add(newImpressibleBone());
        }
    }

    public static final ItemStack newBeanstalkKey(String clearText, String tipString, String chaosString, int lootChances) {
        ItemStack boneKey = createCustom(PinklyItems.stained_bone, 1, _KEYMETA, _CURRENT_VERSION);
        boneKey.func_151001_c(clearText);
        // A non-blank chaos string is stamped as the beanstalk origin with a "KEY" prefix.
        if (!StringUtils.isBlank(chaosString)) {
            BeanstalkUtils.stampBeanstalkOriginated(boneKey, "KEY"+chaosString);
        }
        if (!StringUtils.isBlank(tipString))
            MinecraftGlue.Instructions.get(boneKey).func_74778_a("UiTip",tipString);
        // Only counts from 1 to 128 are stored, then capped to 127 to fit the byte: 128 stores
        // 127, while 0 or 200 store nothing.
        if (lootChances>0 && lootChances<129)
            MinecraftGlue.Instructions.get(boneKey).func_74774_a(NBT_HIDDEN_LOOT, (byte)Math.min(lootChances, Byte.MAX_VALUE));
        return boneKey;
    }

    public static boolean isBeanstalkKey(@Nullable ItemStack stack) { 
        return BeanstalkGenerator.isBeanstalkKey(stack);
    }
    
    public static ItemStack newImpressibleBone() {
        ItemStack boneEye = createCustom(PinklyItems.stained_bone, 1, _EYEMETA, _CURRENT_VERSION);
        // Binding curse at _IMPRESS_LEVEL is what shouldImprintEntity later looks for, and it is
        // hidden from the tooltip.
        boneEye.func_77966_a(MinecraftGlue.Enchantment_bindingCurse, _IMPRESS_LEVEL);
        MinecraftGlue.Enchants.hideEnchantments(boneEye);
        MinecraftGlue.ItemStacks_setStackUnlocalizedName(boneEye, "item.pnk_impressible_bone.name");
        return boneEye;
    }

    public static final boolean isImpressedBone(@Nullable ItemStack stack) {
        Item item = stack==null?null:stack.func_77973_b();
        return (item==PinklyItems.stained_bone && item.getMetadata(stack)==_DRKMETA);
    }

    @Nullable
    public static ItemStack getEntityImprinted(@Nullable ItemStack stack) {
        ItemStack eye = MinecraftGlue.ItemStacks_NULLSTACK();
        // Only the impressed form is read. It needs a compound (type 10) under the DarkenedEye
        // key; otherwise an empty stack is returned.
        if (stack.func_77960_j()==_DRKMETA) {
            NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(stack, 1, true);
            if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_DARKEYE_IMPRINT, 10)) {
                eye = DarkenedEye.imprintedFrom(nbt_instr.func_74775_l(NBT_DARKEYE_IMPRINT));
            }
        }
        return eye;
    }
}
