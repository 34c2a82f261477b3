/*
 * Makes a wand item that places a chest carrying a loot table taken from the wand's own stack, and
 * that tells a sneaking player which table is bound when they use it at nothing on the server.
 * getLootTable is the shared resolver. In resolved mode it never returns null: it swaps the random
 * marker for a biased random chest table, drops tables the world does not know, and falls back to
 * a fixed table. Chest placement and the sneak message rely on isUsable, and placement also needs
 * isPlaceable. placeChestAt writes the resolved name into a new chest stack's tile data before
 * handing that stack to the ItemBlock placement. The display key and the message use the
 * unresolved lookup.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyNoRepairItem;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.beanstalk.GoldenEgg;
import org.oblevik.mcmods.pinklysheep.network.ModMessages;

/**
 * Places a chest that carries the wand's loot table. When used while sneaking at
 * nothing, tells the player which loot table the wand is bound to.
 * @see GoldenEgg#getBiasedRandomChestLootTable
 */
public final class LootWand extends PinklyNoRepairItem implements MinecraftGlue.ILootedListener
{

  public LootWand() {
    super("i_poop_loot_wand", true);
    func_77656_e(4);
    func_77637_a(null);
  }

  /**
   * Sets the item-used value back to 0, but only for a non-empty stack that holds a LootWand; any
   * other stack is left as it is.
   */
  public final static void reset(ItemStack in) {
    if (!MinecraftGlue.ItemStacks_isEmpty(in) && in.func_77973_b() instanceof LootWand) {
      LootWand me = (LootWand)in.func_77973_b();
      setItemUsed(in, 0);
    }
  }

  @Override
  public void func_77622_d(ItemStack in, World world, EntityPlayer player) {
    super.func_77622_d(in, world, player);
    // Adds the unrepairable stamp after whatever the parent implementation does.
    stampUnrepairable(in);
  }

  @Override
  public void notifyLooted(ItemStack in, World world, EntityPlayer player, float luckLevel) {
    stampUnrepairable(in);
    stampLooted(in);
  }

  private boolean isUsable(EntityLivingBase by) {
    // Both the config switch and the master-locksmith check must pass; the cast requires `by` to
    // be an EntityPlayer, which every caller here passes.
    return PinklyConfig.showPrivateItems() && PinklySheep.runtime.isaMasterLocksmith((EntityPlayer)by);
  }

  private boolean isPlaceable(EntityLivingBase by, EnumHand hand) {
    if (!isUsable(by)) return false;
    ItemStack held = by.func_184586_b(hand);
    // Placement also needs the stack in that same hand to report a loot table.
    return MinecraftGlue.Instructions.hasLootTable(held, true);
  }

  /**
   * The same tag name is used to read the wand's binding and to write the chest's tile data, so
   * both sides agree on the key.
   */
  private final static String _LOOTTABLE = MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME();

  private final static String _NBT_TILE_DATA = MinecraftGlue.BLOCK_TILEENTITY_NBT_TAGNAME();
  /**
   * Matched case-insensitively, so "*random*" also selects a random table.
   */
  private final static String _RANDOM_LOOT_TABLEID = "*RANDOM*";

  /**
   * With resolved false, returns the stored binding or null. With resolved true it always returns
   * a table: instructions holding "*RANDOM*" give a biased random chest table, and an empty or
   * unknown name gives the fixed fallback.
   */
  private static final ResourceLocation getLootTable(ItemStack in, boolean resolved, @Nullable World forWorld) {
    ResourceLocation table = null;
    NBTTagCompound instr = MinecraftGlue.Instructions.get(in);
    // Only a string-typed entry counts; missing instructions or an entry of another type use the
    // top-level table path instead.
    if (instr != null && instr.func_150297_b(_LOOTTABLE, 8/*String*/)) {
      String s = instr.func_74779_i(_LOOTTABLE);
      if (resolved && _RANDOM_LOOT_TABLEID.equalsIgnoreCase(s)) {
        return GoldenEgg.getBiasedRandomChestLootTable(field_77697_d, null, 0.01F);
      }
      // An empty name leaves table null, which resolved mode turns into the fallback.
      if (!s.isEmpty()) {
        table = new ResourceLocation(s);
      }
    } else {
      //maybe we contain the naturally-"looted" table?
      table = MinecraftGlue.Loot.getTopLevelLootTable(in);
      // Only the path is compared with the marker, so the namespace does not matter here.
      if (table!=null && resolved && _RANDOM_LOOT_TABLEID.equalsIgnoreCase(table.func_110623_a())) {
        return GoldenEgg.getBiasedRandomChestLootTable(field_77697_d, null, 0.01F);
      }
    }
    if (table!=null && resolved) {
      // A table the given world does not know is discarded so that the fallback is used.
      if (!MinecraftGlue.Loot.isKnownTable(forWorld, table)) {
        table = null;
      }
    }
    if (table==null && resolved) {
      table = new ResourceLocation("pinklysheep:beanstalk/bad_bad_player");
    }
    return table;
  }

  /////////////////////////////////////////////////////////////////////////////

  private static boolean placeChestAt(ItemStack in, EntityPlayer me, 
      World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, 
      IBlockState newState) {
    final Block fromblock = newState.func_177230_c();
    final ItemStack forplace = new ItemStack(fromblock);
    // Resolved mode never yields null, so the toString below always has a name to write.
    final ResourceLocation targettable = getLootTable(in, true, world);
    // seed the resolved loot table into the to-place ItemStack tile-data ...
    final NBTTagCompound innards = MinecraftGlue.ItemStacks_getTagCompoundNonNull(forplace, _NBT_TILE_DATA);
    innards.func_74778_a(_LOOTTABLE, targettable.toString());
    // ... so that it is read from the item stack and into the Block/Tile-Entity
    final ItemBlock source = (ItemBlock)Item.func_150898_a(fromblock);
    return source.placeBlockAt(forplace, me, world, pos, facing, hitX, hitY, hitZ, newState);
  }

  @Override
  public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
    // PASS when the gate fails; from here on the result stays FAIL unless a chest is actually
    // placed.
    if (!isPlaceable(player, hand)) return EnumActionResult.PASS;
    EnumActionResult r = EnumActionResult.FAIL;
    // if the clicked block cannot be replaced, place against its clicked side instead
    IBlockState state = world.func_180495_p(pos);
    Block block = state.func_177230_c();
    if (!block.func_176200_f(world, pos)) {
      pos = pos.func_177972_a(facing);
    }
    ItemStack in = player.func_184586_b(hand);
    if (in.func_77973_b()==this && player.func_175151_a(pos, facing, in)) { //can-place && will-place
      Block fromblock = Blocks.field_150486_ae;
      if (world.func_190527_a(fromblock, pos, false, facing, null)) {
        IBlockState newState = fromblock.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, 0, player, hand);
        // On success this records the stat, raises the used value by one for survival players
        // only, and plays the place sound; on failure it plays the failed-use sound and returns
        // FAIL.
        if (placeChestAt(in, player, world, pos, facing, hitX, hitY, hitZ, newState)) {
          player.func_71029_a(StatList.func_188057_b(in.func_77973_b()));
          if  (MinecraftGlue.getPlayerInSurvival(player)) {
            setItemUsed(in, in.func_77952_i()+1, player);
          }
          ModMessages.playBlockPlacedSoundFromServer(world, newState, pos);
          r = EnumActionResult.SUCCESS;
        } else {
          MinecraftGlue.Effects.playUseItemFailedSoundFromServer(world, player);
        }
      }
    }
    return r;
  }

  /////////////////////////////////////////////////////////////////////////////

  public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
    EnumActionResult r = EnumActionResult.PASS;
    ItemStack in = player.func_184586_b(hand);
    // Client worlds do nothing; the result is always PASS with the held stack, even after a
    // message is sent.
    if (!MinecraftGlue.isaServerWorld(world)) return ActionResult.newResult(r, in);

    if (in.func_77973_b()==this && player.func_70093_af() && isUsable(player)) {
      RayTraceResult target = func_77621_a(world, player, false);
      // The report fires only when the ray trace finds nothing or misses, so sneak-using at a
      // block stays silent.
      if  (target==null || target.field_72313_a==RayTraceResult.Type.MISS) {
        // The unresolved lookup shows the stored binding as it is, and "-" when there is none.
        ResourceLocation lootpick = getLootTable(in, false, world);
        String where = "-";
        if (lootpick!=null) where = lootpick.toString();
        PinklySheep.runtime.sendPlayerMessage(player, false, "tooltip.bound.flag", where);
      }
    }
    return ActionResult.newResult(r, in);
  }

  @Override
  public String func_77667_c(ItemStack in) {
    if (in.func_77973_b()==this) {
      ResourceLocation lootpick = getLootTable(in, false, null);
      if (lootpick!=null) {
        // For example, "pinklysheep:beanstalk/bad_bad_player" becomes
        // "loot.pinklysheep_beanstalk_bad_bad_player"; that key is used only if its ".name" form
        // has a translation, otherwise the parent's key is returned.
        final String key = "loot."+lootpick.func_110624_b()+'_'+lootpick.func_110623_a().replace('/', '_');
        final String keyN = key + ".name";
        if (MinecraftGlue.Strings.hasTranslation(keyN)) {
          return key;
        }
      }
    }
    return super.func_77667_c(in);
  }

}
