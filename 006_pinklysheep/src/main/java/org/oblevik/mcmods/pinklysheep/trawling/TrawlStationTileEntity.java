/*
 * Runs a trawl station on the server side, where each tick counts down two cooldowns. The transfer
 * cooldown pulls bait, crates and netting repairs from the input slots. The cast cooldown rolls
 * vanilla fishing loot, hunts squid or guardians, or makes a LIBRARIAN roll, depending on the
 * mode. Each cast builds a StationInfo in getEquipmentPayment and feeds rolls or kills through
 * mergeFishedLoot. That method filters each stack, sends cod and salmon to the quick-take slots,
 * packs the rest into a filling crate or the output slots, and drops leftovers in nearby water.
 * Netting uses, the live bait and both cooldowns are shared by tick handling, the container field
 * sync and NBT. Power or worn-out netting locks out item-handler access and casting.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.math.AxisAlignedBB;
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
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyTileInventory;
import org.oblevik.mcmods.pinklysheep.apis.ILure;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

public final class TrawlStationTileEntity extends PinklyTileInventory implements ITickable {

    public TrawlStationTileEntity() {
        super("trawl_station");
    }

    @Override
    protected void defineSlotConfiguration() {
        // Slot 15 is in none of the three index arrays built below, so it is reached only through
        // _FILLING_CRATE_SLOT.
        _inventory = MinecraftGlue.ItemStackArray.create(40);
        
        // Input indices run 0-9: the mode slot, the empty-crate slot and eight general slots.
        // Loops that want only general input start at _1st_GENERAL_INPUT_SLOT.
        _input_slots = new int[1+1+8];
        for (int i=0;i<_input_slots.length;i++) _input_slots[i] = i;
        //
        _just_fish_slots = new int[5];
        // j starts at 10, so the five fish slots are 10-14.
        for (int i=0,j=10;i<_just_fish_slots.length;i++,j++) _just_fish_slots[i] = j;
        //
        _output_slots = new int[24];
        // Output indices are 16-39, directly after the filling-crate slot.
        for (int i=0,j=16;i<_output_slots.length;i++,j++) _output_slots[i] = j;
        //
        check_all_slots_inited();
    }

    private static final int _TRAWL_MODE_SLOT = 0;
    private static final int _EMPTY_CRATE_SLOT = 1;
    private static final int _FILLING_CRATE_SLOT = 15;
    private static final int _1st_GENERAL_INPUT_SLOT = 2;
    
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        // Cooldowns and netting uses are restored here. The netting value passes through
        // setNettingUsesLeft, so a stored number outside 0.._NETTING_UNUSED_DAMAGE is clamped.
        super.func_145839_a(compound);
        _transferCooldown = compound.func_74762_e(_TAG_TRANSFER_COOLDOWN);
        _castCooldown = compound.func_74762_e(_TAG_CAST_COOLDOWN);
        setNettingUsesLeft(compound.func_74762_e(_TAG_NETTING_USES));
        // Bait is cleared first. A save without the bait tag, or with a stack TrawlBait rejects,
        // leaves the station unbaited.
        _liveBait = MinecraftGlue.ItemStacks_NULLSTACK();
        // Type id 10 is the NBT compound tag, so any other tag type under this key is ignored.
        if (compound.func_150297_b(_TAG_CURRENT_BAIT,10)) {
            NBTTagCompound bait = compound.func_74775_l(_TAG_CURRENT_BAIT);
            ItemStack blob = new ItemStack(bait);
            if (TrawlBait.isa(blob))
                _liveBait = blob;
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        compound.func_74768_a(_TAG_TRANSFER_COOLDOWN,_transferCooldown);
        compound.func_74768_a(_TAG_CAST_COOLDOWN,_castCooldown);
        compound.func_74768_a(_TAG_NETTING_USES,_nettingUsesLeft);
        // Bait is written only when present, which matches the reader treating a missing tag as no
        // bait.
        if (!MinecraftGlue.ItemStacks_isEmpty(_liveBait)) {
            NBTTagCompound baitNbt = new NBTTagCompound();
            _liveBait.func_77955_b(baitNbt);
            compound.func_74782_a(_TAG_CURRENT_BAIT,baitNbt);
        }
        return compound;
    }
    
    // --------------------------------------------------------------------
    // IInventory management via helper
    // --------------------------------------------------------------------

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        // Every slot reports any item as valid here; side-based insertion is limited in the next
        // method.
        return true;
    }
    
    /**
     * For automated insertion, the mode, empty-crate and filling-crate slots refuse everything and
     * slots 10-14 take only cod or salmon. All other slots accept anything, and the direction is
     * not consulted.
     */
    @Override
    public boolean func_180462_a(int slot, ItemStack stack, EnumFacing dir){
        if (slot != _TRAWL_MODE_SLOT && slot != _EMPTY_CRATE_SLOT && slot != _FILLING_CRATE_SLOT) {
            for (int i=0;i<_just_fish_slots.length;i++) {
                if (slot==_just_fish_slots[i]) return isQuickTakeFish(stack);
            }
            return true;
        }
        return false;
    }
    
    // --------------------------------------------------------------------
    // IItemHandler management
    //                 wait for it... via helper!
    // --------------------------------------------------------------------

    private final IItemHandler _itemHandlerMaterials = new SidedInvWrapper(this, EnumFacing.EAST);
    /**
     * There are two views. The EAST wrapper serves every non-null side except DOWN, and the DOWN
     * wrapper serves the bottom.
     */
    private final IItemHandler _itemHandlerByproduct = new SidedInvWrapper(this, EnumFacing.DOWN);
        
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        // Handlers are offered only while the station is unpowered with usable netting. Otherwise,
        // and for a null side, the request falls to super.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && isUnlocked()) {
            if (facing == EnumFacing.DOWN) return (T)_itemHandlerByproduct;
            if (facing != null) {
                return (T)_itemHandlerMaterials;    
            }
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Mirrors getCapability: true for any non-null side while unlocked.
        return (facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && isUnlocked()) ||
               super.hasCapability(capability, facing);
    }

    private final boolean nettingUsable() { return _nettingUsesLeft>_NETTING_USABILITY_THRESHOLD; }
    private final boolean nettingMendable() { return _nettingUsesLeft<=_NETTING_MENDABLE_THRESHOLD; }
    /**
     * func_145832_p reads the block metadata, from which TrawlStationBlock.isPowered derives the
     * powered state.
     */
    private final boolean isUnpowered() { return !TrawlStationBlock.isPowered(func_145832_p()); }
    /**
     * Unlocked needs both conditions. A powered station with good netting is locked yet not
     * tattered, which update treats separately.
     */
    private final boolean isUnlocked() { return !TrawlStationBlock.isPowered(func_145832_p()) && nettingUsable(); }

    // ---- Helper accesssors for fiddling with internals ----------------
    
    private final void setNettingUsesLeft(float value) { _nettingUsesLeft = MathHelper.func_76125_a((int)value,0,_NETTING_UNUSED_DAMAGE); }
    final ItemStack getLiveBait() { return MinecraftGlue.ItemStacks_copyItemStack(_liveBait); }
    /**
     * Sets the value through the clamp (float truncated to int, limited to
     * 0.._NETTING_UNUSED_DAMAGE) and marks the tile dirty so it is saved.
     */
    final void initNettingUsesLeft(float value) { setNettingUsesLeft(value); func_70296_d(); }
    
    // -------------------------------------------------------------------
    // Trawler frequent action logic
    // -------------------------------------------------------------------

    @Override
    public void func_73660_a() {
        World world = func_145831_w();
        // Nothing here runs on a client world.
        if (MinecraftGlue.isaServerWorld(world)) {
            boolean something_changed_flag = false;
            boolean unlocked = isUnlocked();
            // A station locked only by power is neither unlocked nor tattered. Both cooldown
            // branches below then skip it, and its counters sit at 0 until power is removed.
            boolean tattered_netting = !nettingUsable();
            //
            --_transferCooldown;
            // Clamping to 0 keeps the counter from going further negative while the station stays
            // locked.
            if (_transferCooldown<=0) {
                _transferCooldown = 0;
                if (unlocked) {
                    something_changed_flag = transferMaterials(world,func_174877_v());
                }
                else if (tattered_netting) {
                    // With tattered netting, mending is the only transfer work. If no netting is
                    // in the general inputs, the cooldown stays 0 and the scan repeats every tick.
                    if (isUnpowered() && checkNetting(world,func_174877_v())) {
                        something_changed_flag = true;
                        _transferCooldown = TRANSFER_COOLDOWN_TICKS;
                    }
                }
            }
            
            --_castCooldown;
            if (_castCooldown<=0) {
                _castCooldown = 0;
                if (unlocked) {
                    // The cast call sits before the ||, so a cast still happens when the transfer
                    // already reported a change.
                    something_changed_flag = trawlForSomething(world,func_174877_v()) || something_changed_flag;
                }
                else if (tattered_netting) {
                    // A tattered station waits the equipment recheck period instead of casting.
                    _castCooldown = EQUIPMENT_RECHECK_COOLDOWN;
                }
            }
           
            if (something_changed_flag) {
                // markDirty is called once per tick, only when some step reported a change.
                func_70296_d();
            }
        }
    }

    /**
     * Consumes one netting item from the first general input holding it, and only while unpowered
     * and at or below the mendable threshold. Each item adds 20% of full uses: 1000 + 0.2 x 3122 =
     * 1624.4, truncated to 1624 and capped at the maximum. Only one item is used per call.
     */
    private boolean checkNetting(World world, BlockPos blockpos) {
        boolean netting_transferred_flag = false;
        if (isUnpowered() && nettingMendable()) {
            int[] indices = _input_slots;
            for (int i=_1st_GENERAL_INPUT_SLOT;i<indices.length;i++) {
                ItemStack material = func_70301_a(indices[i]);
                if (material.func_77973_b()==PinklyItems.netting) {
                    setNettingUsesLeft(_nettingUsesLeft + 0.2f*_NETTING_UNUSED_DAMAGE);
                    decrStackSize(indices[i],1,true);
                    netting_transferred_flag = true;
                    return netting_transferred_flag;
                }
            }
        }
        return netting_transferred_flag;
    }
    
    /**
     * Runs on the transfer cooldown while unlocked. It loads bait when none is live, starts a
     * filling crate when slot 15 is empty, and mends netting. The result tells update whether to
     * mark the tile dirty.
     */
    private boolean transferMaterials(World world, BlockPos blockpos) {
        boolean something_transferred_flag = false;

        int cooldown = TRANSFER_COOLDOWN_TICKS;

        // Only the first general input that TrawlBait.convert turns into bait is used, one item
        // per transfer.
        if (!TrawlBait.isa(_liveBait)) {
            int[] indices = _input_slots;
            for (int i=_1st_GENERAL_INPUT_SLOT;i<indices.length;i++) {
                ItemStack material = func_70301_a(indices[i]);
                if (!material.func_190926_b()) {
                    ItemStack bait = TrawlBait.convert(material);
                    if (!MinecraftGlue.ItemStacks_isEmpty(bait)) {
                        _liveBait = bait;
                        decrStackSize(indices[i],1,true);
                        something_transferred_flag = true;
                        break;
                    }
                }
            }
        }

        ItemStack crate_filling = func_70301_a(_FILLING_CRATE_SLOT);
        if (crate_filling.func_190926_b()) {
            // getEmptyCrate splits one crate off its input stack. A fresh TrawlCrate.filling()
            // stack then goes into slot 15 in its place.
            ItemStack crate = getEmptyCrate();
            if (!crate.func_190926_b()) {
                crate = TrawlCrate.filling();
                setInventorySlotContents(_FILLING_CRATE_SLOT, crate, true);
                something_transferred_flag = true;
            }
        }

        // Mending also happens while the netting is still usable, once uses fall to the mendable
        // threshold.
        if (nettingMendable() && checkNetting(world,blockpos)) { something_transferred_flag = true; }
        //
        _transferCooldown = cooldown;
        return something_transferred_flag;
    }

    
    /**
     * Counts the submerged water blocks that PinklyBlock.getAllSurrounding finds around the
     * station; a cast needs at least 720.
     */
    static final boolean isProperlyPlaced(@Nonnull World world, BlockPos trawler_pos) {
        List<PinklyBlock.BlockXyz> sources = PinklyBlock.getAllSurrounding(world,trawler_pos,PinklyBlock.IsWater.check_submerged,4,-1,true,null);
        return sources.size()>=6*120; //requires a large body of submerged water around the trawler
    }

    


    /**
     * Netting condition can raise the catch multiplier. With chance age - 0.1 it adds 1, plus 2
     * more above 80% of uses, or 1 more above 50%. Full netting (age 1.0) gives a 90% chance of
     * +3, and age 0.6 a 50% chance of +2. At 10% or less the roll never succeeds.
     */
    private void adjustForNettingQuality(StationInfo equip) {
        float age = ((float)_nettingUsesLeft)/_NETTING_UNUSED_DAMAGE; //fraction of netting uses left
        if (equip.rand.nextFloat()<age-0.1f) {
            equip.multiplier++;
            if (age>0.8f) equip.multiplier += 2;
            else if (age>0.5f) equip.multiplier++;
        }
    }
    
    /**
     * Consumes one item from the first general input that Lures.match recognises. It records the
     * lure and its material on the StationInfo, where looting and stack upsizing later read them.
     */
    private void findBonusBait(StationInfo equip) {
        // check for 1st non-null input lure
        int[] indices = _input_slots;
        for (int i=_1st_GENERAL_INPUT_SLOT;i<indices.length;i++) {
            ItemStack material = func_70301_a(indices[i]);
            ILure lure = Lures.match(material);
            if (lure!=null) {
                decrStackSize(indices[i],1,true);
                equip.lure = lure;
                equip.lure_material = MinecraftGlue.ItemStacks_copyItemStackSingle(material);
                break;
            }
        }
    }

    /**
     * Builds the StationInfo for one cast, and only a smart station reads the mode slot. In
     * fishing modes a base luck is drawn from LUCK_WEIGHTS. Live bait sets the multiplier to 1
     * and, in a water biome, lifts luck 0 to 1 or 2. Netting quality and a bonus lure apply only
     * when baited or when the mode also hunts creatures.
     */
    private StationInfo getEquipmentPayment(World world, BlockPos blockpos) {
        StationInfo equip = new StationInfo(world,blockpos);
        // check for trawl mode selection
        if (equip.smart) {
            equip.mode = TrawlMode.select(func_70301_a(_TRAWL_MODE_SLOT));
        }
        if (equip.mode.fishingAllowed()) {
            final boolean trawlBaited = TrawlBait.isa(_liveBait);
            // Use weight distribution table to choose base luck level
            TreasureAffinity pick = WeightedRandom.func_76273_a(equip.rand, LUCK_WEIGHTS, TOTAL_LUCK_DISTRIBUTION_WEIGHT);
            equip.luckLevel = pick.luck();
            if (trawlBaited) {
                equip.multiplier = 1;
                if (equip.luckLevel==0 && equip.waterBiome) equip.luckLevel = 1+equip.rand.nextInt(2);
            }
            if (trawlBaited || equip.mode.entitiesAllowed()) {
                adjustForNettingQuality(equip);
                // we could have bonus bait ready
                findBonusBait(equip);
            }
        }
        return equip;
    }
    
    /**
     * Performs one cast and sets the next cast delay. A full output side or too little surrounding
     * water skips the cast and waits the recheck period. A positive multiplier means fishing
     * rolls, followed in creature modes by a hunt that inherits the overflow state. Without a
     * multiplier, a creature mode only hunts and LIBRARIAN mode makes one roll.
     */
    private boolean trawlForSomething(World world, BlockPos blockpos) {
        boolean something_changed_flag = false;
        if (world instanceof WorldServer) {
            float cooldown = DEFAULT_CAST_COOLDOWN_TICKS;
            // func_180463_a gives the slots exposed downward, which at_capacity checks for room.
            if (at_capacity(this,func_180463_a(EnumFacing.DOWN)) || !isProperlyPlaced(world,blockpos)) {
                cooldown = EQUIPMENT_RECHECK_COOLDOWN;
            }
            else {
                StationInfo equip = getEquipmentPayment(world,blockpos);
                if (equip.multiplier>0) {
                    something_changed_flag = true;
                    boolean overflowed = trawlForFishies(world,blockpos,equip);
                    if (equip.mode.entitiesAllowed()) trawlForCreatures(world,blockpos,equip,overflowed);
                }
                else if (equip.mode.entitiesAllowed()) {
                    something_changed_flag = trawlForCreatures(world,blockpos,equip,false);
                }
                else if (equip.mode==TrawlMode.LIBRARIAN) {
                    something_changed_flag   = true;
                    trawlForBooks(world,blockpos,equip);
                }
                // Experience gathered during the load can offset damage. floor(loadXp) is
                // converted to durability and subtracted, so the total may turn negative and
                // restore uses.
                if (equip.repairAllowance>0 && equip.loadXp>0.0f) {
                    int repairDurability = MinecraftGlue.XpCalculations.xpToDurability(MathHelper.func_76141_d(equip.loadXp));
                    equip.loadDamage -= repairDurability;
                }
                if (equip.loadDamage!=0.0f) {
                    something_changed_flag = true;
                    // Damage is rounded up: 3.2 costs 4 uses, while -3.5 rounds to -3 and adds 3
                    // back. The setter clamps the result.
                    setNettingUsesLeft(_nettingUsesLeft - MathHelper.func_76123_f(equip.loadDamage));
                }
                // The mode scales the base delay, then 0-512 ticks of random jitter are added with
                // both bounds inclusive. The float is truncated when stored.
                cooldown *= equip.mode.refreshMultipler();
                cooldown += MathHelper.func_76136_a(world.field_73012_v,0,512);
            }
            _castCooldown = (int)cooldown;
        }
        return something_changed_flag;
    }

    // -------------------------------------------------------------------
    // Luck based loot/catch distribution logic
    // -------------------------------------------------------------------
    
    private static final class TreasureAffinity extends WeightedRandom.Item {
        /**
         * This is the luck level reported when the entry wins a weighted draw; the weight goes to
         * the WeightedRandom.Item base.
         */
        private final int _luck;
        TreasureAffinity(int luck, int weight) { super(weight); _luck = luck; }
        int luck() { return _luck; }
    }

    /**
     * Filled by the static block further down. It is declared above that block, so the list exists
     * before the block runs.
     */
    private static final List<TreasureAffinity> LUCK_WEIGHTS = new ArrayList<>();

    // -------------------------------------------------------------------
    // Trawling logic
    // -------------------------------------------------------------------
    
    private List<PinklyBlock.BlockXyz> getOverflowDumpspots(World world, BlockPos blockpos) {
        // initial dumpspots are the water blocks directly surrounding trawler
        List<PinklyBlock.BlockXyz> dumpspots = PinklyBlock.getAllSurroundingDirectly(world,blockpos,PinklyBlock.IsWater.xyzcheck,true);
        // When no water touches the station, the fallback spot is two blocks straight up. The
        // returned list is therefore never empty, and a random index into it is valid.
        if (dumpspots.isEmpty()) { dumpspots.add(new PinklyBlock.BlockXyz(world, blockpos.func_177981_b(2))); }
        return dumpspots;
    }

    /**
     * Uses the general vanilla fishing table unless FISHERMAN or LIBRARIAN mode picks its own
     * table.
     */
    private ResourceLocation getBestLootTable(StationInfo equip) {
        ResourceLocation lootTableId = LootTableList.field_186387_al; //fishing
        //
        if (equip.mode==TrawlMode.FISHERMAN)   lootTableId = LootTableList.field_186390_ao;
        else if (equip.mode==TrawlMode.LIBRARIAN)  lootTableId = LootTableList.field_186389_an;
        //
        return lootTableId;
    }
    
    /**
     * Rolls the chosen table once per multiplier point, with luck clamped to the Luck of the Sea
     * maximum. Each roll asks TrawlBait.shrink to take 4 + luck (6 at luck 2). After the first
     * roll that does not fit, later rolls go straight to the dumpspots. The flag is returned, so
     * the creature hunt continues in that state.
     */
    @SuppressWarnings("deprecation")
    private boolean trawlForFishies(World world, BlockPos blockpos, StationInfo equip) {
        LootTable lootTable = MinecraftGlue.Loot.getModdedLootTable(getBestLootTable(equip), world);
        //
        LootContext.Builder lcb = new LootContext.Builder((WorldServer)world);
        // Luck is set only when positive; luck 0 leaves the builder's default.
        if (equip.luckLevel>0) {
            int luck = MathHelper.func_76125_a(equip.luckLevel, 0, MinecraftGlue.Enchantment_luckOfTheSea.func_77325_b());
            lcb.func_186469_a(luck);
        }
        LootContext lc = lcb.func_186471_a();
        
        boolean overflow = false;
        List<PinklyBlock.BlockXyz> dumpspots = getOverflowDumpspots(world, blockpos);

        // one loot roll per multiplier, each consuming bait; stops early once bait runs out
        for (int n = equip.multiplier; n-- > 0;) {
            List<ItemStack> loot = lootTable.func_186462_a(world.field_73012_v, lc);
            if (!mergeFishedLoot(world, equip, loot, overflow, dumpspots)) overflow = true;
            _liveBait = TrawlBait.shrink(_liveBait, 4 + equip.luckLevel);
            if (_liveBait.func_190926_b()) break;
        }
        return overflow;
    }

    /**
     * One roll with no luck bonus; trawlForSomething does not use the overflow result.
     */
    private boolean trawlForBooks(World world, BlockPos blockpos, StationInfo equip) {
        LootTable lootTable = MinecraftGlue.Loot.getModdedLootTable(getBestLootTable(equip), world);
        final LootContext.Builder lcb = new LootContext.Builder((WorldServer) world);
        final LootContext lc = lcb.func_186471_a();
        boolean overflow  = false;
        List<PinklyBlock.BlockXyz> dumpspots  = getOverflowDumpspots(world, blockpos);
        List<ItemStack> loot = lootTable.func_186462_a(world.field_73012_v, lc);
        if (!mergeFishedLoot(world, equip, loot, overflow, dumpspots)) overflow = true;
        return overflow;
    }
    
    /**
     * Entity filter for the hunt: squid always match, and guardians, subclasses included, match
     * only when built with true.
     */
    static final class IsTrawlableCreature implements Predicate<Entity> {
        private final boolean _guardian_killer;
        IsTrawlableCreature(boolean flag) { _guardian_killer=flag; }
        @Override public boolean apply(Entity e) {
            boolean match = false;
            if (e instanceof EntitySquid) { match = true; }
            else if (e instanceof EntityGuardian && _guardian_killer) { match=true; }
            return match;
        }
    }
    
    /**
     * Matches trawl stations and auto-fishers; it finds competing fishers inside the hunt zone.
     */
    static final class IsAutoFisher implements Predicate<PinklyBlock.BlockXyz> {
        static final IsAutoFisher check = new IsAutoFisher();
        @Override public boolean apply(PinklyBlock.BlockXyz xyz) {
            return xyz.state.func_177230_c()==PinklyItems.trawl_station || xyz.state.func_177230_c()==PinklyItems.auto_fisher;
        }
    }
    
    /**
     * True only when the mode slot holds an Eye of Giants aimed at elder guardians, which lets the
     * hunt include guardians.
     */
    private boolean initCreatureBait(StationInfo equip) {
        boolean mobKiller = false;
        ItemStack material = func_70301_a(_TRAWL_MODE_SLOT);
        if (EyeOfGiants.isa(material,EyeOfGiants.Target.ELDER_GUARDIANS)) {
            mobKiller = true;
        }
        return mobKiller;
    }
    
    /**
     * Looting starts at the multiplier and gets +1 when a single-multiplier cast has luck 3. It
     * then adds the lure's per-creature modifier and rounds up. Example: multiplier 1, luck 3 and
     * lure modifier 0.4 give 2.4, so looting 3.
     */
    private int getCreatureLootingLevel(Entity creature, StationInfo equip) {
        float looting = equip.multiplier;
        if (equip.multiplier==1 && equip.luckLevel>2) { looting += 1; }
        if (equip.lure!=null) {
            float lure_modifier = equip.lure.getLureModifier(creature, equip.lure_material, equip.rand);
            looting += lure_modifier;
        }
        return MathHelper.func_76123_f(looting);
    }
    
    /**
     * Hunts only in water biomes, over a box grown from the station block by H sideways and 5
     * vertically, wider in oceans. If any trawl station or auto-fisher is found in that box, no
     * creature is touched. A stick named with each found position is produced instead.
     */
    private boolean trawlForCreatures(World world, BlockPos blockpos, StationInfo equip, boolean overflowed) {
        boolean changed = false;
        if (equip.waterBiome) {
            final int H = equip.oceanBiome ? _OCEAN_SCOPE_H : _RIVER_SCOPE_H;
            final int MAX_KILLS = equip.oceanBiome ? _OCEAN_MAX_KILLS_PER_UPDATE : _RIVER_MAX_KILLS_PER_UPDATE;
            //
            AxisAlignedBB trawl_zone = new AxisAlignedBB(blockpos).func_72314_b(H, _TRAWL_SCOPE_V, H);
            // The getAllInBox corners come from the grown box, so the block scan covers the same
            // region as the entity search.
            List<PinklyBlock.BlockXyz> other_autofishers = PinklyBlock.getAllSurroundingXyz(world,blockpos,IsAutoFisher.check,-1,
                    BlockPos.func_177980_a(
                        new BlockPos(trawl_zone.field_72340_a,trawl_zone.field_72338_b,trawl_zone.field_72339_c),
                        new BlockPos(trawl_zone.field_72336_d,trawl_zone.field_72337_e,trawl_zone.field_72334_f)));

            // No other auto-fishers may be within the trawl zone
            if  (other_autofishers.isEmpty()) {
                boolean mobKiller = initCreatureBait(equip);

                List<Entity> creatures = world.func_175674_a((Entity)null,trawl_zone,new IsTrawlableCreature(mobKiller));
                // No squid or guardian in range counts as no change.
                if (creatures.isEmpty()) return false;
                changed = true;

                // convert all kill drops into catch/overflow
                List<PinklyBlock.BlockXyz> dumpspots = getOverflowDumpspots(world, blockpos);
                int numKills = 0;
                for (Entity creature : creatures) {
                    // Bosses are skipped and do not count toward MAX_KILLS.
                    if (MinecraftGlue.isBoss(creature)) continue; //skip bosses
                    //
                    int looting = getCreatureLootingLevel(creature,equip); 
                    // Squid and guardians both extend EntityLiving, so the cast holds for
                    // everything the filter returns.
                    List<ItemStack> loot = MobZapHelper.harvestEntity((WorldServer)world,(EntityLiving)creature,null,looting);
                    // Once a kill's drops overflow, later kills skip storage and drop at
                    // dumpspots.
                    if (!mergeFishedLoot(world,equip,loot,overflowed,dumpspots)) { overflowed=true; }
                    // Each kill adds 2 load damage, or 4 when looting exceeds HIGH_LOOTING.
                    equip.loadDamage += 2.0f + (looting>MinecraftGlue.HIGH_LOOTING ? 2.0f : 0);
                    //
                    numKills++;
                    if (numKills>=MAX_KILLS) { break; }
                }
            }
            else {
                // emit a stick labeled with the position of each conflicting auto-fisher instead
                final List<ItemStack> junk = NonNullList.func_191196_a();
                for (PinklyBlock.BlockXyz xyz : other_autofishers) {
                    ItemStack stick = new ItemStack(MinecraftGlue.Items_stick);
                    stick.func_151001_c(String.format("%d %d %d",xyz.pos.func_177958_n(),xyz.pos.func_177956_o(),xyz.pos.func_177952_p()));
                    junk.add(stick);
                }
                // Dumpspots are null here, so a stick that does not fit in storage is not dropped
                // anywhere.
                mergeFishedLoot(world,equip,junk,overflowed,null);
                changed = true;
            }
        }
        return changed;
    }
    
    /**
     * Stores each loot stack after filtering. While everything so far has fit, each kept stack
     * goes through packageOut. From the first leftover on, later stacks skip storage and drop at a
     * random dumpspot, or are not dropped when dumpspots is null. Passing overflow true sends
     * everything to the drop path. Returns whether every stack fitted.
     */
    private boolean mergeFishedLoot(World world, StationInfo equip, final List<ItemStack> loot, boolean overflow, List<PinklyBlock.BlockXyz> dumpspots) {
        boolean fully_merged = !overflow;
        for (final ItemStack fished_up : loot) {
            ItemStack[] storedList = filterFishedLoot(fished_up,equip);
            for (ItemStack kept : storedList) {
                if (fully_merged) { kept = packageOut(kept,equip); }
                if (!kept.func_190926_b()) {
                    fully_merged = false;
                    if (dumpspots!=null) {
                        // leftovers get dropped at a random dumpspot
                        BlockPos dumpspot = dumpspots.get(equip.rand.nextInt(dumpspots.size())).pos;
                        InventoryHelper.func_180173_a(world,dumpspot.func_177958_n(),dumpspot.func_177956_o(),dumpspot.func_177952_p(),kept);
                    }
                }
            }
        }
        return fully_merged;
    }
    
    /**
     * Splits one plain or writable book off the first general input holding either, removing it
     * from that slot. Returns the empty stack when none is found.
     */
    private ItemStack getEmptyBook() {
        int[] indices = _input_slots;
        ItemStack material;
        for (int i=_1st_GENERAL_INPUT_SLOT;i<indices.length;i++) {
            material = func_70301_a(indices[i]);
            if (material.func_77973_b() == MinecraftGlue.Items_book || material.func_77973_b() == MinecraftGlue.Items_writable_book) {
                return material.func_77979_a(1);
            }
        }
        return ItemStack.field_190927_a;
    }
    
    /**
     * Only acts in LIBRARIAN mode. With disenchanting allowed, a book is consumed as payment and
     * the item is marked for splitting into locked books. Without payment, anything but an
     * enchanted book gets count 0, and filterFishedLoot then yields nothing for it.
     */
    private boolean stripEnchantments(ItemStack kept, StationInfo equip) {
        boolean strip = false;
        if (!kept.func_190926_b() && equip.mode==TrawlMode.LIBRARIAN) {
            if (equip.disenchantAllowed) {
                ItemStack playment = getEmptyBook();
                strip = !playment.func_190926_b();
            }
            if (!strip && !PinklyEnchants.isAnyEnchantedBook(kept.func_77973_b())) {
                kept.func_190920_e(0);
            }
        }
        return strip;
    }
    
    /**
     * Grows a stackable catch by the truncated product of lure modifier and count, when that
     * product reaches 1, capped at the max stack size. Example: modifier 0.3 on 4 fish gives 1.2,
     * so the stack becomes 5.
     */
    private void upsizeFromLureFishin(ItemStack kept, StationInfo equip) {
        if (equip.lure!=null && !kept.func_190926_b() && kept.func_77985_e()) {
            float effect = equip.lure.getLureModifier(kept,equip.lure_material,equip.rand) * kept.func_190916_E();
            if (effect>=1.0f) {
                final int n = Math.min(kept.func_77976_d(),kept.func_190916_E()+(int)effect);
                kept.func_190920_e(n);
            }
        }
    }
    
    /**
     * Turns one caught stack into zero or more stacks to store. A stripped item is split into
     * locked books, each book after the first adding 0.5 load damage (3 books add 1.0). Otherwise
     * the lure may enlarge it, and an emptied stack yields an empty array.
     */
    private ItemStack[] filterFishedLoot(ItemStack fished_up, StationInfo equip) {
        ItemStack kept = TrawlUtils.filterFishedLoot(fished_up,equip);
        if (stripEnchantments(kept,equip)) {
            List<ItemStack> lockedBooks = LockedEnchantmentBook.disassemble(kept,true);
            ItemStack[] keptList = new ItemStack[lockedBooks.size()];
            for (int i=0;i<keptList.length;i++) keptList[i] = lockedBooks.get(i);
            if (keptList.length>1) equip.loadDamage += 0.5f*(keptList.length-1);
            return keptList;
        }
        upsizeFromLureFishin(kept,equip);
        return kept.func_190926_b() ? new ItemStack[0] : new ItemStack[] { kept };
    }
    
    /**
     * Unlike the other scans, this walks all input slots 0-9, mode and empty-crate slots included.
     * It splits one empty crate off the first match.
     */
    private ItemStack getEmptyCrate() {
        int[] indices = _input_slots;
        ItemStack material;
        for (int i=0;i<indices.length;i++) {
            material = func_70301_a(indices[i]);
            if (TrawlCrate.isaEmpty(material)) {
                return material.func_77979_a(1);
            }
        }
        return ItemStack.field_190927_a;
    }
    
    /**
     * Only raw cod or salmon qualify, matched by item and metadata; only these may enter slots
     * 10-14.
     */
    private boolean isQuickTakeFish(ItemStack stack) {
        return (stack.func_77973_b()==MinecraftGlue.Items_fish &&
                (   stack.func_77960_j()==ItemFishFood.FishType.COD.func_150976_a() ||
                    stack.func_77960_j()==ItemFishFood.FishType.SALMON.func_150976_a()));                
    }

    /**
     * Moves a quick-take fish into slots 10-14 and returns what did not fit; other stacks pass
     * through unchanged.
     */
    private ItemStack packageQuickTakeFish(ItemStack stack) {
        ItemStack out = stack;
        if (isQuickTakeFish(stack)) {
            int[] indices = _just_fish_slots;
            out = transfer_out(this,stack,indices,true);
        }
        return out;
    }
    
    /**
     * Stores one stack and returns the remainder, trying the fish slots first, then the filling
     * crate, then the output slots. equip.crate caches the crate for the cast. An empty stack
     * there means look it up again; null means no crate is available, so output is used directly.
     */
    private ItemStack packageOut(ItemStack kept, StationInfo equip) {
        kept = packageQuickTakeFish(kept);
        if (kept.func_190926_b()) return kept;

        while (true) {
            ItemStack crate_filling = equip.crate;
            // The lookup takes the crate already in slot 15, or else builds a new filling crate
            // from an empty crate in the inputs.
            if (crate_filling!=null && crate_filling.func_190926_b()) {
                // no crate filling yet...maybe we have one?
                crate_filling = func_70301_a(_FILLING_CRATE_SLOT);
                if (crate_filling.func_190926_b()) {
                    ItemStack next_crate = getEmptyCrate();
                    if (next_crate.func_190926_b()) {
                        crate_filling = null; // no empty crates left
                    }
                    else {
                        // update slot and crate filling
                        next_crate = TrawlCrate.filling();
                        setInventorySlotContents(_FILLING_CRATE_SLOT,next_crate,true);
                        crate_filling = next_crate;
                    }
                }
                equip.crate = crate_filling;
            }
            //
            if (crate_filling==null || crate_filling.func_190926_b()) {
                // no crate available; send straight to output
                return transfer_out(this,kept,true);
            }

            // move what we can into the crate
            ItemStackHandler ih = TrawlCrate.load(crate_filling);
            if (ih!=null) {
                // Merges into a single chest's worth of crate slots and writes the handler back
                // only when mergeInternal reports a change.
                boolean update = MinecraftGlue.ItemStackArray.mergeInternal(ih,kept,SINGLE_CHEST_SLOTS,true);
                if (update) TrawlCrate.save(crate_filling,ih);
            }
            // An empty remainder means the whole stack went into the crate.
            if (kept.func_190926_b()) return kept;

            // our crate filled completely; purge to output and loop around...        
            crate_filling = TrawlCrate.seal(crate_filling);
            final ItemStack crate = transfer_out(this,crate_filling,true);
            setInventorySlotContents(_FILLING_CRATE_SLOT,ItemStack.field_190927_a,true);
            // If output cannot take the sealed crate, the crate goes back into slot 15 and
            // equip.crate becomes null. The rest of this cast then bypasses crates, and the
            // remainder is returned.
            if (!crate.func_190926_b()) {
                setInventorySlotContents(_FILLING_CRATE_SLOT,crate,true);
                equip.crate = null;
                break;
            }
            // The empty marker forces a fresh lookup, which starts a new crate if an empty one is
            // in the inputs.
            equip.crate = ItemStack.field_190927_a;
        }
        //
        return kept;
    }
    
    // -------------------------------------------------------------------
    // Luck based loot/catch distribution logic
    // -------------------------------------------------------------------
    
    static {
        // Weights 10, 10, 5 and 2 total 27. Luck 0 and 1 each win 10 draws in 27, luck 2 wins 5
        // and luck 3 wins 2.
        LUCK_WEIGHTS.add(new TreasureAffinity(0,10));
        LUCK_WEIGHTS.add(new TreasureAffinity(1,10));
        LUCK_WEIGHTS.add(new TreasureAffinity(2,5));
        LUCK_WEIGHTS.add(new TreasureAffinity(3,2));
        // This runs in textual order after LUCK_WEIGHTS is created. TOTAL_LUCK_DISTRIBUTION_WEIGHT
        // is declared below without an initializer, so this assignment is not overwritten.
        TOTAL_LUCK_DISTRIBUTION_WEIGHT = WeightedRandom.func_76272_a(LUCK_WEIGHTS);
    }
    
    private static int TOTAL_LUCK_DISTRIBUTION_WEIGHT;
	
    // 0 TRAWL_MODE; 1 EMPTY CRATES; 2-9 GENERAL INPUT; 10-14 QUICK-TAKE FISH; 15 FILLING CRATE; 16-39 OUTPUT
    private int[] _just_fish_slots;

    // -------------------------------------------------------------------
    //  Container fields
    // -------------------------------------------------------------------
    
    static final int _FLD_NETTING_USABLE = 0;
    /**
     * These are field ids for container sync. Id 0 is derived from the uses left and cannot be
     * set.
     */
    static final int _FLD_NETTING_USES_LEFT = 1;
    static final int _FLD_BAIT_USES_LEFT = 2;

    /**
     * Three fields, matching the ids above.
     */
    @Override public int  func_174890_g() { return _FIELD_COUNT; }

    /**
     * Usable is reported as 1 or 0, and unknown ids read as 0.
     */
    @Override public int func_174887_a_(int id) {
        switch (id) {
        case _FLD_NETTING_USABLE: return nettingUsable()?1:0;
        case _FLD_NETTING_USES_LEFT: return _nettingUsesLeft;
        case _FLD_BAIT_USES_LEFT: return TrawlBait.usesLeft(_liveBait);
        default: return 0;
        }
    }

    /**
     * Netting uses go through the clamp, and bait uses are applied by TrawlBait.sync. Id 0 and
     * unknown ids are ignored.
     */
    @Override public void func_174885_b(int id, int value) {
        switch (id) {
        case _FLD_NETTING_USES_LEFT: setNettingUsesLeft(value); break;
        case _FLD_BAIT_USES_LEFT: _liveBait = TrawlBait.sync(_liveBait, value); break;
        }
    }

    // -------------------------------------------------------------------
    //  Fields
    // -------------------------------------------------------------------
    
    private static final int _NETTING_UNUSED_DAMAGE = 2 * Item.ToolMaterial.DIAMOND.func_77997_a();
    private static final int _NETTING_USABILITY_THRESHOLD = (int)(0.05f*_NETTING_UNUSED_DAMAGE);
    private static final int _NETTING_MENDABLE_THRESHOLD = (int)(0.334f*_NETTING_UNUSED_DAMAGE);
    //
    private static final String _TAG_TRANSFER_COOLDOWN = "TransferCooldown";
    private static final String _TAG_CURRENT_BAIT = "CurrentBait";
    private static final String _TAG_CAST_COOLDOWN = "CastCooldown";
    /**
     * This key holds _nettingUsesLeft, the remaining uses.
     */
    private static final String _TAG_NETTING_USES = "NettingDamage";
    //
    private static final int TRANSFER_COOLDOWN_TICKS = 4*MinecraftGlue.HOPPER_COOLDOWN_TICKS();
    /**
     * A cast's base delay is one thirteenth of a full day-night cycle, before the mode multiplier
     * and jitter.
     */
    private static final int DEFAULT_CAST_COOLDOWN_TICKS = MinecraftGlue.DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE()/13;
    /**
     * Sixty seconds in ticks.
     */
    private static final int EQUIPMENT_RECHECK_COOLDOWN = 60*MinecraftGlue.SECS_TO_TICKS_MULTIPLIER();
    // -----
    private static final int _TRAWL_SCOPE_V = 5;
    private static final int _RIVER_SCOPE_H = 10;
    private static final int _RIVER_MAX_KILLS_PER_UPDATE = 8;
    /**
     * Ocean hunts reach one block less than a chunk width to each side, and rivers 10 blocks; both
     * reach 5 blocks up and down.
     */
    private static final int _OCEAN_SCOPE_H = MinecraftGlue.CHUNK_DIM()-1;
    /**
     * A cast may take up to 25 kills in an ocean and 8 in a river.
     */
    private static final int _OCEAN_MAX_KILLS_PER_UPDATE = 25;
    private static final int _FIELD_COUNT = 3;
    //
    private int _transferCooldown = -1;
    /**
     * A new station waits one full base cast delay before its first cast.
     */
    private int _castCooldown = DEFAULT_CAST_COOLDOWN_TICKS;
    private ItemStack _liveBait = ItemStack.field_190927_a;
    /**
     * A new station starts with full netting.
     */
    private int _nettingUsesLeft = _NETTING_UNUSED_DAMAGE;
	
	/**
	 * Slot indices from 0 to single-chest size minus 1, used as the target slots when merging into
	 * a crate's handler.
	 */
	static private final int[] SINGLE_CHEST_SLOTS;
	static {
		SINGLE_CHEST_SLOTS = new int[MinecraftGlue.SINGLE_CHEST_SIZE()];
		for (int i = 0; i < SINGLE_CHEST_SLOTS.length; i++) SINGLE_CHEST_SLOTS[i] = i;
	}
}
