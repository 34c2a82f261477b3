/*
 * Keeps a farm of squirmies as a loose count plus a stack of mass items in slot 0, each mass item
 * worth MASS_DENSITY loose ones, and advances it on server ticks. func_73660_a takes a snapshot of
 * both counts. When its transfer cooldown runs out and the block is not powered, transferSquirmies
 * folds loose squirmies into the mass, pushes surplus out and absorbs one input stack. When the
 * spawn cooldown runs out, multiplySquirmies grows the loose count, eats growth medium through
 * useGrowthMedium, scales by getSurroundingsModifier, and calls generateWaste to push gunk and
 * byproducts out. The type, counts, food state and cooldowns are shared by these steps, saved in
 * NBT, and mirrored to the GUI through numbered container fields.
 */
package org.oblevik.mcmods.pinklysheep.squirmyfarm;

import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PinklyTileInventory;
import org.oblevik.mcmods.pinklysheep.apis.IBlockClassifier;

/**
 * Grows squirmies in same.
 */
public class SquirmyFarmTileEntity extends PinklyTileInventory implements ITickable {

    /**
     * Unit for squirmy items moved in one go: one pushed-out stack, one absorbed input stack, and
     * the most a player can take at once in getToGoCount.
     */
    private static final int _MAX_STACK_SIZE = MinecraftGlue.PINNED_MAX_STACK_SIZE(-1,1.0f);

    /** Loose squirmies that make up a single squirmy mass item. */
    public static final int MASS_DENSITY                = 500;

    /** How many units is 'empty' for a single max stack of squirmies. */
    static final int _MASS_FREE_DENSITY = MASS_DENSITY - (2 * _MAX_STACK_SIZE);

    /** Maximum loose squirmies that may be inside farm.  */
    public static final int MAX_FARM_CAPACITY            = 16000;


    //////////////////////////////// INFRASTRUCTURE ///////////////////////////

    static final int _MASS_MAX_STACK_SIZE = 32;

    ///////////////////////////////// GUNK PULSE SETTINGS //////////////////////////

    private static final int _MASS_GUNK_DENSITY = 500;
    /**
     * Also doubles as the dirt-side threshold in getSurroundingsModifier: fewer than this many
     * dirt neighbours scales growth down.
     */
    private static final int _FOOD_BLOBS_FOR_GROWTH    = 3;

    ////////////////////////////////////////////////////////////
    // NBT
    ////////////////////////////////////////////////////////////

    private static final String _TAG_SQUIRMY_TYPE       = "Type";
    /**
     * Keys shared by func_145839_a and func_189515_b; a key read from a compound that lacks it
     * yields 0, so renaming one resets that value for farms saved earlier.
     */
    private static final String _TAG_TRANSFER_COOLDOWN  = "TransferCooldown";
    private static final String _TAG_SPAWN_COOLDOWN     = "SpawnCooldown";
    private static final String _TAG_SQUIRMY_LOOSE_COUNT= "Loose";
    private static final String _TAG_FOOD_BLOBS_COUNT   = "AvailableFood";
    private static final String _TAG_FOOD_SHORTFALL_DAYS= "FoodShortfallDays";

    ////////////////////////////////////////////////////////////
    // INTERNALS/CONFIG
    ////////////////////////////////////////////////////////////
    
    /** Ticks between item transfers; twice the hopper cooldown. */
    protected static final int TRANSFER_COOLDOWN_TICKS  = 2 * MinecraftGlue.HOPPER_COOLDOWN_TICKS();

    /** Base ticks between squirmy spawn attempts; one day-night cycle. */
    protected static final int REPRODUCTION_COOLDOWN_TICKS  = MinecraftGlue.DEFAULT_TICKS_PER_DAYTIME_CYCLE();

    ////////////////////////////////////////////////////////////
    // CTOR
    ////////////////////////////////////////////////////////////
    
    public SquirmyFarmTileEntity() {
        super("squirmy_boxfarm");
    }//ctor

    ////////////////////////////////////////////////////////////
    // 'gunk' LAYOUT
    ////////////////////////////////////////////////////////////
    
    private static final int _SQUIRMY_MASS_INVSLOT      = 0;

    /**
     * Slot 0 holds the squirmy mass and appears in neither the input nor the output array; slots 1
     * to 6 take materials and slots 7 to 12 hold byproducts.
     */
    @Override
    protected void defineSlotConfiguration() {
        this._inventory = MinecraftGlue.ItemStackArray.create(13);
        this._input_slots = new int[] {
            1, 2, 3,
            4, 5, 6,
        };
	    this._output_slots = new int[] {
            7, 8, 9,
            10, 11, 12,
        };
        check_all_slots_inited();
    }

    ////////////////////////////////////////////////////////////
    // IMPL -- ItemStack
    ////////////////////////////////////////////////////////////

    /* NBT INFLATE */
    @Override
    public void func_145839_a(NBTTagCompound compound) {
        // The parent restores the inventory first, so slot 0 already holds its mass stack when the
        // farm's own state is read.
        super.func_145839_a(compound);
        
        // The type is stored by name (see func_189515_b) and looked up again here with
        // SquirmyType.find.
        this._squirmyType = SquirmyType.find(compound.func_74779_i(_TAG_SQUIRMY_TYPE));
        this._squirmyLooseCount = compound.func_74762_e(_TAG_SQUIRMY_LOOSE_COUNT);
        this._foodBlobsCount    = compound.func_74762_e(_TAG_FOOD_BLOBS_COUNT);
        // Saving both cooldowns lets a reloaded farm resume its timers instead of acting at once.
        this._transferCooldown  = compound.func_74762_e(_TAG_TRANSFER_COOLDOWN);
        this._spawnCooldown     = compound.func_74762_e(_TAG_SPAWN_COOLDOWN);
        this._foodShortfall     = compound.func_74762_e(_TAG_FOOD_SHORTFALL_DAYS);
    }//_readFromNBT

    /* NBT DEFLATE */
    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        
        compound.func_74778_a(_TAG_SQUIRMY_TYPE, this._squirmyType.func_176610_l());
        compound.func_74768_a(_TAG_SQUIRMY_LOOSE_COUNT, this._squirmyLooseCount);
        compound.func_74768_a(_TAG_FOOD_BLOBS_COUNT, this._foodBlobsCount);
        compound.func_74768_a(_TAG_TRANSFER_COOLDOWN, this._transferCooldown);
        compound.func_74768_a(_TAG_SPAWN_COOLDOWN, this._spawnCooldown);
        compound.func_74768_a(_TAG_FOOD_SHORTFALL_DAYS, this._foodShortfall);
        return compound;
    }//_writeToNBT

    ////////////////////////////////////////////////////////////
    // SLOT-MANAGEMENT -- ItemStackHolder
    ////////////////////////////////////////////////////////

    private ItemStack getSquirmyMass() {
        return func_70301_a(_SQUIRMY_MASS_INVSLOT);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        super.func_70299_a(index, stack);
        // The parent stores the stack first. A farm of unknown type adopts the type of a mass item
        // put into slot 0, and both cooldowns restart, so it waits a full transfer and
        // reproduction period before acting on it.
        if (index == _SQUIRMY_MASS_INVSLOT) {
            if (this._squirmyType == SquirmyType.UNKNOWN && SquirmyMass.isa(stack)) {
                this._squirmyType = SquirmyMass.type(stack);
                this._transferCooldown = TRANSFER_COOLDOWN_TICKS;
                this._spawnCooldown = REPRODUCTION_COOLDOWN_TICKS;
        }
    }//func_70299_a
    }

    /**
     * Only slot 0 is restricted, and only to squirmy mass items; every other slot accepts any
     * stack here.
     */
    @Override
    public boolean func_94041_b(int slotindex, ItemStack stack) {
        if (slotindex != _SQUIRMY_MASS_INVSLOT) 
            return true;
        return SquirmyMass.isa(stack);
    }

    //////////////////////////////////////////////////////////////
    // CAPABILITY
    //////////////////////////////////////////////////////////////

   private final IItemHandler _itemHandlerMaterials =
            new SidedInvWrapper(this, EnumFacing.UP);
   /**
    * The bottom face is given the DOWN view of the inventory, and every other non-null face the UP
    * view, both built with SidedInvWrapper.
    */
   private final IItemHandler _itemHandlerByproduct =
            new SidedInvWrapper(this, EnumFacing.DOWN);

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        // Item handlers are handed out only while the farm is unlocked, so powering the block cuts
        // off automation.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            if (isUnlocked()) {
                if (facing == EnumFacing.DOWN)
                    return (T)_itemHandlerByproduct;
                else if (facing != null)
                    return (T) _itemHandlerMaterials;
            }
        }
        // Other capabilities, a null facing, or a locked farm fall through to the parent.
        return super.getCapability(capability, facing);
    }//getCapability

    @Override public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Claims the item handler for any non-null face while unlocked, matching the faces
        // getCapability serves.
        if ((facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) && isUnlocked())
            return true;
        return super.hasCapability(capability, facing);
    }

    ////////////////////////////////////////////////////////////
    // SPAWNS & OTHER DISGUSTING THINGS
    ////////////////////////////////////////////////////////////
    
    @Override
    public void func_73660_a() {        // TickableTileEntity impl (per-tick)
        World world = func_145831_w();
        // Runs only on the server side; the client copy never moves or grows squirmies.
        if (world != null && !world.field_72995_K) {
            // Both steps below work from this snapshot taken before the transfer. Growth this tick
            // is therefore based on the mass and loose counts as they stood at the start of the
            // tick.
            final int[] originalCounts = getSquirmyCounts();
            boolean something_changed_flag = false;
            boolean unlocked = isUnlocked();

            // Cooldowns keep counting down even while the farm is locked. They are clamped at 0,
            // so an expired step runs on the first unlocked tick and keeps retrying each tick
            // until it resets its own cooldown.
            this._transferCooldown--;
            if (this._transferCooldown <= 0) {
                this._transferCooldown = 0;
                if (unlocked)
                    something_changed_flag = transferSquirmies(world, func_174877_v(), originalCounts);
            }

            this._spawnCooldown--;
            if (this._spawnCooldown <= 0) {
                this._spawnCooldown = 0;
                // The call is placed before the || so that it runs even when the transfer already
                // set the flag.
                if (unlocked)
                    something_changed_flag = multiplySquirmies(world, func_174877_v(), originalCounts) || something_changed_flag;
            }

            if (something_changed_flag)
                func_70296_d(); //markDirty
        }
    }//_updateEntity

    /**
     * A farm counts as locked when SquirmyFarmBlock.isPowered reports true for this block's
     * metadata value.
     */
    private final boolean isUnlocked() {
        return !SquirmyFarmBlock.isPowered(func_145832_p());
    }

    /**
     * Returns the empty stack while the type is unknown. Callers may pass amounts above a normal
     * stack size, such as the whole loose count for display.
     */
    private ItemStack stackOfSquirmies(int amount) {
        return (this._squirmyType == SquirmyType.UNKNOWN)
                    ? MinecraftGlue.ItemStacks_NULLSTACK()
                    : new ItemStack(SquirmyType.item(this._squirmyType), amount);
    }

    /**
     * The first entry converts the mass stack to squirmies and the second is the loose count. For
     * example, 3 mass items and 120 loose give {1500, 120}, so getSquirmyCount returns 1620.
     */
    private int[] getSquirmyCounts() {
        int[] counts = new int[] { 0, this._squirmyLooseCount };
        ItemStack squirmy_mass = getSquirmyMass();
        if (!squirmy_mass.func_190926_b())
            counts[0] = squirmy_mass.func_190916_E() * MASS_DENSITY;
        return counts;
    }

    final int getSquirmyCount() {
        int[] counts = getSquirmyCounts();
        return counts[0] + counts[1];
    }

    final SquirmyType getSquirmyType() {
        return this._squirmyType;
    }

    /**
     * Returns true when anything moved. Only then is the transfer cooldown restarted; otherwise it
     * stays at 0 and the method runs again next tick.
     */
    private boolean transferSquirmies(World world, BlockPos blockpos, int[] originalCounts) {
        ItemStack squirmy_mass = getSquirmyMass();
        boolean something_transferred_flag = false;
        boolean at_farm_capacity = squirmy_mass.func_190916_E() >= _MASS_MAX_STACK_SIZE;

        //--------- OUTPUT SIDE -------------------------

        int n = (this._squirmyLooseCount / MASS_DENSITY);
        // n is the number of whole mass items the loose count can fill; for example, 1234 loose
        // squirmies give n = 2.
        if (n > 0) {
            if (! at_farm_capacity) {
                if (squirmy_mass.func_190926_b()) {
                    // A new mass stack is capped at _MASS_MAX_STACK_SIZE items, and only the
                    // squirmies actually folded in are subtracted below.
                    if (n > _MASS_MAX_STACK_SIZE) n = _MASS_MAX_STACK_SIZE;
                    squirmy_mass = SquirmyMass.create(this._squirmyType, n);
                    setInventorySlotContents(_SQUIRMY_MASS_INVSLOT, squirmy_mass, true); // grab loose squirmies
                } else {
                    SquirmyType mass_type = SquirmyMass.type(squirmy_mass);
                    if (mass_type == this._squirmyType) {
                        // n is limited to the room left in the existing stack, so none of the
                        // loose squirmies are lost.
                        n = Math.min(squirmy_mass.func_77976_d() - squirmy_mass.func_190916_E(), n);
                        SquirmyMass.uptodate(squirmy_mass).func_190917_f(n);    // take in loose squirmies
                    } else {
                        // mass slot holds a different squirmy type; treat the farm as full
                        n = 0;
                        at_farm_capacity = true;
                    }
                }
                // Only the folded-in squirmies leave the loose count; with n = 2, 1234 loose
                // squirmies drop to 234.
                this._squirmyLooseCount -= (n * MASS_DENSITY);
                something_transferred_flag = true;
            } else {
                // squirmy mass stack is full so try to push out a stack of loose squirmies
                ItemStack loose_mass = stackOfSquirmies(_MAX_STACK_SIZE);
                ItemStack leftover_loose_mass= transfer_out(this, loose_mass, true);
                // transfer_out returns what did not fit, so the loose count falls only by the
                // amount actually pushed out. For example, if 40 squirmies leave, the count drops
                // by exactly 40.
                this._squirmyLooseCount = (this._squirmyLooseCount - _MAX_STACK_SIZE) + leftover_loose_mass.func_190916_E();
                something_transferred_flag = (leftover_loose_mass.func_190916_E() < _MAX_STACK_SIZE);
            }
        }

        //------------ INPUT SIDE ---------------------

        if (this._squirmyLooseCount < (_MASS_FREE_DENSITY) || !at_farm_capacity) {
            //accept loose input squirmies but only a stack at a time or you end up with reserves.
            int[] indices = func_180463_a(EnumFacing.UP);
            // An unknown type maps to air, which marks the farm as still undefined until an input
            // stack reveals its type.
            Item squirmy_item = SquirmyType.item(this._squirmyType);
            boolean undefined = (squirmy_item == MinecraftGlue.Items_air);
            for(int index=0; index < indices.length; index++) {
                ItemStack slot_stack = func_70301_a(indices[index]);
                if (!slot_stack.func_190926_b()) {
                    if (undefined) {
                        // Throws IllegalStateException, naming the farm position, if an undefined
                        // farm still holds loose squirmies.
                        Validate.validState(this._squirmyLooseCount <= 0,
                                "Undefined squirmyType implies ZERO loose squirmies (%s)", new Object[] { blockpos });
                        // The first non-empty input slot whose item SquirmyType.isa recognises
                        // sets the farm's type.
                        SquirmyType type = SquirmyType.isa(slot_stack);
                        if (type != null) {
                            this._squirmyType = type;
                            squirmy_item = SquirmyType.item(type);
                            func_70296_d();
                            undefined = false;
                        }
                    }
                    // Only input slots holding the farm's own squirmy item are absorbed; other
                    // items stay for useGrowthMedium or are ignored.
                    if (slot_stack.func_77973_b() == squirmy_item) {
                        // splitStack removes up to _MAX_STACK_SIZE items from the slot itself. The
                        // break below limits each transfer to one such bite from the first
                        // matching slot.
                        ItemStack absorbed_mass = slot_stack.func_77979_a(_MAX_STACK_SIZE);//could be empty or less than a full stack!
                        if (!absorbed_mass.func_190926_b()) {
                            this._squirmyLooseCount += absorbed_mass.func_190916_E();
                            something_transferred_flag = true;
                        }
                        break;
                    }
        }
        }
        }

        if (something_transferred_flag) this._transferCooldown = TRANSFER_COOLDOWN_TICKS;

        return something_transferred_flag;
    }

    /**
     * Needs a surroundings rating of at least 0.5. For example, a base of 1.0 with two dirt sides
     * gives 0.5 and passes, but one dirt side gives 0.25 and fails.
     */
    final static boolean isProperlyPlaced(@Nonnull World world, BlockPos farmbox_pos) {
        float modifier = getSurroundingsModifier(world, farmbox_pos);
        return (modifier >= 0.5f);
    }

    private final static float getSurroundingsModifier(World world, BlockPos pos) {
    /**
     * Rates how well the farmbox is placed:
     * - A cold biome with the sky exposed, or any liquid or ice next to the
     *   box, stops growth.
     * - Darkness without sky, a slime chunk or rain above gives a bonus.
     * - At least one side must be open.
     * - Sides of growth medium or other farm-boxes count as dirt; fewer than
     *   three dirt sides slows growth.
     *
     * @param world    world we are being ticked in
     * @param pos      our location in 3D space
     * @return multiplier  growth rate multiplier; zero or less means nothing can grow here.
     */
        float f = 0.0f;
        
        // A rating of 0 is kept unless the block's surroundings within two blocks are loaded;
        // multiplySquirmies treats 0 as no growth.
        if (world.func_175707_a(pos.func_177982_a(-2,-2,-2), pos.func_177982_a(2,2,2))) { // make sure the surrounding area is loaded
            f = 1.0f;
            // When the config ignores biomes, both the cold-sky stop and the 1.15 bonus are
            // skipped and the base stays 1.0.
            if (!PinklyConfig.getInstance().ignoreBiome(false)) {
            Biome biome = world.func_180494_b(pos);
            BlockPos abovefarm = pos.func_177984_a();
            boolean sky_exposed = world.func_175710_j(abovefarm);
            if (biome.func_150561_m() == Biome.TempCategory.COLD && sky_exposed) 
                return -1.0f;
            // Because && binds tighter than ||, the sky test only pairs with the daytime test;
            // either of the other two checks on its own also gives the 1.15 bonus.
            if (!sky_exposed && !world.func_72935_r() || world.func_180502_D(pos) || world.func_175727_C(abovefarm)) f = 1.15f;
            }

            // The six direct neighbours, each captured with its position and block state for the
            // checks below.
            PinklyBlock.BlockXyz EWNSUD[] = {
                new PinklyBlock.BlockXyz(world, pos.func_177974_f()),// +x is E
                new PinklyBlock.BlockXyz(world, pos.func_177976_e()),// -x is W
                new PinklyBlock.BlockXyz(world, pos.func_177978_c()),// -z is N
                new PinklyBlock.BlockXyz(world, pos.func_177968_d()),// +z is S
                new PinklyBlock.BlockXyz(world, pos.func_177984_a()),// +y is U
                new PinklyBlock.BlockXyz(world, pos.func_177977_b()) //-y is D
            };
            
            IBlockClassifier helper = PinklySheep.runtime.getBlockClassifier();
            int dirtcount = 0;
            int ventcount = 0;
            for (int i = 0; i < EWNSUD.length; i++) {
                PinklyBlock.BlockXyz xyz = EWNSUD[i];
                // A neighbour that is air or fails func_185917_h counts as an open side; only the
                // remaining sides are tested for farm boxes, liquid, ice or growth medium.
                if (!xyz.state.func_177230_c().isAir(xyz.state, world, xyz.pos) && xyz.state.func_185917_h()) {
                    if (xyz.state.func_177230_c() == PinklyItems.squirmy_farmbox) {
                        dirtcount++; // neighboring farm boxes (even if empty) are handy dirt too
                    } else {
                        // Liquid or ice on a side that passed the solid test stops growth with -2,
                        // ahead of any dirt count.
                        if (PinklyBlock.IsAnyLiquidOrAnyIce.check.apply(xyz.state))
                            return -2.0f;//TODO:better way to handle sea-based farms?
                        if (helper.isGrowthMedium(world, xyz.pos, xyz.state.func_185899_b(world, xyz.pos)))
                            dirtcount++;
                    }
                } else {
                    ventcount++;/*<open side>*/
                }
            }
            
            // A fully enclosed box cannot grow, whatever its dirt count.
            if (ventcount == 0) {/*<no open side>*/
                f = 0.0f;
            } else {
                // Scales by 0.25 per dirt side: 0, 1 or 2 dirt sides give 0, 0.25 or 0.5 of f, and
                // three or more leave f unchanged.
                if (dirtcount < _FOOD_BLOBS_FOR_GROWTH) 
                    f = f * (0.25f * dirtcount);
            }
        }
        return f;
    }//getSurroundingsModifier

    private final static int nextDelayBetweenSuccessfulSpawns(Random rand) {
        // Adds a random 0 to 127 units of SECS_TO_TICKS_MULTIPLIER ticks to the base day-cycle
        // delay, so successful farms do not all act on the same tick.
        return REPRODUCTION_COOLDOWN_TICKS + (MinecraftGlue.SECS_TO_TICKS_MULTIPLIER() * rand.nextInt(128));
    }

    /**
     * Tops up the food blobs from the first input slot holding this type's growth medium, then
     * eats one ration of _FOOD_BLOBS_FOR_GROWTH blobs if enough are on hand. Returns true if it
     * took items or ate a ration.
     */
    private boolean useGrowthMedium() {
        boolean food_used = false;

        if (this._foodBlobsCount < _FOOD_BLOBS_FOR_GROWTH) {
            int[] indices = func_180463_a(EnumFacing.UP);
            ItemStack medium = SquirmyType.growthmedium(this._squirmyType);
            for(int index=0; index < indices.length; index++) {
                ItemStack slot_stack = func_70301_a(indices[index]);
                if (!slot_stack.func_190926_b()) {
                    ItemStack candidate = slot_stack.func_77946_l();
                    // The copy takes the medium's count so that the equality test compares item,
                    // damage and NBT but not stack size.
                    candidate.func_190920_e(medium.func_190916_E());
                    if (ItemStack.func_77989_b(medium, candidate)) {
                        // take two items if the slot holds more than one, else one
                        int n = 1;
                        if (slot_stack.func_190916_E() > 1) n++;
                        // The removed stack gives the count actually taken. With a breakdown of 2,
                        // one blob left and two items taken, the blobs become 5, and the ration
                        // below leaves 2.
                        candidate = decrStackSize(indices[index], n, true);
                        this._foodBlobsCount += (SquirmyType.growthmediumBreakdown(this._squirmyType) * candidate.func_190916_E()); 
                        food_used = true;
                        break;
                    }
                }
            }
        }

        if (this._foodBlobsCount >= _FOOD_BLOBS_FOR_GROWTH) {
            this._foodBlobsCount -= _FOOD_BLOBS_FOR_GROWTH;
            food_used = true;
        }
        return food_used;
    }

    private boolean multiplySquirmies(World world, BlockPos blockpos, int[] originalCounts) {
    /*
     * Each squirmy mass item adds a random amount of growth to the loose count,
     * eating growth medium along the way. The total is scaled by the farm's
     * surroundings and by how well fed it is; a starving farm loses squirmies.
     */
        int spawnCooldown = REPRODUCTION_COOLDOWN_TICKS;
        boolean something_changed_flag = false;
        // massCount is the number of mass items, recovered from the snapshot's squirmy total.
        int massCount = originalCounts[0] / MASS_DENSITY;
        int looseCount = originalCounts[1];
        Random rand = func_145831_w().field_73012_v;
        // A farm without mass items neither grows nor eats, and its spawn cooldown restarts at the
        // base value.
        if (massCount > 0) {
            boolean at_farm_capacity = massCount >= _MASS_MAX_STACK_SIZE;
            float rateModifier = getSurroundingsModifier(world, blockpos);
            // Returns before the cooldown is set, so a badly placed farm stays at 0 and is checked
            // again every tick.
            if (rateModifier <= 0.0f) return false;
            // A full mass stack with many loose squirmies slows to 0.8 of the rate. If the loose
            // count is within _MAX_STACK_SIZE of a whole mass item, it drops further to about
            // 0.267 (0.8 × 0.334).
            if (at_farm_capacity && looseCount >= _MASS_FREE_DENSITY) {// mass is full and many loose squirmies: slow down
                rateModifier = rateModifier * 0.80f;
                if ((MASS_DENSITY - looseCount) <= _MAX_STACK_SIZE) { // nearly a whole mass item loose: slower still
                    rateModifier = rateModifier * 0.334f;
                }
            }
            double n = 0;
            int i = massCount;
            double grow_amount = this._squirmyType.growth_per_64();
            boolean needFood = (this._foodShortfall > 0);
            int foodWanted = 0, foodFound = 0;
            // One pass per mass item. A pass asks for food while the farm is in shortfall and has
            // not yet been fed this cycle, and otherwise with a one-in-four chance. Once food has
            // been wanted and not found more than twice, the remaining mass items add no growth.
            do {
                if (needFood || (rand.nextInt(4) == 0)) { 
                    foodWanted++;
                    if (useGrowthMedium()) {/*<food and shelter!>*/
                        something_changed_flag = true;
                        needFood = false;
                        foodFound++;
                    } else {
                        if ((foodWanted - foodFound) > 2) break;//<food shortage!>
                    }
                }
                // The absolute value of a standard Gaussian averages about 0.8, so each mass item
                // adds about 0.8 × growth_per_64 on average, with no negative growth.
                n += (grow_amount * Math.abs(rand.nextGaussian()));
            } while (--i > 0);
            float healthModifier = 1.0f;
            // A fully fed cycle clears any shortfall. A hungry cycle keeps health at 1 -
            // shortfall/10 (for example 0.7 at 3 days), drops it to 0 past 10, and adds a day up
            // to a cap of 1000.
            if (foodFound >= foodWanted) {
                if (this._foodShortfall != 0) {
                    this._foodShortfall = 0;
                    something_changed_flag = true;//propagate
                }
            } else {
                if (this._foodShortfall > 10) {//"starving"
                    healthModifier = 0.0f;
                } else {//some food shortage
                    healthModifier = 1.0f - (this._foodShortfall / 10.0f);
                }
                if (this._foodShortfall < 1000) {
                    this._foodShortfall++;
                    something_changed_flag = true;//propagate
                }
            }
            n *= (rateModifier * healthModifier);//apply surroundings and health multipliers
            // Rounds up, so any positive growth adds at least one squirmy; for example, n = 2.1
            // adds 3.
            i = MathHelper.func_76143_f(n);
            if (i > 0) {
                this._squirmyLooseCount += i;
                something_changed_flag = true;//propagate
                // After a successful spawn, the wait becomes the base day cycle plus a random
                // extra.
                spawnCooldown = nextDelayBetweenSuccessfulSpawns(rand);
            } else {
                if (healthModifier <= 0.0f) {
                    // With no loose squirmies, more than four mass items and over 50 hungry days,
                    // one mass item is broken into MASS_DENSITY loose squirmies so the die-off
                    // below has something to remove.
                    if (this._squirmyLooseCount <= 0 && massCount > 4 && this._foodShortfall > 50) {/*<died of starvation, booooo>*/
                        this._squirmyLooseCount = MASS_DENSITY;
                        decrStackSize(_SQUIRMY_MASS_INVSLOT, 1, true);
                        something_changed_flag = true;
                    }
                    if (this._squirmyLooseCount > 0) {
                        // Between 1 and 8 loose squirmies die per starving cycle, down to 0. When
                        // more than 3 die, a dying-farm gunk item is pushed out.
                        int dead = (1+rand.nextInt(8));
                        this._squirmyLooseCount -= dead;
                        if (this._squirmyLooseCount < 0) this._squirmyLooseCount = 0;
                        if (dead > 3)
                            transfer_out(this, new ItemStack(PinklyItems.slimy_gunk_dying_farm), true);
                        something_changed_flag = true;
                    }
                }
            }

            // Receives the rounded growth count, which limits how many squirmies the earthworm
            // byproduct may consume.
            if (generateWaste(world, blockpos, originalCounts, i, rateModifier, healthModifier))
                something_changed_flag = true;
        }

        // Every path past the early return lands here, setting either the base delay or the longer
        // post-spawn delay.
        this._spawnCooldown = spawnCooldown;
        return something_changed_flag;
    }//multiplySquirmies

    ////////////////////////////////////////////////////////////
    // BYPRODUCT, GUNK, EVACUATION
    ////////////////////////////////////////////////////////////
    
    private static final int _CHEST_OF_SQUIRMIES = MinecraftGlue.SINGLE_CHEST_SIZE() * _MAX_STACK_SIZE;

	/**
	 * Ids for the container fields read by func_174887_a_ and written by func_174885_b;
	 * _FIELD_COUNT reports four of them to the container.
	 */
	static final int _FLD_SQUIRMY_TYPE = 0;
	static final int _FLD_LOOSE_COUNT  = 1;
	static final int _FLD_MASS_COUNT   = 2;
	static final int _FLD_TO_GO_COUNT  = 3;
    private static final int _FIELD_COUNT      = 4;
    private static final String _FATAL_MSG = "Something is very wrong; cannot take out more squirmies than farm contains";

    /**
     * Runs only when this cycle grew squirmies or the mass holds more than _CHEST_OF_SQUIRMIES
     * squirmies. originalCounts[0] is the mass in squirmies, not items.
     */
    private boolean generateWaste(World world, BlockPos blockpos, int[] originalCounts, int growthCount, float rateModifier, float healthModifier) {
        boolean something_changed_flag = false;
        int squirmyMassCount = originalCounts[0];

        if (growthCount > 0 || squirmyMassCount > _CHEST_OF_SQUIRMIES)
        {
            boolean unbalanced = false;
            
            /*********************************************************************************
             * UNIFORM SLIMED STUFF -- produced by all worms uniformly and easily
             ********************************************************************************/
            
            {/*<sludge disposal>*/
                // The gunk budget is mass items × rate × health, truncated. For example, 10 items
                // at 1.15 and 0.7 give 8, and 0 to 8 gunk are then produced.
                int n=(int)((squirmyMassCount / MASS_DENSITY) * rateModifier * healthModifier);
                if (n > 0) {
                    ItemStack gunk = SlimyGunk.create(world.field_73012_v.nextInt(1+n), this._squirmyType);
                    if (!gunk.func_190926_b()) {
                        something_changed_flag = true;
                        // Every gunk item that cannot be pushed out costs 9 loose squirmies,
                        // floored at 0, and marks the cycle unbalanced so no vermimeal is made.
                        gunk = transfer_out(this, gunk, true);
                        n = gunk.func_190916_E();
                        if (n > 0) { //handle overflow
                            this._squirmyLooseCount -= 9 * n;
                            if (this._squirmyLooseCount < 0) this._squirmyLooseCount = 0;
                            unbalanced = true;
                        }
                    }
                }
            }
            
            /********************************************************************************
             * GEN vermimeal -- skip if gunk could not all be pushed out
             *******************************************************************************/

            if (!unbalanced && this._squirmyType == SquirmyType.EARTHWORMS ) {
            {
                // Picks a random rate between 0.0015 and 0.008 of the mass; for example, 5000
                // squirmies at 0.004 and full health give 20 vermimeal.
                float r = MathHelper.func_151240_a(world.field_73012_v, 0.0015f, 0.008f);
                int n = Math.round(squirmyMassCount * r * healthModifier);
                if (n > 0) {
                    ItemStack vermimeal = SquirmyType.byproduct(this._squirmyType, n);
                    vermimeal = transfer_out(this, vermimeal, true);
                    if (squirmyMassCount > _CHEST_OF_SQUIRMIES) {
                        // From here n counts only the vermimeal that actually left the farm.
                        n -= vermimeal.func_190916_E();//remove this from the vermiraw calc
                        // Above 13000 the full count applies. Lower masses keep a smaller share;
                        // for example, 20 pushed out at a mass of 5000 becomes round(6.8) = 7.
                        if (squirmyMassCount <= 13000) {
                            if (squirmyMassCount > 10000)
                                n = Math.round(n * 0.85f);
                            else if (squirmyMassCount > 7000)
                                n = Math.round(n * 0.67f);
                            else if (squirmyMassCount > 4000)
                                n = Math.round(n * 0.34f);
                            else
                                n = Math.round(n * 0.15f);
                        }
                        // Loose squirmies fall by no more than this cycle's growth, so producing
                        // vermimeal cannot eat into the existing stock.
                        this._squirmyLooseCount -= Math.min(growthCount, n);
                        if (this._squirmyLooseCount < 0) this._squirmyLooseCount = 0; //sanity check.
                    }
                    something_changed_flag = true;
                }
            }
            }//IF_EARTHWORM_NOT_UNBALANCED

        }

        return something_changed_flag;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // FIELDS (container sync)
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int func_174890_g() {
            return _FIELD_COUNT;
    }

    /**
     * The mass field reports items rather than squirmies, and unknown ids read as 0.
     */
    @Override
    public int func_174887_a_(int id) {
        int out = 0;
        switch (id) {
        case _FLD_SQUIRMY_TYPE:
            out = this._squirmyType.meta();
            break;
        case _FLD_LOOSE_COUNT:
            out = this._squirmyLooseCount;
            break;
        case _FLD_MASS_COUNT: {
            ItemStack mass = getSquirmyMass();
            out = (mass.func_190926_b()) ? 0 : mass.func_190916_E();
            break;
        }
        case _FLD_TO_GO_COUNT:
            out = getToGoCount();
            break;
        default:
        }
        return out;
    }

    /**
     * Zero or less empties slot 0. Otherwise the existing stack, or a new one of the farm's type,
     * is set to n items, and the existing stack keeps its own type.
     */
    private void adjustSquirmyMass(int n) {
            if (n <= 0) {
                setInventorySlotContents(_SQUIRMY_MASS_INVSLOT, MinecraftGlue.ItemStacks_NULLSTACK(), true);
        } else {
        ItemStack squirmy_mass = getSquirmyMass();
            if (squirmy_mass.func_190926_b()) {
                squirmy_mass = SquirmyMass.create(this._squirmyType, n);
            }
            if (!squirmy_mass.func_190926_b()) {
                squirmy_mass.func_190920_e(n);//TODO:redundant when create used!
            }
            setInventorySlotContents(_SQUIRMY_MASS_INVSLOT, squirmy_mass, true);
        }
        }

    /**
     * Values are clamped: loose squirmies to 0..MAX_FARM_CAPACITY and mass items to
     * 0.._MASS_MAX_STACK_SIZE. The to-go field is read-only and ignored here.
     */
    @Override
    public void func_174885_b(int id, int value) {
        switch (id) {
        case _FLD_SQUIRMY_TYPE:
            this._squirmyType = SquirmyType.find(value);
            break;
        case _FLD_LOOSE_COUNT:
            this._squirmyLooseCount = MathHelper.func_76125_a(value, 0,MAX_FARM_CAPACITY);
            break;
        case _FLD_MASS_COUNT: {
            int n = MathHelper.func_76125_a(value, 0, _MASS_MAX_STACK_SIZE);
            adjustSquirmyMass(n);
            break;
        }
        default:
        }
    }

    ////////////////////////////////////////////////////////////
    // GUI STUFF
    ////////////////////////////////////////////////////////////
    
    final ItemStack getLooseSquirmies() {
            // The whole loose count goes into one stack for display, which may exceed a normal
            // stack size.
            ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
            int n = _squirmyLooseCount;
        if (n > 0) out = stackOfSquirmies(n);
            return out;
    }

    final ItemStack getSquirmiesToGo() {
            ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
            int n = getToGoCount();
        if (n > 0) out = stackOfSquirmies(n);
            return out;
    }

    /**
     * Reports 0 while the type is unknown or the mass slot holds another type. With no mass, fewer
     * than _MAX_STACK_SIZE loose squirmies are offered as they are. Otherwise a full
     * _MAX_STACK_SIZE is offered, since onTakeSquirmiesToGo can break mass items to cover it.
     */
    private int getToGoCount() {
        ItemStack mass = getSquirmyMass();
        if ((this._squirmyType == SquirmyType.UNKNOWN) || (!mass.func_190926_b() && SquirmyMass.type(mass) != this._squirmyType))
            return 0;
        return (this._squirmyLooseCount < _MAX_STACK_SIZE && mass.func_190926_b()) ?
            this._squirmyLooseCount :
            _MAX_STACK_SIZE;
    }

    /**
     * Pays for a taken stack out of the farm on the server only. The returned stack is the empty
     * stack in every path.
     */
    final ItemStack onTakeSquirmiesToGo(ItemStack pickedUp) {
            ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        if (MinecraftGlue.isaServerWorld(func_145831_w())) {
            int decrease = pickedUp.func_190916_E();
                // Loose squirmies pay first; only a larger withdrawal reaches into the mass stack.
                if (decrease <= _squirmyLooseCount) {
                    _squirmyLooseCount -= decrease;
                } else {
        ItemStack squirmy_mass = getSquirmyMass();
        if (!squirmy_mass.func_190926_b()) {
                        int n = this._squirmyLooseCount, i=0;
                        // Mass items are broken one by one until they cover the withdrawal or none
                        // are left. For example, 10 loose and 64 taken break one item: 510 - 64
                        // leaves 446 loose.
                        do {
                            n += MASS_DENSITY;
                            i++;
                        } while (n < decrease && i != squirmy_mass.func_190916_E());
        // If the whole mass cannot cover the withdrawal, the failure is logged and both counts
        // stay unchanged.
        if (n < decrease) {
                            PinklySheep.runtime.getLog().fatal(_FATAL_MSG);
        } else {
        decrStackSize(_SQUIRMY_MASS_INVSLOT, i, true);
                    this._squirmyLooseCount = n - decrease;
                }
            } else {
                        PinklySheep.runtime.getLog().fatal(_FATAL_MSG);
                }
            }
            func_70296_d();//markDirty
        }
            return out;
    }

    ////////////////////////////////////////////////////////////
    // FIELDS
    ////////////////////////////////////////////////////////////

    protected int _transferCooldown = -1;
    /**
     * Both cooldowns start at -1, so the first server tick clamps them to 0 and an unlocked farm
     * acts at once. func_73660_a counts them down per tick.
     */
    protected int _spawnCooldown    = -1;

    /**
     * Stays UNKNOWN until a mass item in slot 0 or a recognised input stack sets it; an unknown
     * type yields no squirmy stacks.
     */
    private SquirmyType _squirmyType = SquirmyType.UNKNOWN;
    private int _squirmyLooseCount   = 0;                       // squirmies not yet folded into the mass stack
    private int _foodBlobsCount      = 0;		// growth medium blobs on hand
    private int _foodShortfall       = 0;		// spawn cycles in a row without enough food

}//SquirmyFarmTileEntity
