/*
 * Sifts block items into their drops: each cycle picks one item from input slots 1 to 5 and checks
 * whether the tool in slot 0, or a wooden shovel if there is none, could harvest that block. It
 * then builds the drops from the block's own drop logic plus the Forge harvest event, with odds
 * raised by the tool's fortune and efficiency and cut off by silk touch. The drops must all fit in
 * output slots 6 to 8, otherwise the outputs are rolled back and nothing is used. Only on success
 * is one input consumed, the tool damaged and a cooldown started. The cooldown is saved to NBT,
 * and one shared PRNG drives slot choice, XP and bonus odds.
 */
package org.oblevik.mcmods.smarthoppers.gravelsifter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockClay;
import net.minecraft.block.BlockConcretePowder;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.BlockGravel;
import net.minecraft.block.BlockHardenedClay;
import net.minecraft.block.BlockHay;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockMelon;
import net.minecraft.block.BlockMycelium;
import net.minecraft.block.BlockOre;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSoulSand;
import net.minecraft.block.BlockStainedHardenedClay;
import net.minecraft.block.BlockVine;
import net.minecraft.block.BlockWeb;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.ForgeEventFactory;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.xp.XpPortionItem;

/**
 * Hopper variant that artificially breaks input block items (like gravel) into
 * their drops (like flint).
 */
public final class GravelSifterTileEntity extends ContraptionTileEntity {
  /**
   * Cooldown length in ticks, set after every successful sift and whenever the output is full.
   */
  private static final int _30SECS_WAIT = 30 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
  
 
  /**
   * Constructs instance associated with specific block as a Gravel Sifter.
   */
  public GravelSifterTileEntity() {
    super(GUIID.GRAVEL_SIFTER); 
  }
  
  /* (non-Javadoc)
   * @see net.minecraft.world.IInteractionObject#createContainer(net.minecraft.entity.player.InventoryPlayer, net.minecraft.entity.player.EntityPlayer)
   */
  @Override
  public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer player) {
    // Builds the server-side container for this sifter's GUI from the player's inventory.
    return new GravelSifterContainer(playerInventory,this,player);
  }

  @Override
  protected void defineSlotConfiguration(GUIID guiId) {
    // Slot layout: 0 holds the tool or card, 1 to 5 are inputs and 6 to 8 are outputs; comparator
    // output counts inputs and outputs but not the tool slot.
    _inventory= MinecraftGlue.Inventory_newStackArray(9);
    _card_slot= new int[] {0};
    _input_slots= new int[] {1,2,3,4,5};
    _output_slots= new int[] {6,7,8};
    _comparator_slots= new int[] { 1,2,3,4,5,6,7,8 };
    
    // Ten shuffled orders of the input slots are made once here, so the sided-inventory view can
    // hand out a different order per call without shuffling each time.
    _scrambled_input_slots= new int[10][];
    PRNG= new Random();
    ArrayList<Integer> shuffled= new ArrayList<>();
    for (int i=0; i<_scrambled_input_slots.length; i++) {
      shuffled.clear();
      // The range 1 to 5 inclusive matches the numbers in _input_slots.
      for (int j=1; j<5+1; j++) shuffled.add(j);
      Collections.shuffle(shuffled,PRNG);
      _scrambled_input_slots[i]= copy_indices(shuffled);
    }
    check_all_slots_inited(null);
  }

  @Override
  public int[] func_180463_a(EnumFacing side) {
    // Only the bottom face exposes the output slots; every other face gets one of the ten
    // scrambled input orders, picked again on each call.
    return (side == EnumFacing.DOWN? _output_slots : _scrambled_input_slots[PRNG.nextInt(_scrambled_input_slots.length)]);
  }

  /* (non-Javadoc)
   * @see org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity#isXpCaptureAllowed()
   */
  @Override
  public boolean isXpCaptureAllowed() {
    // Fixed from config when the object is created, so a config change only affects sifters
    // created afterwards.
    return _save_xpFlag;
  }

  @Override
  public boolean func_94041_b(int index, ItemStack stack) {
    // The tool slot and any negative or unknown index are refused here. With auto-filtering on,
    // inputs must match gravel and outputs must match flint according to can_represent; with it
    // off, any item is accepted in either group.
    if (index < 0) return false;
    boolean allow_any= !isAutoFilteringEnabled();
    for (int sloti=0; sloti<_input_slots.length; sloti++) {
      if (_input_slots[sloti] == index) return (allow_any? true : can_represent(_GRAVEL,stack));
    }
    for (int sloti=0; sloti<_output_slots.length; sloti++) {
      if (_output_slots[sloti] == index) return (allow_any? true : can_represent(_FLINT,stack));
    }
    return false;
  }
  
  @Nullable
  private static String guess_harvest_tool(ItemStack source, IBlockState state) {
    // Used only when the block names no harvest tool. Material is checked before block class. The
    // result is a tool class name or the stick or sword marker, and null makes is_breakable refuse
    // the block.
    Block sourceblock= state.func_177230_c();
    Material material= state.func_185904_a();
    if (material == MinecraftGlue.Material_ground || 
        material == MinecraftGlue.Material_sand || 
        material == MinecraftGlue.Material_grass ||
        material == MinecraftGlue.Material_clay || 
        material == MinecraftGlue.Material_glass || 
        material == MinecraftGlue.Material_handmade_snow) {
      return MinecraftGlue.SHOVEL_TOOLNAME();
    } else if (material == MinecraftGlue.Material_rock) {
      return MinecraftGlue.PICKAXE_TOOLNAME();
    } else if (material == MinecraftGlue.Material_wood || 
               material == MinecraftGlue.Material_gourd || 
               material == MinecraftGlue.Material_cactus || 
               material == MinecraftGlue.Material_cloth || 
               material == MinecraftGlue.Material_sponge) {
      return MinecraftGlue.AXE_TOOLNAME();
    } else if (material == MinecraftGlue.Material_leaves || 
               material == MinecraftGlue.Material_vine) {
      return _STICK;
    } else if (material == MinecraftGlue.Material_web) {
      return _SWORD;
    } else if (sourceblock instanceof BlockSand || 
               sourceblock instanceof BlockGravel || 
               sourceblock instanceof BlockDirt || 
               sourceblock instanceof BlockSoulSand || 
               sourceblock instanceof BlockMycelium || 
               sourceblock instanceof BlockClay || 
               sourceblock instanceof BlockConcretePowder) {
      return MinecraftGlue.SHOVEL_TOOLNAME();
    } else if (sourceblock instanceof BlockOre || 
               sourceblock instanceof BlockHardenedClay || 
               sourceblock instanceof BlockStainedHardenedClay) {
      return MinecraftGlue.PICKAXE_TOOLNAME();
    } else if (sourceblock instanceof BlockLog || 
               sourceblock instanceof BlockMelon || 
               sourceblock instanceof BlockHay) {
      return MinecraftGlue.AXE_TOOLNAME();
    } else if (sourceblock instanceof BlockLeaves || 
               sourceblock instanceof BlockVine) {
      return _STICK;
    } else if (sourceblock instanceof BlockWeb) {
      return _SWORD;
    }
    return null; // punt!
  }

  private boolean is_breakable(ItemStack source, IBlockState state) {
    // The item is not placed, so hardness is read at the origin position of this tile's world.
    final float hardness= state.func_185887_b(func_145831_w(),BlockPos.field_177992_a);
    if (hardness < 0) return false; // bedrock it is
    final Block sourceblock= state.func_177230_c();
    String toolClass= sourceblock.getHarvestTool(state);
    if (toolClass == null) toolClass= guess_harvest_tool(source,state);
    if (toolClass == null) return false;
    // Identity comparison works because guess_harvest_tool returns this same constant. For
    // example, leaves at hardness 0.2 pass, while anything at 0.41 or harder is refused.
    if (toolClass == _STICK) return (hardness < 0.41f);  // soft enough to break without a real tool
    ItemStack siftTool= func_70301_a(0);
    if (MinecraftGlue.ItemStacks_isEmpty(siftTool) || /*#1*/Contraptions.is_smart_paper(siftTool)) siftTool= _WOODEN_SHOVEL;
    if (toolClass == _SWORD && sourceblock == MinecraftGlue.Blocks_web) //#2
      if (siftTool.func_77973_b() instanceof ItemSword) return true;
    // A tool that does not belong to toolClass reports a negative level. So a wooden shovel facing
    // a pickaxe block fails, while against gravel its level 0 meets the required 0.
    int toolLevel= siftTool.func_77973_b().getHarvestLevel(siftTool,toolClass,(EntityPlayer)null,state);
    if (toolLevel < 0) return false;
    return (toolLevel >= sourceblock.getHarvestLevel(state));
    
    // #1 no tool or a smart paper in the tool slot: judge as if using a wooden shovel.
    // #2 any sword can cut cobwebs, whatever harvest level it reports.
  }
  
  private List<MinecraftGlue.ItemStackSnapshot> save_output_slots() {
    // One snapshot per output slot, each keeping its slot index, so process_item can write the
    // slots back if a multi-drop merge fails partway.
    ArrayList<MinecraftGlue.ItemStackSnapshot> slot_snapshots= new ArrayList<>(19);
    for (int ii=0; ii<_output_slots.length; ii++) {
      int index= _output_slots[ii];
      slot_snapshots.add(new MinecraftGlue.ItemStackSnapshot(func_70301_a(index),index));
    }
    return slot_snapshots;
  }
  
  /**
   * Returns the level of the preferred XP boost enchantment in the given
   * enchantments, or null if there is none.
   */
  @Nullable
  private static final Integer get_xpboost_enchantment(Map<Enchantment,Integer> enchants) {
    // Null when the config names no XP boost enchantment; in that case the tool earns no XP.
    Enchantment xpboost= SmartHoppersConfig.getInstance().getPreferredXpBoostEnchantment(true);
    Integer level= null;
    if (xpboost != null) level= enchants.get(xpboost);
    return level;
  }
  
  /**
   * Returns new<i>[0]= effective fortune level (-1 if silk touch)
   * and [1], if active, XP (else 0; -1 if silk touch).
   */
  private int[] get_fortune(IBlockState state) {
    Block sourceblock= state.func_177230_c();
    int fortune= 0, xp= 0;
    ItemStack siftTool= func_70301_a(0);
    if (!MinecraftGlue.ItemStacks_isEmpty(siftTool)) {
      final Map<Enchantment,Integer> enchants= EnchantmentHelper.func_82781_a(siftTool);
      final World world= func_145831_w();
      if (enchants != null) {
        Integer level= enchants.get(MinecraftGlue.Enchantment_fortune);
        // Fortune is capped at the enchantment's maximum level, so an oversized Fortune X counts
        // as the maximum.
        if (level != null) fortune= Math.min(MinecraftGlue.Enchantment_fortune.func_77325_b(),level);
        if (isXpCaptureAllowed()) {
          level= get_xpboost_enchantment(enchants);
          // XP is granted with odds level/(level+1); for example, level 2 succeeds when nextInt(3)
          // is 1 or 2, two times in three. The block's XP uses the fortune level, or the boost
          // level when there is no fortune. A throwing block simply leaves xp at 0.
          if (level != null && PRNG.nextInt((int)level+1) != 0) {
            try {
              xp= sourceblock.getExpDrop(state,world,BlockPos.field_177992_a,(fortune==0? (int)level : fortune));
            } catch (RuntimeException uncheckedX) { }
          }
        }
        // efficiency gives a chance of a boost to the "fortune" odds for the sifter.
        level= enchants.get(MinecraftGlue.Enchantment_efficiency);
        // Efficiency adds up to the fortune cap on top of fortune with the same level/(level+1)
        // odds, so Fortune III plus a lucky Efficiency V gives 6.
        if (level != null && PRNG.nextInt((int)level+1) != 0) fortune += Math.min(MinecraftGlue.Enchantment_fortune.func_77325_b(),level);
        level= enchants.get(MinecraftGlue.Enchantment_silkTouch);
        if (level != null && (int)level > 0) {
          // Silk touch overrides everything, and the negative result makes get_drops refuse the
          // block, so it is never sifted.
          fortune= -1;
          xp= -1;
        }
      }
    }
    return new int[]{fortune,xp};
  }
 
  @Nullable
  private List<ItemStack> get_drops(ItemStack source, IBlockState state) {
    final Block sourceblock= state.func_177230_c();
    NonNullList<ItemStack> drops= null;
    final World world= func_145831_w();
    int[] fortune= get_fortune(state);
    // A null result makes process_item return -5 without consuming the input.
    if (fortune[0] < 0) return null;
    drops= NonNullList.func_191196_a();
    try {
      // A block whose drop code throws keeps whatever it had added before the exception.
      sourceblock.getDrops(drops,world,BlockPos.field_177992_a,state,fortune[0]);
    } catch (RuntimeException uncheckedX) { } //turf it; weird block
    float chance= 1.0f;
    try {
      // Forge handlers may edit the list and return a keep chance; if the event itself throws,
      // only a 10% chance is used.
      chance= ForgeEventFactory.fireBlockHarvesting(drops,world,BlockPos.field_177992_a,state,fortune[0],1.0f,false,null);
    } catch (RuntimeException whoops) {
      chance= 0.10f;
    }
    if (chance < 1.0f) {
      Iterator<ItemStack> itr= drops.iterator();
      while (itr.hasNext()) {
        itr.next();
        // Each stack survives on its own with probability chance, drawn from the world's random
        // rather than PRNG.
        if (world.field_73012_v.nextFloat() > chance) itr.remove();
      }
    }
    // Gravel gets a bonus flint roll of 1 in (64 - 3 × fortune): 1 in 64 at fortune 0 and 1 in 55
    // at fortune 3. Flint is added only if the drops hold none already.
    if (sourceblock == MinecraftGlue.Blocks_gravel && PRNG.nextInt(64-(fortune[0]*3)) == 0) { // maybe insert guaranteed flint
      int n_flint= 0;
      for (ItemStack stack : drops) if (!stack.func_190926_b() && stack.func_77973_b() == MinecraftGlue.Items_flint) ++n_flint;
      if (n_flint==0) drops.add(_FLINT.func_77946_l());
    }
    // finally add XP (converted to items)
    if (drops.isEmpty()) {
      // An empty list becomes null, so XP alone never counts as a successful sift.
      drops= null;
    }
    if (drops != null && fortune[1] > 0) {
      // XP is turned into item stacks sized by this inventory's stack limit and merged like any
      // other drop.
      ItemStack xpitems= XpPortionItem.createUnpackagedXpItems(fortune[1],func_70297_j_());
      drops.add(xpitems);
    }
    return drops;
  }
  
  private void damage_harvest_tool(ItemStack source, IBlockState state) {
    final ItemStack siftTool= func_70301_a(0);
    if (MinecraftGlue.ItemStacks_isEmpty(siftTool)) return;
    if (/*#1*/Contraptions.is_smart_paper(siftTool)) return;
    // Created lazily and reused as the entity that damages the tool; the override suppresses the
    // break sound and particles.
    if (_fake_entity == null) _fake_entity= new EntityArmorStand(func_145831_w()) {
      @Override
      public void func_70669_a(ItemStack stack) { }// override the 'break item' sound/particles
    };
    // Damage is 1, plus 1 above hardness 4 and plus 2 above hardness 8; gravel at 0.6 costs 1,
    // obsidian at 50 costs 3.
    int damage= 1;
    float hardness= state.func_185887_b(func_145831_w(),BlockPos.field_177992_a);
    if (hardness > 8.0f) damage += 2; 
    else if (hardness > 4.0f) damage += 1;
    siftTool.func_77972_a(damage,_fake_entity);
    // A tool that broke leaves an empty stack behind, so the slot is cleared.
    if (MinecraftGlue.ItemStacks_isEmpty(siftTool)) func_70299_a(0,MinecraftGlue.ItemStacks_NULLSTACK());
    
    // #1 a smart paper stands in for a tool but never takes damage.
  }
  
  /**
   * Returns a position in _input_slots, not a slot number. It is -1 only when every input holds a
   * plug. With exactly one plug, one of the other slots is picked at random.
   */
  protected int get_input_slotindex() {
    // For example, with a plug at position 2, nextInt(4) gives 0 to 3 and (3 + r) % 5 yields 3, 4,
    // 0 or 1, never 2.
    int n_blocked= 0, blocked_index= -1;
    for (int i=0; i<_input_slots.length; i++) 
      if (isSlotPlug(func_70301_a(_input_slots[i]))) { n_blocked++; blocked_index= i; }
    if (n_blocked == 0) return PRNG.nextInt(_input_slots.length);
    if (n_blocked == 1) return (blocked_index + 1 + PRNG.nextInt(_input_slots.length-1)) % _input_slots.length;
    if (n_blocked == _input_slots.length) return -1;
    // pick only among the slots without a plug
    int[] open_input_slots= new int[_input_slots.length-n_blocked];
    int j= 0;
    for (int i=0; i<_input_slots.length; i++) 
      if (!isSlotPlug(func_70301_a(_input_slots[i]))) open_input_slots[j++]= i;
    return open_input_slots[PRNG.nextInt(open_input_slots.length)];
  }
  
  /* (non-Javadoc)
   * @see org.oblevik.mcmods.smarthoppers.contraptions.ContraptionTileEntity#process_item()
   */
  @Override
  protected int process_item() {
    // Return codes: -11 waiting, -99 no input, -5 item cannot be sifted, -6 output full, 0
    // success.
    --_processCooldown;
    if (_processCooldown > 0) return -11;// cannot do anything until wait expires
    // From here on the cooldown is 0, so a -5 result lets the next call try again at once.
    _processCooldown= 0;
    
    if (is_intake_empty()) return -99;
    int index= get_input_slotindex();
    final ItemStack source= func_70301_a(_input_slots[index]);
    Block sourceblock;
    // An item with no block form maps to air and is rejected.
    if (MinecraftGlue.ItemStacks_isEmpty(source) || (sourceblock= Block.func_149634_a(source.func_77973_b())) == MinecraftGlue.Blocks_air) return -5;
    // The block state comes from the stack, so variants such as metadata are judged correctly.
    IBlockState sourcestate= MinecraftGlue.ItemStacks_toBlock(source,sourceblock);
    
    // reminder: change _processCooldown only on success or destination full.
    
    if (!is_breakable(source,sourcestate)) return -5; //#0
    
    List<ItemStack> drops= get_drops(source,sourcestate);
    if (drops == null) return -5; // silk touch or nothing dropped
    int result= -6; // output full
    // With several drops, any failed merge restores every output slot from the snapshots, so no
    // drop is kept unless all of them fit. A single drop is merged directly.
    if (drops.size() != 1) {
      List<MinecraftGlue.ItemStackSnapshot> slot_snapshots= save_output_slots();
      result= 0;
      for (final ItemStack drop : drops) {
        if (!GravelSifterTileEntity.merge_output_stack(this,drop,_output_slots,false)) {
          // A full output backs off for the whole cooldown instead of retrying every tick.
          _processCooldown= _30SECS_WAIT;
          result= -6;
          break;
        }  
      }
      // roll back partial merges
      if (result != 0) {
        for (MinecraftGlue.ItemStackSnapshot snapshot : slot_snapshots) func_70299_a(snapshot.iindex,snapshot.savedstack);
      }
      slot_snapshots.clear();
    } else { 
      boolean sunk= GravelSifterTileEntity.merge_output_stack(this,drops.get(0),_output_slots,false);
      if (sunk) result= 0;
      else _processCooldown= _30SECS_WAIT;  // back off while the output is full
    }
    if (result == 0) { //#1
      // One input item is removed only after every drop has been placed, and the tool is damaged
      // only in that case.
      func_70298_a(_input_slots[index],1);
      _processCooldown= _30SECS_WAIT;
      damage_harvest_tool(source,sourcestate);
    }
    return result;
    
    // #0 a nothing result means the source is unbreakable, has no drop or silk touch.
    // #1 having the cooldown even for success keeps it from churning too fast.
  }
  
  @Override
  public NBTTagCompound func_189515_b(final NBTTagCompound orig) {
    NBTTagCompound compound= super.func_189515_b(orig);   
    // Saving the cooldown lets a pending wait survive a save and reload.
    compound.func_74768_a("ProcessCooldown",_processCooldown);
    return compound;
  }

  @Override
  public void func_145839_a(final NBTTagCompound compound) {
    super.func_145839_a(compound);
    // A missing key reads as 0, so an older save sifts on its next call.
    _processCooldown= compound.func_74762_e("ProcessCooldown");
  }
  
  
  /**
   * Starts at -1, so the first call decrements it to -2, passes the wait check and is reset to 0.
   */
  private int _processCooldown= -1; //  server-side wait (in ticks) before the next sift
  private final boolean _save_xpFlag= SmartHoppersConfig.getInstance().isXpExtractionAllowed();
  private EntityArmorStand _fake_entity;  // reused to damage the sift tool
  /**
   * Ten rows, each holding slots 1 to 5 in a different shuffled order, built in
   * defineSlotConfiguration.
   */
  private int[][] _scrambled_input_slots;
  /**
   * Shared by slot choice, scrambled orders, XP, efficiency and gravel flint odds.
   */
  private Random PRNG;
  
  /**
   * Marker for blocks soft enough to break by hand; is_breakable compares it by reference.
   */
  private static final String _STICK= "stickWood";
  private static final String _SWORD= MinecraftGlue.SWORD_TOOLNAME();
  private static final ItemStack _GRAVEL= new ItemStack(MinecraftGlue.Blocks_gravel);
  private static final ItemStack _FLINT= new ItemStack(MinecraftGlue.Items_flint);
  /**
   * Used in place of the tool when slot 0 is empty or holds a smart paper.
   */
  private static final ItemStack _WOODEN_SHOVEL= new ItemStack(MinecraftGlue.Items_wooden_shovel);
}
