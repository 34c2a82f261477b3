package org.oblevik.mcmods.styledblocks;

import com.google.common.base.Predicate;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockShulkerBox;
import net.minecraft.block.IGrowable;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

/**
 * Static helpers that wrap Minecraft and Forge calls for players, items, enchantments,
 * biomes and potions.
 */
public class MinecraftGlue {

    public static final Item Items_elytra = Items.field_185160_cR;

    public static final Enchantment Enchantment_depthStrider = Enchantments.field_185300_i;
    public static final Enchantment Enchantment_respiration = Enchantments.field_185298_f;

    /**
     * Without elytra, only the capability flag counts. With elytra, the func_184613_cA check also
     * counts, and so does a worn Items_elytra that passes ItemElytra's stack check.
     */
    public static final boolean getPlayerCanFly(@Nonnull EntityPlayer player, boolean elytra) {
        if (player.field_71075_bZ.field_75101_c || (elytra && player.func_184613_cA()))
            return true;
        if (elytra) {
            ItemStack chestpiece = player.func_184582_a(EntityEquipmentSlot.CHEST);
            if (chestpiece.func_77973_b() == Items_elytra) {
                if (!ItemElytra.func_185069_d(chestpiece))
                    return false;
                return true;
            }
        }
        return false;
    }

    public static final boolean canPlayerPickupXp(@Nonnull EntityPlayer player) {
        // Any value at or below zero counts as ready.
        return player.field_71090_bL<=0;
    }

    public static final void setPlayerXpPickupCooldownPeriod(@Nonnull EntityPlayer player, int multiplier) {
        // A multiplier of zero or less becomes 1. For example, 0 or -2 give one default period,
        // and 3 gives three.
        if (multiplier<=0)
            multiplier = 1;
        player.field_71090_bL = multiplier * DEFAULT_XP_PICKUP_COOLDOWN_TICKS();
    }

    public static final void setSurvivalModeFlightSpeed(@Nonnull EntityPlayer player, float value) {
        if (player.field_71075_bZ.field_75098_d || player.func_175149_v())
            return;
        // The flight speed is changed by a round trip through NBT. The capabilities are written
        // into a fresh compound, the "abilities" sub-compound (tag type 10) is edited, then
        // everything is read back. Without that sub-compound nothing changes.
        NBTTagCompound playerData = new NBTTagCompound();
        player.field_71075_bZ.func_75091_a(playerData);
        if (playerData.func_150297_b("abilities",10/*hack:TAG_COMPOUND*/)) {
            NBTTagCompound abilities = playerData.func_74775_l("abilities");
            // A value of zero or less is replaced by the speed that a freshly built
            // PlayerCapabilities reports.
            if (value<=0f)
                value = new PlayerCapabilities().func_75093_a();
            abilities.func_74776_a("flySpeed",value);
            player.field_71075_bZ.func_75095_b(playerData);
        }
    }

    @Nullable
    public static final ItemStack getPlayerHeldItem(@Nonnull EntityPlayer player, @Nonnull EnumHand hand) {
        ItemStack helditem = player.func_184586_b(hand);
        // Empty stacks come back as null, so callers test for null rather than for emptiness.
        return (ItemStacks_isEmpty(helditem))? null : helditem;
    }

    @Nullable
    public static final ItemStack getPlayerUsingItem(@Nonnull EntityPlayer player) {
        return getPlayerHeldItem(player,player.func_184600_cs());
    }

    @Nullable
    public static final Item getPlayerUsingItemItem(@Nonnull EntityPlayer player) {
        ItemStack helditem = getPlayerHeldItem(player,player.func_184600_cs());
        return (helditem!=null? helditem.func_77973_b() : null);
    }

    @Nullable
    public static final EntityPlayerMP getPlayerMPOrNull(@Nullable EntityPlayer player) {
        return (player instanceof EntityPlayerMP)?(EntityPlayerMP)player:null;
    }

    /**
     * Stacks are matched by identity (==), not equality, so a copy of a held stack does not count.
     * A slot index that passes InventoryPlayer's static test is true whatever the stack is.
     */
    public static final boolean isAffectingPlayer(ItemStack stack, EntityPlayer player, int slotindex) {
        return InventoryPlayer.func_184435_e(slotindex) ||
               player.func_184592_cb()==stack ||
               player.func_184614_ca()==stack;
    }

    /**
     * Search order is armor (when includeArmor), then func_184592_cb, then func_184614_ca, then
     * inventory slots 0 to 8. The first stack the predicate accepts is returned as that same
     * instance. A null predicate or no match returns the empty stack, never null. The predicate
     * may be handed empty stacks and must cope with them.
     */
    @Nonnull
    public static final ItemStack isAffectingPlayer(Predicate<ItemStack> test, EntityPlayer player,
                                                           boolean includeArmor) {
        if (test==null)
            return ItemStack.field_190927_a;
        if (includeArmor) {
            for(ItemStack astack : player.func_184193_aE()) {
                if (test.apply(astack))
                    return astack;
            }
        }
        ItemStack stack = player.func_184592_cb();
        if (test.apply(stack))
            return stack;
        stack = player.func_184614_ca();
        if (test.apply(stack))
            return stack;
        for(int i=0; i<9; ++i) {
            stack = player.field_71071_by.func_70301_a(i);
            if (test.apply(stack))
                return stack;
        }
        return ItemStack.field_190927_a;
    }

    public static final boolean isAffectingPlayer(final Item item, EntityPlayer player, boolean includeArmor) {
        final ItemStack hit = isAffectingPlayer(new Predicate<ItemStack>() {
            @Override
            public boolean apply(ItemStack stack) {
                // Empty stacks are rejected before the item comparison, so they never count as a
                // hit.
                return !stack.func_190926_b() && stack.func_77973_b()==item;
            }
        },player,includeArmor); 
        return !hit.func_190926_b();
    }

    @Nullable
    public static final <T> T getCapability(@Nullable ICapabilityProvider provider, Capability<T> capability,
                                            @Nullable EnumFacing facing) {
        // hasCapability is asked first, so getCapability runs only for a provider that reports
        // support. Otherwise the result is null.
        return (provider!=null && provider.hasCapability(capability, facing))?
                provider.getCapability(capability, facing):null;
    }

    /**
     * @param baseline  biome whose dictionary types are all required
     * @param plus  optional additional types required
     */
    public static final boolean isBiomeLike(Biome biome, Biome baseline, BiomeDictionary.Type... plus) {
        // Every type of baseline and every type in plus must appear among the biome's types, and
        // extra types on the biome do not matter. A baseline with no types and no plus gives true,
        // and a null plus is allowed.
        Set<BiomeDictionary.Type> biomeTypes = BiomeDictionary.getTypes(biome);
        for(BiomeDictionary.Type wantedType : BiomeDictionary.getTypes(baseline)) {
            if (!biomeTypes.contains(wantedType))
                return false;
        }
        if (plus!=null) {
            for(BiomeDictionary.Type wantedType : plus) {
                if (!biomeTypes.contains(wantedType))
                    return false;
            }
        }
        return true;
    }

    public static final boolean isOverworld(World world) {
        return (world!=null && world.field_73011_w.func_76569_d());
    }

    public static final boolean isLikelyRealPosition(IBlockAccess blockAccess, BlockPos blockpos) {
        // A position equal to BlockPos.field_177992_a is rejected. Accesses that are not a World
        // always give false.
        if (BlockPos.field_177992_a.equals(blockpos))
            return false;
        if (blockAccess instanceof World) {
            return ((World)blockAccess).func_175667_e(blockpos);
        }
        return false;
    }

    /**
     * The block must report isWood, and the world must pass isOverworld.
     */
    public static final boolean isLikelyTree(World world, BlockPos blockpos, IBlockState blockstate) {
        if (!blockstate.func_177230_c().isWood(world, blockpos))
            return false;
        if (!isOverworld(world))
            return false;
        // The scan covers a cube of radius 3, which is 7x7x7 = 343 positions including the block
        // itself. The area check uses extent 4, one block beyond the scan. If that check fails the
        // count stays 0, so the result is false.
        final byte radius = 3;
        final int extent = radius+1;
        int leaf_block_count = 0;
        if (world.func_175707_a(blockpos.func_177982_a(-extent,-extent,-extent), blockpos.func_177982_a(extent,extent,extent))) {
            for(BlockPos test_blockpos : BlockPos.func_177980_a(blockpos.func_177982_a(-radius, -radius, -radius),
                                                              blockpos.func_177982_a(radius, radius, radius))) {
                IBlockState test_blockstate = world.func_180495_p(test_blockpos);
                if (test_blockstate.func_177230_c().isLeaves(test_blockstate, world, test_blockpos))
                    ++leaf_block_count;
            }
        }
        // More than 6 means at least 7 leaf blocks in the cube.
        return (leaf_block_count>6);
    }

    public static final boolean isLikelySapling(World world, IBlockState blockstate) {
        final Block block = blockstate.func_177230_c();
        if (block instanceof BlockSapling)
            return true;
        // This is the fallback for other sapling classes. The simple class name must end in
        // "Sapling" and the block must be IGrowable. BlockBush subclasses are accepted as they
        // are; other blocks also need an integer property named "stage" or "age".
        boolean likely = block.getClass().getSimpleName().endsWith("Sapling");
        if (likely && block instanceof IGrowable) {
            if (!(block instanceof BlockBush)) {
                likely = false;                         // require a stage or age property
                for(IProperty p : blockstate.func_177227_a()) {
                    if (p instanceof PropertyInteger &&
                        ("stage".equals(p.func_177701_a()) || "age".equals(p.func_177701_a()))) {
                        likely = true;
                        break;
                    }
                }
            }
        } else {
            likely = false;
        }
        return likely;
    }

    public static final void consumeItemFromStack(EntityPlayer player, ItemStack stack, EnumHand hand,
                                                  boolean updateHUD) {
        // The stack is touched only when getPlayerInSurvival is true. When ItemStacks_decrBy
        // returns true, the slot is overwritten with ItemStacks_NULLSTACK(). For the main hand
        // that is the selected slot index; for any other hand it is the last inventory index, size
        // - 1.
        if (getPlayerInSurvival(player)) {
            if (ItemStacks_decrBy(stack,1)) {
                int i = player.field_71071_by.field_70461_c;
                if (hand!=EnumHand.MAIN_HAND)
                    i = player.field_71071_by.func_70302_i_()-1;
                player.field_71071_by.func_70299_a(i, ItemStacks_NULLSTACK());
            }
            if (updateHUD)
                refreshPlayerHUD(player);
        }
    }

    public static final void refreshPlayerHUD(@Nonnull EntityPlayer player) {
        player.field_71071_by.func_70296_d();
        // Only EntityPlayerMP also has its container passed to func_71120_a.
        if (player instanceof EntityPlayerMP)
            ((EntityPlayerMP)player).func_71120_a(player.field_71069_bz);
    }

    public static final class Enchants {

        public static final void removeEnchantments(@Nonnull ItemStack stack) {
            if (stack.func_77948_v())
                stack.func_77978_p().func_82580_o(DEFAULT_NONBOOK_ENCHANTS_TAGNAME());
        }

        public static final void copyinitEnchantments(@Nonnull ItemStack from, @Nonnull ItemStack to) {
            // The target is cleared first, so afterwards `to` holds a copy of from's list or no
            // list at all.
            removeEnchantments(to);
            if (from.func_77948_v())
                to.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), from.func_77986_q().func_74737_b());
        }

        public static final void hideEnchantments(@Nonnull ItemStack on) {
            // Only stacks that already carry a tag compound are marked. The whole int is set to 1,
            // replacing any other bits stored under that name.
            if (on.func_77942_o())
                on.func_77978_p().func_74768_a(ITEM_INFO_HIDDEN_TAGNAME(), 0x1);
        }

        /**
         * Empty stacks count as hidden. Tag type 99 accepts any numeric tag, but only bit 0x1 is
         * read: 3 is hidden, 2 is not.
         */
        public static final boolean areHidden(@Nonnull ItemStack on) {
            boolean hidden = false;
            if (on.func_190926_b()) {
                hidden = true;
            } else if (on.func_77942_o() && on.func_77978_p().func_150297_b(ITEM_INFO_HIDDEN_TAGNAME(),
                        99 /*hack:ANY_NUMERIC*/)) {
                int flags = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                hidden = ((flags & 0x1)==0x1);
            }
            return hidden;
        }

        public static final int checkedXLevel(Enchantment e, int level) {
            // Only respiration and depth strider are capped at their max level. Every other
            // enchantment passes through any level unchanged.
            if ((e==Enchantment_respiration || e==Enchantment_depthStrider) && level>e.func_77325_b()) {
                level = e.func_77325_b();
            }
            return level;
        }

        public static final String _NBT_ID = "id";
        public static final String _NBT_LEVEL = "lvl";
        public static final String _NBT_RES = "res";

        @Nullable
        public static final NBTTagList getBrokenEnchantments(@Nonnull ItemStack stack) {
            NBTTagList enchList = null;
            if (stack.func_77942_o()) {
                enchList = stack.func_77978_p().func_150295_c("BrokenEnchantments", 10/*hack:TAG_COMPOUND*/);
                // An empty list is reported as null, the same as an absent one, so callers need
                // only a null check.
                if (enchList!=null && enchList.func_74745_c()<=0)
                    enchList = null;
            }
            return enchList;
        }

        public static final void setBrokenEnchantments(@Nonnull ItemStack stack, @Nullable NBTTagList enchList) {
            // A null or empty list removes the tag instead of storing an empty one.
            if (enchList!=null && enchList.func_74745_c()!=0)
                stack.func_77983_a("BrokenEnchantments", enchList);
            else
                stack.func_190919_e("BrokenEnchantments");
        }

        @Nullable
        public static final EnchantmentData getData(@Nonnull NBTTagCompound enchantmentNbt, boolean clamp) {
            // The numeric "id" is tried first, and the "res" string only when the id resolves to
            // nothing. A missing "lvl" reads as 0. The level is clamped into the enchantment's
            // min..max when clamp is set, and also whenever it is 0 or less. For example, 0
            // becomes the minimum, while 10 with a max of 5 stays 10 unless clamp is set. An
            // unknown enchantment gives null.
            Enchantment enchantment = Enchantment.func_185262_c(enchantmentNbt.func_74765_d(_NBT_ID));
            int level = enchantmentNbt.func_74765_d(_NBT_LEVEL);
            if (enchantment==null && enchantmentNbt.func_150297_b(_NBT_RES,8/*hack:TAG_STRING*/)) {
                final String resource = enchantmentNbt.func_74779_i(_NBT_RES);
                enchantment = Enchantment.func_180305_b(resource);
            }
            EnchantmentData edata = null;
            if (enchantment!=null) {
                if (clamp || level<=0)
                    level = MathHelper.func_76125_a(level, enchantment.func_77319_d(), enchantment.func_77325_b());
                edata = new EnchantmentData(enchantment,level);
            }
            return edata;
        }

        @Nonnull
        public static final Map<Enchantment,Integer> getEnchantments(@Nonnull ItemStack stack, boolean hiddenOk,
                                                                     Item broken) {
            // Insertion order is kept, and duplicate entries keep the highest level in the first
            // entry's position. For example, levels 2 then 1 give 2, and 1 then 3 give 3.
            Map<Enchantment,Integer> map = new LinkedHashMap<Enchantment, Integer>();
            if (ItemStacks_isEmpty(stack) || (!hiddenOk && areHidden(stack)))
                return map;
            NBTTagList enchList = null;
            Item stackitem = stack.func_77973_b();
            if (stackitem instanceof ItemEnchantedBook) {
                enchList = ItemEnchantedBook.func_92110_g(stack);
            } else {
                // Items equal to broken read the "BrokenEnchantments" list instead of the normal
                // list.
                enchList = (stackitem==broken)? getBrokenEnchantments(stack) : stack.func_77986_q();
            }
            if (enchList!=null) {
                for(int i=0; i<enchList.func_74745_c(); ++i) {
                    EnchantmentData edata = Enchants.getData(enchList.func_150305_b(i),false);
                    if (edata==null)
                        continue;
                    Integer oldLevel = map.put(edata.field_76302_b, edata.field_76303_c);
                    if (oldLevel!=null && oldLevel.intValue()>edata.field_76303_c)
                        map.put(edata.field_76302_b, oldLevel);
                }
            }
            return map;
        }

        @Nonnull
        public static final Map<Enchantment,Integer> getEnchantments(@Nonnull ItemStack stack) {
            return getEnchantments(stack,true,null);
        }

        /**
         * Unlike getEnchantments, the broken list is never read here. This returns true as soon as
         * one entry resolves to a known enchantment.
         */
        public static final boolean isEnchanted(@Nonnull ItemStack stack, boolean hiddenOk) {
            if (ItemStacks_isEmpty(stack) || (!hiddenOk && areHidden(stack)))
                return false;
            NBTTagList enchList = null;
            if (stack.func_77973_b() instanceof ItemEnchantedBook) {
                enchList = ItemEnchantedBook.func_92110_g(stack);
            } else {
                enchList = stack.func_77986_q();
            }
            if (enchList!=null) {
                for(int i=0; i<enchList.func_74745_c(); ++i) {
                    EnchantmentData edata = Enchants.getData(enchList.func_150305_b(i),false);
                    if (edata!=null)
                        return true;
                }
            }
            return false;
        }

        /**
         * @param stack  candidate for book conferring {@code book} enchantment levels
         * @param book  enchanted book
         */
        public static final boolean isBookEnchantable(ItemStack stack, ItemStack book) {
            // A stack that fails func_77616_k is rejected. Every enchantment on the book must pass
            // canApplyAtEnchantingTable. A book with no enchantments leaves any enchantable stack
            // accepted.
            boolean result = !ItemStacks_isEmpty(stack);
            if (result) {
                Item stackItem = stack.func_77973_b();
                if (stackItem.func_77616_k(stack)) {
                    for(Enchantment e : getEnchantments(book).keySet()) {
                        result = stackItem.canApplyAtEnchantingTable(stack, e);
                        if (!result)
                            break;
                    }
                } else {
                    result = false;
                }
            }
            return result;
        }

        /**
         * @param filterList  optional enchantments to keep; null or empty removes all
         */
        public static final void removeEnchantments(ItemStack stack, @Nullable Collection<Enchantment> filterList) {
            if (stack==null || !stack.func_77948_v())
                return;
            if (filterList==null)
                filterList = Collections.emptyList();
            // Only entries whose enchantment is in filterList are kept, and entries that resolve
            // to no enchantment are dropped. The tag is rewritten only when something was dropped.
            // If everything was dropped, the tag is removed rather than left as an empty list.
            if (filterList.isEmpty()) {
                removeEnchantments(stack);
            } else {
                NBTTagList curList = stack.func_77986_q();
                NBTTagList newList = new NBTTagList();
                for(int i=0; i<curList.func_74745_c(); ++i) {
                    EnchantmentData edata = Enchants.getData(curList.func_150305_b(i), false);
                    if (edata!=null && filterList.contains(edata.field_76302_b))
                        newList.func_74742_a(curList.func_150305_b(i));
                }
                if (newList.func_74745_c()!=curList.func_74745_c()) {
                    if (newList.func_74745_c()==0)
                        removeEnchantments(stack);
                    else
                        stack.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), newList);
                }
            }
        }
    }

    public static final void Slot_onPickupFromSlot(Slot slot, EntityPlayer player, ItemStack stack) {
        slot.func_190901_a(player, stack);
    }

    public static final ItemStack LootBox_createShulkerbox(EnumDyeColor color) {
        // A null colour becomes white.
        return BlockShulkerBox.func_190953_b((color!=null)?color:EnumDyeColor.WHITE);
    }

    public static final boolean isPackAnimalCarrying(Entity entity) {
        return ((entity instanceof AbstractChestHorse) && ((AbstractChestHorse)entity).func_190695_dh());
    }

    public static <E> NonNullList<E> emptyNonNullList() {
        return NonNullList.func_191196_a();
    }

    public static NonNullList<ItemStack> emptyNonNullItemStackList(int size) {
        return NonNullList.func_191197_a(size,ItemStack.field_190927_a);
    }

    @Nonnull
    public static String getArmorMaterialName(@Nullable ItemArmor.ArmorMaterial material) {
        String name = "";
        if (material!=null) {
            try {
                // Both field names are tried in turn. Any failure leaves "", so the result is
                // never null.
                name = ReflectionHelper.getPrivateValue(ItemArmor.ArmorMaterial.class, material, new String[] {
                        // ArmorMaterial.name
                        "name", "field_179243_f"
                });
            } catch(Throwable e) {
                // no-op
            }
        }
        return name;
    }

    public static final Potion Potion_absorption = MobEffects.field_76444_x;

    public static final Potion Potion_saturation = MobEffects.field_76443_y;

    public static final Potion Potion_poison = MobEffects.field_76436_u;

    public static final Potion Potion_harm = MobEffects.field_76433_i;

    public static final Potion Potion_nausea = MobEffects.field_76431_k;

    public static final Potion Potion_blindness = MobEffects.field_76440_q;

    public static final Potion Potion_weakness = MobEffects.field_76437_t;

    public static final Potion Potion_hunger = MobEffects.field_76438_s;

    public static final Potion Potion_digSpeed = MobEffects.field_76422_e;
    public static final Potion Potion_digSlowdown = MobEffects.field_76419_f;

    public static final Potion Potion_moveSpeed = MobEffects.field_76424_c;
    public static final Potion Potion_moveSlowdown = MobEffects.field_76421_d;
    /**
     * This is the same effect as Potion_moveSlowdown, under a second name.
     */
    public static final Potion Potion_slowness = MobEffects.field_76421_d;

    public static final Potion Potion_jump = MobEffects.field_76430_j;

    public static final Potion Potion_wither = MobEffects.field_82731_v;

    public static final Potion Potion_resistance = MobEffects.field_76429_m;

    public static final Potion Potion_fireResistance = MobEffects.field_76426_n;

    public static final Potion Potion_heal = MobEffects.field_76432_h;

    public static final Potion Potion_healthBoost = MobEffects.field_180152_w;

    public static final Potion Potion_regeneration = MobEffects.field_76428_l;

    public static final Potion Potion_nightVision = MobEffects.field_76439_r;

    public static final Potion Potion_invisibility = MobEffects.field_76441_p;

    public static final Potion Potion_waterBreathing = MobEffects.field_76427_o;

    public static final Potion Potion_luck = MobEffects.field_188425_z;
    public static final Potion Potion_badLuck = MobEffects.field_189112_A;

    public static final Potion Potion_strength = MobEffects.field_76420_g;

    public static final Potion Potion_glowing = MobEffects.field_188423_x;

    public static final Potion Potion_levitation = MobEffects.field_188424_y;

    public static final PotionType PotionType_harmless = PotionTypes.field_185231_c;
    public static final PotionType PotionType_slowness = PotionTypes.field_185246_r;

    public static final Item Items_air = Items.field_190931_a;

    public static final Item Items_apple = Items.field_151034_e;

    public static final Item Items_arrow = Items.field_151032_g;

    public static final Item Items_baked_potato = Items.field_151168_bH;

    public static final Item Items_bed = Items.field_151104_aV;

    public static final Item Items_beef = Items.field_151082_bd;

    public static final Item Items_beetroot = Items.field_185164_cV; 
    public static final Item Items_beetroot_seeds = Items.field_185163_cU; 
    public static final Item Items_beetroot_soup = Items.field_185165_cW; 

    public static final Item Items_blaze_powder = Items.field_151065_br;

    public static final Item Items_blaze_rod = Items.field_151072_bj;

    public static final Item Items_boat = Items.field_151124_az;

    public static final Item Items_bone = Items.field_151103_aS;

    public static final Item Items_book = Items.field_151122_aG;

}
