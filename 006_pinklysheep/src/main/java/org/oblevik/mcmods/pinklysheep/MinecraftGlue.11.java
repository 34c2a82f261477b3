package org.oblevik.mcmods.pinklysheep;


import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.items.IItemHandlerModifiable;
import org.apache.commons.lang3.StringUtils;

/**
 * Glue helpers for talking to Minecraft.
 */
public class MinecraftGlue
{
    public static final Item                    Items_air                               = Items.field_190931_a;


    /**
     * Subscribe to notification that the given stack was just
     * produced as loot from the current context.
     */
    public static interface ILootedListener {
        /**
         * Notification that the given stack was harvested
         * from the provided world by the given player and is about
         * to be returned to the player.
         * @param looted the stack created by the loot functions.
         * @param world the dimension being searched.
         * @param hunter the player doing the searching
         * @param luckyScale the loot context's luck value.
         */
        void notifyLooted(@Nonnull ItemStack looted, @Nonnull World world, @Nonnull EntityPlayer hunter, float luckyScale);
    }


    /**
     * My namespacing.
     */
    public static final class Loot
    {
        /*
         * The loot tablename(s) for an item stack, if any.
         */
        @Nullable
        public static final ResourceLocation getTopLevelLootTable(@Nonnull ItemStack from) {
            if (from.func_77942_o()) {
                NBTTagCompound itemdata = from.func_77978_p();
                final String rstring;
                // DEFAULT_LOOT_TABLE_TAGNAME() takes precedence over "withLoot", and only
                // string-typed tags count. If the first tag is present but empty, null is returned
                // without looking at "withLoot".
                if (itemdata.func_150297_b(DEFAULT_LOOT_TABLE_TAGNAME(), Constants.NBT.TAG_STRING)) {
                    rstring = itemdata.func_74779_i(DEFAULT_LOOT_TABLE_TAGNAME());
                } else if (itemdata.func_150297_b("withLoot", Constants.NBT.TAG_STRING)) {
                    rstring = itemdata.func_74779_i("withLoot");
                } else {
                    rstring = null;
                }
                // A blank name gives null rather than a ResourceLocation with an empty path.
                return ((rstring == null || rstring.isEmpty()) ? null : new ResourceLocation(rstring));
            }
            return null;
        }

        /**
         * Simple helper to invoke the stack's "onCreated" callback prior
         * to returning it to the player.
         */
        public static abstract class OnCreatedFunction extends LootFunction {
            protected OnCreatedFunction(LootCondition[] conditions) {
                super(conditions);
            }

            @Override
            public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
                if (!stack.func_190926_b()) {
                    Entity e = context.func_186495_b();
                    EntityPlayer player;
                    if (e instanceof EntityPlayer) {
                        player = (EntityPlayer)e;
                    } else {
                        // A non-player looter, or none at all, is replaced by the world's Forge
                        // fake player, so the callback always gets a non-null player.
                        player = FakePlayerFactory.getMinecraft(context.getWorld());
                    }
                    // Any throwable from the item's callback is swallowed so that loot generation
                    // still returns the stack.
                    try {
                        stack.func_77973_b().func_77622_d(stack, context.getWorld(), player);
                    } catch(Throwable ex){
                        /*ignored*/
                    }
                }
                return stack;
            }

            /**
             * JSON Serializer that treats the target "function" as empty
             * dummy. Everything the function does is in the code of the
             * stack delegate.
             */
            public static abstract class Serializer<K extends LootFunction> extends LootFunction.Serializer<K> {
                protected Serializer(String mod_id, Class<K> funcClass) {
                    // The function is registered under mod_id:on_created. Nothing is written to
                    // JSON, so its presence alone is the whole configuration.
                    super(new ResourceLocation(mod_id, "on_created"), funcClass);
                }

                @Override
                public void func_186532_a(JsonObject object, K function, JsonSerializationContext serializationContext) {
                    /* empty; 'onCreated' clause criteria only */
                }
            }
        }

        /**
         * Simple helper to invoke the stack's 'looted' callback
         * prior to returning it to the player as loot drop. Combine
         * this with {@link ILootedListener}.
         */
        public static abstract class OnLootedFunction extends LootFunction {
            protected OnLootedFunction(LootCondition[] conditions) {
                super(conditions);
            }

            @Override
            public ItemStack func_186553_a(ItemStack stack, Random rand, LootContext context) {
                // Only items that implement ILootedListener are notified. The loot context's luck
                // is passed as luckyScale.
                if (!stack.func_190926_b() && stack.func_77973_b() instanceof ILootedListener) {
                    Entity e = context.func_186495_b();
                    EntityPlayer player;
                    if (e instanceof EntityPlayer) {
                        player = (EntityPlayer)e;
                    } else {
                        player = FakePlayerFactory.getMinecraft(context.getWorld());
                    }
                    try {
                        ((ILootedListener)stack.func_77973_b()).notifyLooted(stack, context.getWorld(), player, context.func_186491_f());
                    } catch(Throwable ex){
                        /*ignored*/
                    }
                }
                return stack;
            }

            /**
             * JSON Serializer that treats the target "function" as empty
             * dummy. Everything the function does is in the code of the
             * stack delegate.
             */
            public static abstract class Serializer<K extends LootFunction> extends LootFunction.Serializer<K> {
                protected Serializer(String mod_id, Class<K> funcClass) {
                    // The function is registered under mod_id:on_looted, and like the on_created
                    // form it writes no JSON fields.
                    super(new ResourceLocation(mod_id, "on_looted"), funcClass);
                }

                @Override
                public void func_186532_a(JsonObject object, K function, JsonSerializationContext serializationContext) {
                    /* empty; 'onLooted' clause criteria only */
                }
            }
        }
    }


    /**
     * {@link EnumDyeColor} utils.
     */
    public static final class Colors {
        //hex rgb values for the 16 EnumDyeColor values, by metadata;
        public static final int         RGB_VALUES[] = {
                                            0xf9fffe/*White*/, 0xf9801d/*Orange*/, 0xc74ebd, 0x3ab3da,
                                                0xfed83d/*Yellow*/, 0x80c71f, 0xf38baa/*Pink*/, 0x474f52,
                                            0x9d9d97/*Silver*/, 0x169c9c, 0x8932b8/*Purple*/, 0x3c44aa,
                                               0x835432/*Brown*/, 0x5e7c16, 0xb02e26/*Red*/, 0x1d1d21/*Black*/
                                            };

        public static final int getRGB(@Nullable EnumDyeColor dye) {
            // A null dye or an index outside the 16-entry table falls back to 0x1d1d21, the same
            // value as the Black entry.
            return ((dye == null || dye.func_176765_a() >= RGB_VALUES.length) ? 0x1d1d21 : RGB_VALUES[dye.func_176765_a()]);
        }
    }


    /**
     * My string helpers.
     */
    public static final class Strings
    {
        public static final String __DEFAULT_VAL    = "*DEFAULT*";

        public static final String __NONE_VAL       = "*NONE*";

        /**
         * My personal target maximum length when an item stack's "nice name"
         * or "tooltip scalar" is used in a simple text context, as say
         * the title of a button. Increase beyond this number carefully!
         */
        public static final int         MAX_MENU_WIDTH                  = 33;

        /**
         * My personal target maximum number of "things" to display when
         * a collection dump is done.
         */
        public static final int         MAX_DISPLAY_ITEM_COUNT          = 10;


        public static final String translate(String key) {
            return I18n.func_74838_a(key);
        }

        public static final String translateDefault(String key, String defaultValue) {
            final String out = translate(key);
            // A result equal to the key itself, or one that is blank, counts as untranslated and
            // yields defaultValue.
            return (key.equals(out) || StringUtils.isBlank(out)) ? defaultValue : out;
        }

        public static final String translateFormatted(String key, Object ... format) {
            return I18n.func_74837_a(key, format);
        }

        public static final String translateFormattedDefault(String key, String defaultValue, Object ... format) {
            final String out = I18n.func_74837_a(key, format);
            return (key.equals(out) || StringUtils.isBlank(out)) ? defaultValue : out;
        }

        public static final boolean hasTranslation(String key) {
            return I18n.func_94522_b(key);
        }

        public static final boolean isDefaultValue(@Nullable String s, boolean emptyIsTrue) {
            s = StringUtils.trimToNull(s);
            // Input is trimmed and upper-cased with Locale.US, and leading and trailing '*' and
            // '_' are stripped. So "*DEFAULT*", "__default__" and " Default " all match. Null or
            // blank returns emptyIsTrue.
            return (s == null) ? emptyIsTrue : StringUtils.strip(s.toUpperCase(Locale.US), "*_").equals("DEFAULT");
        }

        public static final boolean isDefaultValue(@Nullable String s) {
            // A blank value counts as default.
            return isDefaultValue(s, true);
        }

        public static final boolean isNoneValue(@Nullable String s, boolean emptyIsTrue) {
            s = StringUtils.trimToNull(s);
            return (s == null) ? emptyIsTrue : StringUtils.strip(s.toUpperCase(Locale.US), "*_").equals("NONE");
        }

        public static final boolean isNoneValue(@Nullable String s) {
            // A blank value does not count as none, the opposite of isDefaultValue(String).
            return isNoneValue(s, false);
        }

        public static final String boundedDisplayString(@Nonnull ItemStack item, int reserved_width) {
            // StringUtils.abbreviate rejects a maximum width below 4, so reserved_width must stay
            // at or below 29. With 2 reserved, names longer than 31 characters end in "...".
            return StringUtils.abbreviate(item.func_82833_r(), MAX_MENU_WIDTH-reserved_width);
        }

        public static final String boundedUiTipString(@Nonnull ItemStack item, int reserved_width) {
            // The " (n)" count suffix is added before abbreviating, so a long name can push the
            // count out of view.
            String s = (item.func_82833_r() + (ItemStacks_isSingle(item)?"":" (" + ItemStacks_getSize(item) + ")"));
            return StringUtils.abbreviate(s, MAX_MENU_WIDTH-reserved_width);
        }
    }


    /**
     * My item stack array helpers.
     */
    public static final class ItemStackArray
    {
        @Nonnull
        public static final ItemStack[] create(int slotCount) {
            // Every slot refers to the same ItemStacks_NULLSTACK() instance, so a slot must be
            // replaced rather than changed in place.
            final ItemStack nullstack = ItemStacks_NULLSTACK();
            ItemStack[] inventoryImpl = new ItemStack[slotCount];
            for (int i=0; i<inventoryImpl.length; ++i) {
                inventoryImpl[i] = nullstack;
            }
            return inventoryImpl;
        }

        /**
         * Counts a stack only if it is not empty, its item is not null and its item is not
         * Items_air.
         */
        public static final int count(@Nonnull ItemStack[] inventoryImpl) {
            int n = 0;
            for (int i=0; i<inventoryImpl.length; ++i) {
                if (!ItemStacks_isEmpty(inventoryImpl[i]))
                    if ((inventoryImpl[i]).func_77973_b() != null)
                        if ((inventoryImpl[i]).func_77973_b() != Items_air)
                            ++n;
            }
            return n;
        }

        public static final void clear(@Nonnull ItemStack[] inventoryImpl) {
            final ItemStack nullstack = ItemStacks_NULLSTACK();
            for (int i=0; i<inventoryImpl.length; ++i) {
                inventoryImpl[i] = nullstack;
            }
        }

        @Nonnull
        public static final ItemStack[] readOrderedFrom(@Nonnull NBTTagCompound compound, @Nonnull String storageId, int size) {
            ItemStack[]  inventoryImpl = create(size);
            if (compound.func_74764_b(storageId)) {
                final NBTTagList slotsNbt = compound.func_150295_c(storageId, Constants.NBT.TAG_COMPOUND);
                for (int i=0; i < slotsNbt.func_74745_c(); ++i) {
                    final NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                    final byte slot_index = slotNbt.func_74771_c("Slot");
                    if (slot_index >= 0 && slot_index < inventoryImpl.length) {
                        inventoryImpl[slot_index] = new ItemStack(slotNbt);
                    }
                }
            }
            return inventoryImpl;
        }

        public static final void writeOrderedTo(@Nonnull ItemStack[] inventoryImpl, @Nonnull NBTTagCompound compound, @Nonnull String storageId, String countId) {
            final NBTTagList slotsNbt = new NBTTagList();
            for (int i=0; i<inventoryImpl.length; ++i) {
                // Empty slots are not written. readOrderedFrom refills them as empty.
                if (!(ItemStacks_isEmpty(inventoryImpl[i]))) {
                    final NBTTagCompound slotNbt = new NBTTagCompound();
                    // The slot index is stored as a byte, so only indices 0 to 127 fit.
                    slotNbt.func_74774_a("Slot", (byte)i);
                    (inventoryImpl[i]).func_77955_b(slotNbt);
                    slotsNbt.func_74742_a(slotNbt);
                }
            }
            compound.func_74782_a(storageId, slotsNbt);
            // Optionally records how many non-empty slots were written, also as a byte.
            if (countId != null)
                compound.func_74774_a(countId, (byte)slotsNbt.func_74745_c());
        }

        @Nonnull
        public static final List<ItemStack> readFrom(@Nonnull NBTTagCompound compound, @Nonnull String storageId) {
            final NBTTagList slotsNbt = compound.func_150295_c(storageId, Constants.NBT.TAG_COMPOUND);
            final List<ItemStack> out = new ArrayList<>(31);
            for (int i=0; i < slotsNbt.func_74745_c(); ++i) {
                final NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                final ItemStack slotstack = new ItemStack(slotNbt);
                if (!(ItemStacks_isEmpty(slotstack)))
                    out.add(slotstack);
            }
            return out;
        }

        public static final void addContentsInformation(@Nonnull List<ItemStack> contents, @Nonnull List<String> tooltip, boolean advanced, String more) {
            // more is used as the translation key and format, so it must accept a single number
            // argument.
            if (more == null)
                more = "...[more]";
            if (!contents.isEmpty()) {
                int i = 0;
                for (ItemStack item : contents) {
                    final String displayString = "" + TextFormatting.GRAY + "> " + Strings.boundedUiTipString(item, 2) + TextFormatting.RESET;
                    tooltip.add(displayString);
                    ++i;
                    // In non-advanced mode the list is capped at MAX_DISPLAY_ITEM_COUNT lines plus
                    // one "more" line. For 13 items that means 10 lines and then more formatted
                    // with 3. Exactly 10 items gives no "more" line.
                    if (!advanced && i == Strings.MAX_DISPLAY_ITEM_COUNT && contents.size() > Strings.MAX_DISPLAY_ITEM_COUNT) {
                        final int more_num = contents.size() - Strings.MAX_DISPLAY_ITEM_COUNT;
                        tooltip.add(Strings.translateFormatted(more, more_num));
                        break;
                    }
                }
            }
        }

        private static boolean can_represent_strictly(ItemStack existing, ItemStack with) {
            if (existing.func_190926_b())
                return true;
            if (with.func_190926_b())
                return false;       //existing not empty
            return existing.func_77973_b() == with.func_77973_b() &&
                    existing.func_77960_j() == with.func_77960_j() &&
                    ItemStack.func_77970_a(existing, with);
        }
        
        /**
         * Merges stack into the given slots in two passes. First it tops up non-empty slots that
         * match, then it puts any remainder into the first empty slot only. The caller's stack is
         * shrunk by whatever was placed. When lossy_allowed is false and items are still left
         * over, every slot touched is restored and false is returned. Example with a max of 64: a
         * stack of 40 tops a slot holding 50 up to 64, leaving 26, and those 26 then go into the
         * first empty slot.
         */
        public static final boolean mergeInternal(IItemHandlerModifiable into, @Nonnull ItemStack stack, int[] slots, boolean lossy_allowed) {
            boolean processed_something = false;
            // Snapshots are kept only in non-lossy mode. Every add below is guarded by the same
            // flag, so the null list is never touched.
            ArrayList<ItemStackSnapshot> slot_snapshots = (lossy_allowed ? null : new ArrayList<>());
            final int stack_maxsize = stack.func_77976_d();
            // The top-up pass runs only when func_77985_e holds on the incoming stack. Otherwise
            // only the empty-slot pass below is tried.
            if (stack.func_77985_e()) {
                for (int ii=0; stack.func_190916_E() > 0 && ii < slots.length; ++ii) {
                    final int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    // Empty slots are left for the second pass. A match needs the same item and
                    // the same func_77960_j value, and func_77970_a must agree.
                    if (!slot_stack.func_190926_b() && can_represent_strictly(stack, slot_stack)) {
                        // The effective limit is the smaller of the stack's own max size and the
                        // handler's per-slot limit.
                        final int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        final int n = slot_stack.func_190916_E() + stack.func_190916_E();
                        // The whole remainder fits. The slot takes all of it and the incoming
                        // count drops to zero, which ends the loop.
                        if (n <= slot_max) {
                            if (!lossy_allowed) {
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                            }
                            stack.func_190920_e(0);
                            // The size is changed on the stack object returned by getStackInSlot,
                            // not through setStackInSlot.
                            slot_stack.func_190920_e(n);
                            processed_something = true;
                        } else if (slot_stack.func_190916_E() < slot_max) {
                            if (!lossy_allowed) {
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                            }
                            stack.func_190918_g(slot_max - slot_stack.func_190916_E());
                            slot_stack.func_190920_e(slot_max);
                            processed_something = true;
                        }
                    }
                }
            }
            // At most one empty slot is filled, because of the break below. A remainder larger
            // than that slot's limit stays in stack, and in non-lossy mode that triggers the
            // rollback.
            if (!stack.func_190926_b()) {
                for (int ii=0; ii < slots.length; ++ii) {
                    final int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    if (slot_stack.func_190926_b()) {
                        final int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        // The slot gets its own copy, so the caller's stack can go on being shrunk
                        // independently.
                        ItemStack copy = stack.func_77946_l();
                        if (copy.func_190916_E() > slot_max) {
                            copy.func_190920_e(slot_max);
                            stack.func_190918_g(slot_max);
                        } else {
                            stack.func_190920_e(0);
                        }
                        if (!lossy_allowed) {
                            // The snapshot is taken before setStackInSlot, so a rollback can put
                            // the empty slot back.
                            slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                        }
                        into.setStackInSlot(iindex, copy);
                        processed_something = true;
                        break;  //just use first empty slot
                    }
                }
            }
            // Nothing needs restoring if no slot was changed or if everything fit.
            if (processed_something && !lossy_allowed && !stack.func_190926_b()) {
                //reset everything because we do not have enough room in the target
                for (ItemStackSnapshot snapshot : slot_snapshots) {
                    into.setStackInSlot(snapshot.iindex, snapshot.savedstack);
                    snapshot.savedstack = null;
                }
                processed_something = false;
            }
            return processed_something;
        }
    }


    /**
     * Snapshot of an {@link ItemStack} and its index in a specific inventory
     * before some modification to either of them might happen in context of
     * the code making the snapshot.
     */
    public static final class ItemStackSnapshot
    {
        /**saved copy of tracked item stack*/
        public ItemStack savedstack;
        /**tracked offset of stack location*/
        public int iindex;
        /**make one for stack and index*/
        public ItemStackSnapshot(@Nullable ItemStack original, int i) {
            iindex = i;
            // A null original is stored as ItemStacks_NULLSTACK(), so a rollback never writes null
            // into a slot.
            savedstack = (original == null) ? ItemStacks_NULLSTACK() : original.func_77946_l();
        }
    }


    /**
     * My special minecraft sound effects, authorized and otherwise.
     */
    public static final class Effects
    {
        public static final void play(int eventid, World world, BlockPos at){
            world.func_175718_b(eventid, at, 0);
        }

        public static final void play(int eventid, World world, BlockPos at, int data) {
            world.func_175718_b(eventid, at, data);
        }

        public static final void playThisBlockBreak(World world, BlockPos at, Block block){
            // The event data is Block.func_149682_b(block), not 0.
            world.func_175718_b(BLOCK_BREAK_SFX(), at, Block.func_149682_b(block));
        }

        public static final void playHappySplashed(World world, BlockPos at){
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }

        public static final void playFertilizedSuccessfully(World world, BlockPos at){
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }

        public static final void playUsedHoeSuccessfully(World world, BlockPos at){
            world.func_184133_a(null, at, SoundEvents.field_187693_cj, SoundCategory.BLOCKS, 1f, 1f);
        }

        public static final void playPoisonSplashed(World world, BlockPos at) {
            world.func_175718_b(POTION_SFX(), at, 32660);
        }

        public static final void playThrowingItemSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playUseItemFailedSound(World world, @Nonnull EntityPlayer player) {
            // Pitch varies from 0.9 up to just under 1.0, so repeated plays don't sound identical.
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, RANDOM_CLICK_SOUND(), SoundCategory.BLOCKS, 0.9f, ((player.func_70681_au().nextFloat() * 0.1F) + 0.9F));
        }

        public static final void playUseItemFailedSoundFromServer(World world, @Nonnull EntityPlayer player) {
            world.func_175718_b(DISPENSER_FAILED_SFX(), new BlockPos(player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v), 0);
        }

        public static final void playTargetedItemSound(World world, @Nonnull EntityPlayer player) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, RANDOM_FIZZ_SOUND(), SoundCategory.NEUTRAL, 0.9f, ((player.func_70681_au().nextFloat() * 0.1f) + 0.9f));
        }

        public static final void playDispenserSound(World world, BlockPos at, boolean successful) {
            world.func_175718_b(successful? DISPENSER_SUCCEEDED_SFX() : DISPENSER_FAILED_SFX(), at, 0);
        }

        public static final void playExtinguishingHissss(World world, BlockPos at, float volume) {
            world.func_184148_a(null, at.func_177958_n()+0.5, at.func_177956_o()+0.5, at.func_177952_p()+0.5, RANDOM_FIZZ_SOUND(), SoundCategory.NEUTRAL, volume, ((world.field_73012_v.nextFloat() * 0.1F) + 0.9F));
        }

        public static final void playExtinguishingHissssEvent(World world, BlockPos at) {
            play(1009, world, at);
        }

        public static final void playExtinguishedBurning(World world, @Nonnull EntityPlayer player) {
            // Pitch is 1.6 plus a random difference of -1 to 1 scaled by 0.4, giving about 1.2 to
            // 2.0.
            world.func_184148_a(null, player.field_70165_t+0.5, player.field_70163_u+0.5, player.field_70161_v+0.5, RANDOM_FIZZ_SOUND(), SoundCategory.PLAYERS, 1f, (1.6F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.4F));
        }

        public static final void playVeryHeavyThingLanded(World world, BlockPos at) {
            play(ANVIL_LANDED_SFX(), world, at);
        }

        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, SoundCategory category, float volume, float pitch) {
            // A null category falls back to NEUTRAL.
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, ((category==null)?SoundCategory.NEUTRAL:category), volume, pitch);
        }

        public static final void playSoundFor(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(player, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.PLAYERS, volume, pitch);
        }

        public static final void playHostileSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.HOSTILE, volume, (world.field_73012_v.nextFloat() * 0.1F) + 0.9F);
        }

        public static final void playBlockSound(World world, @Nonnull EntityPlayer player, SoundEvent sound, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, sound, SoundCategory.BLOCKS, volume, pitch);
        }

        public static final void playProjectileHitBlock(World world, @Nonnull BlockPos pos, SoundEvent sound) {
            if (sound == null)
                sound = SoundEvents.field_187843_fX;
            world.func_184133_a(null, pos, sound, SoundCategory.AMBIENT, 0.5F, 0.65F);
        }

        public static final void playMagicalInteraction(World world, @Nonnull EntityPlayer player, float volume, float pitch) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u + 0.5D, player.field_70161_v, SPARKLE_SOUND(), SoundCategory.RECORDS, volume, pitch);
        }

        public static final void playFoodConsumed(World world, EntityPlayer player, float volume, float pitch) {
            playSound(world, player, PLAYER_BURP_SOUND(), volume, pitch);
        }

        public static final void playFoodConsumed(World world, EntityPlayer player){
            playSound(world, player, PLAYER_BURP_SOUND(), 0.5f, (world.field_73012_v.nextFloat() * 0.1F) + 0.9F);
        }
    }
}
