/*
 * A smelling-salts item in regular and strong forms that, on right-click, cures bad effects on the
 * server and grants a speed boost. On the client it plays a sound, and the strong form also
 * applies a small knockback. The strong form additionally removes sedation and clears food
 * exhaustion. Because onCureDirectly always returns true, every server-side use succeeds. In
 * survival, a use spends one item and starts a cooldown that is twice as long for the strong form.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

public class SmellingSalts extends PinklyItem implements MinecraftGlue.ICurative {

    /**
     * 60 seconds in ticks; the strong form shifts this left by one, doubling it to 120 seconds.
     */
    private static final int _SALTS_COOLDOWN_TICKS= 60*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();

    protected SmellingSalts(final String oid, final boolean strong) {
        super(oid);
        _strong= strong;
        autoregister();
    }

    public static final SmellingSalts regular() {
        return(new SmellingSalts("smelling_salts", false));
    }
    
    public static final SmellingSalts strong() {
        return(new SmellingSalts("smelling_salts_strong", true));
    }
    
    protected final boolean _strong;


    
    private void zeroExhaustion(final EntityPlayer player) {
        // Read the current exhaustion from the saved food stats, then add its negation
        final NBTTagCompound nbt= new NBTTagCompound();
        player.func_71024_bL().func_75117_b(nbt);
        // Type 99 matches any numeric tag type, so the key is read whatever numeric type it was
        // saved with.
        if (nbt.func_150297_b("foodExhaustionLevel", 99)) {
            final float level= nbt.func_74760_g("foodExhaustionLevel");
            // Adding the negative of the level brings exhaustion back to zero; a level of zero or
            // less is left alone, and any exception from the call is swallowed.
            if (level>0f) {
                try {
                    player.func_71024_bL().func_75113_a(-level);
                } catch (Throwable t) {
                }
            }
        }
    }
    
    @Override
    public boolean onCureDirectly(final EntityPlayer player, final ItemStack salts) {
        MinecraftGlue.Potions.cureBadPotionEffectsWithSmellingSalts(player);
        if (_strong) {
            MinecraftGlue.Potions.removePotionEffect(player, PinklyPotions.SEDATION);
            zeroExhaustion(player);
        }
        // Always true, so the FAIL branch in the right-click handler is never taken.
        return(true);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        EnumActionResult r= EnumActionResult.PASS;
        final ItemStack salts= player.func_184586_b(hand);

        if (MinecraftGlue.isaClientWorld(world)) {
            player.func_184185_a(SoundEvents.field_187825_fO, 1.0f, world.field_73012_v.nextFloat()*0.1f+0.9f);
            if (_strong) {
                final Vec3d looking= player.func_70040_Z();
                final Vec3d target= looking.func_72441_c(player.field_70165_t+0.25, 0, player.field_70161_v+0.25);
                // The ratios reduce to the look vector's x and z plus 0.25, because the player's
                // position cancels out.
                player.func_70653_a(player, 0.2f, (target.field_72450_a-player.field_70165_t), (target.field_72449_c-player.field_70161_v));
            }
        }
        if (MinecraftGlue.isaServerWorld(world)) {
            if (!onCureDirectly(player, salts)) {
                r= EnumActionResult.FAIL;
            } else {
                final ItemStack single= new ItemStack(salts.func_77973_b());
                MinecraftGlue.Potions.curePotionEffects(player, single);
                // The strong form gives 30 at amplifier 4 and the regular form 20 at amplifier 2.
                MinecraftGlue.Potions.addPotionEffect(player, MinecraftGlue.Potion_moveSpeed, _strong ? 30 : 20, _strong ? 4 : 2);
                player.func_71029_a(StatList.func_188057_b(this));
                if (MinecraftGlue.getPlayerInSurvival(player)) {
                    MinecraftGlue.ItemStacks_decrBy(salts, 1);
                    int cooldown= _SALTS_COOLDOWN_TICKS;
                    if (_strong) {
                        cooldown<<= 1;
                    }
                    player.func_184811_cZ().func_185145_a(salts.func_77973_b(), cooldown);
                }
                // This runs in every game mode, while the item is spent and the cooldown set only
                // in survival.
                noteItemConsumed(player, single);
                r= EnumActionResult.SUCCESS;
            }
        }
        
        return ActionResult.newResult(r, salts);
    }
}
