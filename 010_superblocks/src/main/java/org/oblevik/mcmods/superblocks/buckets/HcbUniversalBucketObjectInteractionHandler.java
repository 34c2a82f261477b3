/*
 * Forge event subscriber that sends right-clicks on animals to HcbUniversalBucket.doTapFill and
 * right-clicks on cauldron blocks to any CauldronBucketful item. Each feature can be switched off
 * by config flags that are read once, at construction. When a handler acts it cancels the event
 * and writes a changed stack back to the hand only on a server world.
 */
package org.oblevik.mcmods.superblocks.buckets;

import net.minecraft.block.BlockState;
import net.minecraft.block.CauldronBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.impl.fluid.CauldronBucketful;
import org.oblevik.mcmods.superblocks.common.HcbConfig;

/** <p>Event handler that hooks bucket milking and cauldron interactions
 * into forge.</p>
 */
public final class HcbUniversalBucketObjectInteractionHandler {

    /**
     * Both flags are fixed when the handler is built, so later config changes have no effect on
     * it.
     */
    private final boolean _skipCauldron;
    private final boolean _skipMilking;

    public HcbUniversalBucketObjectInteractionHandler(final HcbConfig config) {
        _skipCauldron = !config.allowCauldronInteraction();
        // Milking is also skipped when Fluids.milk() reports no fluid.
        _skipMilking = !config.allowMilking() || Fluids.isNone(Fluids.milk());
    }

    @SubscribeEvent
    public void onEntityInteract(final PlayerInteractEvent.EntityInteract event){
        if (_skipMilking){
            return;
        }
        Entity target = event.getTarget();
        if (SharedGlue.isaAnimal(target)){
            PlayerEntity player = event.getPlayer();
            ItemStack holding = SharedGlue.getPlayerHeldItem(player, event.getHand());
            if (HcbUniversalBucket.isa(holding)){
                HcbUniversalBucket bucket = (HcbUniversalBucket)holding.func_77973_b();
                ActionResult<ItemStack> r = bucket.doTapFill(holding, player, SharedGlue.NOWHERE, (LivingEntity)target);
                // The event is cancelled for any held HcbUniversalBucket, even when tapping fails;
                // the cancellation result mirrors the tap result.
                event.setCanceled(true);
                event.setCancellationResult(r.func_188397_a());
                if (SharedGlue.isaServerWorld(player.func_130014_f_()) && r.func_188397_a()==ActionResultType.SUCCESS
                        && !ItemStacks.areItemStacksEqual(holding, r.func_188398_b())) {
                    // Written to the event's hand. This happens only on the server, and only when the
                    // stack changed.
                    player.func_184611_a(event.getHand(), r.func_188398_b());
                    SharedGlue.refreshPlayerHUD(player);
                }
            }
        }
    }

    @SubscribeEvent
    public void onPlayerInteract(final PlayerInteractEvent.RightClickBlock event){
        if (_skipCauldron){
            return;
        }
        World world = event.getWorld();
        // Clicks on the bottom face are ignored.
        if (Direction.DOWN!=event.getFace()) {
            PlayerEntity player = event.getPlayer();
            BlockState hit = world.func_180495_p(event.getPos());
            if (hit.func_177230_c() instanceof CauldronBlock) {
                ItemStack held = player.func_184586_b(event.getHand());
                if (!held.func_190926_b() && (held.func_77973_b() instanceof CauldronBucketful)) {
                    // The copy is taken before the callback so a change to the stack can be
                    // detected afterwards.
                    ItemStack was_holding = held.func_77946_l();
                    player.func_184609_a(event.getHand());
                    held = ((CauldronBucketful)held.func_77973_b()).onCauldronRightClick(held,world, player, hit, event.getPos());
                    boolean switching = !ItemStacks.areItemStacksEqual(was_holding, held);
                    if (switching && SharedGlue.isaServerWorld(world)) {
                        // ItemStacks.safe guards against the callback returning null.
                        player.func_184611_a(event.getHand(), ItemStacks.safe(held));
                        SharedGlue.refreshPlayerHUD(player);
                    }
                    // Cancelled for every CauldronBucketful click, whether or not the stack
                    // changed.
                    event.setCanceled(true);
                }
            }
        }
    }

}
