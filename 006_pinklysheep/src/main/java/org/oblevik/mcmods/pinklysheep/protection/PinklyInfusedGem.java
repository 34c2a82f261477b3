/*
 * Defines two gems, a regular one stacking to 4 and a graser one that never stacks, which on a
 * sneaking server-side use kill nearby mobs in an 8-block burst via MobZapHelper. A successful
 * burst plays effects scaled by kill count, may consume one gem in survival depending on
 * unbreaking, and starts a cooldown of 1, 2 or 3 times the base. A use while on cooldown, or one
 * that kills nothing, fails with a sound. Endemic enchantments are added when crafted and for the
 * creative listing, and the table accepts only unbreaking, looting and vanishing curse.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlessedItem;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Magic gem that, when used while sneaking, unleashes a deadly burst on
 * nearby mobs.
 * <p>
 * Enchantable with unbreaking, looting, vanishing curse.
 */
public final class PinklyInfusedGem extends PinklyBlessedItem {

    //
    // CONSTANTS & INFRASTRUCTURE
    ///

    static final int _BURST_RADIUS = 8;

    /**
     * Base cooldown in ticks, multiplied by 1, 2 or 3 after a burst.
     */
    public static final int _COOLDOWN_TICKS = 5*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();

    private final boolean _stackableFlag;

    private PinklyInfusedGem(final String oid, final boolean stackable) {
        super(oid);
        _stackableFlag = stackable;

        // Stackable gems hold 4, others 1; getItemStackLimit also forces 1 for the non-stackable
        // kind.
        func_77625_d(stackable?4:1);
        autoregister();
    }

    public static PinklyInfusedGem regular() { return new PinklyInfusedGem("pinkly_infused_gem", true); }

    public static PinklyInfusedGem graser() { return new PinklyInfusedGem("pinkly_graser_gem", false); }

    @Override
    public int getItemStackLimit(final ItemStack stack) { return _stackableFlag ? super.getItemStackLimit(stack) : 1; }

    @Override
    public int getEntityLifespan(final ItemStack stack, final World world) {
        // At least 120 seconds beyond the superclass lifespan, passed to the config as the
        // minimum.
        final int minimum = 120*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(stack, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        EnumActionResult result = EnumActionResult.PASS;
        final ItemStack held = player.func_184586_b(hand);
        // Acts only on the server, for a held stack of this item, while sneaking; otherwise the
        // result stays PASS.
        if (MinecraftGlue.isaServerWorld(world) && (held.func_77973_b()==this) && player.func_70093_af()) { // 'zap' radius
            int killed = 0;
            final BlockPos centered = player.func_180425_c();
            // On cooldown only the message is sent and killed stays 0, so the FAIL branch also
            // plays the failed-use sound.
            if (player.func_184811_cZ().func_185141_a(this)) {
                PinklySheep.runtime.sendPlayerMessage(player, true, MinecraftGlue.Strings.translate("msg.useitem.too_soon"));
            } else {
                killed = MobZapHelper.doDeadlyBurst(world, centered, held, _BURST_RADIUS, player, false);
            }
            if (killed>0) {
                // More than 4 kills plays the BOOM and doubles the cooldown; more than 7 plays the
                // larger BOOM and triples it; e.g. 6 kills give 2x, 8 give 3x, 1 to 4 give 1x with
                // no BOOM.
                final boolean lots = (killed>4);
                final boolean lots_lots = (killed>7);
                if (lots)
                    MinecraftGlue.Effects.playGodsBOOM(world, player, centered, lots_lots);
                // In survival each successful burst may consume one gem.
                if (MinecraftGlue.getPlayerInSurvival(player)) { // possible gem destruction
                    if (destroyGem(held, player))
                        MinecraftGlue.ItemStacks_decrBy(held, 1);
                }
                player.func_71029_a(StatList.func_188057_b(this)); // player can disable stat
                player.func_184811_cZ().func_185145_a(this, _COOLDOWN_TICKS*(lots_lots ? 3 : lots ? 2 : 1));
                result = EnumActionResult.SUCCESS;
            } else {
                result = EnumActionResult.FAIL;
                MinecraftGlue.Effects.playUseItemFailedSound(world, player);
            }
        }
        return ActionResult.newResult(result, held);
    }

    //
    // SPECIAL BEHAVIORS
    ///

    @SuppressWarnings("SameReturnValue")
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(final ItemStack stack) { return true; }

    @SuppressWarnings("WeakerAccess") // per superclass
    public int func_77619_b() { return MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY(); }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack stack, final Enchantment e) {
        return (stack.func_77973_b()==this) && ((e==MinecraftGlue.Enchantment_unbreaking) || (e==MinecraftGlue.Enchantment_looting) || (e==MinecraftGlue.Enchantment_vanishingCurse));
    }

    @Override
    public boolean isBookEnchantable(final ItemStack stack, final ItemStack book) { return MinecraftGlue.Enchants.isBookEnchantable(stack, book); }

    @Override
    public boolean func_77644_a(final ItemStack stack, final EntityLivingBase target, final EntityLivingBase attacker) {
        // Returns true only when the stack carries a non-empty enchantment list.
        final NBTTagList enchants = stack.func_77986_q();
        return (enchants!=null) && !enchants.func_82582_d();
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        // A true return cancels the attack under Forge, so melee proceeds only on entities
        // isAnyMonsterOrPiOoed accepts.
        return !MinecraftGlue.isAnyMonsterOrPiOoed(entity, player);
    }

    private void addEndemicEnchantments(final ItemStack gem) {
        PinklyEgg.addInfusedEnchantments(gem, false, true);
    }

    /**
     * Adds endemic enchantments if missing and checks for the one time
     * advancement trigger for "graser".
     *
     * @param gem  the gem item stack
     * @param player  the crafting player
     */
    @Override
    public void func_77622_d(final ItemStack gem, final World world, final EntityPlayer player) {
        final Item item = gem.func_77973_b();
        // Endemic enchantments are added only to an unenchanted stack, so one that already has
        // enchantments is left unchanged.
        if ((item==this) && !gem.func_77948_v())
            addEndemicEnchantments(gem);
        if ((item==PinklyItems.pinkly_graser_gem) && MinecraftGlue.isRealPlayer(player))
            InternalAdvancement.CREATED_GRASER_GEM.trigger(player);
    }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> items) {
        // The creative listing offers a pre-enchanted gem.
        if (func_194125_a(tab)) {
            final ItemStack gem = new ItemStack(this);
            addEndemicEnchantments(gem);
            items.add(gem);
        }
    }


    /*
     * Returns whether gem breaks on use or not.
     */
    private static boolean destroyGem(final ItemStack gem, final EntityPlayer player) {
        // Breaks with chance 1/(level+1): with no unbreaking it always breaks, with unbreaking III
        // it breaks 1 time in 4.
        final int unbreakLevel = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_unbreaking, gem);
        final boolean breaks = player.func_70681_au().nextInt(unbreakLevel+1)==0;
        return breaks;
    }

}
