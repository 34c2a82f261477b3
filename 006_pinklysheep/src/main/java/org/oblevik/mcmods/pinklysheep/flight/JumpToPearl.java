/*
 * Implements a multi-use throwable pearl item whose destination lives in a versioned instruction
 * compound on the stack. The compound can hold a dimension byte, a target XYZ or spawn flag, a
 * recoil source point, a one-click flag and a death-marker flag. On the server, using an
 * untargeted pearl captures the player's block position into a single-count copy, and sneaking
 * with a single pearl re-captures it. Using a pearl in a dimension other than its anchor fails.
 * Otherwise the pearl is thrown as a JumpToPearlEntity or, if one-click, jumps at once. Anvil
 * hooks toggle the one-click flag with a quartz fragment, or re-aim the pearl from a bracketed
 * coordinate name using a feather or dye; the tint, display key and tooltip read the same
 * compound.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.pinklysheep.IMultiColored;
import org.oblevik.mcmods.pinklysheep.IWeaponry;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.throwables.JumpToPearlEntity;

/**
 * Teleport pearl that relocates the player to a previously saved
 * "anchor" point, the player's spawn, or the player's last death
 * location.
 */
public final class JumpToPearl extends PinklyThrowableItem implements IMultiColored, IWeaponry {

    /**
     * Used as the registry name given to super and as the base of the translation key, to which
     * the anchor suffix is appended.
     */
    private static final String _OID ="jumpto_pearl";

    /**
     * Set as the max damage in the constructor and returned by getMaxDamage, so the tooltip's
     * remaining-use count is 16 minus the current damage.
     */
    private static final int _MAX_USES = 16;
    /**
     * Passed to every instruction read or create, so getInstr_ and newInstr_ always work on the
     * same versioned compound.
     */
    private static final int _CURRENT_VERSION =1;
    
    /**
     * Written by addTargetXYZ and setSourcePos-style int tags X, Y, Z; read by getTargetPos_ and
     * the tooltip, and removed by updateTo before a new target is written.
     */
    static final String NBT_TARGETPOS ="TargetPos";     // <current> compound [X,Y,Z]
    /**
     * Holds an AnchorType id; a missing tag, a tag of another type, or an id of zero or less all
     * resolve to UNLINKED.
     */
    static final String NBT_DIMENSION ="Dimension";     // byte; by dim type
    /**
     * The recoil point used only when the thrower stands on a floor-pad station; updateTo drops it
     * when the pearl is re-aimed at a different dimension.
     */
    static final String NBT_SOURCEPOS ="SourcePos";     // <old> compound [X,Y,Z]
    /**
     * When set, it wins over any stored colour for the tint, over XYZ in the tooltip, and makes
     * getTargetPos prefer the thrower's own bed location.
     */
    static final String NBT_SPAWNFLAG ="SpawnFlag";     // boolean
    /**
     * When set, a use in the anchored dimension teleports through JumpToPearlEntity.doInstaJump
     * instead of throwing; the quartz-fragment anvil recipe toggles it.
     */
    static final String NBT_INSTAJUMP ="InstaJump";     // boolean
    /**
     * Blocks position capture and enchanting, and raises the anvil re-aim cost through
     * getReanchorRepairCost.
     */
    static final String NBT_DEATHFLAG ="DeathFlag";     // boolean

    /**
     * Returned by NumberUtils.toInt for tokens that are not numbers, so the anvil parser can
     * reject them; a literal coordinate equal to Integer.MIN_VALUE is rejected the same way.
     */
    private static final int _NO_VAL =Integer.MIN_VALUE;
    /**
     * Added to the base anvil cost of 2 when a death marker is re-aimed while damaged and holding
     * a source point, giving 22 levels.
     */
    private static final int _DEATHFLAG_RECYCLE_COST_FULL =20;
    /**
     * Added to the base cost of 2 for any other death marker, giving 10 levels.
     */
    private static final int _DEATHFLAG_RECYCLE_COST_LITE =8;

    /**
     * Ties each dimension kind to the byte stored in NBT, the translation-key suffix and the
     * default tint used when no custom colour is set.
     */
    public enum AnchorType {
        /**
         * The empty suffix makes an unlinked pearl's key end in plain "pnk_jumpto_pearl", and its
         * id of -1 is never matched by find(byte).
         */
        UNLINKED  ((byte)-1, "", 0x505B5B),
        OVERWORLD ((byte) 1, "_surface", 0xF77CCE),
        THE_NETHER((byte) 2, "_nether", 0x3E136D),
        THE_END   ((byte) 3, "_theend", 0xC9CB5C);
        final byte _id;
        final String _suffix;
        final int _color; // RGB
        AnchorType(final byte id, final String suffix, final int color) {
            _id =id; 
            _suffix =suffix;
            _color =color;
        }
        /**
         * Only positive ids are searched, so 0, negatives and unknown values fall back to
         * UNLINKED; for example 2 gives THE_NETHER and 7 gives UNLINKED.
         */
        @Nonnull public static final AnchorType find(final byte id) { 
            if (id>0) {
                for (AnchorType t : AnchorType.values()) {
                    if (t._id == id) return t;
                }
            }  
            return UNLINKED;
        }
        public final byte id() { return _id; }
        /**
         * Resolves the world's dimension number through guess; a null world or a null
         * field_73011_w gives UNLINKED, which callers treat as a dimension that cannot be
         * anchored.
         */
        public static final AnchorType find(World world) {
            AnchorType anchor =UNLINKED;
            if (world != null && world.field_73011_w != null) {
                anchor =guess(world.field_73011_w.getDimension());
            }
            return anchor;
        }
        /**
         * For a registered dimension, the number its provider type reports is mapped -1 to
         * THE_NETHER, 0 to OVERWORLD and 1 to THE_END. Unregistered dimensions and any other
         * number give UNLINKED, so a modded dimension reporting 0 counts as OVERWORLD.
         */
        public static final AnchorType guess(int dim) {
            if (DimensionManager.isDimensionRegistered(dim)) {
                switch (DimensionManager.getProviderType(dim).func_186068_a()) {
                case -1: return THE_NETHER;
                case 0: return OVERWORLD;
                case 1: return THE_END;
                }
            }
            return UNLINKED;
        }
    }
    
    /**
     * Both flags passed to super are false; the max damage set here is what the tooltip's use
     * count subtracts from.
     */
    public JumpToPearl() {
        super(_OID,false,false);
        func_77656_e(_MAX_USES);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
    }
    
    /**
     * Ignores the stack, so every pearl reports 16 uses whatever it carries.
     */
    @Override public int getMaxDamage(ItemStack pendant) {
        return _MAX_USES;
    }
    
    /**
     * Gates both the thrown projectile path and the one-click jump on the global flight setting.
     */
    @Override protected boolean isThrowingAllowed(World world, EntityPlayer thrower) {
        return PinklyConfig.getInstance().allowFlightFunctionality();
    }
    
    /**
     * May return null when the stack has no instructions, so each caller checks before reading;
     * newInstr_ is used where the pearl must gain a compound.
     */
    protected static final NBTTagCompound getInstr_(ItemStack pendant) {
        return MinecraftGlue.Instructions.get(pendant,_CURRENT_VERSION,true);
    }
    protected static final NBTTagCompound newInstr_(ItemStack pendant) {
        return getInstrNonNull(pendant,_CURRENT_VERSION);
    }
    
    /**
     * Empty stacks and other items fail, which lets the public helpers below silently ignore
     * foreign stacks.
     */
    public static final boolean isa(@Nullable ItemStack item) {
        return !MinecraftGlue.ItemStacks_isEmpty(item) && item.func_77973_b()==PinklyItems.jumpto_pearl;
    }
    /**
     * Reads the dimension only when it is stored with tag type 1 (byte), so a tag written with
     * another type reads as UNLINKED.
     */
    protected static final AnchorType getAnchorType_(NBTTagCompound pendant) {
        AnchorType anchor =AnchorType.UNLINKED;
        if (pendant != null && pendant.func_150297_b(NBT_DIMENSION,/*byte*/1)) {
            anchor =AnchorType.find(pendant.func_74771_c(NBT_DIMENSION));
        }
        return anchor;
    }
    protected static final AnchorType getAnchorType_(ItemStack pendant) {
        NBTTagCompound nbt =getInstr_(pendant);
        return getAnchorType_(nbt);
    }
    /**
     * Returns null rather than UNLINKED for stacks that are not this pearl, letting callers tell a
     * foreign item from an unaimed pearl.
     */
    @Nullable public static final AnchorType getAnchorType(ItemStack jumpto_pearl) {
        AnchorType anchor =null;
        if (isa(jumpto_pearl)) {
            anchor =getAnchorType_(jumpto_pearl);
        }
        return anchor;
    }
    /**
     * A missing compound or missing flag reads as false.
     */
    private static final boolean isSpawnJump_(ItemStack pendant) {
        boolean is =false;
        NBTTagCompound nbt =getInstr_(pendant);
        if (nbt!=null) is =nbt.func_74767_n(NBT_SPAWNFLAG);
        return is;
    }
    /**
     * Unlike the private readers, it checks isa first, so any foreign stack answers false.
     */
    public static final boolean isInstaJump(ItemStack pendant) {
        boolean is =false;
        NBTTagCompound nbt =isa(pendant) ?getInstr_(pendant) :null;
        if (nbt!=null) is =nbt.func_74767_n(NBT_INSTAJUMP);
        return is;
    }
    /**
     * A stored XYZ compound wins and carries the spawn flag into the result. A spawn flag with no
     * XYZ falls back to the world's spawn point from WorldInfo. With neither, the ORIGIN_J
     * constant is returned, which callers compare by identity to mean "no target".
     */
    protected static final JumpToPos getTargetPos_(ItemStack pendant, @Nonnull World world) {
        JumpToPos pos =JumpToPos.ORIGIN_J;
        NBTTagCompound nbt =getInstr_(pendant);
        if (nbt !=null) {
            boolean spawn =nbt.func_74767_n(NBT_SPAWNFLAG);
            if (nbt.func_150297_b(NBT_TARGETPOS,/*compound*/10)) {
                NBTTagCompound xyz =nbt.func_74775_l(NBT_TARGETPOS);
                pos =new JumpToPos(
                    xyz.func_74762_e("X"),
                    xyz.func_74762_e("Y"),
                    xyz.func_74762_e("Z"),
                    spawn);
            } else if (spawn) {
                WorldInfo wi =world.func_72912_H();
                pos =new JumpToPos(
                    wi.func_76079_c(), 
                    wi.func_76075_d(), 
                    wi.func_76074_e(),
                    true);
            }
        }
        return pos;
    }
    /**
     * The spawn argument is always false for a recoil point; ORIGIN_J comes back when no SourcePos
     * compound is stored.
     */
    private static final JumpToPos getSourcePos_(ItemStack pendant) {
        JumpToPos pos =JumpToPos.ORIGIN_J;
        NBTTagCompound nbt =getInstr_(pendant);
        if (nbt !=null && nbt.func_150297_b(NBT_SOURCEPOS,/*compound*/10)) {
            NBTTagCompound xyz =nbt.func_74775_l(NBT_SOURCEPOS);
            pos =new JumpToPos(
                xyz.func_74762_e("X"),
                xyz.func_74762_e("Y"),
                xyz.func_74762_e("Z"),
                false);
        }
        return pos;
    }
    /**
     * True only when the block is the station block and JumpToStationBlock reports it as placed as
     * a floor pad.
     */
    private static final boolean onRecoilPad(IBlockState below) {
        boolean on =false;
        if (below.func_177230_c() == PinklyItems.jumpto_station_block) {
            on =JumpToStationBlock.isFloorPadPlacement(below);
        }
        return on;
    }
    
    /*
     * PUBLIC AND OTHER STATIC INTERFACE
     */
    
    /**
     * Returns the single target coord the given instance is pointing 
     * at or null if no such point currently exists. 
     * 
     * @param pendant pearl to interrogate
     * @param world the level current pearl is 'in' or operating on
     * @param thrower optional thrower if we are doing dynamic stuff
     * @param recoilCheck if true also check if on a recoil trampoline
     * @return target position or null if doesn't have one
     */
    @Nullable public static final JumpToPos getTargetPos(ItemStack pendant, 
                                                         World world, 
                                                         @Nullable EntityPlayer thrower,
                                                         boolean recoilCheck) {
        // Sources are tried in order: the recoil point if standing on a pad, then the thrower's
        // bed position for spawn pearls, then the stored target. Whichever answers first wins, so
        // a recoil pad overrides even a spawn pearl.
        JumpToPos pos =null;
        if (isa(pendant)) {
            BlockPos posp =null;
            boolean spawnpearl =isSpawnJump_(pendant);
            // The block checked is the one directly under the thrower's feet; without a thrower or
            // with recoilCheck false this step is skipped.
            if (recoilCheck && thrower !=null) {
                IBlockState below =world.func_180495_p(new BlockPos(thrower).func_177977_b());
                if (onRecoilPad(below)) {
                    JumpToPos recoil =getSourcePos_(pendant);
                    // A pearl with no SourcePos yields ORIGIN_J here, which leaves pos null so
                    // later steps still run.
                    if (recoil != JumpToPos.ORIGIN_J) {
                        pos =recoil;
                    }
                }
            }
            // The stored bed position is re-validated in the thrower's world through the
            // EntityPlayer static helper; if either step yields null the lookup falls through to
            // the stored data, which for a spawn pearl is the world spawn.
            if (pos ==null && spawnpearl && thrower !=null) {
                posp =thrower.func_180470_cg();
                if (posp !=null) {
                    posp =EntityPlayer.func_180467_a(thrower.func_130014_f_(),posp,true);
                }
                if (posp !=null) {
                    pos =new JumpToPos(posp.func_177958_n(),posp.func_177956_o(),posp.func_177952_p(),true);
                }
            }
            if (pos ==null) {
                pos =getTargetPos_(pendant,world);
                // Turns the "no target" sentinel into null, which the use handler reads as an
                // untargeted pearl to capture.
                if (pos ==JumpToPos.ORIGIN_J) {
                    pos =null;
                }
            }
        }
        return pos;
    }
    /**
     * Writes only into an existing instruction compound and ignores a null or origin position, so
     * a fresh unlinked pearl never gains a recoil point here; the same stack is returned.
     */
    public static final ItemStack setSourcePos(ItemStack pendant, BlockPos pos) {
        if (isa(pendant)) {
            NBTTagCompound nbt =getInstr_(pendant);
            if (nbt !=null && pos !=null && !BlockPos.field_177992_a.equals(pos)) 
            {
                final NBTTagCompound xyz =new NBTTagCompound();
                xyz.func_74768_a("X",pos.func_177958_n());
                xyz.func_74768_a("Y",pos.func_177956_o());
                xyz.func_74768_a("Z",pos.func_177952_p());
                nbt.func_74782_a(NBT_SOURCEPOS,xyz);
            }
        }
        return pendant;
    }
    /**
     * Like setSourcePos it never creates instructions, so callers that need the flag on a bare
     * pearl call newInstr_ first, as doInstaJumpUpdate does.
     */
    public static final ItemStack setInstaJump(ItemStack pendant, boolean flag) {
        if (isa(pendant)) {
            NBTTagCompound nbt =getInstr_(pendant);
            if (nbt !=null) {
                nbt.func_74757_a(NBT_INSTAJUMP,flag);
            }
        }
        return pendant;
    }
    
    /*
     * ITEM OVERRIDES
     */
    
    private static final boolean isDeathMarker_(ItemStack jumpto_pearl) {
        boolean is =false;
        NBTTagCompound nbt =getInstr_(jumpto_pearl);
        if (nbt != null) {
            is =nbt.func_74767_n(NBT_DEATHFLAG);
        }
        return is;
    }
    
    /**
     * Only tint layers at index 0 or below are coloured; others stay white. Priority is spawn
     * gold, then death grey, then a stored custom colour, then the anchor default, e.g. an
     * overworld pearl with no custom colour gives 0xF77CCE.
     */
    @Override public int getColorFrom(ItemStack pendant, int tintIndex) {
        int default_color_num =0xFFFFFF;
        int color_num =default_color_num;
        if (tintIndex <=0) {
            NBTTagCompound inst =getInstr_(pendant);
            if (inst != null && inst.func_74767_n(NBT_SPAWNFLAG)) {
                color_num =0xFFCB1B; 
            } else if (inst != null && inst.func_74767_n(NBT_DEATHFLAG)) {
                color_num =0x232323; 
            } else {
                // A stored colour equal to white cannot be told from no colour, so it falls
                // through to the anchor default.
                final int rgb =MinecraftGlue.Instructions.getColorRgb(pendant,default_color_num);
                if (rgb !=default_color_num) {
                    color_num =rgb; 
                } else {
                    AnchorType anchor =getAnchorType_(inst);
                    color_num =anchor._color;
                }
            }
        }
        return color_num;
    }
    /**
     * For example a nether-anchored pearl yields the prefix followed by "pnk_jumpto_pearl_nether".
     */
    @Override public String func_77667_c(ItemStack pendant) {
        AnchorType anchor =getAnchorType_(pendant);
        return MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"pnk_"+_OID+anchor._suffix;
    }
    /**
     * Runs only on the server with a non-empty held stack; the client side and empty hands fall
     * through to PASS.
     */
    @Override public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer thrower, EnumHand hand) {
        EnumActionResult result =EnumActionResult.PASS;
        ItemStack pendant =thrower.func_184586_b(hand);
        if (MinecraftGlue.isaServerWorld(world) && !MinecraftGlue.ItemStacks_isEmpty(pendant)) {
            // No target at all: the pearl captures the player's position. FAIL stays if capture
            // hands back the same stack, which happens for death markers or in a dimension guess
            // cannot map.
            if (getTargetPos(pendant,world,thrower,false)==null) {
                result =EnumActionResult.FAIL;
                final ItemStack pearl =onCapturePlayerIsHere(pendant,world,thrower); {
                // Identity shows whether a new single-count pearl was made. One is taken from the
                // held stack; if that empties it, the new pearl is returned as the hand's stack,
                // otherwise it goes to the inventory or is dropped when the inventory is full.
                if (pearl !=pendant) {
                    MinecraftGlue.ItemStacks_decrBy(pendant,1);
                    finishTargeting(world,thrower,pearl);
                    if (MinecraftGlue.ItemStacks_isEmpty(pendant)) {
                        return ActionResult.newResult(EnumActionResult.SUCCESS,pearl);
                    }
                    if (!thrower.field_71071_by.func_70441_a(pearl)) {
                        thrower.func_71019_a(pearl,false);
                    }
                    result =EnumActionResult.SUCCESS;
                }}
            } else if (thrower.func_70093_af() && MinecraftGlue.ItemStacks_isSingle(pendant)) {
                result =EnumActionResult.FAIL;
                final ItemStack pearl =onCapturePlayerIsHere(pendant,world,thrower); {
                if (pearl !=pendant) {
                    MinecraftGlue.ItemStacks_decrBy(pendant,1);
                    finishTargeting(world,thrower,pearl);
                    return ActionResult.newResult(EnumActionResult.SUCCESS,pearl);
                } else {
                    MinecraftGlue.Effects.playUseItemFailedSound(world,thrower);
                }}
            } else if (getAnchorType(pendant)!=AnchorType.find(world)) {
                MinecraftGlue.Effects.playUseItemFailedSound(world,thrower);
                result =EnumActionResult.FAIL;
            } else if (!isInstaJump(pendant)) {
                // Non-one-click pearls defer to the superclass, which creates the projectile
                // through createThrownEntity.
                return super.func_77659_a(world,thrower,hand);
            } else if (!isThrowingAllowed(world,thrower)) {
                // Unlike the other refusals, a config refusal returns PASS without the failed-use
                // sound.
                return ActionResult.newResult(EnumActionResult.PASS,pendant);
            } else {
                // The arrival effect and use statistic follow a successful jump only, yet the hand
                // reports SUCCESS either way.
                if (JumpToPearlEntity.doInstaJump(world,thrower,pendant)) {
                    MinecraftGlue.Effects.playTpArrival(world,new BlockPos(thrower));
                    thrower.func_71029_a(StatList.func_188057_b(this));
                }
                result =EnumActionResult.SUCCESS;
            }
        }
        return ActionResult.newResult(result,pendant);
    }
    @Override public SoundEvent getThrownSound(ItemStack pearl) {
        return MinecraftGlue.PEARL_THROWN_SOUND();
    }
    /**
     * The entity receives the original stack and its slot, so whatever it does to the pearl acts
     * on that stack rather than on a copy.
     */
    @Override public Entity createThrownEntity(ItemStack original, 
                                               int stack_slot, 
                                               World world, 
                                               EntityPlayer thrower, 
                                               @Nullable ProjectileTweaks tweaks) {
        return new JumpToPearlEntity(world,thrower,original,stack_slot);
    }
    
    /**
     * Returns a single-count copy of the given pearl anchored at the thrower's
     * current position if the pearl is not a death marker and the current world
     * has a linkable dimension; otherwise returns the original pearl.
     * 
     * @param pearl original pendant
     * @param world the level current px is targetting
     * @param thrower thrower of px
     * @return optional updated pearl (may simply be the original)
     */
    private ItemStack onCapturePlayerIsHere(ItemStack pearl, World world, EntityPlayer thrower) {
        // Works on a copy forced to count 1, so the caller's stack is reduced separately. The copy
        // is aimed at the thrower's block position; a player standing at block 0,0,0 gets a spawn
        // pearl, since updateTo treats the origin that way. The copy is then stamped with "J2P".
        if (!isDeathMarker_(pearl)) {
            AnchorType anchor =AnchorType.find(world);
            if (anchor !=AnchorType.UNLINKED) {
                ItemStack raw_pearl =pearl.func_77946_l();
                if (!MinecraftGlue.ItemStacks_isSingle(raw_pearl)) {
                    MinecraftGlue.ItemStacks_setSingle(raw_pearl);
                }
                ItemStack new_pearl =JumpToPearl.updateTo(raw_pearl,anchor,new BlockPos(thrower));
                stampUnique(getInstr_(new_pearl),"J2P");
                pearl =new_pearl;
            }
        }
        return pearl;
    }
    /**
     * Dereferences the looked-up target without a null check, so it must run only after a pearl
     * has just been given a target.
     */
    private void finishTargeting(World world, EntityPlayer thrower, ItemStack pearl) {
        thrower.func_71029_a(StatList.func_188057_b(this));
        MinecraftGlue.Effects.playTargetedItemSound(world,thrower);
        final JumpToPos jpos =getTargetPos(pearl,world,thrower,false);
        final String xyzString =MinecraftGlue.Strings.translateFormatted("jumpto.xyz",jpos.func_177958_n(),jpos.func_177956_o(),jpos.func_177952_p());
        final String message =MinecraftGlue.Strings.translateFormatted("jumpto.msg.targetted",xyzString);
        PinklySheep.runtime.sendPlayerMessage(thrower,false,message);
    }
    /**
     * The dimension byte is always written, but the XYZ compound only for a non-null position that
     * is not the origin, leaving a dimension-only pearl in that case.
     */
    private static void addTargetXYZ(NBTTagCompound nbt, AnchorType anchor, @Nullable BlockPos pos) {
        nbt.func_74774_a(NBT_DIMENSION,anchor.id());
        if (pos !=null && !BlockPos.field_177992_a.equals(pos)) {
            final NBTTagCompound xyz =new NBTTagCompound();
            xyz.func_74768_a("X",pos.func_177958_n());
            xyz.func_74768_a("Y",pos.func_177956_o());
            xyz.func_74768_a("Z",pos.func_177952_p());
            nbt.func_74782_a(NBT_TARGETPOS,xyz);
        }
    }
    /**
     * Leaves any existing TargetPos in place; updateTo removes it before calling this.
     */
    private static void addTargetSpawn(NBTTagCompound nbt) { // points at spawn in the overworld
        nbt.func_74757_a(NBT_SPAWNFLAG,true);
        nbt.func_74774_a(NBT_DIMENSION,AnchorType.OVERWORLD.id());
    }
    /**
     * Reanchor pearl instance to point to the given dimension and
     * coordinates. A position at the origin makes the pearl point at
     * spawn. An unlinked or null anchor strips the pearl's instructions.
     * 
     * @param old_pearl pearl that is being updated (NOT NULL)
     * @param anchor new dimension to point at
     * @param pos new position to point at
     * @return updated pearl
     */
    public static ItemStack updateTo(@Nonnull ItemStack old_pearl, AnchorType anchor, BlockPos pos) {
        // Mutates and returns the same stack. For a linked anchor it clears the spawn, death and
        // target tags and keeps the recoil point only when the dimension is unchanged. An origin
        // position then makes a spawn pearl in the OVERWORLD whatever anchor was given. A null or
        // UNLINKED anchor removes the instructions entirely.
        NBTTagCompound nbt =MinecraftGlue.Instructions.get(old_pearl);
        if (anchor !=null && anchor !=AnchorType.UNLINKED) {
            nbt =newInstr_(old_pearl);
            nbt.func_82580_o(NBT_SPAWNFLAG);
            nbt.func_82580_o(NBT_DEATHFLAG);
            nbt.func_82580_o(NBT_TARGETPOS);
            // The comparison must run before addTargetXYZ rewrites the dimension byte, otherwise
            // the old and new dimensions would always match.
            if (!anchor.equals(getAnchorType_(nbt))) {
                nbt.func_82580_o(NBT_SOURCEPOS);
            }
            if (BlockPos.field_177992_a.equals(pos)) {
                addTargetSpawn(nbt);
            } else {
                addTargetXYZ(nbt,anchor,pos);
            }
        } else if (nbt != null) {
            MinecraftGlue.Instructions.remove(old_pearl);
        }
        return old_pearl;
    }
    /**
     * Returns a pearl in default unlinked state.
     * @return pendant
     */
    public static ItemStack createUnlinked() {
        // Yields a bare stack with no instruction compound, because createFor skips NBT for a null
        // anchor.
        return createFor(null,null);
    }
    /**
     * Creates a new pendant pointing at the given dimension and position;
     * a null or unlinked anchor gives an unlinked pearl.
     * 
     * @param anchor dimension type (unlinked=null=default)
     * @param pos dimension sub point
     * @return initialized pendant
     */
    public static ItemStack createFor(AnchorType anchor, BlockPos pos) {
        // With a linked anchor and an origin position only the dimension byte is written, so
        // getTargetPos reports no target and the first use captures the player's spot.
        ItemStack pearl =new ItemStack(PinklyItems.jumpto_pearl);
        if (anchor !=null && anchor !=AnchorType.UNLINKED) {
            NBTTagCompound nbt =newInstr_(pearl);
            addTargetXYZ(nbt,anchor,pos);
        }
        return pearl;
    }
    /**
     * Carries no XYZ, so the destination is resolved at use time from the thrower's bed or the
     * world spawn.
     */
    public static ItemStack createForPlayerSpawn() {
        ItemStack pearl =new ItemStack(PinklyItems.jumpto_pearl);
        NBTTagCompound nbt =newInstr_(pearl);
        addTargetSpawn(nbt);
        return pearl;
    }
    /** Creates a one-click pearl pointing at a player's death location. */
    public static ItemStack createForPlayerDeath(AnchorType anchor, BlockPos pos) {
        ItemStack pearl =new ItemStack(PinklyItems.jumpto_pearl);
        NBTTagCompound nbt =newInstr_(pearl);
        nbt.func_74757_a(NBT_DEATHFLAG,true);
        addTargetXYZ(nbt,anchor,pos);
        nbt.func_74757_a(NBT_INSTAJUMP,true);
        return pearl;
    }
    
    /*
     * clientside
     */
    
    @SideOnly(Side.CLIENT)
    @Override public void func_77624_a(ItemStack pearl, @Nullable World world, 
                                       List tooltip, ITooltipFlag flags) {
        // Remaining uses show only after the first use and when the flag test returns false, e.g.
        // damage 3 gives 13 left and the plural key.
        super.func_77624_a(pearl,world,tooltip,flags);
        NBTTagCompound nbt =getInstr_(pearl);
        if (nbt !=null) {
            final int uses =pearl.func_77952_i();
            if (!flags.func_194127_a() && uses>0) {
                final int left =pearl.func_77958_k() - uses;
                extendDocTip(pearl,tooltip,MinecraftGlue.Strings.translateFormatted(left==1?"multiuse.left.1":"multiuse.left.n",left));
            }
            if (nbt.func_74767_n(NBT_INSTAJUMP)) {
                addTipLine(tooltip,"jumpto.oneclick.label",null,"");
            }
            // The destination line follows the same priority as the tint: spawn, then last death,
            // then stored coordinates.
            if (nbt.func_74767_n(NBT_SPAWNFLAG)) {
                addTipLine(tooltip,"jumpto.xyz.label",TextFormatting.BLUE,TextFormatting.GOLD,
                           MinecraftGlue.Strings.translate("jumpto.spawn"));
            } else if (nbt.func_74767_n(NBT_DEATHFLAG)) {
                addTipLine(tooltip,"jumpto.xyz.label",TextFormatting.BLUE,TextFormatting.RED,
                           MinecraftGlue.Strings.translate("jumpto.lastdeath"));
            } else if (nbt.func_150297_b(NBT_TARGETPOS,/*compound*/10)) {
                NBTTagCompound xyz =nbt.func_74775_l(NBT_TARGETPOS);
                addTipLine(tooltip,"jumpto.xyz.label",TextFormatting.BLUE,
                           MinecraftGlue.Strings.translateFormatted("jumpto.xyz",
                              xyz.func_74762_e("X"),xyz.func_74762_e("Y"),
                              xyz.func_74762_e("Z")));
            } 
            // The last-use point is listed independently of the destination line.
            if (nbt.func_150297_b(NBT_SOURCEPOS,/*compound*/10)) {
                NBTTagCompound xyz =nbt.func_74775_l(NBT_SOURCEPOS);
                addTipLine(tooltip,"jumpto.lastuse.label",null,
                           MinecraftGlue.Strings.translateFormatted("jumpto.xyz",
                              xyz.func_74762_e("X"),xyz.func_74762_e("Y"),
                              xyz.func_74762_e("Z")));
            }
        }
    }
    
    /*
     * CRAFT HANDLING: RECIPE, ANVIL, ENCHANT_TABLE, etc.
     */
    
    private boolean isWriteMaterial(ItemStack material) {
        // Feathers and dye, matched by the glue's id helper, are the materials that let the anvil
        // read the item name as new coordinates.
        return MinecraftGlue.RID.matches(material,"feather",MinecraftGlue.Items_feather)
            || MinecraftGlue.RID.matches(material,"dye");
    }
    
    @Override
    public boolean func_82789_a(ItemStack body, ItemStack material) {
        boolean is = false;
        if (!MinecraftGlue.ItemStacks_isEmpty(material) && !MinecraftGlue.ItemStacks_isEmpty(body)) {
            final Item material_item = material.func_77973_b();
            is =  material_item==PinklyItems.quartz_fragment
               || isWriteMaterial(material);
            if (!is) {
                AnchorType anchor =getAnchorType_(body);
                if (anchor != AnchorType.UNLINKED) {
                    is =  material_item==MinecraftGlue.Items_ender_pearl
                       || material_item==PinklyItems.lapis_fragment
                       || isEnderpearlLike(material,true);
                }
           }
        }
        return is;
    }

    /**
     * Base cost is 2 levels; death markers add 20 when damaged with a recoil point (22 total),
     * else 8 (10 total).
     */
    private int getReanchorRepairCost(ItemStack old_pearl) {
        int repairCost = 2;
        if (isDeathMarker_(old_pearl)) {
            if (old_pearl.func_77951_h() && getSourcePos_(old_pearl) != JumpToPos.ORIGIN_J) {
                repairCost += _DEATHFLAG_RECYCLE_COST_FULL;
            }
            else {
                repairCost += _DEATHFLAG_RECYCLE_COST_LITE;
            }
        }
        return repairCost;
    }

    /**
     * Works on a copy so the left slot is untouched until the result is taken. Cost is 1, plus 1
     * if linked, plus whatever renameLikeAnvil returns for the typed name; a linked pearl with no
     * rename cost comes to 2.
     */
    private final boolean doInstaJumpUpdate(AnvilUpdateEvent event) {
        ItemStack old_pearl =event.getLeft();
        ItemStack new_pearl =old_pearl.func_77946_l();
        NBTTagCompound nbt;
        // Toggles the flag: a one-click pearl loses it, any other pearl gains an instruction
        // compound first and then the flag.
        if (isInstaJump(new_pearl)) {
            nbt =getInstr_(new_pearl);
            nbt.func_82580_o(NBT_INSTAJUMP);
        } else {
            nbt =newInstr_(new_pearl);
            setInstaJump(new_pearl,true);
        }
        int cost =1;
        final AnchorType anchorType =getAnchorType_(nbt);
        if (anchorType !=AnchorType.UNLINKED) {
            stampUnique(nbt,"J2P"); cost++;
        }
        cost +=MinecraftGlue.Instructions.renameLikeAnvil(new_pearl,event.getName());
        event.setOutput(new_pearl);
        event.setCost(cost);
        event.setMaterialCost(0);
        return true;
    }

    /**
     * Quartz fragments go straight to the one-click toggle. Write materials need a name such as
     * "Home==[-1,100,64,-20]"; the text before "==" becomes the display name and the bracketed
     * part the target.
     */
    public final boolean onAnvilUpdate(AnvilUpdateEvent event) {
        Item material_item = event.getRight().func_77973_b();
        if (material_item == PinklyItems.quartz_fragment) {
            return doInstaJumpUpdate(event);
        }
        if (!isWriteMaterial(event.getRight())) {
           return false;
        }
        String coords = event.getName();
        // An empty name cancels the anvil event outright, so no output is shown.
        if (coords.isEmpty()) {
            event.setCanceled(true);
            return false;
        }
        boolean updated =false;
        // Requiring i>0 means a name that starts with "==" has no display-name part and keeps the
        // whole text for coordinate parsing.
        int i =coords.indexOf("==");
        String uitip =(i>0) ?coords.substring(0,i) :null;
        if (i>0) {
            coords =coords.substring(i+2);
        }
        // Needs outer brackets and more than six characters, so "[1,2,3]" (seven) is the shortest
        // accepted form.
        if (coords.length()>6 && coords.charAt(0)=='[' && coords.charAt(coords.length()-1)==']') {
            // Splits on spaces and commas together, and StringUtils.split drops empty tokens, so
            // "[1, 2, 3]" still gives three parts.
            String[] dxyz =StringUtils.split(coords.substring(1, coords.length() - 1), " ,");
            if (dxyz.length==3 || dxyz.length==4) {
                // Three parts mean overworld coordinates; four make the first a dimension number,
                // e.g. "[1,0,70,0]" maps through guess to THE_END if dimension 1 is registered.
                AnchorType anchor =(dxyz.length==3) ?AnchorType.OVERWORLD :AnchorType.guess(NumberUtils.toInt(dxyz[0], _NO_VAL));
                if (anchor !=AnchorType.UNLINKED) {
                    final int ix =(dxyz.length==3) ?0 :1; // skip leading dimension if present
                    BlockPos to =new BlockPos(
                        NumberUtils.toInt(dxyz[ix], _NO_VAL), 
                        NumberUtils.toInt(dxyz[ix+1], _NO_VAL), 
                        NumberUtils.toInt(dxyz[ix+2], _NO_VAL));
                    // Any non-numeric coordinate aborts with no output and no cancellation,
                    // leaving other handlers free to act.
                    if (to.func_177958_n()==_NO_VAL || to.func_177956_o()==_NO_VAL || to.func_177952_p()==_NO_VAL) {
                        return false; // abort: bad position
                    }
                    ItemStack old_pearl = event.getLeft();
                    ItemStack new_pearl = old_pearl.func_77946_l();
                    // A target of [0,0,0] turns the copy into a spawn pearl rather than an origin
                    // target.
                    new_pearl =JumpToPearl.updateTo(new_pearl,anchor,to);
                    final NBTTagCompound nbt =getInstr_(new_pearl);
                    stampUnique(nbt,"J2P");
                    if (uitip !=null) {
                        new_pearl.func_151001_c(uitip);
                    }
                    // The prior-work penalty is halved above 3 and cleared otherwise, e.g. 7
                    // becomes 3 and 3 becomes 0.
                    int futureCost = old_pearl.func_82838_A();
                    if (futureCost > 3) {
                        futureCost = futureCost / 2;
                    } else {
                        futureCost = 0;
                    }
                    new_pearl.func_82841_c(futureCost);
                    event.setOutput(new_pearl);
                    // The level cost ignores the number of coordinates and depends only on whether
                    // the pearl is a death marker.
                    event.setCost(getReanchorRepairCost(old_pearl));
                    event.setMaterialCost(0);
                    updated =true;
                }
            }
        }
        return updated;
    }
    
    /*
     * CREATIVE TAB LIST
     */
    
    @Override public void func_150895_a(CreativeTabs ctab, NonNullList<ItemStack> items) {
        // Lists one bare unlinked pearl, since createFor skips NBT for UNLINKED, and one spawn
        // pearl.
        if (func_194125_a(ctab)) {
            items.add(createFor(AnchorType.UNLINKED,BlockPos.field_177992_a));
            items.add(createForPlayerSpawn());
        }
    }
    
    /**
     * Death marker pearls cannot be enchanted.
     * 
     * @param pendant the pendant
     * @return false for death markers, true otherwise
     */
    @Override public boolean func_77616_k(ItemStack pendant) {
        // Death markers are excluded from all enchanting, whatever the enchantment.
        return !isDeathMarker_(pendant);
    }

    /**
     * Enchantability matches diamond tools.
     * 
     * @return tool bench modifier value
     */
    public int getItemEnchantability(ItemStack pendant) {
        // Borrows the diamond tool material's enchantability value.
        return Item.ToolMaterial.DIAMOND.func_77995_e();
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Only unbreaking and mending may be applied at the table; every other enchantment is
        // refused there.
        return enchantment==MinecraftGlue.Enchantment_unbreaking ||
               enchantment==MinecraftGlue.Enchantment_mending;
    }
}
