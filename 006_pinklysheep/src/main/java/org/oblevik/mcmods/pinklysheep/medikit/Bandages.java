/*
 * Single, damageable bandage items in plain and medicated forms that cure bleeding effects and,
 * when medicated, wound infection. Both right-click and the per-tick inventory update pass through
 * applyBandage on the server only. applyBandage runs the item-specific cure and then the generic
 * cure, and it counts a use if either changed anything. A successful use costs durability and
 * grants brief regeneration. In survival it also starts a cooldown, and the passive inventory
 * check respects that cooldown.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyNoRepairItem;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

public final class Bandages extends PinklyNoRepairItem implements MinecraftGlue.ICurative {

    /**
     * The passive check runs when the entity's tick age is a multiple of two seconds' worth of
     * ticks.
     */
    private static final int _HEALCHECK_TICKS_MODULO= 2*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
    private static final int _BANDAGE_COOLDOWN_TICKS= 10*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();

    protected Bandages(final String oid, final boolean medicated) {
        super(oid);
        _medicatedFlag= medicated;
        // 100 uses of durability and a stack size of 1, so every bandage wears down on its own.
        func_77656_e(100);
        this.func_77625_d(1);
    }

    public static final Bandages plain() {
        return(new Bandages("bandages_plain", false));
    }
    
    public static final Bandages medicated() {
        return(new Bandages("bandages_medicated", true));
    }
    
    /**
     * When true, onCureDirectly also removes wound infection.
     */
    protected final boolean _medicatedFlag;



    @Override
    public boolean onCureDirectly(final EntityPlayer player, final ItemStack bandage) {
        boolean used= false;
        
        if (_medicatedFlag) {
            // This assignment must come first, since later steps only ever set used to true.
            used= MinecraftGlue.Potions.removePotionEffect(player, PinklyPotions.WOUND_INFECTION);
        }
        if (MinecraftGlue.hasPotionsInEffect(player)) {
            // Matching effects are collected first and removed after the loop, so the
            // active-effects collection is not changed while it is being iterated.
            ArrayList<Potion> remove= null;
            for (final PotionEffect effect : player.func_70651_bq()) {
                if (MinecraftGlue.ModIntegration.hasBleedingEffect(effect.func_188419_a())) {
                    if (remove==null) {
                        remove= new ArrayList<Potion>();
                    }
                    remove.add(effect.func_188419_a());
                }
            }
            if (remove!=null) {
                for (Potion badpotion : remove) {
                    player.func_184589_d(badpotion);
                    used= true;
                }
            }
        }

        return(used);
    }

    private EnumActionResult applyBandage(final EntityPlayer player, final ItemStack bandage) {
        final EnumActionResult r;
        
        // A fresh one-item stack of the same item stands in for the held bandage, so both cure
        // passes see a single unit.
        final ItemStack single= new ItemStack(bandage.func_77973_b());
        boolean used= onCureDirectly(player, single);

        // The generic cure reports nothing back, so a change in the active-effect count is used to
        // detect that it removed something.
        final int before_n= player.func_70651_bq().size();
        MinecraftGlue.Potions.curePotionEffects(player, single);
        if (player.func_70651_bq().size()!=before_n) {
            used= true;
        }
        
        if (used) {
            MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_regeneration, 5, 1, false, false);
            // With 99 of 100 damage, meaning one use left, the stack takes 2 damage instead of 1.
            bandage.func_77972_a((bandage.func_77952_i()==(bandage.func_77958_k()-1) ? 2 : 1),player);
            player.func_71029_a(StatList.func_188057_b(this));
            noteItemConsumed(player, single);
            if (MinecraftGlue.getPlayerInSurvival(player)) {
                // The cooldown is set only in survival, so outside survival the passive check can
                // apply a bandage at every interval.
                player.func_184811_cZ().func_185145_a(single.func_77973_b(), _BANDAGE_COOLDOWN_TICKS);
            }
            r= EnumActionResult.SUCCESS;
        } else {
            r= EnumActionResult.FAIL;
        }

        return(r);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        EnumActionResult r= EnumActionResult.PASS;
        final ItemStack bandage= player.func_184586_b(hand);

        // On the client nothing happens and PASS is returned; a FAIL on the server also plays the
        // failed-use sound.
        if (MinecraftGlue.isaServerWorld(world)) {
            r= applyBandage(player, bandage);
            if (r==EnumActionResult.FAIL) {
                MinecraftGlue.Effects.playUseItemFailedSoundFromServer(world, player);
            }
        }
        
        return ActionResult.newResult(r, bandage);
    }

    @Override
    public final void func_77663_a(final ItemStack bandage, final World world, final Entity e, final int slotindex, final boolean selected) {
        // The cheap server and tick-modulo tests run before the player cast and the slot checks.
        if (MinecraftGlue.isaServerWorld(world) && (e.field_70173_aa%_HEALCHECK_TICKS_MODULO)==0 && MinecraftGlue.isaPlayer(e)) {
            final EntityPlayer player= (EntityPlayer) e;
            if (selected || MinecraftGlue.isAffectingPlayer(bandage, player, slotindex)) {
                // A bandage on cooldown is skipped silently, with no failure sound during passive
                // checks.
                if (player.func_184811_cZ().func_185141_a(bandage.func_77973_b())) {
                    return;
                }
                EnumActionResult r= applyBandage(player, bandage);
                if (r==EnumActionResult.SUCCESS) {
                    MinecraftGlue.refreshPlayerHUD(player);
                }
            }
        }
    }
}
