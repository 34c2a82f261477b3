/*
 * Turns a use-counted egg item into a locked loot container placed in the world, with the egg's
 * metadata tracking how many uses remain. Metadata 1 to 3 means the placed box holds a next egg
 * one lower, metadata 0 places a last box with no next egg, and metadata of 4 or more (the pooped
 * value 123) places a trapped chest instead of a shulker box. Using the egg on a block computes a
 * luck level, then picks a box block and a loot table from it, and the server places and locks the
 * box. The remaining static helpers create, convert and tag eggs and loot-bearing stacks, and
 * share the chests table list filled by initChestsLoot.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityLockableLoot;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;

/**
 * Limited-use egg that, when used on a block, places a locked loot box
 * whose contents depend on the player's luck and the egg's metadata.
 */
public final class GoldenEgg extends PinklyItem implements IMultiTextured, MinecraftGlue.ILootedListener {

    private static final String _OID = "mrg_golden_egg";
    /**
     * Metadata at or above this value counts as pooped, so the counting eggs use 0 to 3.
     */
    private static final int _MAX_USES = 4;
    /**
     * Metadata of pooped eggs; any value of _MAX_USES or more would also be treated as pooped.
     */
    private static final int _POOP_META = 123;

    /**
     * Luck levels used throughout; _NOLUCK blocks placement entirely and selects the fallback loot
     * table elsewhere.
     */
    private static final int _NOLUCK = 0;
    private static final int _GOODLUCK = 1;
    private static final int _LAMELUCK = 2;

    public GoldenEgg() {
        super(_OID, false);
        // Metadata is the use counter, so the item is set up to be told apart by metadata and to
        // stack one per slot.
        func_77627_a(true);
        func_77656_e(0);
        func_77625_d(1);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    @Override
    public final int getItemStackLimit(ItemStack stack) {
        return 1;
    }

    @Override
    public void notifyLooted(@Nonnull ItemStack loot, @Nonnull World world, @Nonnull EntityPlayer player, float luckLevel) {
        // Eggs that come out of loot get the X-enchant stamp, which convert later requires on a
        // metadata 3 egg.
        if (!isXEnchanted(loot))
            stampLootedXEnchanted(loot);
    }

    private static boolean isPooped(ItemStack egg) {
        return (egg.func_77960_j() >= _MAX_USES);
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return isPooped(stack)? EnumRarity.COMMON : EnumRarity.RARE;
    }

    /**
     * Placement needs a real, non-spectating player and both the beanstalk lore and golden egg
     * loot config switches on.
     */
    private boolean isPlacementAllowed(EntityLivingBase by) {
        if (!MinecraftGlue.isRealNonSpectatingPlayer(by)) return false;
        PinklyConfig config = PinklyConfig.getInstance();
        return (config.includeBeanstalkLore() && config.isGoldenEggLootEnabled());
    }

    private int getLuck(ItemStack egg, EntityPlayer player) {
        float golden_chance = BeanstalkUtils.getGoldenEggLuckyLootChanceForPlayer(player);
        // Maps the player's lucky-loot chance to a level, for example 0 gives no luck, 0.5 gives
        // lame luck and 0.8 gives good luck.
        return golden_chance <= 0? _NOLUCK : (golden_chance > 0.7f? _GOODLUCK : _LAMELUCK);
    }

    private Block getLootBox(int luck, ItemStack egg) {
        return isPooped(egg)? MinecraftGlue.Blocks_trapped_chest : (luck == _GOODLUCK?MinecraftGlue.Blocks_yellow_shulkerbox:MinecraftGlue.Blocks_gray_shulkerbox);
    }

    /**
     * Returns custom with probability weight when it is non-null (weight 0.3 gives it 30% of
     * calls), else a random chests table, or a fixed default table while _CHESTS_LOOT is still
     * empty.
     */
    @Nonnull
    public static final ResourceLocation getBiasedRandomChestLootTable(@Nonnull Random rand, @Nullable ResourceLocation custom, float weight) {
        ResourceLocation loot = LootTableList.field_186422_d;
        if (custom != null && rand.nextFloat() < weight)
            loot = custom;
        else {
            if (_CHESTS_LOOT.length > 0)
                loot = _CHESTS_LOOT[rand.nextInt(_CHESTS_LOOT.length)];
        }
        return loot;
    }

    /**
     * Good luck splits 20/20/60 over three tables and then replaces the pick with a random chests
     * table one time in four; lame luck splits 30/55/15. For example good luck with chance 0.35
     * picks the second table unless nextInt(4) returns 0.
     */
    private static ResourceLocation getWeightedRandomLootTable(int luck, Random rand) {
        if (luck == _NOLUCK) return LootTableList.field_186419_a;
        float chance = rand.nextFloat();
        ResourceLocation loot = (luck==_GOODLUCK? (chance < 0.2f? LootTableList.field_186423_e
                                                   :(chance < 0.4f? LootTableList.field_186424_f
                                                                  :LootTableList.field_186422_d))
                                 :(chance < 0.3f? LootTableList.field_186420_b
                                                :(chance < 0.85f? LootTableList.field_186388_am
                                                                :LootTableList.field_186419_a)));
        if (luck == _GOODLUCK && _CHESTS_LOOT.length > 0) {
            if (rand.nextInt(4) == 0)
                loot = _CHESTS_LOOT[rand.nextInt(_CHESTS_LOOT.length)];
        }
        return loot;
    }

    /**
     * A loot table name stored on the egg as a string tag overrides the weighted pick only for
     * minecraft tables, for the meh egg table, or for the golden egg table when luck is good;
     * other names are ignored.
     */
    private ResourceLocation getPoopedLootTable(int luck, ItemStack egg, Random rand) {
        ResourceLocation loot = getWeightedRandomLootTable(luck, rand);
        if (egg.func_77942_o() && egg.func_77978_p().func_150297_b(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(), 8)) {
            String s = egg.func_77978_p().func_74779_i(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME());
            ResourceLocation wantLoot = new ResourceLocation(s);
            if ("minecraft".equals(wantLoot.func_110624_b()))
                loot = wantLoot;
            else if (PinklyItems.loot_golden_egg.equals(wantLoot) && luck == _GOODLUCK)
                loot = wantLoot;
            else if (PinklyItems.loot_meh_egg.equals(wantLoot))
                loot = wantLoot;
        }      
        return loot;
    }

    private ResourceLocation getLootTable(int luck, ItemStack egg, Random rand) {
        return isPooped(egg)? getPoopedLootTable(luck, egg, rand)
                            :(luck == _GOODLUCK? PinklyItems.loot_golden_egg : PinklyItems.loot_meh_egg);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!isPlacementAllowed(player)) return EnumActionResult.PASS;
        EnumActionResult r = EnumActionResult.FAIL;
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        // If the clicked block can't be replaced, the box goes into the neighbouring block on the
        // clicked face.
        if (!block.func_176200_f(world, pos)) pos = pos.func_177972_a(facing);
        ItemStack held = player.func_184586_b(hand);
        // Checks that the hand still holds this item and the player may edit the target spot
        // before any luck or placement work.
        if (!MinecraftGlue.ItemStacks_isEmpty(held) && held.func_77973_b() == this
                && player.func_175151_a(pos, facing, held)) {
            int luck = getLuck(held, player);
            // With no luck the result stays FAIL and the arm does not swing.
            if (luck != _NOLUCK) {
                Block lootbox = getLootBox(luck, held);
                if (world.func_190527_a(lootbox, pos, false, facing, null)) {
                    IBlockState loot = lootbox.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, 0, player, hand);
                    // Client and server both run this path: the client only shows particles and
                    // plays the placement sound, while the server places the box and uses up the
                    // egg.
                    if (MinecraftGlue.isaClientWorld(world)) {
                        if (PinklyConfig.getInstance().showPinklyParticleEffects(true)) {
                            if (luck == _GOODLUCK)
                                MinecraftGlue.Effects.spawnLoveyDoveyParticles(world, pos);
                            else
                                MinecraftGlue.Effects.spawnPiOoedParticles(world, pos);
                        }
                        SoundType soundType = loot.func_177230_c().getSoundType(loot, world, pos, player);
                        // Plays the box's own placement sound at half its volume plus a half and
                        // at 80% of its pitch.
                        world.func_184133_a(player, pos, soundType.func_185841_e(), SoundCategory.BLOCKS,
                                (soundType.func_185843_a() + 1.0F) / 2.0F, soundType.func_185847_b() * 0.8F);
                        r = EnumActionResult.PASS;
                    }
                    else { //server side places the actual loot box
                        if (placeLootAt(luck, held, player, world, pos, facing, hitX, hitY, hitZ, loot)) {
                            // The held stack shrinks only when the box was actually placed, so a
                            // failed placement keeps the egg.
                            MinecraftGlue.ItemStacks_decrBy(held, 1);
                            r = EnumActionResult.SUCCESS;
                        }
                    }
                }
                player.func_184609_a(hand);
            }
        }
        return r;
    }

    private boolean placeLootAt(int luck, ItemStack egg, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState loot) {
        Block lootbox = loot.func_177230_c();
        ItemStack tempstack = new ItemStack(lootbox);
        String displayLabel = isPooped(egg)? "msg.beanstalk.pooped.loot" : (luck==_GOODLUCK? "msg.beanstalk.knots.loot" : "msg.beanstalk.junky.loot");
        // The temporary stack carries a translated display name chosen by egg state and luck; it
        // is passed to the block item's placeBlockAt along with the state.
        tempstack.func_151001_c(MinecraftGlue.Strings.translateFormatted(displayLabel, "Mr. G"));
        boolean ok = ((ItemBlock)Item.func_150898_a(lootbox)).placeBlockAt(tempstack, player, world, pos, side, hitX, hitY, hitZ, loot);
        if (ok) {
            final TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityLockableLoot) {
                TileEntityLockableLoot lootTE = (TileEntityLockableLoot)te;
                // Boxes are always locked: with the egg's stored lock code if it has one, else
                // this default.
                String lockCode = "Fee-Fi-Fo-Fum";
                if (egg.func_77942_o() && egg.func_77978_p().func_74764_b(_LOCKCODE_TAG))
                    lockCode = egg.func_77978_p().func_74779_i(_LOCKCODE_TAG);
                boolean forceLootLoad = false;
                // Pooped eggs use -1 so they never chain. For example metadata 3 stores a metadata
                // 2 egg, which later stores metadata 1, then 0; metadata 0 stores nothing.
                int meta = isPooped(egg)? -1 : egg.func_77960_j();
                if (meta > 0 && meta < _MAX_USES) {
                    meta--;
                    ItemStack nextegg = new ItemStack(egg.func_77973_b(), 1, meta);
                    // The next egg inherits the lock code so every box in the chain opens with the
                    // same key.
                    nextegg.func_77983_a(_LOCKCODE_TAG, new NBTTagString(lockCode));
                    // The next egg goes into slot 0 before the loot table is set.
                    lootTE.func_70299_a(0, nextegg);
                    forceLootLoad = true;
                }
                // Lock and loot table are set only after the block entity exists, and only when it
                // is a lockable loot container.
                lootTE.func_174892_a(new LockCode(lockCode));
                lootTE.func_189404_a(getLootTable(luck, egg, player.func_70681_au()), player.func_70681_au().nextLong());
                // The call taking the player runs only when a next egg was stored, after the lock
                // and loot table are in place.
                if (forceLootLoad)
                    lootTE.func_184281_d(player);
            }
        }
        return ok;
    }

    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        // The dropped egg lasts at least 150 seconds longer than the default lifespan, before the
        // config adjustment.
        int minimum = 150*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(stack, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }

    @Override
    public final int[] getInventoryRenderingMetas() {
        // Metadata 0 to 3 get their own model entries, and the last slot is replaced with the
        // pooped value.
        int[] metas = new int[_MAX_USES+1];
        for (int i = 0; i < metas.length; i++)
            metas[i] = i;
        metas[metas.length-1] = _POOP_META;
        return metas;
    }

    @Override
    public final String[] getInventoryRenderingNames() {
        String resource = "pinklysheep:mrg_golden_egg";
        String[] names = new String[_MAX_USES+1];
        // Index 0 is metadata 0, the last-use egg, shown with the empty texture; indexes 1 to 3
        // share the full texture and the last index uses the pooped egg texture.
        names[0] = resource + "_empty";
        for (int i = 1; i < names.length; i++)
            names[i] = resource;
        names[names.length-1] = "pinklysheep:i_poop_loot_egg";
        return names;
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (this.func_194125_a(tab)) {
            // The creative tab offers a full X-enchanted metadata 3 egg, a last-use metadata 0 egg
            // and a pooped egg.
            ItemStack uberegg = new ItemStack(this,1,_MAX_USES-1);
            PinklyItem.stampXEnchanted(uberegg);
            subItems.add(uberegg);
            subItems.add(new ItemStack(this));
            subItems.add(new ItemStack(this,1,_POOP_META));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        super.func_77624_a(stack, world, tooltip, flags);
        int left = stack.func_77960_j();
        // Only metadata 1 to 3 shows a count, and the shown count is metadata plus one; metadata 0
        // and pooped eggs show none.
        if (left > 0 && left < _MAX_USES) {
            ++left;  //so next value shows (If 3 left,meta==2)
            tooltip.add(MinecraftGlue.Strings.translateFormatted("multiuse.left.n", left));
        }
    }

    private static final String _LOCKCODE_TAG = MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME();

    /**
     * Crafted eggs start at metadata 0, so they place one box; a custom name on the bone key
     * becomes the lock code.
     */
    public static ItemStack crafted(@Nonnull ItemStack boneKey) {
        ItemStack golden_egg = new ItemStack(PinklyItems.golden_egg, 1, 0);  //not pooped
        if (boneKey.func_82837_s()) {
            String lockCode = boneKey.func_82833_r();
            golden_egg.func_77983_a(_LOCKCODE_TAG, new NBTTagString(lockCode));
        }
        return golden_egg;
    }
    
    /**
     * Returns the null stack unless the eye has the Midas touch and its instructions carry a lock
     * code.
     */
    public static ItemStack pooped(@Nonnull ItemStack eyeofgiant) {
        ItemStack golden_egg = MinecraftGlue.ItemStacks_NULLSTACK();
        NBTTagCompound instr = EyeOfGiants.isMidasTouch(eyeofgiant)? MinecraftGlue.Instructions.get(eyeofgiant) : null;
        if (instr != null && instr.func_74764_b(_LOCKCODE_TAG)) {
            String lockCode = instr.func_74779_i(_LOCKCODE_TAG);
            golden_egg = new ItemStack(PinklyItems.golden_egg, 1, _POOP_META);
            golden_egg.func_77983_a(_LOCKCODE_TAG, new NBTTagString(lockCode));
            int strength = EyeOfGiants.getStrength(eyeofgiant);
            // An eye of strength 12 or more has an 11% chance to tag the egg with the golden egg
            // loot table, which getPoopedLootTable honours only with good luck.
            if (strength >= 12 && PinklySheep.runtime.getPRNG().nextFloat() < 0.11f)
                golden_egg.func_77983_a(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(), new NBTTagString(PinklyItems.loot_golden_egg.toString()));
        }
        return golden_egg;
    }

    /**
     * Empty until initChestsLoot runs; each reader checks the length, so an empty list falls back
     * to fixed tables.
     */
    private static ResourceLocation[] _CHESTS_LOOT = new ResourceLocation[0];  //"minecraft:chests"

    static final void initChestsLoot() {
        final ArrayList<ResourceLocation> chests = new ArrayList<>(19);
        // Keeps only minecraft tables whose path starts with "chests"; when none are found the
        // empty array stays in place.
        for (ResourceLocation rloc : LootTableList.func_186374_a()) {
            if ("minecraft".equals(rloc.func_110624_b()) && rloc.func_110623_a().startsWith("chests"))
                chests.add(rloc);
        }
        if (!chests.isEmpty())
            _CHESTS_LOOT = chests.toArray(_CHESTS_LOOT);
    }

    public static final void addRandomLoot(NBTTagCompound to, @Nullable String lootId, Random rand, LootContext context) {
        // Maps the context luck: 0 or more is good, below -1 is none, and between them lame, for
        // example -0.5 gives lame luck.
        int luck = context.func_186491_f() >= 0.0f? _GOODLUCK : (context.func_186491_f() < -1.0f? _NOLUCK : _LAMELUCK);
        ResourceLocation loot = GoldenEgg.getWeightedRandomLootTable(luck, rand);
        // A non-empty lootId overrides the weighted pick only when its namespace is minecraft.
        if (lootId != null && !lootId.isEmpty()) {
            ResourceLocation wantLoot = new ResourceLocation(lootId);
            if ("minecraft".equals(wantLoot.func_110624_b()))
                loot = wantLoot;
        }
        to.func_82580_o(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME());
        to.func_74778_a(MinecraftGlue.DEFAULT_LOOT_TABLE_TAGNAME(), loot.toString());    
    }

    public static final ItemStack setRandomLoot(ItemStack stack, Random rand, @Nullable String lootId, LootContext context) {
        // Writes the chosen loot table into the stack's block entity compound, creating that
        // compound if it is missing.
        NBTTagCompound blockentityCompound = stack.func_190925_c(MinecraftGlue.BLOCK_TILEENTITY_NBT_TAGNAME());
        GoldenEgg.addRandomLoot(blockentityCompound, lootId, rand, context);
        return stack;
    }

    public static final ItemStack convert(ItemStack original, int taint) {
        ItemStack eyeofmidas = MinecraftGlue.ItemStacks_NULLSTACK();
        if (BeanstalkUtils.isGoldenEggLootEnabled() && original.func_77973_b() == PinklyItems.golden_egg) {
            // Only a metadata 3 egg carrying the pinklysheep X-enchant converts; anything else
            // yields the null stack.
            boolean canTransform = original.func_77960_j() == _MAX_USES-1;  //i.e. NOT just any old egg...
            if (canTransform && MinecraftGlue.Instructions.isXEnchanted(original, "pinklysheep")) {
                // Taint is clamped to 1 to 4 and tripled, so taint 0 gives strength 3 and taint 7
                // gives 12, the level pooped needs for its golden loot chance.
                int strength = 3*MathHelper.func_76125_a(taint, 1, 4);
                eyeofmidas = EyeOfGiants.midas(strength);
            }
        }
        return eyeofmidas;
    }
}
