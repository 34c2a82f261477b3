/*
 * Runs a block that fishes on its own on the server. Each tick lowers a cast cooldown. When it
 * reaches zero and the block is unpowered and placed with air above and water beside or below, one
 * rod and possibly one bait are used up. The fishing loot is then rolled a number of times set by
 * the rod's enchantments and the bait. Catches drop below the block, or above it if below is
 * blocked. Experience is spawned, or with Mending kept to repair rods. The cooldown is saved in
 * NBT. Item handlers are offered only while unpowered: rods from the top, everything from the
 * sides, nothing from below.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyTileInventory;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

/**
 * TileEntity that fishes automatically using the rods and bait in its inventory.
 */
public final class AutoFisherTileEntity extends PinklyTileInventory implements ITickable {

    public AutoFisherTileEntity() {
        super("auto_fisher");
    }

    @Override protected void defineSlotConfiguration() {
        // Six slots in total: 0 and 1 hold rods, 2 to 5 hold bait. The container's layout and
        // transfer range depend on these indices.
        _inventory = MinecraftGlue.ItemStackArray.create(6);
        _rod_slots = new int[]{0,1};
        _input_slots = new int[]{2,3,4,5};
        _all_slots = new int[]{0,1,2,3,4,5};
        check_all_slots_inited();
    }

    @Override public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // A compound without the tag gives 0, so the fisher tries to cast on its first server
        // tick.
        _castCooldown = compound.func_74762_e(_TAG_CAST_COOLDOWN);
    }

    @Override public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        compound.func_74768_a(_TAG_CAST_COOLDOWN, _castCooldown);
        return compound;
    }

    private boolean isBait(ItemStack stack) {
        return ((stack.func_77973_b()==PinklyItems.grub) ||
                MinecraftGlue.RID.matches(stack, "packEarthworms", PinklyItems.earthworm_ball));
    }

    /**
     * Bottom face exposes the output slots, top face the rod slots, and all other faces
     * every slot.
     */
    @Override public int[] func_180463_a(EnumFacing side) {
        return (side==EnumFacing.DOWN) ? _output_slots : ((side==EnumFacing.UP) ? _rod_slots : _all_slots);
    }

    /**
     * A rod-slot index accepts only items that look like fishing rods. Every other index accepts
     * only bait.
     */
    @Override public boolean func_94041_b(int slotindex, ItemStack stack) {
        for (int i = 0; i<_rod_slots.length; i++) {
            if (slotindex==_rod_slots[i]) return TrawlUtils.isLikelyFishingRod(stack);
        }
        return isBait(stack);
    }

    @Override public boolean func_180461_b(int iindex, ItemStack stack, EnumFacing facing) {
        return false;  // never allow extraction from any side
    }

    @Override public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        // A null facing, a powered block or the bottom face falls through to the base class's
        // capability.
        if ((facing!=null) && (capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) && isUnlocked()) {
            switch (facing) {
                case UP: return (T)_itemHandlerRods;
                case DOWN: break;  // no capability for output
                default: return (T)_itemHandlerBait;
            }
        }
        return super.getCapability(capability, facing);
    }

    @Override public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // This must mirror getCapability: unpowered, non-null, not bottom.
        return (((capability==CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) && (facing!=null) && (facing!=EnumFacing.DOWN) && isUnlocked()) ||
                super.hasCapability(capability, facing));
    }

    private final IItemHandler _itemHandlerRods = new SidedInvWrapper(this, EnumFacing.UP);
    /**
     * Every non-vertical face maps to _all_slots in func_180463_a, so EAST stands in for any side.
     */
    private final IItemHandler _itemHandlerBait = new SidedInvWrapper(this, EnumFacing.EAST);  // any non-degen direction
    private int[] _rod_slots;
    private int[] _all_slots;

    private final boolean isUnlocked() {
        // Powering the block locks it. While locked it stops casting and withholds its item
        // handlers.
        return !AutoFisherBlock.isPowered(func_145832_p());
    }

    @Override public void func_73660_a() {
        World world = func_145831_w();
        if (MinecraftGlue.isaServerWorld(world)) {
            boolean something_changed_flag = false;
            boolean unlocked = isUnlocked();
            // The countdown runs even while locked and then holds at 0, so the fisher casts on the
            // first unlocked tick. The block is marked dirty only when a cast or repair changed
            // something.
            _castCooldown--;
            if (_castCooldown<=0) {
                _castCooldown = 0;
                if (unlocked) something_changed_flag = castForSomething(world, func_174877_v());
            }
            if (something_changed_flag) func_70296_d();
        }
    }

    private final static boolean isTouchingDirectly(World world, BlockPos blockpos, Block liquid) {
        boolean is = false;
        // Gives false when the area within 2 blocks is not loaded, so a fisher at a chunk edge is
        // treated as misplaced. Otherwise it checks the four horizontal neighbours and the block
        // below, not the one above.
        if (world.func_175707_a(blockpos.func_177982_a(-2,-2,-2), blockpos.func_177982_a(2,2,2))) {
            is = ((world.func_180495_p(blockpos.func_177974_f()).func_177230_c()==liquid) ||
                  (world.func_180495_p(blockpos.func_177976_e()).func_177230_c()==liquid) ||
                  (world.func_180495_p(blockpos.func_177978_c()).func_177230_c()==liquid) ||
                  (world.func_180495_p(blockpos.func_177968_d()).func_177230_c()==liquid) ||
                  (world.func_180495_p(blockpos.func_177977_b()).func_177230_c()==liquid));
        }
        return is;
    }

    /**
     * We want open air directly above the given block pos and water directly beside or
     * below it.
     * @param world
     * @param blockpos
     * @return Returns if block position is properly placed for casting.
     */
    private boolean isProperlyPlaced(World world, BlockPos blockpos) {
        boolean is = false;
        BlockPos up = blockpos.func_177984_a();
        if (world.func_175623_d(up) && isTouchingDirectly(world, blockpos, MinecraftGlue.Blocks_water)) is = true;
        return is;
    }

    /**
     * Only the first rod slot holding a likely rod counts. That rod gives multiplier +1, a Luck of
     * the Sea level capped at HIGH_FORTUNE, and Lure capped at 5. Lure adds min(2,
     * nextInt(level-1)) extra catches: level 5 adds 0 to 2, while level 2 always adds 0. Mending
     * grants one repair allowance.
     */
    private StationInfo getEquipmentPayment(World world, BlockPos blockpos) {
        StationInfo equip = new StationInfo(world, blockpos);
        // pay attention to vanilla fishing rod enchantments (lotsa/quality of fish and repairs)
        int rod_slotindex = -1;
        for (int iindex = 0; iindex<_rod_slots.length; iindex++) {
            ItemStack item = func_70301_a(_rod_slots[iindex]);
            if (!item.func_190926_b() && TrawlUtils.isLikelyFishingRod(item)) {
                equip.multiplier++;
                rod_slotindex = _rod_slots[iindex];
                int enchLevel = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_luckOfTheSea, item);
                if (enchLevel>MinecraftGlue.HIGH_FORTUNE) enchLevel = MinecraftGlue.HIGH_FORTUNE;
                if (enchLevel>equip.luckLevel) equip.luckLevel = enchLevel;
                enchLevel = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_lure, item);
                if (enchLevel>5) enchLevel = 5;
                if (enchLevel>1) {
                    // higher Lure levels may add up to two extra catches
                    enchLevel = Math.min(2, equip.rand.nextInt(enchLevel-1));
                    equip.multiplier += enchLevel;
                }
                enchLevel = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_mending, item);
                if (enchLevel>0) equip.repairAllowance++;
                break;  // we only allow one rod so ignore any others
            }
        }
        if (equip.multiplier>0) {
            // next up, worms pay attention to Lure
            int bait_iindex = equip.rand.nextInt(_input_slots.length);
            ItemStack item = func_70301_a(_input_slots[bait_iindex]);
            if (isBait(item)) {
                if (item.func_77973_b() instanceof ILure) {
                    equip.lure = (ILure)item.func_77973_b();
                    equip.lure_material = MinecraftGlue.ItemStacks_copyItemStackSingle(item);
                }
                // The 1-in-4 extra catch from bait applies only to a bare rod with no Lure bonus.
                if (equip.multiplier==1) equip.multiplier += (equip.rand.nextInt(4)==0) ? 1 : 0;
                decrStackSize(_input_slots[bait_iindex], 1, true);
            }
            equip.rodSlots = new int[]{rod_slotindex};
            // now we can decrement the rod durability
            item = func_70301_a(rod_slotindex);
            // The rod takes damage equal to the catch count. It is removed when that damage breaks
            // it, or when it is already at max damage and has no Mending.
            if (item.func_96631_a(equip.multiplier, equip.rand, null) || (item.func_77952_i()==item.func_77958_k()) && (equip.repairAllowance<=0)) {
                // either we used up durability, or we're already at max damage with no mending
                decrStackSize(rod_slotindex, 1, true);
            }
        }
        return equip;
    }

    /**
     * @param world The world we are placed in
     * @param blockpos The position of this fisher block
     * @return Returns if something done realized in-game
     */
    private boolean castForSomething(World world, BlockPos blockpos) {
        boolean something_changed_flag = false;
        if (world instanceof WorldServer) {
            // A successful cast waits one thirteenth of a day-night cycle plus a random 0 to 512
            // ticks. A cast without a rod waits only the base time, and a misplaced block rechecks
            // after 60 seconds.
            float cooldown = DEFAULT_CAST_COOLDOWN_TICKS;
            if (isProperlyPlaced(world, blockpos)) {
                StationInfo equip = getEquipmentPayment(world, blockpos);
                if (equip.multiplier>0) {
                    something_changed_flag = true;
                    castForFishies(world, blockpos, equip);
                    cooldown += MathHelper.func_76136_a(world.field_73012_v, 0, 512);
                }
                // loadXp is filled only during dumpFishedLoot, so repairs happen only on a cast
                // that caught something.
                if ((equip.repairAllowance>0) && (equip.loadXp>0f) && (equip.rodSlots!=null)) {
                    // repair rods with the XP collected from the catch
                    int repairDamage = MinecraftGlue.XpCalculations.xpToDurability(MathHelper.func_76141_d(equip.loadXp));
                    // The repair points are spent on damaged rods in slot order. Example: 10
                    // points against a rod with 4 damage fully repairs it and leaves 6, and the
                    // next rod with 20 damage drops to 14. A result at or below 0 ends the loop.
                    for (int iindex = 0; (iindex<_rod_slots.length) && (repairDamage>0); iindex++) {
                        ItemStack rod = func_70301_a(_rod_slots[iindex]);
                        if (!rod.func_190926_b() && rod.func_77951_h()) {
                            int damage = rod.func_77952_i();
                            if (repairDamage>=damage) {
                                rod.func_77964_b(0);
                            } else rod.func_77964_b(damage-repairDamage);
                            repairDamage -= damage;
                            something_changed_flag = true;
                        }
                    }
                }
            } else cooldown = EQUIPMENT_RECHECK_COOLDOWN;  // cooldown until we might be fixed
            _castCooldown = (int)cooldown;
        }
        return something_changed_flag;
    }

    /**
     * If the spot directly below the block is neither air nor water, dump loot one spot
     * above the block instead.
     *
     * @return Returns the adjusted spot to dump spawn loot at.
     */
    private BlockPos getDumpSpot(World world, BlockPos blockpos) {
        BlockPos spot = blockpos.func_177977_b();
        // Below is kept when it is air or water. Otherwise loot goes one block above, which
        // placement already requires to be air.
        if (!world.func_175623_d(spot) && !PinklyBlock.IsWater.check.apply(world.func_180495_p(spot))) spot = blockpos.func_177984_a();
        return spot;
    }

    /**
     * Run the simulated fishing and drop the catch at the dump spot.
     */
    private void castForFishies(World world, BlockPos blockpos, StationInfo equip) {
        LootTable lootTable = MinecraftGlue.Loot.getModdedLootTable(LootTableList.field_186387_al, world);
        LootContext.Builder lcb = new LootContext.Builder((WorldServer)world);
        // Luck is set only when above 0, so a rod without Luck of the Sea uses the builder's
        // default.
        if (equip.luckLevel>0) lcb.func_186469_a(equip.luckLevel);
        LootContext lc = lcb.func_186471_a();
        BlockPos dumpspot = getDumpSpot(world, blockpos);
        int x = dumpspot.func_177958_n(), y = dumpspot.func_177956_o(), z = dumpspot.func_177952_p();
        int n = equip.multiplier;
        // One loot context is reused. The table is rolled multiplier times, and each roll's stacks
        // are dumped before the next.
        while (n-->0) {
            List<ItemStack> loot = lootTable.func_186462_a(world.field_73012_v, lc);
            dumpFishedLoot(world, equip, loot, x, y, z);
        }
    }

    private void dumpFishedLoot(World world, StationInfo equip, List<ItemStack> loot, int x, int y, int z) {
        for (ItemStack fished_up : loot) {
            if ((equip.lure!=null) && fished_up.func_77985_e()) {
                // The lure effect scales with stack size, and only stackable items are affected.
                // Example: modifier 0.5 on 3 fish gives 1.5, adding 1 for a stack of 4, never
                // above the max stack size.
                float effect = equip.lure.getLureModifier(fished_up, equip.lure_material, equip.rand)*fished_up.func_190916_E();
                if (effect>=1f) {
                    // grow the stack by the lure bonus, up to the max stack size
                    int n = Math.min(fished_up.func_77976_d(), fished_up.func_190916_E() + (int)effect);
                    fished_up.func_190920_e(n);
                }
            }
            TrawlUtils.dropMotionless(world, x, y, z, fished_up, equip.rand);
            // Each dropped stack draws its own XP. With a repair allowance, all of it is normally
            // stored for repairs instead of being spawned.
            int xp = equip.nextXp();
            if (equip.repairAllowance>0) {
                int xpe = xp;
                xp = 0;
                // In smart mode storage is capped at the multiplier. Example: 5 XP with multiplier
                // 2 stores 2 and spawns 3.
                if (equip.smart && (xpe>equip.multiplier)) {
                    // keep only up to multiplier XP for repairs and spawn the rest
                    xp = (xpe-equip.multiplier);
                    xpe = equip.multiplier;
                }
                equip.loadXp += (float)xpe;
            }
            if (xp>0) MinecraftGlue.XpCalculations.spawnXP(world, x, y, z, xp, equip.rand);
        }
    }

    private static final int DEFAULT_CAST_COOLDOWN_TICKS = MinecraftGlue.DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE()/13;
    private static final int EQUIPMENT_RECHECK_COOLDOWN = 60*MinecraftGlue.SECS_TO_TICKS_MULTIPLIER();
    private static final String _TAG_CAST_COOLDOWN = "CastCooldown";

    /**
     * A newly placed fisher waits a full base cooldown before its first cast.
     */
    private int _castCooldown = DEFAULT_CAST_COOLDOWN_TICKS;
}
