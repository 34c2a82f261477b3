/*
 * Per-eye timer that, on the server, counts down each tick and then checks for beanstalk loot
 * within 2 blocks of the eye. When no loot is found, an alerted eye first calms down, and a calm
 * eye is replaced by a heart or heartcore block that keeps its orientation. Every check restarts
 * the countdown, and so does an outside call to `resetStandDown`. The countdown and the chosen
 * heart kind persist through NBT.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockLog;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PinklyTileEntity;

public class BeanstalkProtectorTileEntity extends PinklyTileEntity implements ITickable {

  public BeanstalkProtectorTileEntity() { this(0); }

  public BeanstalkProtectorTileEntity(int restoreMeta) {
    super();
    // Only 0 (heart) and 1 (heartcore) are kept. Any other value falls back to heart.
    _restoreMeta = (restoreMeta == _HEART || restoreMeta == _HEARTCORE) ? restoreMeta : 0;
  }

  @Override
  public NBTTagCompound func_189515_b(NBTTagCompound nbttagcompound) {
    nbttagcompound = super.func_189515_b(nbttagcompound);
    nbttagcompound.func_74768_a("CheckCooldown", _restoreCheckCooldown);
    nbttagcompound.func_74768_a("HeartMetadata", _restoreMeta);
    return nbttagcompound;
  }
  
  @Override
  public void func_145839_a(NBTTagCompound nbttagcompound) {
    super.func_145839_a(nbttagcompound);
    // Missing or non-matching keys leave the field initial values in place. The stored heart kind
    // is sanitised the same way as in the constructor.
    if (nbttagcompound.func_150297_b("CheckCooldown", 3))
      _restoreCheckCooldown = nbttagcompound.func_74762_e("CheckCooldown");
    if (nbttagcompound.func_150297_b("HeartMetadata", 3)) {
      int value = nbttagcompound.func_74762_e("HeartMetadata");
      _restoreMeta = (value == _HEART || value == _HEARTCORE) ? value : 0;
    }
  }

  @Override
  public void func_73660_a() {
    final World world = func_145831_w();
    if (MinecraftGlue.isaServerWorld(world)) {
      // Only the server counts down. A value at or below zero is clamped, and the check then sets
      // a fresh cooldown.
      _restoreCheckCooldown--;
      if (_restoreCheckCooldown <= 0) {
        _restoreCheckCooldown = 0;
        doStandDownCheck(world);
      }
    }
  }

  /**
   * The cooldown is 270 s plus 0 to 63 extra seconds in ticks. At 20 ticks per second this is 5400
   * plus 20·k, or 5400 to 6660 ticks.
   */
  private static final int nextCooldown(final Random rand) { return _SLEEP_CYCLES + (MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER() * rand.nextInt(_SLEEP_RANDOM_OFFSET)); }

  final void resetStandDown(final World world) { this._restoreCheckCooldown = nextCooldown(world.field_73012_v); func_70296_d(); }

  private void doStandDownCheck(final World world) {
    final BeanstalkUtils.LootCheck loot_check = new BeanstalkUtils.LootCheck(world, false);
    final List<PinklyBlock.BlockXyz> lootFound = PinklyBlock.getAllSurroundingXyz(world, func_174877_v(), loot_check, 2, -1, true, null);
    // Finding any loot skips the state change, but the timer is still reset.
    if (lootFound.isEmpty()) { 
      IBlockState state = world.func_180495_p(func_174877_v());
      if (state.func_177229_b(BeanstalkProtectorBlock.ALERT)) {
        state = state.func_177226_a(BeanstalkProtectorBlock.ALERT, false);
      }
      else {
        state = getRemoveProtectionBlock(state);
        MinecraftGlue.Effects.playExtinguishingHissss(world, func_174877_v(), 0.5F);
      }
      world.func_175656_a(func_174877_v(), state);
    }
    resetStandDown(world);
  }

  private IBlockState getRemoveProtectionBlock(final IBlockState curstate) {
    // A heart kind of 0 yields a weakened heart block. Otherwise a non-weakened heartcore block is
    // used.
    IBlockState newstate = (_restoreMeta == _HEART)  ?
                          PinklyItems.beanstalk_heart_block.func_176223_P().func_177226_a(BeanstalkHeartBlock.WEAKENED, true)
                          : PinklyItems.beanstalk_heartcore_block.func_176223_P().func_177226_a(BeanstalkHeartBlock.WEAKENED, false);
    return newstate.func_177226_a(BlockLog.field_176299_a, curstate.func_177229_b(BlockLog.field_176299_a)); // use our newstate but keep orientation of current state (which same as the about to be disabled protector);
  }

  /**
   * A new entity draws its first delay from the mod's runtime PRNG, while later resets use the
   * world's random.
   */
  private int _restoreCheckCooldown = nextCooldown(PinklySheep.runtime.getPRNG());
  private int _restoreMeta;
  private static final int _HEART = 0;
  private static final int _HEARTCORE = 1;
  private static final int _SLEEP_CYCLES = MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER() * (45 * 6); // 270 seconds, plus a random offset
  private static final int _SLEEP_RANDOM_OFFSET = 64;
}
// eof
