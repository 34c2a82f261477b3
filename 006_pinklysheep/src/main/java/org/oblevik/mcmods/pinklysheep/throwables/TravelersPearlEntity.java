/*
 * Projectile for a travelers pearl: when it lands, the player who threw it is moved to the landing
 * block through a Forge EnderTeleportEvent. In survival, the player is also given back a pearl
 * stack carrying the recorded new damage value. The constructor captures that damage, the custom
 * name, the hotbar slot and the durability level from the thrown stack. These are sent to the
 * client through writeSpawnData and readSpawnData and stored in NBT, so the giveback can be
 * rebuilt later. The pearl is removed as soon as its player thrower is dead.
 */
package org.oblevik.mcmods.pinklysheep.throwables;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;

/**
 * In-flight travelers pearl; teleports its throwing player to where it lands.
 * 
 */
public final class TravelersPearlEntity extends BallObjectEntitySkeleton implements IEntityAdditionalSpawnData {

    @SuppressWarnings("unused")
    public TravelersPearlEntity(World world) {
        super(world);
    }

    /**
     * The new damage is the stack's current damage plus PinklyThrowableItem.damageModifier, and
     * slot indexes that fail func_184435_e are stored as -1.
     */
    public TravelersPearlEntity(World world, EntityLivingBase thrower, ItemStack thrown, int slotIndex) {
        super(world, thrower, null);
        _newUseNum=thrown.func_77952_i() + PinklyThrowableItem.damageModifier(thrown, world.field_73012_v);
        _pearlName=(thrown.func_82837_s())? thrown.func_82833_r():"";
        _slotIndex=InventoryPlayer.func_184435_e(slotIndex)? slotIndex : -1;
        _unbreakLvl=PinklyThrowableItem.captureDurability(thrown);
    }

    @Override
    protected int getMaxLifeTicks() {
        // The lifetime is 30 seconds converted to ticks.
        return 30 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
    }

    @Override
    protected float getVelocity() {
        return 2.0F;
    }

    @Override
    protected float func_70185_h() {
        return .025F;
    }       
	
    @Override
    protected float getInaccuracy() {
        // A zero spread together with velocity 2.0 makes pearls fly exactly where they are aimed.
        return 0.0F; 
    }

    @Override
    protected boolean doSplat(RayTraceResult raytrace, boolean server_side) {
        if (raytrace.field_72313_a==RayTraceResult.Type.BLOCK && PinklyConfig.getInstance().pearlsGoThroughVinesGrassEtc() 
                                                              && !VanillaSlingables.canCollideWith(this.field_70170_p,raytrace,true))
            return false; //allow continuing
        EntityLivingBase thrower=this.func_85052_h();  //may be null!
        EntityPlayer player=null;
        if (thrower instanceof EntityPlayer) {
            player=(EntityPlayer)thrower;
            // A dead player thrower ends the flight with no giveback and no teleport.
            if (!player.func_70089_S())
                return true;
            if (server_side) {
                ItemStack giveback=new ItemStack(PinklyItems.travelers_pearl);
                // A stack is given back only on the server, in survival, and while the new damage
                // stays below the maximum; for example, a maximum of 10 with _newUseNum at 10
                // returns nothing, so the pearl is used up.
                if (this._newUseNum<PinklyItems.travelers_pearl.getMaxDamage(giveback) && MinecraftGlue.getPlayerInSurvival(player)) {
                    giveback.func_77964_b(_newUseNum);
                    PinklyThrowableItem.restoreDurability(giveback,_unbreakLvl);
                    if (!_pearlName.isEmpty())
                        giveback.func_151001_c(_pearlName); //now has persistent name
                    boolean giveback_ok=doPearlGiveback(player,giveback);
                    // If returning the stack to the inventory fails, it drops at the pearl's
                    // position and the player is sent the drop coordinates.
                    if (!giveback_ok) {
                        World world=this.func_130014_f_();
                        EntityItem entityitem=new EntityItem(world,this.field_70165_t,this.field_70163_u,this.field_70161_v,giveback);
                        world.func_72838_d(entityitem);
                        BlockPos xyz=new BlockPos(this);
                        PinklySheep.runtime.sendPlayerMessage(player,true,"msg.return_to_sender.dropped",
                                                              giveback.func_82833_r(),xyz.func_177958_n(),xyz.func_177956_o(),xyz.func_177952_p());
                    }
                }
            }
            // Hitting the thrower itself ends the flight after the giveback but without a
            // teleport.
            if (raytrace.field_72308_g==player) return true;
        }
        if (raytrace.field_72308_g!=null)  // courtesy whack so a monster is never 'safe'
            raytrace.field_72308_g.func_70097_a(DamageSource.func_76356_a(this,thrower),0.0F);
        // The destination is the pearl's own block position at impact.
        BlockPos xyz=new BlockPos(this.field_70165_t,this.field_70163_u,this.field_70161_v); //destination
        // Particles are spawned on both sides, whatever kind of thrower there is.
        MinecraftGlue.Effects.spawnTpParticles(this.func_130014_f_(), xyz, this.field_70146_Z);
        if (server_side && player!=null && player.func_130014_f_()==this.func_130014_f_()) //watch for hi-jinks
            doTeleport(player, xyz);
        return true;
    }

    @Override
    public void func_70071_h_() {
        EntityLivingBase thrower=this.func_85052_h();  //may be null!
        // This is checked before the parent tick, so the pearl of a dead player is removed instead
        // of moving; throwers that are null or not players keep it flying.
        if (thrower instanceof EntityPlayer && !thrower.func_70089_S())
            this.func_70106_y();
        else super.func_70071_h_();
    }
	
    @Override
    protected Item getParticleRepresentive() {
        return null;
    }
	
    private void doLocalTeleport(EntityPlayer player, EnderTeleportEvent event) {
        // Uses the target from the event, which listeners may have changed, zeroes field_70143_R,
        // then applies the event's attack damage as fall damage.
        player.func_70634_a(event.getTargetX(),event.getTargetY(),event.getTargetZ());
        player.field_70143_R=0.0F;
        player.func_70097_a(MinecraftGlue.DamageSource_fall,event.getAttackDamage());
    }

    private void doTeleport(EntityPlayer player, BlockPos xyz) {
        float damage=0.0F;
        if (this.field_70146_Z.nextFloat()<0.05)
            damage=5.0F;  //5% chance of a damaging landing
        // The damage passed in is 0 or 5; listeners may change both the target and the damage
        // before doLocalTeleport reads them back.
        EnderTeleportEvent event=new EnderTeleportEvent(player,xyz.func_177958_n(),xyz.func_177956_o(),xyz.func_177952_p(),damage);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;  //vetoed
        if (player instanceof EntityPlayerMP) {
            EntityPlayerMP mpplayer=(EntityPlayerMP)player;
            // A server player is moved only if func_150724_d passes and func_70608_bn is false;
            // otherwise the teleport is silently dropped.
            if (mpplayer.field_71135_a.func_147362_b().func_150724_d() && !mpplayer.func_70608_bn()) {
                if (mpplayer.func_184218_aH())
                     mpplayer.func_184210_p(); //dismount first
                doLocalTeleport(player,event);
            }
        } else doLocalTeleport(player,event);
    }

    private boolean doPearlGiveback(EntityPlayer player, ItemStack giveback) {
        // The saved hotbar slot is passed, or -1 when none was valid, and the pickup sound plays
        // only on success.
        boolean returned=PinklyThrowableItem.returnToPlayer(player,giveback,_slotIndex);
        if (returned)
            MinecraftGlue.Effects.playItemPickedUp(player.func_130014_f_(), player, -1.0F);
        return returned;
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        // The order must match readSpawnData: slot, durability level, new damage, then a
        // length-prefixed UTF-8 name where length 0 means no name.
        buffer.writeInt(_slotIndex);
        buffer.writeInt(_unbreakLvl);
        buffer.writeInt(_newUseNum);
        if (!_pearlName.isEmpty()) {
            byte[] raw=_pearlName.getBytes(StandardCharsets.UTF_8);
            buffer.writeInt(raw.length);
            buffer.writeBytes(raw);
        } else buffer.writeInt(0);
    }

    @Override
    public void readSpawnData(ByteBuf buffer) {
        _slotIndex=buffer.readInt();
        _unbreakLvl=buffer.readInt();
        _newUseNum=buffer.readInt();
        int nameLength=buffer.readInt();
        // A zero length leaves _pearlName at its current value, which is empty by default.
        if (nameLength>0) {
            byte[] data=new byte[nameLength];
            buffer.readBytes(data);
            _pearlName=new String(data, StandardCharsets.UTF_8);
        }
    }

    @Override
    public void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        // The NBT keys mirror the spawn data, and the name key is left out when the name is empty.
        compound.func_74768_a("hotbarIndex",_slotIndex);
        compound.func_74768_a("unbreakLvl",_unbreakLvl);
        compound.func_74768_a("newUses", _newUseNum);
        if (!_pearlName.isEmpty())
            compound.func_74778_a("displayName",_pearlName);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        // After the parent has read its data, each field is loaded only when its key exists with
        // the expected type. unbreakLvl needs an exact int, the two counters accept any numeric
        // tag, and absent keys keep their current values.
        super.func_70037_a(compound);
        //tag types: 99 == any numeric, 3 == int, 8 == string
        if (compound.func_150297_b("hotbarIndex",99))
            _slotIndex=compound.func_74762_e("hotbarIndex");
        if (compound.func_150297_b("unbreakLvl",3))
            _unbreakLvl=compound.func_74762_e("unbreakLvl");
        if (compound.func_150297_b("newUses",99))
            _newUseNum=compound.func_74762_e("newUses");
        if (compound.func_150297_b("displayName",8))
            _pearlName=compound.func_74779_i("displayName");
    }

    //instance state
    //---------------
    private int _newUseNum=-1;
    /**
     * Empty means the pearl had no custom name, so none is restored on giveback.
     */
    private String _pearlName="";
    private int _slotIndex=-1;  //hotbar slot of the thrown pearl, -1 == "n/a"
    /**
     * The durability level captured at the throw, restored on the stack that is given back.
     */
    private int _unbreakLvl=0;
}
