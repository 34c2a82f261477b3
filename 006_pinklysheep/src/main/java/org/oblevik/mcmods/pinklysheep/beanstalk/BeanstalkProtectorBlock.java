/*
 * The beanstalk eye block that punishes players who attack or mine it, and keeps per-block alert
 * timing in a paired tile entity. Arrow hits deal damage to the shooting player, and the damage is
 * larger while the block is alerted. Starting to break the block triggers a secondary attack,
 * which spawns infestation and nuisances. Finishing the harvest triggers blindness, sedation,
 * glowing and protectors, plus a chance to drop an eye. Tile-entity events are forwarded to that
 * entity, and `resetAlertnessTimeout` lets other beanstalk code push back its stand-down timer.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import static org.oblevik.mcmods.pinklysheep.MinecraftGlue.*;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.fluids.ILocationRandom;
import org.oblevik.mcmods.pinklysheep.fluids.InfestedBlockHelper;
import org.oblevik.mcmods.pinklysheep.protection.Location;
import org.oblevik.mcmods.pinklysheep.protection.MobLampRegistry;

/**
 * The "beanstalk eye" block. It defends itself against players that strike
 * it with arrows or harvest it, by hurting, blinding, sedating and summoning
 * protectors against them.
 */
@SuppressWarnings("deprecation")
public class BeanstalkProtectorBlock extends BeanstalkWoodBlock implements ITileEntityProvider { 

  public BeanstalkProtectorBlock() {
    super(_OID);
    field_149758_A = true;
    _skipLeafDecay = true;
    func_149711_c(15).func_149752_b(1_500);
    func_149647_a(CreativeTabs_decorations);
  }

  /**
   * The alerted state is stored in the inherited alternate metadata bit, so this just reuses that
   * test.
   */
  public static final boolean isAlerted(int meta) { return isAlternate(meta); }

  @Override
  protected void autoregister() { super.autoregister(); PinklyBlock.autoregisterBlockTile(BeanstalkProtectorTileEntity.class, _OID); }

  @Override
  public TileEntity func_149915_a(World world, int metadata) { return new BeanstalkProtectorTileEntity(); }

  /**
   * The base removal runs first, and then the world call at this position is made for the tile
   * entity.
   */
  @Override
  public void func_180663_b(World world, BlockPos at, IBlockState oldState) { super.func_180663_b(world, at, oldState); world.func_175713_t(at); }

  @Override
  public boolean func_189539_a(IBlockState state, World world, BlockPos at, int eventID, int eventParam) {
    TileEntity te = world.func_175625_s(at);
    // If no tile entity is present, the event is reported as not handled. Otherwise the id and
    // parameter pass through unchanged.
    return te == null ? false : te.func_145842_c(eventID, eventParam);
  }

  @Override
  protected String getAlternateSemanticName() { return "alert"; }

  @Override
  public final EnumPushReaction func_149656_h(IBlockState state) { return EnumPushReaction.BLOCK; }

  @Override
  public final boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) { return false; }

  @Override
  public float func_176195_g(IBlockState state, World world, BlockPos pos) {
    // Alerted eyes take 80% of the obsidian value and calm ones 55%. For example, a base of 50
    // gives 40 or 27.5.
    final float multiplier = state.func_177229_b(ALERT)  ?  0.8F : 0.55F;
    return multiplier * MinecraftGlue.OBSIDIAN_HARDNESS();
  }

  @Override
  public void func_180634_a(final World world, final BlockPos xyz, IBlockState state, final Entity strikeFox) {
    // Damage is applied only on the server.
    if (!isaServerWorld(world))
      return;
    if (strikeFox instanceof EntityArrow) {
      Effects.playAmbientGroan(world, xyz, true);
      final EntityArrow arrow = (EntityArrow)strikeFox;
      // Only arrows whose shooter is a player hurt anyone, but the groan plays for every arrow.
      if (isaPlayer(arrow.field_70250_c)) {
        final int amplifier = state.func_177229_b(ALERT)  ?  2 : 1;
        // The arrow's value is scaled by 2 when alerted and 1 otherwise, then rounded down. For
        // example, 2.7 while alerted gives floor(5.4) = 5.
        int damage = MathHelper.func_76128_c(arrow.func_70242_d() * amplifier);
        // When this arrow flag is set, nextInt(2) adds either 0 or 1 more damage.
        if (arrow.func_70241_g())
          damage += world.field_73012_v.nextInt(2);
        ((EntityPlayer)arrow.field_70250_c).func_70097_a(PinklyDamageSource.beanstalk, damage);
      } 
    }
  }

  /**
   * Drops are allowed only while a real player is harvesting. The item drop is air with meta 0, so
   * the drops that remain are XP and the eye.
   */
  @Override
  protected boolean allowDrops(IBlockAccess world, BlockPos at, IBlockState curstate) { return isRealPlayerHarvesting(); }

  @Override
  public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Items_air; }

  @Override
  public int func_180651_a(IBlockState state) { return 0; }

  /**
   * XP is drawn from the 7 to 15 range with the caller's random.
   */
  @Override
  protected int xpDropped(final IBlockState blocked, final Random rand) { return MathHelper.func_76136_a(rand, 7, 15); }

  private void dropEyeOfGiantWithLuck(final World world, final BlockPos xyz, final IBlockState state, final EntityPlayer player, final ItemStack with) {
    // An eye can drop only from an alerted block that a real player breaks outside a snapshot
    // restore.
    final boolean alerted = state.func_177229_b(ALERT) && (!world.restoringBlockSnapshots && isRealPlayer(player));
    if (!alerted)
      return;
    final float bonus_chance = BeanstalkUtils.getLootingEyeOfGiantsChanceForPlayer(player, with);
    // The chance comes from the player's looting and gear. Fortune on the tool and a 0.15 factor
    // then shape which eye stack is made, and an empty stack spawns nothing.
    if (player.func_70681_au().nextFloat() < bonus_chance) {
      final ItemStack drop = EyeOfGiants.random(player.func_70681_au(), PinklyEnchants.getLevel(with, Enchantment_fortune), 0.15F);
      if (!ItemStacks_isEmpty(drop)) {
        // The item spawns at the centre of the broken block.
        final EntityItem eye = new EntityItem(world, xyz.func_177958_n()+0.5F, xyz.func_177956_o()+0.5F, xyz.func_177952_p()+0.5F, drop);
        world.func_72838_d(eye);
      }
    }
  }

  @Override
  public void func_176208_a(World world, BlockPos xyz, IBlockState state, EntityPlayer player) {
    // Starting to break the block in survival on the server launches the secondary attack, before
    // any harvest happens.
    if (isaServerWorld(world))
      if ((player != null) && getPlayerInSurvival(player))
        summonProtectors(world, player, xyz, state, true);
  }

  @Override
  protected void addExhaustionFromHarvesting(IBlockState state, EntityPlayer player) { player.func_71020_j(5); }

  @Override
  public void func_180657_a(final World world, final EntityPlayer player, final BlockPos xyz, final IBlockState state, final @Nullable TileEntity te, final ItemStack with) {
    // A worked example of the blinding chance: it starts at 1.0, which always blinds. A golden
    // shield lowers it to 0.8, but the shield is ignored while the player has bad luck. Luck then
    // subtracts 0.4, or 0.2 with bad luck, so a shielded lucky player has 0.4 and an
    // unlucky-but-lucky one has 0.8.
    if (isaServerWorld(world) && getPlayerInSurvival(player)) {
      boolean badJuju = player.func_70644_a(Potion_badLuck);
      boolean buffered = badJuju ? false : BeanstalkUtils.isShieldedWithGoldenEquipment(player, with);
      float blinding_chance = buffered ? 0.8F : 1.0F;
      final boolean lucky = BeanstalkUtils.isLucky(player, true);
      if (lucky)
        blinding_chance -= badJuju ? 0.2F : 0.4F;
      if (player.func_70681_au().nextFloat() < blinding_chance) {
        // Night vision is stripped before the 45-unit blindness is applied, and that blindness is
        // tied to the sedation cure item.
        PotionEffect e = player.func_70660_b(Potion_nightVision);
        if (e != null)
          Potions.removePotionEffect(player, Potion_nightVision);
        Potions.addPotionEffect(player, Potion_blindness, (6 * 7) + 3, 0, PinklyItems.sedation_cure);
      }
      if (!buffered) {
        PotionEffect e = player.func_70660_b(Potion_jump);
        // Jump boost is removed only when its amplifier is above 0, and strong sedation is applied
        // only to players without the golden shield.
        if ((e != null) && (e.func_76458_c() > 0))
          Potions.removePotionEffect(player, Potion_jump);
        Potions.addPotionEffects(player, PinklyPotions.STRONG_SEDATION);
      }
      summonProtectors(world, player, xyz, state, false);
      dropEyeOfGiantWithLuck(world, xyz, state, player, with);
    }
    // The sound and the base harvest run even off-server or outside survival.
    Effects.playDispenserSound(world, xyz, true);
    super.func_180657_a(world, player, xyz, state, te, with);
  }
  
  private void summonProtectors(final World world, final EntityPlayer player, final BlockPos at, final IBlockState state, final boolean secondary_attack) {
    // Peaceful difficulty skips all spawning and clouds, but the nuisances below still appear on a
    // secondary attack.
    if (world.func_175659_aa() != EnumDifficulty.PEACEFUL) {
      final boolean nullified = MobLampRegistry.isAffectedByLamp(world, new Location(world, at));
      if (secondary_attack) {
        if (!nullified) {
          final boolean silverfish = world.func_72935_r() && !world.func_175623_d(at.func_177977_b());
          // Either 2 or 3 infested spawns are made, with 3 about one time in three, all centred on
          // the eye.
          int n = 2;
          if (world.field_73012_v.nextFloat() < 0.334F) ++n;
          InfestedBlockHelper.spawnInfestation(silverfish, world, at, n, ILocationRandom.CenteredAt, player);
        }
      }
      else {
        if (nullified) {
          // Inside a mob lamp's area, the harvest leaves a 1_800 remnant cloud carrying wither,
          // weakness and glowing instead of summoning protectors.
          InfestedBlockHelper.spawnRemnantCloud(world, at, 1_800, PotionType_harmless, Potions.newPotionTypeEffect(Potion_wither, 30, 1), Potions.newPotionTypeEffect(Potion_weakness, 60, 1), Potions.newPotionTypeEffect(Potion_glowing, 60, 0));
        }
        else {
          Potions.addPotionEffect(player, Potion_glowing, 60, 0);
          InfestedStalkStoneBlock.summonProtectors(world, at, player, true);
        }
      }
    }
    if (secondary_attack)
      InfestedStalkStoneBlock.summonNuisances(world, at, player, true);
  }

  /**
   * The state argument is ignored. Nothing happens unless the position holds this block's tile
   * entity.
   */
  static final void resetAlertnessTimeout(final World world, final BlockPos at, @SuppressWarnings("unused") final IBlockState state) {
    final TileEntity te = world.func_175625_s(at);
    if ((te instanceof BeanstalkProtectorTileEntity))
       ((BeanstalkProtectorTileEntity)te).resetStandDown(world);
  }
  
  private static final String _OID = "beanstalk_eye";

  /**
   * This is an alias for the inherited alternate property, so both names address the same state
   * bit.
   */
  public static final PropertyBool ALERT = ALTERNATE;
}
// eof
