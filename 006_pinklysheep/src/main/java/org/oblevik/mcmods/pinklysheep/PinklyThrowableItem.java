package org.oblevik.mcmods.pinklysheep;

import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentDurability;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.InventoryEnderChest;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;

/** 
 * Provides common construction and runtime support for items that are throwable
 * by a player. Subclasses must provide their own thrown sound and spawning of the
 * thrown entity.
 * <p>Subclasses should be aware that the default cooldown value for throwables is
 * half a second's worth of ticks.</p>
 * <p><b>Durability note</b>: This class offers helpers to capture and restore the
 * mending and unbreaking enchants of a thrown item stack, and to compute the damage
 * to apply to it.</p>
 */
public abstract class PinklyThrowableItem extends PinklyItem {

   protected PinklyThrowableItem(final String oid, final boolean hidden, final boolean delay) {
      super(oid, hidden);
      // Throwables stack only up to the reduced stack size.
      func_77625_d(MinecraftGlue.REDUCED_STACK_SIZE());
      // subclass may need to do more stuff needing to be done before autoregistered
      if (! delay)
         autoregister();
   }
   
   @Override
   public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
      final ItemStack stack = player.func_184586_b(hand);
      if (! isThrowingAllowed(world, player)) {
         return ActionResult.newResult(EnumActionResult.PASS, stack);
      }
      // The copy is taken before the decrement, so the sound, the cooldown and the thrown entity
      // all see the original stack, even when the last item is used up.
      final ItemStack incoming_stack = stack.func_77946_l();
      int stack_slot = -1;
      // Only a main-hand throw records the selected hotbar slot; an off-hand throw passes -1.
      if (hand == EnumHand.MAIN_HAND) {
         stack_slot = player.field_71071_by.field_70461_c;
      }
      // Players not in survival keep the item they threw.
      if (MinecraftGlue.getPlayerInSurvival(player)) {
         MinecraftGlue.ItemStacks_decrBy(stack, 1);
      }

      final SoundEvent sound = getThrownSound(incoming_stack);
      if (sound != null) {
         // The volume is 0.3, and the pitch varies with each throw: the divisor runs from 0.8 up
         // to just under 1.2, so the pitch lands between about 0.33 and 0.5.
         MinecraftGlue.Effects.playThrowingItemSound(world, player, sound, 0.3F, 0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F));
      }

      // The cooldown covers this whole item type, not just this stack; manual is true because the
      // item is thrown from the hand.
      final int cooldown = getThrowingCooldown(world, player, incoming_stack, true);
      if (cooldown > 0) {
         player.func_184811_cZ().func_185145_a(this, cooldown);
      }
      // The entity is spawned only on the server, while the decrement, sound, cooldown and use
      // stat run on both sides.
      if(MinecraftGlue.isaServerWorld(world))
         world.func_72838_d(createThrownEntity(incoming_stack, stack_slot, world, player, null));
      player.func_71029_a(StatList.func_188057_b(this));

      return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
   }

   /** Subclass override hook called before allowing to throw; default is always true to throw. */
   protected boolean isThrowingAllowed(final World world, final EntityPlayer player) {
      return true;
   }

   /**
    * Subclass override hook called to determine a cooldown when throwing the item.
    * @param world - passed along from the use event
    * @param player - also passed along from call providing <code>world</code>
    * @param throwable - the item that is about to be thrown
    * @param manual - is <code>true</code> if <code>throwable</code> is thrown from the player's hand
    * @return the duration in <b>ticks</b> to enforce cooldown to use <code><b>this</b></code> item type; must be &gt; 0 for restriction to take effect
    */
   protected int getThrowingCooldown(final World world, final EntityPlayer player, final ItemStack throwable, final boolean manual) {
      return MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
   }
   
   /** Subclass override hook called before spawning the item into the world; if the throwing sound is <code>null</code> nothing is played. */
   protected abstract SoundEvent getThrownSound(ItemStack throwable);

   /** 
    * Required subclass implementation to create the thrown entity; the caller spawns it into the world.
    * @param throwable the item as a stack that will fed into making the new entity
    * @param stack_slot the hotbar slot (0 to 8) the stack came from for <code>MAIN_HAND</code>, or -1 otherwise
    * @param world the world the entity is spawned into (server world)
    * @param player the player throwing the item
    * @param tweaks optional projectile tweaks (can be <code>null</code> if not applicable)
    */
   protected abstract Entity createThrownEntity(ItemStack throwable, int stack_slot, World world, EntityPlayer player, @Nullable final ProjectileTweaks tweaks);

   /**
    * Return the given <code>giveback</code> item stack to player. Return success if stack so returned.
    * @param player the player to give the item back to
    * @param giveback the item(s) to give back
    * @param savedslot an optional preferred hotbar slot for <code>giveback</code>; if it is not a hotbar slot or not empty,
    * any other open inventory slot (or the ender chest, if so configured) will be used
    */
   public static boolean returnToPlayer(final EntityPlayer player, final ItemStack giveback, final int savedslot) {
      boolean done = false;
      // The saved slot is used only if it is a hotbar slot and is empty right now; the whole
      // giveback stack goes into it.
      if (InventoryPlayer.func_184435_e(savedslot) && MinecraftGlue.ItemStacks_isEmpty(player.field_71071_by.func_70301_a(savedslot))) {
         player.field_71071_by.func_70299_a(savedslot, giveback);
         done = true;
      }
      if (! done) {
         // A false result means not everything fit, and giveback is left holding the remainder.
         done = player.field_71071_by.func_70441_a(giveback); //updates giveback!
         if ((! done) && PinklyConfig.getInstance().useEnderchestForBackupInventory()) {
            final InventoryEnderChest ienderchest = player.func_71005_bN();
            // The name is read before the ender chest insert, because that insert can change
            // giveback.
            final String what = giveback.func_82833_r();
            // The ender chest counts only when it takes the whole remainder; on a partial fit, the
            // part placed stays there and false is returned.
            if ((ienderchest != null) && MinecraftGlue.ItemStacks_isEmpty(ienderchest.func_174894_a(giveback))) {
               done = true;
               PinklySheep.runtime.sendPlayerMessage(player, true, "msg.return_to_sender.enderchest", what);   
            }
         }
      }
      return done;
   }

   /**
    * Capture any relevant durability and mending as a single integer value.
    * @param thrown the item stack we need to save durability for
    * @return the capture values; use {@link #restoreDurability(ItemStack, int)}
    * to restore
    */
   public static int captureDurability(final ItemStack thrown) {
      final boolean mending = PinklyEnchants.has(thrown, MinecraftGlue.Enchantment_mending);
      final int option = PinklyEnchants.getLevel(thrown, MinecraftGlue.Enchantment_unbreaking);
      // negative means mending; its magnitude is the unbreaking level, or 14 when there is no unbreaking
      return mending? (option > 0)? option * -1 : -14 : option;
   }

   /**
    * Restore any durability enchant saved earlier using {@link #captureDurability(ItemStack)}
    * to given <code>thrown</code> item stack.
    */
   public static void restoreDurability(final ItemStack thrown, int option) {
      // negative means mending; a magnitude above 7 means no unbreaking
      if (option < 0) {
         // Mending is always restored at level 1.
         thrown.func_77966_a(MinecraftGlue.Enchantment_mending, 1);
         option *= -1;
         // For example, -14 restores mending with no unbreaking.
         if (option > 7) option = 0;
      }
      if (option > 0) {
         // For example, 5 restores unbreaking 5, and any level above 7 comes back as 7.
         if (option > 7) option = 7;
         thrown.func_77966_a(MinecraftGlue.Enchantment_unbreaking, option);
      }
   }

   /**
    * Compute the damage to apply to the given `thrown` item, letting its unbreaking
    * enchant (capped at 7) possibly spare it using `prng`.
    * @param thrown the item stack we <em>might</em> need to damage
    * @param prng the random number generator to use in decision
    * @return the damage to apply to this stack (1, or zero when spared)
    */
   public static int damageModifier(final ItemStack thrown, final Random prng) {
      // The unbreaking level is capped at 7, as in restoreDurability; with no unbreaking the
      // damage is always 1.
      final int n = Math.min(7, PinklyEnchants.getLevel(thrown, MinecraftGlue.Enchantment_unbreaking));
      int modifier = 1;
      if (n > 0) {
         // A true result from the vanilla unbreaking roll spares the stack, so its damage drops to
         // 0.
         if (EnchantmentDurability.func_92097_a(thrown, n, prng)) {
            --modifier;
         }
      }
      return modifier;
   }

   /** 
    * Return <em>true</em> if given material is an enderpearl or is tied to one via rid.
    * @param material the item stack to test if it is an enderpearl
    * @param eyeofEnderOk if <em>true</em> then an eye of ender also counts
    */
   public static final boolean isEnderpearlLike(@Nonnull final ItemStack material, final boolean eyeofEnderOk) {
      // Any one of the three checks is enough; the eye of ender counts only when eyeofEnderOk is
      // set.
      return (material.func_77973_b() == MinecraftGlue.Items_ender_pearl) ||
         (eyeofEnderOk && material.func_77973_b() == MinecraftGlue.Items_ender_eye) ||
          MinecraftGlue.RID.matches(material, "enderpearl", null);
   }
   
}
