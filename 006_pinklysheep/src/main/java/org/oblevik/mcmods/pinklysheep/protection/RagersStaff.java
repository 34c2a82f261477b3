/*
 * Right-clicking the staff drives one cycle: on the server, with the staff in the used hand and
 * the player on the ground or in water, a cooldown check either blocks the use or runs
 * MobZapHelper.doDeadlyBurst around the player's position. The number of mobs that burst kills
 * then decides everything after it: whether the staff loses durability, how long the cooldown is,
 * and whether the big effect plays. Melee contact is turned off, so durability is spent only by
 * bursts. The radius comes from the power enchantment, which is one of the few enchantments
 * allowed at the table.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PinklyToolItem;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.apis.IBlessed;

/**
 * A staff that does nothing when hitting; instead, when used while standing on the ground
 * or in water, it unleashes a deadly burst around the player. The burst radius grows with
 * the power enchantment, and a successful use puts the staff on a cooldown that is longer
 * the more mobs were killed.
 */
public final class RagersStaff extends PinklyToolItem implements IBlessed {

    @Override
    public int getMaxDamage(final ItemStack stack) {
        return _MAX_USES;
    }

    @Override
    protected void addEndemicEnchantments(final ItemStack stick) {
        PinklyEgg.addInfusedEnchantments(stick, false, false);
    }

    @Override
    public boolean onLeftClickEntity(final ItemStack stack, final EntityPlayer player, final Entity entity) {
        // Forge treats true as cancelling the attack, so left-clicks on anything that is not a
        // monster (as MinecraftGlue judges it) are stopped.
        return !MinecraftGlue.isAnyMonsterOrPiOoed(entity, player);
    }

    @Override
    public boolean isBookEnchantable(final ItemStack club, final ItemStack book) {
        return MinecraftGlue.Enchants.isBookEnchantable(club, book);
    }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack stack, final Enchantment enchantment) {
        // Only these four enchantments are offered at the table; power is the only one read in
        // this class, where it widens the burst.
        return ((enchantment == MinecraftGlue.Enchantment_unbreaking) || (enchantment == MinecraftGlue.Enchantment_looting) ||
                (enchantment == MinecraftGlue.Enchantment_power) || (enchantment == MinecraftGlue.Enchantment_vanishingCurse));
    }

    @Override
    public boolean func_77644_a(final ItemStack stack, final EntityLivingBase target, final EntityLivingBase attacker) {
        // No durability is taken on a hit, unlike a normal sword; only a successful burst wears
        // the staff down.
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        EnumActionResult result = EnumActionResult.PASS;
        ItemStack held = player.func_184586_b(hand);
        // On the client, or when these conditions fail, the result stays PASS and nothing else
        // happens.
        if (MinecraftGlue.isaServerWorld(world) && (held.func_77973_b() == this) && (player.field_70122_E || player.func_70090_H())) {
            int killed = 0;
            BlockPos centered = player.func_180425_c();
            // While the staff is on cooldown, killed stays 0, so the message is followed by the
            // FAIL branch and its failure sound.
            if (player.func_184811_cZ().func_185141_a(this)) {
                PinklySheep.runtime.sendPlayerMessage(player, true, MinecraftGlue.Strings.translate("msg.useitem.too_soon"));
            } else { // go ahead and use it (if no targets gets no cooldown)
                int burst_radius = 8;
                int x = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_power, held);
                // The radius is 8 + 2 × power, clamped to 8..16. For example, power 3 gives 14,
                // and power 5 gives 18, which is clamped to 16.
                burst_radius = MathHelper.func_76125_a(burst_radius + (x * 2), burst_radius, _MAX_BURST_RADIUS);
                killed = MobZapHelper.doDeadlyBurst(world, centered, held, burst_radius, player, false);
            }
            // A burst that kills nothing costs no durability and starts no cooldown.
            if (killed > 0) {
                boolean lots = (killed > 4);
                boolean lots_lots = (killed > 7);
                if (lots)
                    MinecraftGlue.Effects.playGodsBOOM(world, player, centered, lots_lots);
                held.func_77972_a(1, player);
                player.func_71029_a(StatList.func_188057_b(this));
                // The cooldown multiplier is 1 for 1–4 kills, 2 for 5–7 kills and 3 for 8 or more.
                // For example, 6 kills gives twice the base ticks.
                player.func_184811_cZ().func_185145_a(this, PinklyInfusedGem._COOLDOWN_TICKS * (lots_lots ? 3 : lots ? 2 : 1));
                result = EnumActionResult.SUCCESS;
            } else {
                result = EnumActionResult.FAIL;
                MinecraftGlue.Effects.playUseItemFailedSound(world, player);
            }
        }
        return ActionResult.newResult(result, held);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean func_82789_a(final ItemStack stack, final ItemStack material) {
        return !MinecraftGlue.ItemStacks_isEmpty(material) && (material.func_77973_b() == PinklyItems.pinkly_stick);
    }

    @Override
    public float func_150893_a(final ItemStack stack, final IBlockState state) {
        // Spawner-like blocks break at the maximum tool efficiency; every other block breaks at
        // plain hand speed.
        return MobZapHelper.isSpawnerLikeBlock(state) ? MinecraftGlue.MAX_TOOL_EFFICIENCY() : 1.0f;
    }

    private static final int _MAX_BURST_RADIUS = 16;

    private static final int _MAX_USES = 8;

    /**
     * The inherited material stats are overridden right after super: attack values are set here,
     * and durability is set to _MAX_USES, so a staff lasts 8 successful bursts.
     */
    public RagersStaff() {
        super("ragers_staff", Item.ToolMaterial.WOOD);
        field_77865_bY = 1.0f;
        field_185065_c = -3.0f;
        this.func_77656_e(_MAX_USES);
        func_77637_a(MinecraftGlue.CreativeTabs_combat);
        setNoRepair();
    }
}
