package org.oblevik.mcmods.pinklysheep.crops;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.Item;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.MobSpawnerBaseLogic;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.FlatHead;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.loot.HackedHeads;

/**
 * Darkened eye item that can be imprinted with a single entity or with the
 * spawn data of a mob spawner. Item metadata tells the plain, single-entity
 * and spawner-imprinted eyes apart.
 */
public class DarkenedEye extends PinklyItem implements IMultiTextured, IPoisoned {

    // asset/image constants...
    //
    private final static String _OID = "darkened_eye";

    // data constants...
    //
    private final static int _VERSION_1 = 1;
    /**
     * Imprint readers compare the stored "Version" byte with this, so changing it makes older
     * imprints unreadable by getEntityImprinted.
     */
    private final static int _DATAFORMAT_VERSION = _VERSION_1;
    /**
     * A spawner whose current entity is this id counts as unset. It gets no tooltip name, no spawn
     * egg and no single-entity conversion.
     */
    private final static String _UNSET_SPAWNER_ENTITYLIST = "minecraft:pig";
    private final static int _NO_META = 0; // unbranded raw item
    private final static int _SINGLE_META = 1; // has beast instructions
    private final static int _MULTI_META = 666; // has random spawner instructions

    // spawner nbt keys...
    //
    private final static String _SPWNDAT = "SpawnData";
    private final static String _SPWNDAT_ID = "id";
    private final static String _SPWNDAT_PLIST = "SpawnPotentials";

    // Imprint layouts:
    //  entity   {pnk_EntityRLoc:'domain:entity', UiTip:'...'}
    //  spawner  {pnk_EntitySpawnerLogic: {SpawnData: {id: 'domain:entity', ...}, ...}, pnk_MultiSpawnsFlag:1, UiTip:'...'}
    private final static String NBT_ENTITY_ID_IMPRINT = "pnk_EntityRLoc";
    /**
     * Holds a full copy of the spawner's written NBT, not just its entity id.
     */
    private final static String NBT_ENTITY_SPAWNER_IMPRINT = "pnk_EntitySpawnerLogic";
    private final static String NBT_MULTI_SPAWNS_FLAG = "pnk_MultiSpawnsFlag";
    /**
     * Only the tile-entity overload sets this. getSpawnerImprinted returns an egg only when it is
     * true.
     */
    private final static String NBT_SPAWNER_STACK_FLAG = "pnk_SpawnerItemFlag";
    
    public DarkenedEye() {
        super(_OID);
        func_77627_a(true);
        func_77656_e(0);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }
    
    /**
     * See if supplied item is an brandable eye.
     */
    public final static boolean isImprintableEye(@Nullable ItemStack stack) {
        // Only single-meta eyes are imprintable; plain and spawner eyes are not.
        final Item item = MinecraftGlue.ItemStacks_isEmpty(stack) ? null : stack.func_77973_b();
        return (item == PinklyItems.darkened_eye && item.getMetadata(stack) == _SINGLE_META);
    }
    
    /**
     * Create tooltip name for 'id' and add/replace in table.
     * 
     * @return true if lookup succeeded and tip added.
     */
    private final static boolean addTranslatedName(final NBTTagCompound  storage, ResourceLocation eid, final boolean many) {
        boolean found = false;
        // Extended locations are narrowed first so the entity lookup sees a plain id.
        if (MinecraftGlue.ExtendedResourceLocation.isa(eid))
            eid = MinecraftGlue.ExtendedResourceLocation.narrow(eid);
        // Null for an unknown id, in which case any existing UiTip stays and false is returned.
        String s = EntityList.func_191302_a(eid);
        if (s != null) {
            s = MinecraftGlue.NPE.getTranslatedName(s);
            // The trailing "..." marks that more than one mob may come from this imprint.
            if (many)
                s += "...";
            // Overwrites any earlier UiTip in storage.
            storage.func_74778_a("UiTip", MinecraftGlue.Strings.translateFormatted("tooltip.impressed.entity", s));
            found = true;
        }
        return found;
    }
    
    /**
     * Adds the entity imprint into the writable instructions object.
     */
    private final static void addEntityIdImprint(final NBTTagCompound  nbt_instr, final EntityLiving  entity) {
      // Stored in string form such as 'domain:entity', which readers parse back.
      final ResourceLocation eid = HackedHeads.getEntityKey(entity);
      nbt_instr.func_74778_a(NBT_ENTITY_ID_IMPRINT, eid.toString());
      // An unknown name leaves the entity imprint in place without a tip.
      addTranslatedName(nbt_instr, eid, false);
    }
    
    /**
     * Adds the spawner's current entity name as tip into the writable storage object.
     */
    private final static boolean addSpawnerEntityUiTip(final NBTTagCompound  nbt_spawner, final NBTTagCompound  storage, final boolean many) {
        boolean found = false;
        // A missing SpawnData or id reads as an empty compound or string, not null.
        String eid = nbt_spawner.func_74775_l(_SPWNDAT).func_74779_i(_SPWNDAT_ID);
        // Empty ids and the unset id add no tip and return false.
        if (!eid.isEmpty() && !_UNSET_SPAWNER_ENTITYLIST.equals(eid)) {
            found = addTranslatedName(storage, new ResourceLocation(eid), many);
        }
        return found;
    }
    
    /**
     * Spawner-imprinted eyes use the adjusted uncommon drops lifespan.
     */
    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        final int minimum = super.getEntityLifespan(stack, world);
        // Plain and single eyes keep the default lifespan.
        return (stack.func_77960_j() == _MULTI_META ? PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1) : minimum);
    }
    
    /**
     * See IMultiTextured
     * 
     * @return 0..._MULTI_META supported
     */
    @Override
    public final int[] getInventoryRenderingMetas() {
        // All three metas share the single asset name below.
        return new int[]{ _NO_META, _SINGLE_META, _MULTI_META, };
    }
    
    /**
     * See IMultiTextured
     * 
     * @return single asset shared for all
     */
    @Override
    public final String[] getInventoryRenderingNames() {
        return new String[]{ _OID, };
    }

    /**
     * Adds a suffix to the displayed name of imprinted eyes.
     */
    public String getHighlightTip(ItemStack stack, String displayName) {
        final int meta = stack.func_77960_j();
        // Single eyes get "1" as suffix and spawner eyes "...". Plain eyes keep the bare name.
        if (meta != _NO_META)
            displayName = MinecraftGlue.Strings.translateFormatted("tooltip.itemsuffix.string", displayName, meta == _SINGLE_META ? "1" : "...");
        return displayName;
    }
    
    /**
     * Adds the stored imprint tip for imprinted eyes.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        super.func_77624_a(stack, world, tooltip, flags);
        // Plain eyes never read instructions. Imprinted ones may still lack them, hence the null
        // check.
        NBTTagCompound nbt_instr = (stack.func_77960_j() != _NO_META ? MinecraftGlue.Instructions.get(stack) : null);
        if (nbt_instr != null) {
            final String uitip = nbt_instr.func_74779_i("UiTip");
            // Empty when no tip was stored, for example when the entity name lookup failed.
            if (!uitip.isEmpty())
                tooltip.add("" + TextFormatting.GOLD + uitip + TextFormatting.RESET);
        }
    }

    
    //** PUBLIC NBT UTILITIES METHODS

    /**
     * Creates eye branded with specified entity id.
     * <pre>
     *  nbt.NBTTagCompound storage=
     *  {
     *    Version:1,
     *    pnk_EntityRLoc:'id',
     *    UiTip:'...'
     *   }
     * </pre>
     * 
     * @param entity which mob this eye remembers
     * @return Darkened Imprinted Eye, or NULLSTACK if unknown entity
     */
    public static final ItemStack imprintedWith(@Nonnull EntityLiving entity) {
        // An entity without a registered id yields no eye.
        final ResourceLocation rloc = EntityList.func_191301_a(entity);
        if (rloc == null)
            return MinecraftGlue.ItemStacks_NULLSTACK();
        final ItemStack eye = createCustomUnique(PinklyItems.darkened_eye, _SINGLE_META, 1, "EYE");
        addEntityIdImprint(MinecraftGlue.Instructions.get(eye), entity);
        return eye;
    }
    
    /**
     * Fills passed writable storage with our imprinted data for the entity.
     * 
     * @param storage instructions buffer to be filled, will be returned
     * @param entity what mob this eye now wishes to remember
     * @return storage, or NULL if unknown entity
     */
    @Nullable
    public static final NBTTagCompound imprintedWith(@Nonnull final NBTTagCompound  storage, @Nonnull final EntityLiving  entity) {
        // Same check as the stack overload. On failure, storage is left untouched.
        final ResourceLocation rloc = EntityList.func_191301_a(entity);
        if (rloc == null)
            return null;
        addEntityIdImprint(storage, entity);
        return storage;
    }

    /**
     * Fills passed writable storage with our imprinted data for the trapped entity.
     * 
     * @param storage instructions buffer to be filled, will be returned
     * @param spawnerLogic the world tile entity that we want to emulate in imprint
     * @param onlyCurrent if true use current spawn and not all potentials
     * @return storage, or NULL if failed
     */
    @Nullable
    public static final NBTTagCompound imprintedWith(@Nonnull final NBTTagCompound  storage, @Nonnull final MobSpawnerBaseLogic spawnerLogic, final boolean onlyCurrent) {
        final NBTTagCompound  nbt_spawner = new NBTTagCompound();
        // The fresh compound receives the spawner logic's full state.
        spawnerLogic.func_189530_b(nbt_spawner); // write spawner data into nbt
        // Type 10 is a compound tag. Without SpawnData there is nothing to imprint, and storage
        // stays untouched.
        if (nbt_spawner.func_186856_d() > 0 && nbt_spawner.func_150297_b(_SPWNDAT, 10)) {
            // The compound was created above, so it is stored as is without a copy.
            storage.func_74782_a(NBT_ENTITY_SPAWNER_IMPRINT, nbt_spawner);
            if (!onlyCurrent) {
                storage.func_74757_a(NBT_MULTI_SPAWNS_FLAG, true);
                boolean addLoc = false;
                // Type 9 is a list tag, and its entries are read as compounds (10).
                if (nbt_spawner.func_150297_b(_SPWNDAT_PLIST, 9)) {
                    final NBTTagList spList = nbt_spawner.func_150295_c(_SPWNDAT_PLIST, 10);
                    // Only two or more potentials switch the tip to the spawner's location. Zero
                    // or one entry falls back to the current entity name.
                    addLoc = (spList.func_74745_c() > 1);
                }
                if (addLoc) {
                    final BlockPos at = spawnerLogic.func_177221_b();
                    final String locationTip = MinecraftGlue.Strings.translateFormatted("tooltip.location",
                                                    MinecraftGlue.Strings.translateFormatted("jumpto.xyz", at.func_177958_n(), at.func_177956_o(), at.func_177952_p()));
                    // Replaces any earlier tip with the spawner's x, y, z.
                    storage.func_74778_a("UiTip", locationTip);
                }
                else
                    addSpawnerEntityUiTip(nbt_spawner, storage, true);
            }
            else
                addSpawnerEntityUiTip(nbt_spawner, storage, false); // set to current imprinted entity
            // Returned even when no tip could be added.
            return storage;
        }
        return null;
    }

    /**
     * Fills passed writable storage with all our imprinted data for the trapped entity
     * and marks it as able to return a spawner item.
     * 
     * @param storage instructions buffer to be filled, will be returned
     * @param spawnerTE the world tile entity that we want to emulate in imprint
     * @param blockstate not used
     * @return storage if success, null if failure
     */
    @Nullable
    public static final NBTTagCompound imprintedWith(@Nonnull final NBTTagCompound  storage, @Nonnull final TileEntityMobSpawner spawnerTE, final IBlockState blockstate) {
        // Always imprints all potentials, never just the current spawn.
        NBTTagCompound out = imprintedWith(storage, spawnerTE.func_145881_a(), false);
        if (out != null) {
            // Add 'may return spawner item'
            out.func_74757_a(NBT_SPAWNER_STACK_FLAG, true);
        }
        return out;
    }
    
    /**
     * Creates the item matching the imprint data in storage: an entity-imprinted
     * eye, a spawn egg, a spawner-imprinted eye or a plain eye.
     * 
     * @param storage imprint data
     * @return matching eye or NULLSTACK
     */
    @Nonnull
    public static final ItemStack imprintedFrom(@Nonnull final NBTTagCompound  storage) {
        // Stays empty when storage is null or holds neither imprint key.
        ItemStack eye = MinecraftGlue.ItemStacks_NULLSTACK();
        if (storage != null) {
            // Type 8 is a string tag. An entity imprint takes precedence over a spawner imprint.
            if (storage.func_150297_b(NBT_ENTITY_ID_IMPRINT, 8)) {
                final String eid = storage.func_74779_i(NBT_ENTITY_ID_IMPRINT);
                // Null for ids the head lookup does not know, which yields a plain eye.
                final ResourceLocation rLoc = FlatHead.getHeadId(eid, true);
                if (rLoc != null) {
                    eye = createCustomUnique(PinklyItems.darkened_eye, _SINGLE_META, 1, "EYE");
                    NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(eye);
                    nbt_instr.func_74778_a(NBT_ENTITY_ID_IMPRINT, eid);
                    // A freshly translated name wins. The stored tip is copied only when that
                    // lookup fails.
                    if (!addTranslatedName(nbt_instr, rLoc, false) && storage.func_150297_b("UiTip", 8))
                        nbt_instr.func_74778_a("UiTip", storage.func_74779_i("UiTip"));
                }
                else
                    eye = new ItemStack(PinklyItems.darkened_eye);
            }
            else if (storage.func_150297_b(NBT_ENTITY_SPAWNER_IMPRINT, 10)) {
                // With the spawner-stack flag set and a known current entity, a spawn egg is
                // returned instead of an eye.
                ItemStack spawner = getSpawnerImprinted(storage);

                if (!spawner.func_190926_b())
                    eye = spawner;
                else {

                    final NBTTagCompound  nbt_spawner = storage.func_74775_l(NBT_ENTITY_SPAWNER_IMPRINT);
                    if (nbt_spawner.func_186856_d() > 0 && nbt_spawner.func_150297_b(_SPWNDAT, 10)) {
                        final String eid = nbt_spawner.func_74775_l(_SPWNDAT).func_74779_i(_SPWNDAT_ID);
                        // A single-spawn imprint with a real entity is rebuilt as an entity
                        // imprint, keeping the stored tip. The recursion ends because singlemob
                        // carries only the entity key.
                        if (!storage.func_74767_n(NBT_MULTI_SPAWNS_FLAG) && !_UNSET_SPAWNER_ENTITYLIST.equals(eid)) {
                            NBTTagCompound singlemob = new NBTTagCompound();
                            singlemob.func_74778_a(NBT_ENTITY_ID_IMPRINT, eid);
                            singlemob.func_74778_a("UiTip", storage.func_74779_i("UiTip"));
                            eye = imprintedFrom(singlemob);
                        }
                        else {
                            // Multi-spawn or unset-entity imprints keep the whole spawner data on
                            // a spawner-meta eye.
                            eye = createCustomUnique(PinklyItems.darkened_eye, _MULTI_META, 1, "PWN");
                            final NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(eye);
                            // store a copy, not the source compound itself
                            nbt_instr.func_74782_a(NBT_ENTITY_SPAWNER_IMPRINT, nbt_spawner.func_74737_b());
                            addSpawnerEntityUiTip(nbt_spawner, nbt_instr, true);
                        }
                    }
                }
                // Any failed spawner path falls back to a plain eye rather than an empty stack.
                if (MinecraftGlue.ItemStacks_isEmpty(eye))
                    eye = new ItemStack(PinklyItems.darkened_eye);
            }
        }
        return eye;
    }
    
    
    //## READ-ONLY ACCESSORS 
    
    /**
     * Return the entity an imprintable eye was imprinted with.
     * 
     * @param item eye in question
     * @param variants passed on to the head id lookup
     * @return entity matched, or null if not one of ours or no imprint
     */
    @Nullable
    public static ResourceLocation getEntityImprinted(@Nullable final ItemStack item, final boolean variants) {
        ResourceLocation rloc = null;
        if (isImprintableEye(item)) {
            final NBTTagCompound nbt_instr = MinecraftGlue.Instructions.get(item, _DATAFORMAT_VERSION, true);
            // Rejects non-string ids and any Version byte other than 1.
            if (nbt_instr != null && nbt_instr.func_150297_b(NBT_ENTITY_ID_IMPRINT, 8) && nbt_instr.func_74771_c("Version") == _VERSION_1) {
                final String eid = nbt_instr.func_74779_i(NBT_ENTITY_ID_IMPRINT);
                // An empty id never reaches the head lookup, so rloc stays null.
                if (!eid.isEmpty())
                    rloc = FlatHead.getHeadId(eid, variants);
            }
        }
        return rloc;
    }
    
    /**
     * See above.
     */
    @Nullable
    public static ResourceLocation getEntityImprinted(@Nullable final ItemStack item) {
        // Variant matching is off by default.
        return getEntityImprinted(item, false);
    }
    
    /**
     * Return a spawn egg for spawner-imprinted data marked as able to
     * return a spawner item, if its current entity is set and known.
     * 
     * @param storage storage containing eye-data
     * @return egg item if any matching one or 0-stack if none
     */
    @Nonnull
    public static ItemStack getSpawnerImprinted(@Nullable final NBTTagCompound storage) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        // Needs both the spawner-stack flag and a compound imprint, so imprints from the
        // logic-only overload never qualify.
        if (storage != null && storage.func_74767_n(NBT_SPAWNER_STACK_FLAG) && storage.func_150297_b(NBT_ENTITY_SPAWNER_IMPRINT, 10)) {
            final NBTTagCompound nbt_spawner = storage.func_74775_l(NBT_ENTITY_SPAWNER_IMPRINT);
            final String eid = nbt_spawner.func_74775_l(_SPWNDAT).func_74779_i(_SPWNDAT_ID);
            if (!eid.isEmpty() && !_UNSET_SPAWNER_ENTITYLIST.equals(eid)) {
                final ResourceLocation rLoc = new ResourceLocation(eid);
                // Only registered entities get an egg. Unknown ids return the empty stack.
                if (EntityList.func_180125_b(rLoc)) {
                    final ItemStack spawnegg = new ItemStack(MinecraftGlue.Items_spawn_egg);
                    ItemMonsterPlacer.func_185078_a(spawnegg, rLoc);
                    out = spawnegg;
                }
            }
        }
        return out;
    }
}
