/*
 * Block for placeable storage boxes. A fixed BoxType decides material, strength, harvest tool,
 * default skin, tile entity class and GUI id, while the skin is a block-state property kept in the
 * low four metadata bits. When a box block is removed, its tile entity's contents and custom name
 * are written into a single dropped item, and placing that item reads them back, reporting any
 * refusal to the log and the placer. Ordinary drops are suppressed, explosions spill the contents
 * instead, and claimable boxes can only be harvested by a player who can unlock them. Static
 * factories and render helpers build box items for each skin.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.CraftTableBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.items.SmartItem;

/**
 * Craftable backpack "boxes" that are placeable as a block and keep their
 * contents when broken. Lockable types can be access controlled.
 */
public final class JabbaBoxBlock extends CraftTableBlock {

    /**
     * Skin of a placed box; its BoxSkin getMeta value is what the block stores as metadata and
     * uses as the dropped item's damage value.
     */
    public static final PropertyEnum SKIN = PropertyEnum.func_177709_a("skin",BoxSkin.class);

    /**
     * Version written into the smart instructions of created and dropped box items.
     */
    private static final byte _DATAFORMAT_VERSION = 1;

    /** Material used by the wooden box types. */
    public static final Material densewood = new Material(MinecraftGlue.MapColor_WOOD);

    /**
     * Set once in the constructor; it decides material, strength, tile entity class, GUI handler
     * and creative-tab items.
     */
    private final BoxType _type;

    /**
     * Only PLAIN counts as wooden, so every other type gets rock material, pickaxe harvesting and
     * the OBSIDIAN default skin.
     */
    private static final boolean isWooden(BoxType type) {
        return type == BoxType.PLAIN;
    }

    public JabbaBoxBlock(BoxType type) {
        // GUI id mapping: PLAIN gives JABBA_WOODBOX, LOCK gives JABBA_LOCKBOX and any other type
        // gives JABBA_STRONGBOX.
        super((isWooden(type) ? GUIID.JABBA_WOODBOX : ((type == BoxType.LOCK) ? GUIID.JABBA_LOCKBOX : GUIID.JABBA_STRONGBOX)),
              (isWooden(type) ? densewood : MinecraftGlue.Material_rock));
        _type = type;
        final boolean wooden = isWooden(type);
        this.func_180632_j(field_176227_L.func_177621_b().func_177226_a(SKIN, (wooden?BoxSkin.CHEST:BoxSkin.OBSIDIAN)));
        // Wooden boxes use the fixed values 9 and 15 here; other types use ENDERCHEST_HARDNESS and
        // 1.5 times OBSIDIAN_EXPLOSION_RESISTANCE.
        this.func_149711_c((wooden ? 9.0F : MinecraftGlue.ENDERCHEST_HARDNESS()));
        this.func_149752_b((wooden ? 15.0F : 1.5F * MinecraftGlue.OBSIDIAN_EXPLOSION_RESISTANCE()));
        this.func_149672_a((wooden ? MinecraftGlue.Block_soundType_Wood : MinecraftGlue.Block_soundType_Stone));
        this.setHarvestLevel((wooden ? MinecraftGlue.AXE_TOOLNAME() : MinecraftGlue.PICKAXE_TOOLNAME()), MinecraftGlue.STONE_TOOL_LEVEL());
        // Registration runs last, after every property of the block has been set.
        autoregister();
    }

    @Override
    protected ItemBlock newInventoryItemBlock() {
        return new JabbaBoxItem(this);
    }

    // --- SPECIAL BOX FOR TYPE ---

    static final boolean isa_jabba_box(Block block) {
        return (block instanceof JabbaBoxBlock);
    }

    /**
     * An empty stack is never a box; otherwise only items that are JabbaBoxItem instances count.
     */
    static final boolean isa_jabba_box(ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && (stack.func_77973_b() instanceof JabbaBoxItem);
    }

    public final boolean isClaimable() {
        return _type.isClaimable();
    }

    public final boolean isStrongbox() {
        return _type.isBlastResistant();
    }

    /**
     * Must stay in step with func_149915_a: non-strongboxes use WoodBoxTileEntity, claimable
     * strongboxes use LockBoxTileEntity and the rest use StrongBoxTileEntity.
     */
    @Override
    protected <T extends TileEntity> Class<T> getRegisteredTileEntityClass() {
        Class<?> k = (isStrongbox() ? (isClaimable() ? LockBoxTileEntity.class : StrongBoxTileEntity.class) : WoodBoxTileEntity.class);
        return (Class <T>) k;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return (!isStrongbox() ? new WoodBoxTileEntity() :
              ( (isClaimable()) ? new LockBoxTileEntity() : new StrongBoxTileEntity() ));
    }

    @Override
    protected void installGuiHandler() {
        JabbaBoxGuiHandler.autoregister(_type);
    }

    // --- STATE INFO ---

    static final BoxSkin getSkin(int meta) {
        // Only the low four bits carry the skin, so skin metas must lie in 0 to 15 to survive a
        // round trip; meta 0x13 reads as skin 3.
        final int skin_id = meta & 0x0f;
        return BoxSkin.byMetadata(skin_id);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // A state belonging to another block is not read for SKIN and maps to metadata 0.
        if (!isa_jabba_box(state.func_177230_c()))
            return 0;
        return ((BoxSkin)state.func_177229_b(SKIN)).getMeta();
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        final BoxSkin skin = getSkin(meta);
        return this.func_176223_P().func_177226_a(SKIN, skin);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, SKIN);
    }

    // --- BEHAVIOR ---

    @Override
    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        return false;
    }

    @Override
    public boolean canHarvestBlock(IBlockAccess aworld, BlockPos pos, EntityPlayer player) {
        // Claimable boxes need a player who passes Contraptions.can_player_Unlock, and a box block
        // without a JabbaBoxTileEntity at that position is refused outright. The tile entity of a
        // claimable box must implement IAccessControllable for the cast to succeed.
        if (isa_jabba_box(aworld.func_180495_p(pos).func_177230_c())) {
            boolean can = false;
            TileEntity te = aworld.func_175625_s(pos);
            if (te instanceof JabbaBoxTileEntity) {
                JabbaBoxTileEntity box = (JabbaBoxTileEntity)te;
                can = !box.isClaimable() || Contraptions.can_player_Unlock(player, (IAccessControllable) box);
            }
            if (!can)
                return false;
        }
        return super.canHarvestBlock(aworld, pos, player);
    }

    @Override
    protected void onBlockBroken(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof JabbaBoxTileEntity) {
            world.func_175666_e(pos,this);  // updates comparator output
        }
    }

    @Override
    public boolean func_149659_a(Explosion explosion) {
        // Every explosion gets false here; onBlockExploded decides what happens to the contents.
        return false;
    }

    @Override
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        // Runs only on the server and not while block snapshots are being restored. The contents
        // are spilled before super handles the explosion, while the tile entity can still be
        // looked up at pos.
        if (!world.field_72995_K && !world.restoringBlockSnapshots) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof JabbaBoxTileEntity) {
                InventoryHelper.func_180175_a(world,pos,(JabbaBoxTileEntity)te);
            }
        }
        super.onBlockExploded(world,pos,explosion);
    }

    /**
     * Same skin meta as func_176201_c but without the other-block check; used as the damage value
     * of the intact drop.
     */
    public int func_180651_a(IBlockState state) {
        return ((BoxSkin)state.func_177229_b(SKIN)).getMeta();
    }

    @Override
    public final int getFireSpreadSpeed(IBlockAccess aworld, BlockPos pos, EnumFacing face) {
        return 0;
    }

    @Override
    public final int getFlammability(IBlockAccess aworld, BlockPos pos, EnumFacing face) {
        return 0;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        final TileEntity te = world.func_175625_s(pos);
        if (te instanceof JabbaBoxTileEntity) {
            final JabbaBoxTileEntity jbTE = (JabbaBoxTileEntity)te;
            // Force-cleared boxes, or boxes whose tile entity declines an intact drop, produce no
            // item here, and func_180653_a spawns nothing either.
            if (!jbTE.isForceCleared() && jbTE.shouldDropIntact()) {
                final ItemStack dropped = new ItemStack(Item.func_150898_a(this),1,func_180651_a(state));
                final NBTTagCompound nbt_instr = SmartItem.newSmartInstructions(dropped,_DATAFORMAT_VERSION);
                // .. ensures some small part of the NBT is different
                final String unique = MathHelper.func_180182_a(ThreadLocalRandom.current()).toString();
                nbt_instr.func_74778_a("CHAOS",unique);
                jbTE.writeBoxToNBT(nbt_instr);
                // A custom name is copied onto the dropped item and then cleared on the tile
                // entity.
                if (jbTE.func_145818_k_()) {
                    dropped.func_151001_c(jbTE.func_70005_c_());
                    jbTE.setCustomName("");
                }
                func_180635_a(world,pos,dropped);
            }
        }
        super.func_180663_b(world,pos,state);
    }

    @Override
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        final TileEntity te = world.func_175625_s(pos);
        if (te instanceof JabbaBoxTileEntity) {
            final JabbaBoxTileEntity jbTE = (JabbaBoxTileEntity)te;
            // Records on the tile entity whether this player is in creative mode, as reported by
            // MinecraftGlue.getPlayerInCreative.
            jbTE.setDestroyedByCreativePlayer(MinecraftGlue.getPlayerInCreative(player));
        }
    }

    @Override
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        // drops are spawned when the block is broken
    }

    // --- NEW BEHAVIOR ---

    @Nullable
    public static final IAccessControllable controlFor(@Nullable ItemStack stack) {
        // Returns null when the stack has no smart instructions or its lock is the
        // LockCode.field_180162_a constant, compared by identity; any other lock is wrapped by
        // IAccessControllable.Wraps.forLock.
        IAccessControllable acc = null;
        final NBTTagCompound nbt_instr = SmartItem.getSmartInstructions(stack);
        if (nbt_instr != null) {
            final LockCode lock = LockCode.func_180158_b(nbt_instr);
            if (lock != LockCode.field_180162_a) {
                acc = IAccessControllable.Wraps.forLock(lock);
            }
        }
        return acc;
    }

    /**
     * Builds the log suffix with dimension, x,y,z position, world name and placer name; placer
     * must be non-null.
     */
    private static String locationFor(World world, BlockPos bpos, EntityLivingBase placer) {
        return String.format("; details: dim='%s', pos='%d,%d,%d', world='%s', placer='%s'",
                             world.field_73011_w.func_186058_p(),
                             bpos.func_177958_n(), bpos.func_177956_o(), bpos.func_177952_p(),
                             world.func_72912_H().func_76065_j(), placer.func_70005_c_()
                            );
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Contents are restored only on the server and only from items carrying smart
        // instructions; a placer that is not a player is passed to readBoxFromNBT as null.
        if (!world.field_72995_K) {
            final TileEntity te = world.func_175625_s(pos);
            if (te instanceof JabbaBoxTileEntity) {
                final NBTTagCompound nbt_instr = SmartItem.getSmartInstructions(stack);
                if (nbt_instr != null) {
                    final EntityPlayer player = (placer instanceof EntityPlayer ? (EntityPlayer)placer : null);
                    final String issue = ((JabbaBoxTileEntity)te).readBoxFromNBT(nbt_instr,player);
                    // A non-null issue is logged with the location and, when the placer is a
                    // player, sent to them as the access.blockplace.failed message. The block is
                    // placed through super either way.
                    if (issue != null) {
                        final String usermessage = "BOX contents not placed because '"+issue+"'";
                        SmartHoppers.runtime.getLog().warn(usermessage+locationFor(world, pos, placer));
                        if (player != null)
                            SmartHoppers.runtime.sendPlayerMessage(player, true, "access.blockplace.failed", issue);
                    }
                }
            }
        }
        super.func_180633_a(world, pos, state, placer, stack);
    }

    @Override
    protected void onGuiOpened(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
    }

    // -- CREATIVE TAB ITEMS ---

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        // Wooden types list only the CHEST, DARKWOOD and WOOD skins; other types list one item per
        // BoxSkin.
        if (isWooden(_type)) {
            list.add(create(BoxSkin.CHEST,_type));
            list.add(create(BoxSkin.DARKWOOD,_type));
            list.add(create(BoxSkin.WOOD,_type));
        }
        else {
            final int[] metas = getRenderMetas();
            for(int i=0; i<metas.length; i++) {
                list.add(create(metas[i],_type));
            }
        }
    }

    /**
     * One meta per BoxSkin in declaration order, so index i matches index i of getRenderNames.
     */
    public static final int[] getRenderMetas() {
        final BoxSkin[] skins = BoxSkin.values();
        final int[] metas = new int[skins.length];
        for(int i=0; i<skins.length; i++) {
            metas[i] = skins[i].getMeta();
        }
        return metas;
    }

    /**
     * Each name is "smarthoppers:" plus the profile's fmlid plus the skin suffix, in the same
     * order as getRenderMetas.
     */
    public static final String[] getRenderNames(SmartItemProfile oid) {
        final String basename = "smarthoppers:"+oid.fmlid();
        final BoxSkin[] skins = BoxSkin.values();
        final String[] names = new String[skins.length];
        for(int i=0; i<skins.length; i++) {
            names[i] = basename+skins[i].suffix();
        }
        return names;
    }

    // --- CONTENT FACTORY METHODS(S) ---

    private static ItemStack create(int meta, BoxType type) {
        // PLAIN selects jabba_woodbox, LOCK selects jabba_lockbox and any other type selects
        // jabba_hardbox; the meta becomes the item damage.
        final ItemStack box = new ItemStack((type == BoxType.PLAIN ? Contraptions.jabba_woodbox : ((type == BoxType.LOCK) ? Contraptions.jabba_lockbox : Contraptions.jabba_hardbox)), 1, meta);
        final NBTTagCompound nbt_instr = SmartItem.newSmartInstructions(box,_DATAFORMAT_VERSION);
        // Claimable types start with an unclaimed lock written into the new instructions.
        if (type.isClaimable()) {
            Contraptions.set_unclaimed_Lock(box,nbt_instr);
        }
        return box;
    }

    private static ItemStack create(BoxSkin skin, BoxType type) {
        return create(skin.getMeta(),type);
    }

    /**
     * Each factory from here on builds one box of the given type with a fixed skin, through
     * create.
     */
    public static ItemStack obsidian(BoxType type) {
        return create(BoxSkin.OBSIDIAN,type);
    }

    public static ItemStack chest(BoxType type) {
        return create(BoxSkin.CHEST,type);
    }

    public static ItemStack emerald(BoxType type) {
        return create(BoxSkin.EMERALD,type);
    }

    public static ItemStack netherbrick(BoxType type) {
        return create(BoxSkin.NETHERBRICK,type);
    }

    public static ItemStack wood(BoxType type) {
        return create(BoxSkin.WOOD,type);
    }

    public static ItemStack lapis(BoxType type) {
        return create(BoxSkin.LAPIS,type);
    }

    public static ItemStack golden(BoxType type) {
        return create(BoxSkin.GOLD,type);
    }

    public static ItemStack onyx(BoxType type) {
        return create(BoxSkin.ONYX,type);
    }

    public static ItemStack cobblestone(BoxType type) {
        return create(BoxSkin.COBBLESTONE,type);
    }

    public static ItemStack darkwood(BoxType type) {
        return create(BoxSkin.DARKWOOD,type);
    }

    public static ItemStack creamy(BoxType type) {
        return create(BoxSkin.CREAMY,type);
    }

    public static ItemStack redbrick(BoxType type) {
        return create(BoxSkin.REDBRICK,type);
    }

    public static ItemStack earthen(BoxType type) {
        return create(BoxSkin.EARTHEN,type);
    }

}
