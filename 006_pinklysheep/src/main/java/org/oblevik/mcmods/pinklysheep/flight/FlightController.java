/*
 * Forge event handler that keeps a player's flight capabilities in step with whether FlightBoots
 * are worn, working on server worlds only. State lives in the player's persisted NBT: a boolean
 * under the boots key marks that this controller granted flight, and a value under the mode key,
 * written after a survival gamemode command, forces the next sync to push capabilities.
 * onEntityJoin, onLivingTick and onEquipmentChanged all lead into syncFlightState, which grants
 * flight while boots are worn and revokes it through turnFlightOff once they are gone. Other
 * handlers cancel fall and wall damage for boot wearers, place air-placeable blocks into empty
 * space, pass anvil updates to JumpToPearl and speed up breaking while airborne.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import net.minecraft.command.CommandGameMode;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.Logger;
import org.oblevik.mcmods.pinklysheep.IAirPlaceable;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;

// FlightController -- controller for making the flight boots work
// (using shared "extended player data")
public final class FlightController {

    /**
     * Its presence marks flight granted by the boots; the literal equals
     * FlightBoots._ENTITY_NBT_MARKER.
     */
    private static final String _BOOT_NBT_TAG = "pinklysheep:flight_boots";
    /**
     * Written by onCommand and removed by syncFlightState to force a capability update;
     * initFlightControl discards any value present when the player joins.
     */
    private static final String _MODE_NBT_TAG = "pinklysheep:gamechange";

    /**
     * Read once from config at construction; later config changes do not affect this instance.
     */
    private final boolean _enabledFlag;
    
    Logger _log;
    
    public FlightController(PinklyRuntime running) {
        _enabledFlag = running.getConfig().allowFlightFunctionality();
        _log = running.getLog();
    }
    
    public boolean isActive() {
        return _enabledFlag;
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinWorldEvent event) {
        // Only real players joining a server world are initialised; client worlds and other
        // entities are ignored.
        if (MinecraftGlue.isaServerWorld(event.getWorld()) && MinecraftGlue.isRealPlayer(event.getEntity()))
            initFlightControl((EntityPlayer) event.getEntity());
    }
    
    @SubscribeEvent
    public void onAirClicked(PlayerInteractEvent.RightClickItem event) {
        final World world = event.getWorld();
        if (!MinecraftGlue.isaServerWorld(world))
            return;
        final ItemStack held = event.getItemStack();
        final Item helditem = held.func_77973_b();
        // Needs a non-empty held stack whose item is both IAirPlaceable and an ItemBlock, with no
        // check of _enabledFlag.
        if (!MinecraftGlue.ItemStacks_isEmpty(held) && (helditem instanceof IAirPlaceable) && (helditem instanceof ItemBlock)) {
            final RayTraceResult mop = grabityTrace(event.getEntityPlayer());
            // Placement happens only when the 3-block trace hit nothing (MISS), at the position
            // carried by that result, and both world checks on that position pass; hit offsets are
            // all 0.
            if (mop!=null && mop.field_72313_a==RayTraceResult.Type.MISS && world.func_175667_e(mop.func_178782_a()) 
                    && world.func_190527_a(((ItemBlock)helditem).func_179223_d(), mop.func_178782_a(), false, mop.field_178784_b, null)) 
                held.func_179546_a(event.getEntityPlayer(), world, mop.func_178782_a(), event.getHand(), mop.field_178784_b, 0f, 0f, 0f);
        }
    }

    
    /**
     * Shared gate for the living-event handlers: false when disabled, on a client world, for a
     * dead entity, for an event already given a result or cancelled, or for anything not a real
     * player; callers rely on true to cast to EntityPlayer.
     */
    private boolean doFlightControl(LivingEvent event) {
        if (!_enabledFlag || MinecraftGlue.isaClientWorld(event.getEntity().func_130014_f_()))
            return false;
        if (!event.getEntityLiving().func_70089_S())
            return false;    //dead men don't fly
        if (event.getResult()!=Event.Result.DEFAULT || (event.isCancelable() && event.isCanceled()))
            return false;    //already processed
        return MinecraftGlue.isRealPlayer(event.getEntityLiving());
    }

    // Keep player flight capability in sync with current flight boots equipped 
    // state. If there is a mismatch between what the player capabilities think 
    // and the player state (persisted data), the boots of flight are turned on 
    // or off as necessary to match desired state as determined by the boots.
    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        // The gate reduces every living update to live server-side players, and firstUpdate false
        // keeps this per-tick sync incremental.
        if (doFlightControl(event)) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            syncFlightState(player,false);
        }
    }

    @SubscribeEvent
    public void onEquipmentChanged(LivingEquipmentChangeEvent event) {
        if (doFlightControl(event)) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            // Either side being boots triggers a full resync, so putting boots on, taking them off
            // or swapping pairs all qualify; other slot changes are ignored.
            if (FlightBoots.isa(event.getFrom()) || FlightBoots.isa(event.getTo()))
                syncFlightState(player,true); //do full resync of state
        }
    }

    /**
     * At LOW priority, once an earlier handler cancels the event the gate returns false and this
     * handler does nothing.
     */
    @SubscribeEvent(priority=EventPriority.LOW)
    public void onNegateFallDamageWithFlightBoots(LivingAttackEvent event) {
        if (doFlightControl(event)) {
            if (event.getSource()==MinecraftGlue.DamageSource_fall || event.getSource()==MinecraftGlue.DamageSource_flyIntoWall) {
                EntityPlayer player = (EntityPlayer) event.getEntityLiving();
                // Protection is skipped when func_70644_a reports PinklyPotions.XGRAVITY, so those
                // wearers still take the damage.
                if (FlightBoots.equipped(player) && !player.func_70644_a(PinklyPotions.XGRAVITY)) {
                    event.setCanceled(true);
                }
            }
        }
    }
    
    @SubscribeEvent
    public void onCommand(CommandEvent event) {
        // Only single-argument gamemode commands from a real player qualify; 's' or the survival
        // name in any letter case stores the marker, so the next sync calls func_71016_p even if
        // boot state did not change.
        if (_enabledFlag && event.getParameters().length==1 && event.getCommand() instanceof CommandGameMode) {
            if (MinecraftGlue.isRealPlayer(event.getSender().func_174793_f())) {
                String mode = event.getParameters()[0];
                if ("s".equals(mode) || GameType.SURVIVAL.func_77149_b().equalsIgnoreCase(mode)) {
                    EntityPlayer player = (EntityPlayer) event.getSender().func_174793_f();
                    NBTTagCompound playerdata = MinecraftGlue.getPlayerPersistedData(player);
                    playerdata.func_74772_a(_MODE_NBT_TAG, event.getSender().func_130014_f_().func_82737_E());
                }
            }
        }
    }

    @SubscribeEvent
    public void onAnvilUpdate(AnvilUpdateEvent event) {
        if (_enabledFlag && !event.isCanceled()) {
            // Forwards to JumpToPearl only when the left item accepts the right through
            // func_82789_a; other anvil combinations are untouched.
            if (JumpToPearl.isa(event.getLeft()) && event.getLeft().func_77973_b().func_82789_a(event.getLeft(),event.getRight()))
                ((JumpToPearl) event.getLeft().func_77973_b()).onAnvilUpdate(event);
        }
    }
    
    @SubscribeEvent(priority=EventPriority.LOW)
    public void readjustBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Acts only when no earlier handler changed the speed; an airborne player with boots or an
        // affecting golden feather gets five times the speed, e.g. 2.0 becomes 10.0.
        if (_enabledFlag && event.getNewSpeed()==event.getOriginalSpeed()) {
            final EntityPlayer player = event.getEntityPlayer();
            if (MinecraftGlue.isEntityOffGround(player) && (FlightBoots.equipped(player) || !MinecraftGlue.getAffectingPlayer(PinklyItems.golden_feather,player,false,true).func_190926_b())) 
                event.setNewSpeed(event.getNewSpeed()*5);
        }
    }
    
    
    // Private implementation
    
    private void turnFlightOff(EntityPlayer player, NBTTagCompound playerdata, boolean syncCapabilities) {
        // playerdata can be null when called from initFlightControl; capabilities change only when
        // syncCapabilities is true, and the two flags are cleared only for survival players.
        if (playerdata!=null)
            playerdata.func_82580_o(_BOOT_NBT_TAG);
        if (syncCapabilities) {
            player.field_70143_R = 0f;
            if (MinecraftGlue.getPlayerInSurvival(player))
                player.field_71075_bZ.field_75101_c = player.field_71075_bZ.field_75100_b = false;
        }
    }
    
    private void syncFlightState(EntityPlayer player, boolean firstUpdate) {
        final ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);
        final boolean flight_possible = FlightBoots.isa(boots);
        final NBTTagCompound playerdata = MinecraftGlue.getPlayerPersistedData(player);
        // Captured before the writes below, so it reflects whether the key existed when this call
        // started.
        final boolean present = playerdata.func_150297_b(_BOOT_NBT_TAG, (byte)99);
        boolean update = firstUpdate;
        
        // See if there is a mode change due to the 'gamemode s' command
        if (playerdata.func_74764_b(_MODE_NBT_TAG)) {
            // Removed as it is read, so each qualifying gamemode command forces exactly one
            // update.
            playerdata.func_82580_o(_MODE_NBT_TAG);
            update = true;
        }
        
        // Anybody not dead with flight boots on gets flight until they take the boots off
        if (flight_possible) {
            // Written only when not already true, so the update is requested once when boots
            // appear rather than every tick.
            if (!playerdata.func_74767_n(_BOOT_NBT_TAG)) {
                playerdata.func_74757_a(_BOOT_NBT_TAG,true);
                update = true;
            }
            // Reasserted every tick while boots are worn; field_75100_b is forced true only on a
            // first update while field_70122_E is false.
            player.field_71075_bZ.field_75101_c = true;
            if (firstUpdate && !player.field_70122_E && !player.field_71075_bZ.field_75100_b)
                player.field_71075_bZ.field_75100_b = true;
            // The speed floor is enforced only when the key was absent before this call or on a
            // first update.
            if (!present || firstUpdate)
                FlightBoots.checkFlightSpeed(player,boots);
        }
        else if (present) {
            // Boots gone while the key remains means this controller granted flight, so it is
            // revoked; a player without the key is not touched.
            turnFlightOff(player,playerdata,true);
            update = true;
        }
        // func_71016_p runs at most once per sync, only when something changed or a resync was
        // forced.
        if (update)
            player.func_71016_p();
    }
    
    private void initFlightControl(EntityPlayer player) { //called on join
        boolean present = false;
        // The if-present lookup can return null, which the checks below and turnFlightOff both
        // handle.
        final NBTTagCompound playerdata = MinecraftGlue.getPlayerPersistedDataIfPresent(player);
        if (playerdata!=null) {
            if (playerdata.func_74764_b(_BOOT_NBT_TAG))
                present = true;
            playerdata.func_82580_o(_MODE_NBT_TAG);
        }
        if (!_enabledFlag) {
            // When disabled, any boots key is removed, and capabilities are reset and pushed only
            // if the key was there.
            turnFlightOff(player,playerdata,present);
            if (present)
                player.func_71016_p();
        }
        else
            syncFlightState(player, true);
    }
    
    private RayTraceResult grabityTrace(EntityPlayer player) {
        // The start point is built from field_70165_t, field_70163_u plus func_70047_e() and
        // field_70161_v; the end lies 3 units along func_70676_i(1f), so a vector (0,0,1) moves it
        // 3 along z.
        double blockReachDistance = 3d;
        Vec3d vec3 = new Vec3d(player.field_70165_t, player.field_70163_u+player.func_70047_e(), player.field_70161_v);
        Vec3d vec31 = player.func_70676_i(1f);
        Vec3d vec32 = vec3.func_72441_c(vec31.field_72450_a*blockReachDistance, vec31.field_72448_b*blockReachDistance, vec31.field_72449_c*blockReachDistance);
        return player.func_130014_f_().func_147447_a(vec3, vec32, false, false, true);
    }
    
} //FlightController
