/*
 * An early-game sword on stone material that hits with diamond-based damage at speed -2.0 and
 * comes in three skins. The skin index stored on the stack feeds both a client-side "skin" item
 * property and the name suffix. The skin is randomised when the sword is looted, and a creative
 * tab lists one stack per skin. Every slash may drop a health droplet, and flint repairs it.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IPiercingWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.SkinsHelper;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;

/**
 * Early game quality sword; attack style like diamond-level late game sword.
 */
public final class FlintSword extends PinklySwordWeapon
        implements IFastSword, IPiercingWeapon
{
    /**
     * Valid skin indices run from 0 to NUM_SKINS-1, with 0 passed as the default.
     */
    public static final int NUM_SKINS = 3;
    static final int getSkin(ItemStack sword) {
        return SkinsHelper.getSkin(sword, NUM_SKINS, 0);
    }

    public FlintSword() {
        super("flint_sword", Item.ToolMaterial.STONE, true, true);
        // Registers the "skin" property so the client reads the stack's skin index as a float.
        func_185043_a(new ResourceLocation("skin"), new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, World world, EntityLivingBase entity) {
                return (float)getSkin(stack);
            }});
    }

    public int getItemEnchantability(ItemStack stack) {
        return Item.ToolMaterial.GOLD.func_77995_e();
    }

    @Override
    public void func_77622_d(ItemStack weapon, World world, EntityPlayer player) {
        super.func_77622_d(weapon, world, player);
        // Every crafted stack is marked, with no check on the inputs.
        markCrafted(weapon);
    }

    @Override
    public void notifyLooted(@Nonnull ItemStack lootstack, @Nonnull World world, @Nonnull EntityPlayer player, float luckLevel) {
        super.notifyLooted(lootstack, world, player, luckLevel);
        // Looted stacks get a random skin from the player's RNG after the inherited handling.
        SkinsHelper.initSkin(lootstack, player.func_70681_au(), NUM_SKINS, 0);
    }

    @Override
    protected float getBaselineAttackDamage(ItemStack weapon) {
        // Diamond's func_78000_c plus 4, even though stone material goes to the parent.
        return 4.0f+Item.ToolMaterial.DIAMOND.func_78000_c();
    }

    @Override
    protected float getBaselineAttackSpeed(ItemStack weapon) {
        return -2.0f;
    }

    @Override
    protected void onEntitySlashed(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        // Super is not called, so the droplet chance is the only thing this hook does.
        BludgeoningEnchantment.dropHealthDroplet(attacker, target, original, PinklyConfig.DropFrequency.STANDARD);
    }

    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack material) {
        return !MinecraftGlue.ItemStacks_isEmpty(material)&&MinecraftGlue.RID.matches(material, "itemRawFlint", MinecraftGlue.Items_flint);
    }

    @Override
    protected boolean isBossDamageAmplified(ItemStack weapon, EntityLivingBase target, EntityLivingBase attacker) {
        // Boss amplification holds for every weapon, target and attacker.
        return true;
    }

    @Override
    public String func_77667_c(ItemStack sword) {
        // Skin 2, for example, appends "_2" to the inherited name.
        return super.func_77667_c(sword)+"_"+getSkin(sword);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Nothing is added when func_194125_a rejects the tab; otherwise one stack each for skins
        // 0, 1 and 2.
        if (func_194125_a(tab)) for(int skin=0; skin < NUM_SKINS; ++skin) {
            ItemStack sword = newCheatViewInstance();
            SkinsHelper.setSkin(sword, skin);
            items.add(sword);
        }
    }
}
