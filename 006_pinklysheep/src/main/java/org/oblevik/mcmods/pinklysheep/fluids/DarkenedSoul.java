/*
 * An item that can carry a number of XP levels in its NBT under "XPL". Sneak-using a stack that
 * holds levels grants them and plays the level-up effect. On the server it also applies the dark
 * soul potion, uses up one item in survival, counts the use and may haunt the player. create()
 * stores 0 to 4 random levels, and addEndemicEnchantments stores 2 when the stack has no data.
 * Stacks with data show as uncommon with a glint and get an extra tooltip.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.PinklyUnenchantableItem;
import org.oblevik.mcmods.pinklysheep.protection.BloodTalisman;

public final class DarkenedSoul extends PinklyUnenchantableItem {

    /**
     * Version passed to getInstrNonNull when the stack's instruction data is first created.
     */
    private static final int _DATAFORMAT_VERSION = 1;
    private static final String _NBT_XP_LEVELS = "XPL"; //keeping it real short

    public DarkenedSoul() {
        super("darkened_soul");
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
    }

    @SuppressWarnings("deprecation")
    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        EnumActionResult result = EnumActionResult.PASS;
        final ItemStack held = player.func_184586_b(hand);
        if (held.func_77973_b() == this && player.func_70093_af()) { //sneak + use
            // -1 is returned when no level tag exists, so stacks without levels do nothing.
            int xpLevels = MinecraftGlue.Instructions.getInteger(held, _NBT_XP_LEVELS, -1);
            if (xpLevels > 0) {
                // Levels and sound are applied on both sides. Only the server does the potion,
                // consumption, stat and curse.
                player.func_82242_a(xpLevels); //addExperienceLevel
                MinecraftGlue.Effects.playXpLevelUp(world, player, 15);
                if (MinecraftGlue.isaServerWorld(world)) { //server-side only
                    MinecraftGlue.Potions.addPotionEffects(player, PinklyPotions.DARKSOUL_INFUSION);
                    // Clients keep PASS, so only the server reports SUCCESS.
                    result = EnumActionResult.SUCCESS; //for consumptions
                    if (MinecraftGlue.getPlayerInSurvival(player)) { //consume it in non-creative
                        MinecraftGlue.ItemStacks_decrBy(held, 1);
                    }
                    player.func_71029_a(StatList.func_188057_b(this)); //item-used stat
                    float penalty_threshold = 0.13f;
                    // Warding drops the curse chance from 13% to 3%.
                    if (PinklyEnchants.isWardingOffInEffect(player)) { //less chance to curse in effect with OffWarding
                        penalty_threshold = 0.03f;
                    }
                    // At 0.13, roughly one use in eight haunts the player.
                    if (player.func_70681_au().nextFloat() < penalty_threshold) { //and random chance of being cursed
                        BloodTalisman.applyHauntingEffect(world, player, true);
                    }
                }
            }
        }
        return ActionResult.newResult(result, held);
    }

    private static final void addSoulsXPLevels(final ItemStack soul, final int levels) {
        // Makes sure the versioned instruction data exists before the level count is written into
        // it.
        getInstrNonNull(soul, _DATAFORMAT_VERSION);
        MinecraftGlue.Instructions.setInteger(soul, _NBT_XP_LEVELS, levels, -1);
    }

    @Override
    protected void addEndemicEnchantments(final ItemStack soul) {
        // Only stacks without data get the 2 levels, so stored values are never overwritten.
        if (!MinecraftGlue.Instructions.present(soul))
            addSoulsXPLevels(soul, 2); //hard-coded to 2
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(final ItemStack soul) {
        // Glints exactly when data is present, because that is when the rarity is uncommon.
        return func_77613_e(soul) != EnumRarity.COMMON; //shine for the non-commons
    }

    @Override
    public EnumRarity func_77613_e(final ItemStack soul) {
        return MinecraftGlue.Instructions.present(soul)?EnumRarity.UNCOMMON:EnumRarity.COMMON;
    }

    //
    //Client-Side Tweaks

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(final ItemStack soul, final World world, final List tooltip, final ITooltipFlag flags) {
        super.func_77624_a(soul, world, tooltip, flags);
        final int xpLevels = MinecraftGlue.Instructions.getInteger(soul, _NBT_XP_LEVELS, -1);
        // The extra lines appear only when a positive level count is stored.
        if (xpLevels > 0) {
            String si18n = MinecraftGlue.Strings.translate("tooltip.consume.darksoul.value");
            tooltip.add(MinecraftGlue.Strings.translateFormatted("tooltip.more.with.2keys", getSneakKeyLabel(), getUseKeyLabel(), si18n));
            tooltip.add("");
            tooltip.add(TextFormatting.DARK_PURPLE+MinecraftGlue.Strings.translate("tooltip.food.whenConsumed"));
            si18n = MinecraftGlue.Strings.translate("darksoul.effect.0");
            Object[] tip_parameters = { si18n, 16 };
            tooltip.add(TextFormatting.BLUE + MinecraftGlue.Strings.translateFormatted("tooltip.food.effects", tip_parameters) + TextFormatting.RESET);
            si18n = MinecraftGlue.Strings.translateFormatted("darksoul.effect.1", xpLevels);
            tooltip.add(TextFormatting.BLUE + si18n + TextFormatting.RESET);
        }
    }

    //
    //Item Creation

    @Nonnull
    public static final ItemStack create(@Nullable final Random rand) {
        ItemStack soul = new ItemStack(PinklyItems.darkened_soul);
        if (rand != null) {
            // A roll of 0 leaves the stack with no level tag, so it stays common and gives nothing
            // on use.
            int levels = rand.nextInt(5); //0 .. 4
            if (levels > 0) {
                addSoulsXPLevels(soul, levels);
            }
        }
        return soul;
    }
}
