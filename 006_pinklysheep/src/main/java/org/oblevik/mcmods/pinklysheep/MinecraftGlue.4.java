package org.oblevik.mcmods.pinklysheep;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import java.util.List;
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
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemArmor.ArmorMaterial;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeEnd;
import net.minecraft.world.biome.BiomeHell;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.common.BiomeDictionary.Type;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Minecraft/Forge/external mod wrappers
 *
 */
public class MinecraftGlue
{
    public static final Item Items_elytra = Items.field_185160_cR;

    /**
     * The compound is read before the presence check. When the key is absent, that same instance
     * is stored under EntityPlayer.PERSISTED_NBT_TAG, so writes to the returned compound stay on
     * the player.
     */
    public static final NBTTagCompound getPlayerPersistedData(@Nonnull final EntityPlayer player) {
        final NBTTagCompound persisted = player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        if (!player.getEntityData().func_74764_b(EntityPlayer.PERSISTED_NBT_TAG)) {
            player.getEntityData().func_74782_a(EntityPlayer.PERSISTED_NBT_TAG,persisted);
        }
        return persisted;
    }

    /**
     * Never creates the tag. Returns null when the player has no persisted compound yet.
     */
    public static final NBTTagCompound getPlayerPersistedDataIfPresent(@Nonnull final EntityPlayer player) {
        NBTTagCompound persisted = null;
        if (player.getEntityData().func_74764_b(EntityPlayer.PERSISTED_NBT_TAG)) {
            persisted = player.getEntityData().func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        }
        return persisted;
    }

    public static final boolean getPlayerInCreative(@Nonnull final EntityPlayer player) {
        return player.field_71075_bZ.field_75098_d;
    }

    public static final boolean getPlayerInSurvival(@Nonnull final EntityPlayer player) {
        // Survival is only the negation of getPlayerInCreative, so every mode for which it is
        // false counts.
        return !getPlayerInCreative(player);
    }

    /**
     * Get whether player can fly immediately.  Covers players allowed to fly, and
     * (elytra) gliding if allowed.
     * @param allowed_elytra whether to count elytra <em>gliding</em> as allowed flight
     */
    public static final boolean getPlayerCanFly(@Nonnull final EntityPlayer player,boolean allowed_elytra) {
        // The first check passes on field_75101_c, or on func_184613_cA() when elytra count.
        boolean we_can = (player.field_71075_bZ.field_75101_c || (allowed_elytra && player.func_184613_cA()));
        // The chest slot is looked at only when elytra count and the first check failed. An elytra
        // there counts only if ItemElytra.func_185069_d accepts that stack.
        if (!we_can && allowed_elytra) {
            final ItemStack chestpiece = player.func_184582_a(EntityEquipmentSlot.CHEST);
            if (chestpiece.func_77973_b() == Items_elytra) {
                we_can = ItemElytra.func_185069_d(chestpiece);
            }
        }
        return we_can;
    }

    /**
     * Any entity with field_70122_E false counts as off ground. Otherwise only a real,
     * non-spectating player with field_75100_b set does.
     */
    public static final boolean isEntityOffGround(@Nonnull final EntityLivingBase entity) {
        if (!entity.field_70122_E) {
            return true;
        }
        final EntityPlayer player = getRealPlayerOrNull(entity);
        return player != null && player.field_71075_bZ.field_75100_b;
    }

    public static final boolean canPlayerPickupXp(@Nonnull final EntityPlayer player) {
        return player.field_71090_bL<=0;
    }

    /**
     * A multiplier of zero or less becomes 1, so the cooldown is at least one base period. For
     * example, multiplier 3 gives 3 * DEFAULT_XP_PICKUP_COOLDOWN_TICKS().
     */
    public static final void setPlayerXpPickupCooldownPeriod(@Nonnull final EntityPlayer player,int multiplier) {
        if (multiplier<=0) { multiplier = 1; }
        player.field_71090_bL = (multiplier*DEFAULT_XP_PICKUP_COOLDOWN_TICKS());
    }

    /**
     * Abilities are changed by writing them to NBT, editing flySpeed, and reading the whole set
     * back. Nothing happens when field_75098_d is set or func_175149_v() is true.
     */
    public static final void setSurvivalModeFlightSpeed(@Nonnull final EntityPlayer player,float value) {
        if (!player.field_71075_bZ.field_75098_d && !player.func_175149_v()) {
            //write abilities out, change flySpeed, read them back in
            final NBTTagCompound c0 = new NBTTagCompound();
            player.field_71075_bZ.func_75091_a(c0);
            // Tag type 10 is an NBT compound. Without an "abilities" compound, the speed is left
            // unchanged.
            if (c0.func_150297_b("abilities",10)) {
                final NBTTagCompound c1 = c0.func_74775_l("abilities");
                // A zero or negative value means the default speed taken from a fresh
                // PlayerCapabilities.
                if (value<=0) { value = new PlayerCapabilities().func_75093_a(); }  //default fly speed
                c1.func_74776_a("flySpeed",value);
                player.field_71075_bZ.func_75095_b(c0);
            }
        }
    }

    public static final EnumHand getActiveHandOrMain(@Nonnull EntityPlayer player) {
        EnumHand ehand = player.func_184600_cs();
        // No active hand falls back to the main hand.
        if (ehand==null) { ehand = EnumHand.MAIN_HAND; }
        return ehand;
    }

    @Nullable
    public static final ItemStack getPlayerHeldItem(@Nonnull final EntityPlayer player,@Nonnull final EnumHand hand) {
        final ItemStack helditem = player.func_184586_b(hand);
        // Empty stacks come back as null, so callers test for null only.
        return ItemStacks_isEmpty(helditem) ? null : helditem;
    }

    @Nullable
    public static final ItemStack getPlayerUsingItem(@Nonnull final EntityPlayer player) {
        return getPlayerHeldItem(player,getActiveHandOrMain(player));
    }

    @Nullable
    public static final Item getPlayerUsingItemItem(@Nonnull final EntityPlayer player) {
        final ItemStack helditem = getPlayerHeldItem(player,getActiveHandOrMain(player));
        return helditem!=null ? helditem.func_77973_b() : null;
    }

    /**
     * The main hand maps to field_70461_c. Any other hand maps to the last index,
     * func_70302_i_()-1.
     */
    public static final int getPlayerUsingItemSlotIndex(@Nonnull final EntityPlayer player,@Nullable EnumHand hand) {
        if (hand==null) { hand = getActiveHandOrMain(player); }
        int i = player.field_71071_by.field_70461_c;
        if (hand!=EnumHand.MAIN_HAND) {     //assume offhand/left hand
            i = player.field_71071_by.func_70302_i_()-1;
        }
        return i;
    }
    
    @Nullable
    public static final EntityPlayer getPlayerOrNull(@Nullable final Entity entity) {
        return entity instanceof EntityPlayer ? (EntityPlayer)entity : null;
    }

    @Nullable
    public static final EntityPlayerMP getPlayerMPOrNull(@Nullable final EntityPlayer player) {
        return player instanceof EntityPlayerMP ? (EntityPlayerMP)player : null;
    }

    @Nullable
    public static final EntityPlayer getRealPlayerOrNull(@Nullable final Entity entity) {
        // The cast assumes isRealNonSpectatingPlayer accepts only EntityPlayer instances.
        return isRealNonSpectatingPlayer(entity) ? (EntityPlayer)entity : null;
    }

    public static final boolean hasPotionsInEffect(@Nonnull EntityLivingBase entity) {
        // Returns false for null despite the annotation.
        return entity!=null && !entity.func_193076_bZ().isEmpty();
    }

    /**
     * Hand matching uses reference identity, so an equal copy of a held stack does not count.
     */
    public static final boolean isAffectingPlayer(ItemStack stack,EntityPlayer player,int slotindex) {
        return InventoryPlayer.func_184435_e(slotindex) || player.func_184592_cb()==stack || player.func_184614_ca()==stack;
    }

    public static final boolean inHotbarOrOffhand(Predicate<ItemStack> test,ItemStack stack,@Nonnull final EntityPlayer player) {
        stack = player.func_184592_cb();
        if (test.apply(stack)) { return true; }
        final int hotbarSize = PLAYER_HOTBAR_SIZE();
        for(int i=0;i<hotbarSize;i++) {
            stack = player.field_71071_by.func_70301_a(i);
            if (test.apply(stack)) { return true; }
        }
        return false;
    }

    /**
     * Search order is baubles (only if that mod is loaded), armor, offhand, main hand, then
     * hotbar. The first match wins. A null test or no match gives the empty stack, never null.
     */
    @Nonnull
    public static final ItemStack isAffectingPlayer(Predicate<ItemStack> test,@Nonnull final EntityPlayer player,boolean includeArmor,boolean includeBaubles) {
        if (test==null) {
            return ItemStack.field_190927_a;
        }

        if (includeBaubles && Loader.isModLoaded(ModIntegration.BAUBLES.modid())) {
            ItemStack bauble = BaublesHelper.findBauble(test,player);
            if (!bauble.func_190926_b()) {
                return bauble;
            }
        }
        
        if (includeArmor) {
            for(ItemStack armorpiece : player.func_184193_aE()) {
                if (test.apply(armorpiece)) { return armorpiece; }
            }
        }
        ItemStack stack = player.func_184592_cb();
        if (test.apply(stack)) { return stack; }
        stack = player.func_184614_ca();
        if (test.apply(stack)) { return stack; }
        final int hotbarSize = PLAYER_HOTBAR_SIZE();
        for (int i = 0; i<hotbarSize; i++) {
            stack = player.field_71071_by.func_70301_a(i);
            if (test.apply(stack)) { return stack; }
        }
        return ItemStack.field_190927_a;
    }

    public static final ItemStack getAffectingPlayer(final Item item,EntityPlayer player,boolean includeArmor,boolean includeBaubles) {
        ItemStack hit = isAffectingPlayer(new Predicate<ItemStack>(){
            @Override public boolean apply(ItemStack stack){
                // Empty stacks never match, even if their item compares equal.
                return !stack.func_190926_b() && stack.func_77973_b()==item;
            }}
            ,player,includeArmor,includeBaubles);
        return hit;
    }

    public static final boolean isAffectingPlayer(final Item item,EntityPlayer player,boolean includeArmor,boolean includeBaubles) {
        ItemStack hit = getAffectingPlayer(item,player,includeArmor,includeBaubles);
        return !hit.func_190926_b();
    }

    /**
     * Get a list of the ItemStack(s) on an entity that pass the given test.
     * @param test the check each candidate ItemStack must pass
     * @param entity the entity whose items are checked
     * @param includeArmor whether worn armor is checked
     * @param includeBaubles whether equipped baubles are checked
     * @return an <b>unsorted</b> list of affecting Item(s)
     */
    @Nonnull
    public static final List<ItemStack> getAffectingEntity(Predicate<ItemStack> test,@Nonnull EntityLivingBase entity,boolean includeArmor,boolean includeBaubles) {
        // Baubles and hotbar slots are checked only for a real, non-spectating player. Armor and
        // both hands are checked for any living entity. Stacks are added in the order found, and
        // empty stacks are included if the test accepts them.
        NonNullList<ItemStack> out = NonNullList.func_191196_a();
        if (test==null) {
            return out;
        }
        final EntityPlayer player = getRealPlayerOrNull(entity);
         if (player!=null && includeBaubles && Loader.isModLoaded(ModIntegration.BAUBLES.modid())) {
             BaublesHelper.iterateBaubles(new Function<BaublesHelper.OwnedBauble,List<ItemStack>>() {
                 @Override public List<ItemStack>apply(@Nonnull BaublesHelper.OwnedBauble input) {
                     // Assumes the ticket is the out list handed to iterateBaubles below, so
                     // matches land in the same result list.
                     List<ItemStack>list = (List<ItemStack>)List.class.cast(input.ticket);
                     if (test.apply(input.bauble)) {
                         list.add(input.bauble);
                     }
                     return list;
                 }}
                 ,player,out);
         }
         if (includeArmor) {
             for(ItemStack armorpiece : entity.func_184193_aE()) {
                 if (test.apply(armorpiece)) { out.add(armorpiece); }
             }
         }
         ItemStack stack = entity.func_184592_cb();
         if (test.apply(stack)) { out.add(stack); }
         stack = entity.func_184614_ca();
         if (test.apply(stack)) { out.add(stack); }
         final int hotbarSize = PLAYER_HOTBAR_SIZE();
         if (player!=null) {
             for(int i=0;i<hotbarSize;i++) {
                 // The selected hotbar slot is skipped because its stack was already tested as the
                 // main hand. This keeps it from being added twice.
                 if (i!=player.field_71071_by.field_70461_c) { //trust mainhand/offhand checks above
                     stack = player.field_71071_by.func_70301_a(i);
                     if (test.apply(stack)) { out.add(stack); }
                 }
             }
         }
         return out;
    }

    @Nonnull
    public static final List<ItemStack> getAffectingEntity(@Nonnull EntityLivingBase entity,boolean includeArmor,boolean includeBaubles) {
        return getAffectingEntity(new Predicate<ItemStack>(){
            @Override public boolean apply(ItemStack input) { return !input.func_190926_b(); }
        }, entity, includeArmor, includeBaubles);
    }
    
    public static final @Nullable <T>T getCapability(@Nullable ICapabilityProvider provider,Capability<T> capability,@Nullable EnumFacing facing)
    {
        // getCapability is called only after hasCapability confirms it for that side. A null
        // provider gives null.
        return provider!=null && provider.hasCapability(capability, facing) ? provider.<T>getCapability(capability,facing) : null;
    }

    public static final @Nullable IItemHandler getItemHandlerCapability(@Nullable ICapabilityProvider provider,@Nullable EnumFacing facing)
    {
        return getCapability(provider,CapabilityItemHandler.ITEM_HANDLER_CAPABILITY,facing);
    }
    
    /**
     * The biome must carry every dictionary type of the baseline and every extra type. A typeless
     * baseline with no extras matches any biome.
     */
    public static final boolean isBiomeLike(Biome biome,Biome baseline,Type... plus) {
        final Set<Type> biomeTypes = BiomeDictionary.getTypes(biome);
        for(Type wantedType : BiomeDictionary.getTypes(baseline)) {
            if (!biomeTypes.contains(wantedType)) { return false; }
        }
        if (plus!=null) {
            for(Type wantedType : plus) {
                if (!biomeTypes.contains(wantedType)) { return false; }
            }
        }
        return true;
    }

    public static final boolean isOverworld(final World world) {
        // A null world or a null field_73011_w gives false.
        return (world!=null && world.field_73011_w!=null && world.field_73011_w.func_76569_d());
    }

    public static final boolean inTheOverworld(@Nullable final World world,final @Nonnull Entity wrt) {
        // An explicit world wins, and the entity's world is used only when it is null.
        return isOverworld(world!=null ? world : wrt.func_130014_f_());
    }

    public static final boolean inTheNether(@Nullable Biome biome,@Nonnull final World world,@Nonnull final BlockPos blockpos) {
        // The biome is looked up only when none is given. It counts as nether if it is either a
        // BiomeHell or dictionary-tagged NETHER.
        if (biome==null) { biome = world.func_180494_b(blockpos); }
        return (biome instanceof BiomeHell || BiomeDictionary.hasType(biome, Type.NETHER));
    }
    
    public static final boolean inTheNether(@Nullable World world,@Nonnull final Entity wrt) {
        if (world==null) { world = wrt.func_130014_f_(); }
        // Dimension -1 is accepted before any biome lookup. Other dimensions fall back to the
        // biome at the entity's position.
        if ((world.field_73011_w!=null && world.field_73011_w.getDimension()==-1)) {
            return true;
        }
        return inTheNether(null,world,wrt.func_180425_c());
    }

    public static final boolean inTheEnd(@Nullable Biome biome,@Nonnull final World world,@Nonnull final BlockPos blockpos) {
        // The biome is looked up only when none is given. It counts as end if it is either a
        // BiomeEnd or dictionary-tagged END.
        if (biome==null) { biome = world.func_180494_b(blockpos); }
        return (biome instanceof BiomeEnd || BiomeDictionary.hasType(biome,Type.END));
    }

    public static final boolean inTheEnd(@Nullable World world,@Nonnull final Entity wrt) {
        if (world==null) { world = wrt.func_130014_f_(); }
        // Dimension 1 is accepted before any biome lookup. Other dimensions fall back to the biome
        // at the entity's position.
        if ((world.field_73011_w!=null && world.field_73011_w.getDimension()==1)) {
            return true;
        }
        return inTheEnd(null,world,wrt.func_180425_c());
    }
    
    /**
     * Check if caller should assume this is a world-based position. So, if not
     * the origin placeholder and valid within a real World, good enough.
     */
    public static final boolean isLikelyRealPosition(IBlockAccess world,BlockPos blockpos) {
        // Fails for any IBlockAccess that is not a World.
        return !BlockPos.field_177992_a.equals(blockpos) && world instanceof World && ((World)world).func_175667_e(blockpos);
    }
    
    public static final boolean isGrowableYPos(IBlockAccess world,BlockPos blockpos) {
        // Accepted range is 15 up to but excluding WORLD_HEIGHT(), so y=14 is rejected.
        return blockpos.func_177956_o()>=15 && blockpos.func_177956_o()<WORLD_HEIGHT();
    }

    /**
     * Test if a wood block is likely a tree trunk by counting the leaves around it.
     * Only works for Overworld.
     */
    public static final boolean isLikelyTree(World world,BlockPos blockpos,IBlockState blockstate) {
        if (!blockstate.func_177230_c().isWood(world, blockpos)) { return false; }  //could be anything at this point
        if (!isOverworld(world)) { return false;}
        final int  radius = 3;
        int leaf_block_count = 0;
        final int j = radius+1;
        // Leaves are counted only when func_175707_a accepts the radius-4 bounds around the block.
        // Otherwise the count stays 0 and the result is false.
        if (world.func_175707_a(blockpos.func_177982_a(-j,-j,-j),blockpos.func_177982_a(j, j, j))) {
            for(BlockPos test_blockpos:BlockPos.func_177980_a(blockpos.func_177982_a(-radius,-radius,-radius),blockpos.func_177982_a(radius,radius,radius))) {
                final IBlockState test_blockstate = world.func_180495_p(test_blockpos);
                if (test_blockstate.func_177230_c().isLeaves(test_blockstate,world,test_blockpos)) {
                    leaf_block_count++;
                }
            }
        }
        // The scanned cube is 7x7x7 (343 positions), and at least 7 leaf blocks are needed.
        return leaf_block_count> 6;
    }

    /**
     * A BlockSapling always qualifies. Other blocks qualify only when their class name ends in
     * "Sapling" and they are IGrowable. On top of that, the block must either be a BlockBush or
     * have an integer property named stage, age or growth.
     */
    public static final boolean isLikelySapling(World world,final IBlockState blockstate) {
        final Block block = blockstate.func_177230_c();
        if (block instanceof BlockSapling) { return true; }
        //rely on name matching and on a growth-stage property
        boolean likely = block.getClass().getSimpleName().endsWith("Sapling");
        if (likely && block instanceof IGrowable) {
            final boolean can_be_grown = block instanceof BlockBush;
            if (!can_be_grown) {
                boolean grow_stage = false;
                for(IProperty p:blockstate.func_177227_a()) {
                    if ((p instanceof PropertyInteger) &&  ("stage".equals(p.func_177701_a()) || "age".equals(p.func_177701_a()) || "growth".equals(p.func_177701_a()))) {
                        grow_stage = true;
                        break;
                    }
                };
                likely = grow_stage;
            }
        } else {
            likely = false;
        }
        return likely;
    }

    /**
     * Outside survival the stack is left untouched. Otherwise the stack is decremented by one. If
     * it becomes empty, or was null or empty already, the hand's slot is set to the empty stack.
     * The slot uses the same hand-to-index rule as getPlayerUsingItemSlotIndex.
     */
    public static final void consumeItemFromStack(final EntityPlayer player,final ItemStack stack,final EnumHand hand,boolean updateHUD) {
        if (!getPlayerInSurvival(player)) { return; }
        if (ItemStacks_decrBy(stack,1)) {
            int i = player.field_71071_by.field_70461_c;
            if (hand!=EnumHand.MAIN_HAND) {     //assume offhand/left hand
                i = player.field_71071_by.func_70302_i_()-1;
            }
            player.field_71071_by.func_70299_a(i,ItemStacks_NULLSTACK());
        }
        if (updateHUD) { refreshPlayerHUD(player); }
    }

    public static final void refreshPlayerHUD(@Nonnull final EntityPlayer player) {
        // The server player also gets its container resent.
        player.field_71071_by.func_70296_d();
        if (player instanceof EntityPlayerMP) { ((EntityPlayerMP)player).func_71120_a(player.field_71069_bz); }
    }
    
    /**
     * Call onTake method of a slot as if one had clicked on it.
     */
    public static final void Slot_onPickupFromSlot(Slot slot,EntityPlayer player,ItemStack stack) {
        slot.func_190901_a(player,stack);
    }

    /**
     * Create an "empty" shulker box of a specific color.
     */
    public static final ItemStack LootBox_createShulkerbox(EnumDyeColor color) {
        // A null color gives white, while the undyed box below is purple.
        return BlockShulkerBox.func_190953_b(color==null ? EnumDyeColor.WHITE : color);
    }

    /**
     * Create an "empty" shulker box of default color.
     */
    public static final ItemStack LootBox_createUndyedShulkerbox() {
        return BlockShulkerBox.func_190953_b(EnumDyeColor.PURPLE);
    }

    /**
     * Is the entity packing the provisions? neat.
     * @param entity
     * @return whether the entity is a chested horse-like animal that has a chest
     */
    public static final boolean isPackAnimalCarrying(Entity entity) {
        return (entity instanceof AbstractChestHorse) && ((AbstractChestHorse)entity).func_190695_dh();
    }

    @SuppressWarnings("unchecked")
    public static <E>NonNullList<E> emptyNonNullList() {
        return (NonNullList<E>)NonNullList.<E>func_191196_a();
    }

    public static NonNullList<ItemStack> emptyNonNullItemStackList(int size) {
        // All size slots are pre-filled with the empty stack.
        return NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    @Nonnull
    public static String getArmorMaterialName(@Nullable ArmorMaterial material) {
        String name = "";
        if (material==null) { return name; }
        try {
            // The field is looked up under both names. Any failure leaves "", so "" covers both a
            // null material and a failed lookup.
            name = ReflectionHelper.<String,ArmorMaterial>getPrivateValue(ItemArmor.ArmorMaterial.class, material, new String[] {"name", "field_179243_f"});
        } catch(Throwable failed) {
            //ignoring
        }
        return name;
    }
    
    @Nonnull
    public static final ItemStack ItemStacks_NULLSTACK() {
        return ItemStack.field_190927_a;
    }
    
    @Nonnull
    public static final ItemStack ItemStacks_safe(@Nullable ItemStack stack) {
        return stack==null ? ItemStacks_NULLSTACK() : stack; 
    }

    public static final int ItemStacks_getSize(@Nullable ItemStack stack) {
        return stack!=null ? stack.func_190916_E() : 0;
    }
    
    public static final boolean ItemStacks_isEmpty(@Nullable ItemStack stack) {
        return stack==null || stack.func_190926_b();        
    }

    public static final boolean ItemStacks_isSingle(@Nullable ItemStack stack) {
        return stack!=null ? (stack.func_190916_E()==1) : false;
    }

    public static final void ItemStacks_setSingle(@Nonnull ItemStack stack) {
        // The shared empty constant is never resized.
        if (stack!=ItemStack.field_190927_a) { stack.func_190920_e(1); }        
    }

    /**
     * Returns true for null or the shared empty stack. Otherwise it reports whether the stack is
     * empty after resizing, so size 0 gives true.
     */
    public static final boolean ItemStacks_setSize(@Nullable ItemStack stack,int size) {
        boolean result = true;
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190920_e(size);
            result = stack.func_190926_b();
        }
        return result; 
    }
    
    
    /**
     * Returns true when there is no real stack, or when it is empty after the decrement. For
     * example, count 1 by 1 gives true, and count 5 by 1 gives false.
     */
    public static final boolean ItemStacks_decrBy(@Nullable ItemStack stack,int by) {
        boolean result = true;
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190918_g(by);
            result = stack.func_190926_b();
        }
        return result; 
    }

    public static final void ItemStacks_incrBy(@Nullable ItemStack stack,int by) {
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            // Null and the shared empty stack are ignored.
            stack.func_190917_f(by);
        }
    }

    public static final boolean ItemStacks_areItemStacksEqual(@Nullable ItemStack stackA,@Nullable ItemStack stackB) {
        // Two nulls are equal, and exactly one null is unequal.
        return (stackA==null && stackB==null) ? true : (stackA==null || stackB==null) ? false : ItemStack.func_77989_b(stackA, stackB);
    }

    public static final boolean ItemStacks_areEqualWildcardIgnoreAmountsAndTags(ItemStack a,ItemStack b) {
        if (ItemStacks_isEmpty(a) || ItemStacks_isEmpty(b)) { return false; }
        if (a.func_77973_b()!=b.func_77973_b()) { return false; }
        // Empty stacks never match. The item must be the same, and then either damage value equal
        // to WILDCARD_VALUE is enough.
        return a.func_77960_j()==OreDictionary.WILDCARD_VALUE || b.func_77960_j()==OreDictionary.WILDCARD_VALUE;
    }

    public static final boolean ItemStacks_areEqualIgnoreAmountsAndTags(ItemStack a,ItemStack b) {
        // The wildcard comparison is used only when the strict comparison fails.
        return ItemStack.func_179545_c(a,b) ? true : ItemStacks_areEqualWildcardIgnoreAmountsAndTags(a, b);
    }

    @Nullable
    public static ItemStack ItemStacks_copyItemStack(@Nullable ItemStack stack) {
        // Null stays null and the shared empty stack is returned as is. Only real stacks are
        // copied.
        return stack==null ? null : stack==ItemStacks_NULLSTACK() ? ItemStacks_NULLSTACK() : stack.func_77946_l();
    }
    
}
