package org.oblevik.mcmods.styledblocks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandlerModifiable;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.RandomStringUtils;

public class MinecraftGlue {
    public static final Block Blocks_air = Blocks.field_150350_a;

    public static final class Effects {

        public static final void playCreepyGroan(World world, EntityPlayer player,
                                                 boolean squishy) {
            // Volume is drawn from 0.3 to 0.6 and pitch from 0.8 to 0.9; the flag only picks which
            // of the two sounds plays.
            playSound(world, player,
                      (squishy
                            ? SoundEvents.field_190031_ew
                            : SoundEvents.field_190026_er),
                      null,
                      MathHelper.func_151240_a(world.field_73012_v, 0.3F, 0.6F),
                      world.field_73012_v.nextFloat() * 0.1F + 0.8F
            );
        }
        public static final void playAmbientGroan(World world, BlockPos at,
                                                  boolean squishy) {
            // The 0.5 offsets put the sound at the block's center rather than its corner.
            double x = at.func_177958_n() + 0.5;
            double y = at.func_177956_o() + 0.5;
            double z = at.func_177952_p() + 0.5;
            world.func_184148_a(null, x, y, z,
                                (squishy
                                       ? SoundEvents.field_190031_ew
                                            : SoundEvents.field_190026_er),
                                SoundCategory.NEUTRAL,
                                MathHelper.func_151240_a(world.field_73012_v, 0.3F, 0.6F),
                                world.field_73012_v.nextFloat() * 0.1F + 0.8F
            );
        }
        public static final void playLockableUnlocked(World world, BlockPos at,
                                                      boolean metal) {
            play((metal ? 1037 : 1007), world, at);
        }
        public static final void playLockableLocked(World world, BlockPos at,
                                                    boolean metal) {
            play((metal ? 1036 : 1013), world, at);
        }

        public static final void playItemPickedUp(World world, EntityPlayer player,
                                                  float volume) {
            // A negative volume falls back to 0.2. Pitch is (a-b)*0.7+1 with a,b in [0,1), then
            // doubled, so it spans 0.6 to 3.4.
            playSound(world, player, SoundEvents.field_187638_cR, SoundCategory.PLAYERS,
                      (volume < 0 ? 0.2f : volume), 
                      ((world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 2.0F
            );
        }

        public static final void spawnWarningParticle(World world, BlockPos at, Random rand,
                                                      @Nonnull EnumParticleTypes particleType) {
            // Fires on about one call in 20; the particle sits at a random spot on the top face,
            // one block up.
            if (rand.nextInt(20)==0) {                
                world.func_175688_a(particleType,
                                    at.func_177958_n()+rand.nextFloat(), 
                                    at.func_177956_o()+1.0f,
                                    at.func_177952_p()+rand.nextFloat(), 
                                    0, 0, 0, ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }

        public static final void spawnSmallArrayOfParticles(@Nonnull World world, BlockPos at, Random rand,
                                                            @Nonnull EnumParticleTypes particleType) {
            // A null Random falls back to the world's own generator; three particles are placed at
            // random spots inside the block.
            if (rand==null)
                rand = world.field_73012_v;
            for (int n=0;n<3;++n) {
                world.func_175688_a(particleType, 
                                    at.func_177958_n()+rand.nextFloat(),
                                    at.func_177956_o()+rand.nextFloat(),
                                    at.func_177952_p()+rand.nextFloat(), 
                                    0, 0, 0, 
                                    ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }

        public static final void spawnPinklyParticles(World world, BlockPos at,
                                                      @Nullable EnumParticleTypes particleType, 
                                                      Random rand) {
            if (rand==null) rand = world.field_73012_v;
            // One call in 20 spawns particles; a null type falls back to VILLAGER_HAPPY.
            if (rand.nextInt(20)==0) {
                if (particleType==null)
                    particleType = EnumParticleTypes.VILLAGER_HAPPY;
                spawnSmallArrayOfParticles(world, at, rand, particleType);
            }
        }

        public static final void spawnLoveyDoveyParticles(World world, BlockPos at) {
            spawnSmallArrayOfParticles(world, at, world.field_73012_v, EnumParticleTypes.HEART);
        }

        public static final void spawnPiOoedParticles(World world, BlockPos at) {
            spawnSmallArrayOfParticles(world, at, world.field_73012_v, EnumParticleTypes.VILLAGER_ANGRY);
        }

        public static final void spawnPinklyParticles(World world, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), world, at);
        }
        public static final void spawnPinklyExplosion(World world, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), world, at);
            play(2003, world, at);
        }

        public static final void spawnTpParticles(World world, BlockPos at, Random rand) {
            if (rand==null)
                rand = world.field_73012_v;
            // 32 portal particles rise up to 2 blocks from the block's corner, with Gaussian
            // sideways speed.
            for (int i=0;i<32;++i) {
                world.func_175688_a(EnumParticleTypes.PORTAL, at.func_177958_n(), at.func_177956_o()+rand.nextDouble()*2.0D, at.func_177952_p(), 
                                    rand.nextGaussian(), 0, rand.nextGaussian(), 
                                    ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }
        public static final void playTpArrival(World world, BlockPos at) {
            play(PORTAL_TRAVEL_SFX(), world, at);
        }

        public static final void spawnVisualBOOM(@Nonnull World world, 
                                                 double atX, double atY, double atZ,
                                                 @Nullable Random rand,
                                                 @Nullable EnumParticleTypes particleType) {
            if (particleType==null)
                particleType = EnumParticleTypes.VILLAGER_HAPPY;
            if (rand==null)
                rand = world.field_73012_v;
            // 20 particles land within -1..1 on x and z and 0..2 above y, with Gaussian speed of
            // deviation 0.02.
            for (int i=0;i<20;++i) {
                double speedx = rand.nextGaussian()*0.02D;
                double speedy = rand.nextGaussian()*0.02D;
                double speedz = rand.nextGaussian()*0.02D;
                world.func_175688_a(particleType,
                                    atX+rand.nextFloat()*2.0f-1.0D, atY+rand.nextFloat()*2.0f,
                                    atZ+rand.nextFloat()*2.0f-1.0D, speedx, speedy, speedz, ArrayUtils.EMPTY_INT_ARRAY
                );
            }
        }
        public static final void spawnVisualWhack(@Nonnull World world, @Nonnull Entity at,
                                                  @Nullable Random rand,
                                                  @Nullable EnumParticleTypes particleType) {
            // Lifted 0.5 above the entity's position before the burst.
            spawnVisualBOOM(world, at.field_70165_t, at.field_70163_u+0.5D, at.field_70161_v,
                            rand, particleType);
        }

        private static final int[] RAINBOW = new int[] {
            0xFF00FF, 0x00FF00, 0xFFD600, 0xFF7700, 0xFF66B1, 0xFF0000, 0x9E31CC, 0x3FFFEC, 0x0D32F0,
            0xC60DF0, 0xF00DC0, 0xF0300D, 0xF0DA0D, 0xB9F00D, 0x43F00D, 0x0DF070
        };

        public static final void spawnRainbowParticlesAround(@Nonnull World world, BlockPos pos,
                                                             Random rand) {
            if (rand==null)
            	rand = world.field_73012_v;
            if (rand.nextInt(20)==0) {            	
            	for (int n=0;n<3;++n) {
            		// The face is drawn from the world's generator while offsets and colour use
            		// rand. Faces whose neighbour state passes the check at 187 get no particle.
            		EnumFacing face = EnumFacing.func_176741_a(world.field_73012_v);
                    BlockPos neighborPos = pos.func_177972_a(face);
                    IBlockState neighborState = world.func_180495_p(neighborPos);                
                    if (!(neighborState.func_185917_h())) {
                        // display shimmering particles on side we're facing
                        double xd = (face.func_82601_c() == 0 ? rand.nextFloat() : (face.func_82601_c() < 0 ? -0.05D : 1.05D));
                        double yd = (face.func_96559_d() == 0 ? rand.nextFloat() : (face.func_96559_d() < 0 ? -0.05D : 1.05D));
                        double zd = (face.func_82599_e() == 0 ? rand.nextFloat() : (face.func_82599_e() < 0 ? -0.05D : 1.05D));
                        double x = pos.func_177958_n() + xd;
                        double y = pos.func_177956_o() + yd;
                        double z = pos.func_177952_p() + zd;
                        
                        int rgb = RAINBOW[rand.nextInt(RAINBOW.length)];
                        
                        // The colour is passed as the particle's three speed arguments, one
                        // channel each in 0..1; e.g. 0xFF7700 gives 1.0, 0.467, 0.0.
                        world.func_175688_a(EnumParticleTypes.REDSTONE,
                                            x, y, z, 
                                            ((rgb>>16)&0xFF)/255.0D, ((rgb>>8)&0xFF)/255.0D, (rgb&0xFF)/255.0D,
                                            new int[0]
                        );
                    }
            	}
            }
        }
    }

    /* Generic */

    public static final DamageSource DamageSource_dragonBreath = DamageSource.field_188407_q;
    public static final DamageSource DamageSource_drown = DamageSource.field_76369_e;
    public static final DamageSource DamageSource_fall = DamageSource.field_76379_h;
    public static final DamageSource DamageSource_lava = DamageSource.field_76371_c;
    public static final DamageSource DamageSource_lightingBolt = DamageSource.field_180137_b;
    public static final DamageSource DamageSource_magic = DamageSource.field_76376_m;
    public static final DamageSource DamageSource_void = DamageSource.field_76380_i;
    public static final DamageSource DamageSource_starve = DamageSource.field_76366_f;
    public static final DamageSource DamageSource_wither = DamageSource.field_82727_n;
        
    /* ItemStack Helpers */
    
    @Nonnull
    public static final ItemStack ItemStacks_NULLSTACK() {
        return ItemStack.field_190927_a;
    }

    @Nonnull
    public static final ItemStack ItemStacks_safe(@Nullable ItemStack stack) {
        return (stack==null ? ItemStacks_NULLSTACK() : stack);
    }
    
    public static final int ItemStacks_getSize(@Nullable ItemStack stack) {
        return (stack!=null ? stack.func_190916_E() : 0);
    }
    
    public static final boolean ItemStacks_isEmpty(@Nullable ItemStack stack) {
        return (stack==null || stack.func_190926_b());
    }
    
    public static final boolean ItemStacks_isSingle(@Nullable ItemStack stack) {
        return (stack!=null ? stack.func_190916_E()==1 : false);
    }
    
    public static final void ItemStacks_setSingle(@Nonnull ItemStack stack) {
        // Never resizes the shared empty constant that many slots may point at.
        if (stack!=ItemStack.field_190927_a)
            stack.func_190920_e(1);
    }

    /**
     * Sets the size of the item stack.
     * @return true if stack is now empty; otherwise false.
     */
    public static final boolean ItemStacks_setSize(@Nullable ItemStack stack, int size) {
        boolean is = true;
        // The shared empty constant is never resized, because every empty slot filled by create or
        // clear refers to that same object. A null or constant stack reports true.
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190920_e(size);
            is = stack.func_190926_b();
        }
        return is;
    }

    /**
     * Decreases the size of the item stack.
     * @param stack the stack to update (if not null and not empty)
     * @param by the decrement value
     * @return true if stack is empty (or null!); false otherwise.
     */
    public static final boolean ItemStacks_decrBy(@Nullable ItemStack stack, int by) {
        boolean is = true;
        // Same guard as setSize: null and the shared empty constant are left alone and count as
        // empty.
        if (stack!=null && stack!=ItemStack.field_190927_a) {
            stack.func_190918_g(by);
            is = stack.func_190926_b();
        }
        return is;
    }
    
    public static final void ItemStacks_incrBy(@Nullable ItemStack stack, int by) {
        // Null and the shared empty constant are silently ignored.
        if (stack!=null && stack!=ItemStack.field_190927_a)
            stack.func_190917_f(by);
    }

    /**
     * Compares two item stacks to see if they are both null or both equal stacks.
     */
    public static boolean ItemStacks_areItemStacksEqual(@Nullable ItemStack stackA, @Nullable ItemStack stackB) {
        // Two nulls are equal; one null and one stack never are.
        return ((stackA==null && stackB==null) ?
                 true :
                 ((stackA!=null && stackB!=null) ? 
                   (ItemStack.func_77989_b(stackA, stackB)) :
                   (false))
        );
    }
    
    /**
     * Copies an item stack while also null-safe.
     */
    @Nullable
    public static ItemStack ItemStacks_copyItemStack(@Nullable ItemStack stack) {
        // The shared empty constant is returned as is, not copied; any other stack is copied.
        return (stack==null ?
                 null :
                 (stack==ItemStack.field_190927_a ? 
                   ItemStack.field_190927_a :
                   stack.func_77946_l()
                 )
        );
    }

    /**
     * Helper: copies ONLY the custom name and/or localized name from the source item stack.
     * 
     * @param from the stack to grab custom/loc names from
     * @param to the stack to potentially stamp
     * @return the updated <i>to</i> stack
     */
    @Nonnull
    public static ItemStack ItemStacks_copyDisplayName(@Nonnull ItemStack from, 
                                                       @Nonnull ItemStack to) {
        // Nothing is copied onto the same stack or from a stack without a tag. Tag type 8 is the
        // NBT string type, so a Name of another type is skipped.
        if ((from!=to) && from.func_77942_o()) {
            NBTTagCompound displayData = from.func_179543_a("display");
            if (displayData!=null) {
                if (displayData.func_150297_b("Name",8)) {
                    to.func_151001_c(displayData.func_74779_i("Name"));
                }
                if (displayData.func_150297_b("LocName",8)) {
                    to.func_190924_f(displayData.func_74779_i("LocName"));
                }
            }
        }
        return to;
    }

    @Nonnull
    public static ItemStack ItemStack_withUnlocalizedName(@Nonnull ItemStack stack, String key) {
        stack.func_190924_f(key);
        return stack;
    }
    
    @Nonnull public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull ItemStack stack) {
        // Attaches an empty compound when the stack has none, so reading through this method can
        // change the stack.
        if (!(stack.func_77942_o()))
            stack.func_77982_d(new NBTTagCompound());        
        return stack.func_77978_p();
    }
    
    public static final NBTTagCompound ItemStacks_getTagCompoundNonNull(@Nonnull ItemStack stack, String key) {
        return stack.func_190925_c(key);
    }
    
    public static final void ItemStacks_setStackUnlocalizedName(ItemStack stack, String key) {
        if (!ItemStacks_isEmpty(stack))
            stack.func_190924_f(key);
    }
    
    public static final void ItemStacks_stampUnique(@Nonnull NBTTagCompound subcompound,
                                                    String prefix, String chaosString) {        
        if (prefix==null) prefix = "";
        // Without an explicit value the stamp is prefix, then nanoTime, then 6 random letters or
        // digits, e.g. "p" gives "p" + "123456789" + "aZ3k9Q".
        if (chaosString==null) {
            chaosString = (prefix+System.nanoTime()+RandomStringUtils.randomAlphanumeric(6));
        }
        subcompound.func_74778_a("CHAOS", chaosString);        
    }
    
    public static final void ItemStacks_stampUnique(@Nonnull ItemStack stack, String prefix) {            
        ItemStacks_stampUnique(ItemStacks_getTagCompoundNonNull(stack), prefix, null);    
    }

    @Nonnull public static final IBlockState ItemStacks_toBlock(@Nullable ItemStack sourcestack,
                                                               @Nullable Block sourceblock) {
        IBlockState air = Blocks_air.func_176223_P();
        // Empty or null stacks map to air. Without a block argument the block comes from the
        // stack's item, and the stack's metadata picks the state.
        if (ItemStacks_isEmpty(sourcestack))
            return air;        
        if (sourceblock==null)
            sourceblock = Block.func_149634_a(sourcestack.func_77973_b());        
        return (sourceblock==Blocks_air ? air : 
                 sourceblock.func_176203_a(sourcestack.func_77960_j()));
    }

    @Nonnull public static final IBlockState ItemStacks_toBlock(@Nullable ItemStack sourcestack) {
        return ItemStacks_toBlock(sourcestack, null);
    }

    /** 
     * Percentage of life still left for item stack.
     * 
     * @return 1.0 == brand new; 0.0 == (just busted/broken); otherwise a value between 0 and 1. For an empty stack,
     * will always return 0.0F.
     */
    public static final float ItemStacks_getDurabilityLeft(@Nonnull ItemStack stack) {
        // E.g. damage 25 of max 100 gives 0.75 left; an empty stack counts as fully used.
        return (ItemStacks_isEmpty(stack) ? 
                 0.0F : 
                 (1.0F - ((float)stack.func_77952_i()/stack.func_77958_k()))
        );
    }

    /** 
     * Percentage of life used-up for item stack.
     * 
     * @return 0.0 == shiny and new; 1.0 == (just busted/broken); otherwise a value between 0 and 1. For an empty stack,
     * will always return 1.0F.
     */
    public static final float ItemStacks_getDurabilityUsed(@Nonnull ItemStack stack) {
        // E.g. damage 25 of max 100 gives 0.25 used; an empty stack gives 1.0.
        return (ItemStacks_isEmpty(stack) ? 
                 1.0F :
                 ((float)stack.func_77952_i()/stack.func_77958_k())
        );
    }




    /* IInventory Helpers */

    /**
     * Returns an IInventory.getStackInSlot compatible object set to hold <i>nslots</i> slots
     * each holding EMPTY at init time and filled using the NULLSTACK marker.
     */
    public static final ItemStack[] Inventory_newStackArray(int nslots) {
        return ItemStackArray.create(nslots);
    }
        
    /**
     * Builds a list of empty slots, shuffled by a Random instance if one is given.
     * 
     * @return List of 0-based slot indices that are empty/nullstack.
     */
    public static final List<Integer> Inventory_getEmptySlots(IInventory inventory, Random rand) {
        ArrayList<Integer> empty_slots = new ArrayList<>();
        // Indices come in ascending order unless a Random is given, which shuffles them.
        for (int i=0;i<inventory.func_70302_i_();++i) {
            if (ItemStacks_isEmpty(inventory.func_70301_a(i)))
                empty_slots.add(Integer.valueOf(i));
        }
        if (rand!=null) 
            Collections.shuffle(empty_slots, rand);            	
        return empty_slots;
    }

    /**
     * Holds a copy of a slot's stack and its slot index for later restoring; a null stack is saved
     * as the empty constant.
     */
    public static final class ItemStackSnapshot {
        public ItemStack savedstack;
        public int iindex;
        public ItemStackSnapshot(@Nullable ItemStack original, int i) {
            this.iindex = i;
            this.savedstack = ((original==null) ? 
            				    ItemStacks_NULLSTACK() : 
                                original.func_77946_l());
        }
    }

    public final static class ItemStackArray {

        /**
         * Returns an IInventory.getStackInSlot compatible object set to hold <i>nslots</i> slots
         * each holding EMPTY at init time and filled using the NULLSTACK marker.
         * 
         * @param nslots the desired array size
         * @return nicely expanded array (could be length 0) filled with a repeated NULLSTACK marker.
         */
        @Nonnull public static final ItemStack[] create(int nslots) {
            ItemStack nullstack = ItemStacks_NULLSTACK();
            // A negative nslots throws NegativeArraySizeException; zero gives an empty array.
            // Every slot refers to the same empty-constant object.
            ItemStack[] inventoryImpl = new ItemStack[nslots];
            for (int i=0;i<inventoryImpl.length;++i)
                inventoryImpl[i] = nullstack;
            return inventoryImpl;
        }

        public static final int count(@Nonnull ItemStack[] inventoryImpl) {
            int n = 0;
            for (int i=0;i<inventoryImpl.length;++i) {
                // Empty slots and stacks with no item are not counted.
                if (!ItemStacks_isEmpty(inventoryImpl[i]) &&
                    (inventoryImpl[i].func_77973_b() != null)) {
                    ++n;
                }
            }
            return n;
        }

        public static final void clear(@Nonnull ItemStack[] inventoryImpl) {
            ItemStack nullstack = ItemStacks_NULLSTACK();
            for (int i=0;i<inventoryImpl.length;++i) {
                inventoryImpl[i] = nullstack;
            }
        }

        /**
         * Helper: returns a fixed-size stacks array read from an IInventory-like compound
         * that saves each ItemStack as a child compound with attribute <b>Slot</b> as index of
         * the item.
         */
        @Nonnull public static final ItemStack[] readOrderedFrom(@Nonnull NBTTagCompound compound, 
                                                                 @Nonnull String storageId, 
                                                                 int size) {
            ItemStack[] inventoryImpl = create(size);
            if (compound.func_74764_b(storageId)) {
                // Type 10 is the NBT compound type, so only compound entries are read.
                NBTTagList slotsNbt = compound.func_150295_c(storageId, 10);
                for (int i=0;i<slotsNbt.func_74745_c();++i) {
                    NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                    byte slot_index = slotNbt.func_74771_c("Slot");
                    // Entries whose Slot is outside 0..size-1 are ignored; when two entries share
                    // a Slot, the later one wins.
                    if ((slot_index>=0)&&(slot_index<inventoryImpl.length)) {
                        inventoryImpl[slot_index] = new ItemStack(slotNbt);
                    }
                }
            }
            return inventoryImpl;
        }

        /**
         * For usage with {@link #readOrderedFrom(NBTTagCompound,String,int)}: saves each non-empty
         * stack as a child compound with its <b>Slot</b> index into one list, and optionally the
         * number of saved stacks under <i>countId</i>.
         */
        public static final void writeOrderedTo(@Nonnull ItemStack[] inventoryImpl,
                                                @Nonnull NBTTagCompound compound, 
                                                @Nonnull String storageId,
                                                String countId) {
            NBTTagList slotsNbt = new NBTTagList();
            for (int i=0;i<inventoryImpl.length;++i) {
                // Empty slots are not written, so reading back leaves them as the empty constant.
                if (!ItemStacks_isEmpty(inventoryImpl[i])) {
                    NBTTagCompound slotNbt = new NBTTagCompound();
                    slotNbt.func_74774_a("Slot", (byte)i);
                    inventoryImpl[i].func_77955_b(slotNbt);
                    slotsNbt.func_74742_a(slotNbt);
                }
            }            
            compound.func_74782_a(storageId, slotsNbt);
            if (countId!=null) {
                // The count is the number of non-empty stacks written, stored as a byte.
                compound.func_74774_a(countId, (byte)slotsNbt.func_74745_c());
            }
        }
        
        /** 
         * Helper: returns an <i>expandable</i> ArrayList of the non-empty stacks in an IInventory-like compound
         * that saves each ItemStack as a child compound. Unlike {@link #readOrderedFrom(NBTTagCompound,String,int)}
         * any slot indices are ignored.
         */
        @Nonnull public static final List<ItemStack> readFrom(@Nonnull NBTTagCompound compound,
                                                              @Nonnull String storageId) {
            // Slot attributes are ignored and empty stacks are dropped, so list order follows
            // stored order, not slot order.
            NBTTagList slotsNbt = compound.func_150295_c(storageId, 10);
            List<ItemStack> out = new ArrayList<ItemStack>(31);
            for (int i=0;i<slotsNbt.func_74745_c();++i) {
                NBTTagCompound slotNbt = slotsNbt.func_150305_b(i);
                ItemStack slotstack = new ItemStack(slotNbt);
                if (!ItemStacks_isEmpty(slotstack)) {
                    out.add(slotstack);
                }
            }
            return out;
        }

        /**
         * Argument order matters: an empty first argument matches anything, an empty second
         * argument matches nothing; otherwise item, metadata and the final library check on both
         * stacks must agree.
         */
        private static boolean can_represent_strictly(ItemStack existing, ItemStack with) {
            if (existing.func_190926_b())
                return true;
            if (with.func_190926_b())
                return false;            
            if (existing.func_77973_b() != with.func_77973_b())
                return false;
            if (existing.func_77960_j()!=with.func_77960_j())
                return false;
            return ItemStack.func_77970_a(existing, with);
        }

        /**
         * Merges the stack into the given slots. Can handle lossy vs inviolable merging: when lossy
         * merging is not allowed and the stack cannot be placed completely, the touched slots and the
         * stack are restored.
         */
        public static final boolean mergeInternal(IItemHandlerModifiable into,
                                                  @Nonnull ItemStack stack, 
                                                  int[] slots, 
                                                  boolean lossy_allowed) {
            boolean processed_something = false;            
            ArrayList<ItemStackSnapshot> slot_snapshots = 
                ((lossy_allowed ? null : new ArrayList<ItemStackSnapshot>()));            
            int original_count = stack.func_190916_E();
            int stack_maxsize = stack.func_77976_d();            
            if (stack.func_77985_e()) {
                // Loop stops early once the stack is used up. Merging into occupied slots runs
                // only when the stack passes the check at 574; otherwise only the empty-slot pass
                // below can place it.
                for (int ii=0;((stack.func_190916_E()>0) && (ii<slots.length));++ii) {
                    int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    // Merging changes the slot's stack in place and never calls setStackInSlot, so
                    // rollback restores by setting the saved copies back into their slots.
                    if ((!slot_stack.func_190926_b()) && (can_represent_strictly(stack, slot_stack))) {
                        // A slot takes no more than the smaller of the item's max stack size and
                        // the handler's slot limit.
                        int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        int n = (slot_stack.func_190916_E() + stack.func_190916_E());
                        if (n<=slot_max) {
                            if (!lossy_allowed)
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));                                
                            // The whole remainder fits here, so the stack empties and the loop
                            // ends.
                            stack.func_190920_e(0);
                            slot_stack.func_190920_e(n);
                            processed_something = true;
                        } else if (slot_stack.func_190916_E() < slot_max) {
                            if (!lossy_allowed)
                                slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                            stack.func_190918_g(slot_max-slot_stack.func_190916_E());
                            slot_stack.func_190920_e(slot_max);
                            processed_something = true;
                        }
                    }
                }
            }
            if (!stack.func_190926_b()) {
                // Only the first empty slot is filled, then the loop breaks, so anything beyond
                // one slot's limit stays in the stack.
                for (int ii=0;ii<slots.length;++ii) {
                    int iindex = slots[ii];
                    ItemStack slot_stack = into.getStackInSlot(iindex);
                    if (slot_stack.func_190926_b()) {                        
                        int slot_max = Math.min(stack_maxsize, into.getSlotLimit(iindex));
                        // The copy goes into the slot; the caller's stack object keeps only what
                        // did not fit.
                        ItemStack copy = stack.func_77946_l();
                        if (copy.func_190916_E()>slot_max) {
                            copy.func_190920_e(slot_max);
                            stack.func_190918_g(slot_max);
                        } else {
                            stack.func_190920_e(0);
                        }
                        if (!lossy_allowed)
                            slot_snapshots.add(new ItemStackSnapshot(slot_stack, iindex));
                        into.setStackInSlot(iindex, copy);
                        processed_something = true;
                        break;
                    }
                }                
            }            
            // Without lossy merging the result is all or nothing: if any items are left over,
            // every touched slot is restored, the stack gets its original count back and false is
            // returned. With lossy merging, leftovers stay in the stack and true is returned if
            // anything moved.
            if (processed_something && (!lossy_allowed)) {
                if (!stack.func_190926_b()) {
                    for (ItemStackSnapshot snapshot : slot_snapshots) {
                        into.setStackInSlot(snapshot.iindex, snapshot.savedstack);
                        snapshot.savedstack = null;
                    }
                    stack.func_190920_e(original_count);
                    processed_something = false;                    
                }
            }
            return processed_something;
        }


    }

}
