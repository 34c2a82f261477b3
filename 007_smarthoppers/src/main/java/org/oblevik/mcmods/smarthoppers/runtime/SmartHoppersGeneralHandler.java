/*
 * Server-side guards and tweaks hooked into Forge events, configured once from SmartHoppersConfig
 * at construction. Placing JabbaBox blocks (debug mode only) and breaking access-controlled tile
 * entities are cancelled when Contraptions.can_player_Unlock refuses the player. Anvil events let
 * a key be recoded through its rename text, villager interaction goes to a held NpcInventoryBag,
 * cistern pickups notify CisternBlock, and loot tables are merged with the mod's entries when
 * allowed. World load starts the runtime's loot table setup for server worlds.
 */
package org.oblevik.mcmods.smarthoppers.runtime;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.cistern.CisternBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;
import org.oblevik.mcmods.smarthoppers.wallets.JabbaBoxBlock;
import org.oblevik.mcmods.smarthoppers.wallets.NpcInventoryBag;

/**
 * Handles misc. client/server game events not bound to a custom data model.
 * <p>Current list ...
 * <li>PlaceEvent basic checks(only for troubleshooting mod fails)
 * <li>BreakEvent for IAccessControllable's
 * <li>AnvilUpdate for keys title and lock code changes
 * <li>LootTable enrichment checks
 * <li>World load event for delayed, on-demand post-init implementors
 */
public class SmartHoppersGeneralHandler {

    /**
     * True unless the config is in debug mode; only in debug mode does onBlockPlaced run its extra
     * check.
     */
    private boolean _extraChecksDisabled;
    private final boolean _renameKeys;
    private final boolean _lootTweaksOk;
    
    public SmartHoppersGeneralHandler(final SmartHoppersConfig config) {
        _extraChecksDisabled = !config.isDebugMode();
        _renameKeys = config.renameKeysWithTip();
        _lootTweaksOk = config.allowLootTableEnrichment();
    }

    @SubscribeEvent(priority=EventPriority.HIGH)
    public void onBlockPlaced(final BlockEvent.PlaceEvent event) {
        // Client worlds and events already cancelled by another listener are skipped.
        if (_extraChecksDisabled || MinecraftGlue.isaClientWorld(event.getWorld()) || event.isCanceled())
            return;
        // double-check players authorized to place certain blocks
        final Block placed = event.getPlacedBlock().func_177230_c();
        if (placed instanceof JabbaBoxBlock) {
            final EntityPlayer player = event.getPlayer();
            // The access control comes from the stack in the placing hand, not from the placed
            // block.
            final IAccessControllable control = JabbaBoxBlock.controlFor(player.func_184586_b(event.getHand()));
            if (!Contraptions.can_player_Unlock(event.getPlayer(), control)) {
                SmartHoppers.runtime.sendPlayerMessage(event.getPlayer(), false, "access.blockplace.failed");
                event.setCanceled(true);
            }
        }
    }
    
    /**
     * Highest priority, so the lock check runs before lower-priority break listeners see the
     * event.
     */
    @SubscribeEvent(priority=EventPriority.HIGHEST)
    public void onBlockBreak(final BlockEvent.BreakEvent event) {
        if (MinecraftGlue.isaClientWorld(event.getWorld()) || event.isCanceled())
            return;
        // Only tile entities implementing IAccessControllable are guarded; other blocks break
        // normally.
        if (event.getState()!=null) {
            final TileEntity broken = event.getWorld().func_175625_s(event.getPos());
            if (broken instanceof IAccessControllable) {
                if (!Contraptions.can_player_Unlock(event.getPlayer(), (IAccessControllable)broken))
                    event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void onAnvilUpdate(final AnvilUpdateEvent event) {
        if (event.isCanceled()) return;
        // Only keys are handled, and only when the left item's func_82789_a check against the
        // right stack passes and the typed text differs from the left stack's func_82833_r value.
        if (GenericKey.isa(event.getLeft())) {
            String code = event.getName();
            if (event.getLeft().func_77973_b().func_82789_a(event.getLeft(), event.getRight())
                        && !StringUtils.equals(code, event.getLeft().func_82833_r())) {
                final boolean noname = code.isEmpty();
                // Text of the form tip==code splits in two; "Vault==abc123" gives uitip "Vault"
                // and code "abc123". Text starting with == (index 0) is not split, so all of it
                // stays the code.
                final int i = code.indexOf("==");
                final String uitip = (i>0 ? code.substring(0, i) : null);
                if (i > 0) code = code.substring(i+2);
                // Codes of one to five characters produce no output; an empty code is passed on to
                // setPublicAccessCode as is.
                if (code.isEmpty() || code.length() >= 6) {
                    final ItemStack new_key = GenericKey.setPublicAccessCode(event.getLeft(), uitip, code, false);
                    if (new_key != null) {
                        // With key renaming on, the tip is applied to the new key, and empty
                        // rename text removes any custom name.
                        if (_renameKeys) {
                            if (uitip!=null)
                                new_key.func_151001_c(uitip);
                            if (noname && new_key.func_82837_s())
                                new_key.func_135074_t();//clear UI name (overwrite)
                        }
                        new_key.func_82841_c(0);//reset repair cost
                        event.setOutput(new_key);
                        event.setCost(2);
                        event.setMaterialCost(0);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onAnvilUpdateDamageCompute(final AnvilRepairEvent event) {
        ItemStack output = event.getItemResult();
        // Applies when the right slot stack passes func_190926_b, the left item is paper and the
        // result passes func_82837_s.
        if (event.getIngredientInput().func_190926_b() && !output.func_190926_b()
                    && event.getItemInput().func_77973_b()==MinecraftGlue.Items_paper
                                && output.func_82837_s()) {
            final String name = output.func_82833_r();
            // "/go" qualifies at length 3; "/a" does not.
            if (name.length()>2 && name.startsWith("/")) {
                event.setBreakChance(-1.0F);//anvil is never damaged
            }
        }
    }

    @SubscribeEvent
    public void onEntityInteract(final PlayerInteractEvent.EntityInteract event) {
        final Entity target = event.getTarget();
        if (MinecraftGlue.isaClientWorld(target.func_130014_f_()) || event.isCanceled())
            return;
        final EntityPlayer player = event.getEntityPlayer();
        if (target instanceof EntityVillager) {
            EntityVillager villager = (EntityVillager)target;
            ItemStack holding = MinecraftGlue.getPlayerHeldItem(player, event.getHand());
            // A true return from onVillagerInteract cancels the event, so the default villager
            // interaction does not also run.
            if (holding!=null && holding.func_77973_b() instanceof NpcInventoryBag
                    && ((NpcInventoryBag)holding.func_77973_b()).onVillagerInteract(holding, player, villager))
                event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onCisternPickupSlowdownPlayer(final PlayerEvent.ItemPickupEvent event) {
        // Server only; a picked-up cistern block item hands the entity item to
        // CisternBlock.onBlockPickedUpBy.
        if (MinecraftGlue.isaServerWorld(event.player.func_130014_f_())) {
            final ItemStack what = event.pickedUp.func_92059_d();
            if (!what.func_190926_b()) {
                if (what.func_77973_b() == Contraptions.cistern_block_item)
                    CisternBlock.onBlockPickedUpBy(event.player, event.pickedUp);
            }
        }
    }

    @SubscribeEvent
    public void onLootTableLoaded(final LootTableLoadEvent event) {
        // Every table is merged when loot tweaks are allowed; otherwise only tables whose name's
        // func_110624_b value passes isOneOfWabbits.
        if (_lootTweaksOk || MinecraftGlue.ModIntegration.isOneOfWabbits(event.getName().func_110624_b()))
            MinecraftGlue.Loot.merge("smarthoppers", event);
    }
    
    /**
     * Low priority, so it runs after higher-priority load listeners; only WorldServer instances in
     * server worlds get modded loot tables.
     */
    @SubscribeEvent(priority=EventPriority.LOW)
    public void onWorldLoaded(final WorldEvent.Load event) {
        final World world = event.getWorld();
        if (MinecraftGlue.isaServerWorld(world) && world instanceof WorldServer)
            SmartHoppers.runtime.setupModdedLootTables((WorldServer)world);
    }

}
