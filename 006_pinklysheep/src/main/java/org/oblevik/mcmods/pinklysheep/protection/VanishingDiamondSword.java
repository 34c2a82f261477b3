/*
 * This sword weakens itself over time. While a player holds it or it affects them, every 260 ticks
 * of the player's age it re-applies a level-3 vanishing curse when none is present and the
 * blessing threshold is not met, and it removes any Unbreakable tag. Crafting goes through
 * onCreated, which adds the curse via addEndemicEnchantments and sets the crafted NBT marker. That
 * marker then changes rarity and enchantability.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;

/**
 * A low durability diamond sword with no real magical abilities other than curse; it keeps
 * re-cursing itself with the vanishing curse unless it is blessed.
 */
public final class VanishingDiamondSword extends PinklySwordWeapon {

    @Override
    public final int getMaxDamage(final ItemStack weapon) {
        // For diamond's 1561 uses, this gives 1561 >> 1 = 780.
        return _MAX_USES;
    }

    @Override
    public int getEntityLifespan(final ItemStack stack, final World world) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }

    @Override
    public final void func_77663_a(final ItemStack weapon, final World world, final Entity entity, final int slotindex, final boolean selected) {
        if (MinecraftGlue.isaServerWorld(world) && (entity instanceof EntityPlayer)) {
            EntityPlayer player = (EntityPlayer) entity;
            // The modulo limits the check to one tick in every 260.
            if ((selected || MinecraftGlue.isAffectingPlayer(weapon, player, slotindex)) && (player.field_70173_aa % 260 == 0)) {
                // Having presence anchor at level 3 or higher counts as blessed and stops the
                // curse from coming back. A curse already present is left as it is.
                if (isUncursed(weapon) && !isBlessed(weapon))
                    weapon.func_77966_a(MinecraftGlue.Enchantment_vanishingCurse, 3);
                if (MinecraftGlue.ItemStacks_isFlaggedUnbreakable(weapon))
                    weapon.func_77978_p().func_82580_o("Unbreakable");
            }
        }
    }

    @Override
    public int getItemEnchantability(final ItemStack stack) {
        // Swords that are not crafted get gold's enchantability (22), which is higher than the
        // diamond value (10) that crafted swords get.
        return isCrafted(stack) ? Item.ToolMaterial.DIAMOND.func_77995_e() : Item.ToolMaterial.GOLD.func_77995_e();
    }

    @Override
    protected void addEndemicEnchantments(final ItemStack weapon) {
        weapon.func_77966_a(MinecraftGlue.Enchantment_vanishingCurse, 3);
    }

    @Override
    public void func_77622_d(final ItemStack stack, final World worldIn, final EntityPlayer playerIn) {
        // Super applies the curse only to an unenchanted stack crafted by a real player. The
        // crafted marker is set in every case, which turns the rarity to COMMON.
        super.func_77622_d(stack, worldIn, playerIn);
        markCrafted(stack);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(final ItemStack weapon) {
        return true;
    }

    @Override
    public EnumRarity func_77613_e(final ItemStack weapon) {
        return isCrafted(weapon) ? EnumRarity.COMMON : EnumRarity.RARE;
    }

    private static final boolean isUncursed(final ItemStack weapon) {
        return (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_vanishingCurse, weapon) <= 0);
    }

    private static final boolean isBlessed(final ItemStack weapon) {
        return (EnchantmentHelper.func_77506_a(PinklyEnchants.PRESENCE_ANCHOR, weapon) >= 3);
    }

    private static final int _MAX_USES = Item.ToolMaterial.DIAMOND.func_77997_a() >> 1;

    public VanishingDiamondSword() {
        // The false flag makes this a slashing sword, so the hacking-only block cutting and shield
        // disabling do not apply.
        super("vanishing_diamond_sword", Item.ToolMaterial.DIAMOND, false);
        this.func_77656_e(_MAX_USES);
    }
}
