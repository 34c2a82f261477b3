package org.oblevik.mcmods.pinklysheep;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionType;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.apache.commons.lang3.ArrayUtils;

public class MinecraftGlue {
    // ==============================================
    // TERMS AND TYPES (UNSORTED)

    public final static Potion Potion_saturation = MobEffects.field_76443_y;

    public final static ItemPotion Items_potion_lingering = Items.field_185156_bI;
    public final static ItemPotion Items_potion_splashwater = Items.field_185155_bH;
    public final static ItemPotion Items_potion_water = Items.field_151068_bn;
    public final static Material Material_water = Material.field_151586_h;

    /**
     * Sound and particle effects.
     */
    public final static class Effects {

        // =====================================
        // SOUND EFFECTS

        /** Play this when feeding the flytrap. */
        public static final void playFeedMeSeymourChomp(World map, EntityPlayer player, BlockPos plant) {
            // Adding 0.5 on every axis centres the sound in the block rather than at its corner.
            // The pitch falls in [0.9, 1.0).
            map.func_184148_a(null,
                    plant.func_177958_n()+.5,
                    plant.func_177956_o()+.5, plant.func_177952_p()+.5,
                    SoundEvents.field_187537_bA,
                    SoundCategory.NEUTRAL,
                    0.9F, map.field_73012_v.nextFloat() * 0.1F + 0.9F);
        }

        /** Quiet sound for removing health from a player. */
        public static final void playHealthConsumed(World map, @Nonnull EntityPlayer player) {
            // Same pitch formula as playXpOffLoaded, ranging (0.55, 1.25) around 0.9, at a low
            // 0.15 volume.
            playSound(map, player, SoundEvents.field_189109_ed, 0.15f,
                    0.5f * ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7f + 1.8f));
        }

        /** Burp sound for XP devoured ('eaten') by a player. */
        public static final void playXpEaten(World map, @Nonnull EntityPlayer player) {
            playSound(map, player, PLAYER_BURP_SOUND(), 0.15f,
                    0.5f * ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7f + 1.8f));
        }

        /** Level-up sound; louder once the player's XP level is above the given threshold. */
        public static final void playXpLevelUp(World map, @Nonnull EntityPlayer player, int audible) {
            // The louder 0.75 volume needs the level to be strictly above audible. Equal to
            // audible still plays at 0.5.
            map.func_184148_a(null,
                    player.field_70165_t,
                    player.field_70163_u+0.5,
                    player.field_70161_v,
                    SoundEvents.field_187802_ec,
                    player.func_184176_by(),
                    ((player.field_71068_ca > audible) ? 0.75F : 0.5F), 1.0f);
        }

        /** Sound for siphoning xp; a burp when asked for. */
        public static final void playXpSiphonedFrom(World map, EntityPlayer player, boolean overdeveloped) {
            // Pitch is in [0.9, 1.0) for either sound.
            playSound(map, player,
                    (overdeveloped ? PLAYER_BURP_SOUND() : SoundEvents.field_187664_bz),
                    0.5f, map.field_73012_v.nextFloat() * 0.1f + 0.9f);
        }

        /** Sound feedback for an off-loaded XP store. */
        public static final void playXpOffLoaded(World map, EntityPlayer player, float volume) {
            // The difference of two nextFloat() calls lies in (-1, 1) and clusters near 0. So the
            // pitch lies in (0.55, 1.25), most often near 0.9. For example, 0.8 - 0.2 gives 0.5 *
            // (0.42 + 1.8) = 1.11.
            final float pitch = 0.5f * ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7f + 1.8f);

            playSound(map, player, XP_INTERACT_SOUND(), volume, pitch);
        }

        /** Sound effect for a liquid material (default is generic water). */
        public static final void playBucketOfLiquidScoopedUp(World map, EntityPlayer player, @Nullable Material liquid) {
            playSound(map, player, LIQUID_SCOOPED_SOUND((liquid != null) ? liquid : Material_water), 1.0f, 1.0f);
        }

        /** Sound effect for a liquid material (default is generic water). */
        public static final void playBucketOfLiquidPlacedDown(World map, EntityPlayer player, @Nullable Material liquid) {
            playSound(map, player, LIQUID_PUTDOWN_SOUND((liquid != null) ? liquid : Material_water), 1.0f, 1.0f);
        }

        /** Simple scoop up SFX either from the server or client. */
        public static final void playBottleOfWaterScoopedUp(World map, EntityPlayer player) {
            map.func_184148_a(player,
                    player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187615_H, // bottle up
                    SoundCategory.NEUTRAL,
                    1.0f, 1.0f);
        }

        /** Silly 'putt' for a contained explosion. */
        public static final void playExplosionFizzled(World map, BlockPos at, float volume) {
            map.func_184148_a(null,
                    at.func_177958_n()+0.5,
                    at.func_177956_o()+0.5, at.func_177952_p()+0.5,
                    SoundEvents.field_187637_bq,
                    SoundCategory.BLOCKS,
                    volume,
                    (1.0F + (map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.2F) * 0.7F);
        }

        /** Level-up sound at full volume. */
        public static final void playPotionLevelUp(World map, @Nonnull EntityPlayer player) {
            map.func_184148_a(null,
                    player.field_70165_t,
                    player.field_70163_u+0.5, player.field_70161_v,
                    SoundEvents.field_187802_ec,
                    player.func_184176_by(),
                    1.0F, 1.0f);
        }

        /** Boom sound at a block position. */
        public static final void playBlockBOOM(World map, @Nullable EntityPlayer player, BlockPos at) {
            // The block's corner coordinates are used as they stand, with no 0.5 centring.
            map.func_184148_a(player,
                    at.func_177958_n(), at.func_177956_o(), at.func_177952_p(),
                    SoundEvents.field_187539_bB,
                    SoundCategory.BLOCKS,
                    1.0F, 1.0F);
        }

        /** Earthshattering, ka-pow. The very loud part plays only when from on high. */
        public static final void playGodsBOOM(World map, @Nullable EntityPlayer player, BlockPos at, boolean godawful) {
            final double x = at.func_177958_n()+0.5d;
            final double y = at.func_177956_o()+0.5d;
            final double z = at.func_177952_p()+0.5d;

            // The very loud call plays only when godawful is set. The quieter call below plays
            // either way, with pitch in [0.8, 1.0) for the loud one and [0.5, 0.7) for this one.
            if (godawful)
                map.func_184148_a(null,  // very loud
                        x, y, z,
                        SoundEvents.field_187754_de,
                        SoundCategory.WEATHER,
                        10000.0F, 0.8F + map.field_73012_v.nextFloat() * 0.2F);

            map.func_184148_a(null, // quieter
                    x, y, z,
                    SoundEvents.field_187752_dd,
                    SoundCategory.WEATHER,
                    2.0F, 0.5F + map.field_73012_v.nextFloat() * 0.2F);
        }

        /** Groan sound at the player; 'alert' picks the wary variant. */
        public static final void playCreepyGroan(World map, EntityPlayer player, boolean alert) {
            playSound(map, player,
                    alert ? SoundEvents.field_190031_ew : SoundEvents.field_190026_er,
                    null,
                    MathHelper.func_151240_a(map.field_73012_v, 0.3F, 0.6F),
                    map.field_73012_v.nextFloat()*0.1F + 0.8F);
        }

        /** Groan sound at a block position; 'alert' picks the wary variant. */
        public static final void playAmbientGroan(World map, BlockPos at, boolean alert) {
            final double x = at.func_177958_n()+0.5d;
            final double y = at.func_177956_o()+0.5d;
            final double z = at.func_177952_p()+0.5d;

            map.func_184148_a(null,
                    x, y, z,
                    (alert ? SoundEvents.field_190031_ew : SoundEvents.field_190026_er),
                    SoundCategory.NEUTRAL,
                    MathHelper.func_151240_a(map.field_73012_v, 0.3F, 0.6F),
                    map.field_73012_v.nextFloat() * 0.1F + 0.8F);
        }

        /** Unlock sound of a lockable thing, metal or not. */
        public static final void playLockableUnlocked(World map, BlockPos at, boolean metal) {
            play( metal ? 1037 : 1007, map, at);
        }

        /** Click of a locked door or other lockable thing. */
        public static final void playLockableLocked(World map, BlockPos at, boolean metal) {
            play( metal ? 1036 : 1013, map,at);
        }

        /** Item pick-up pop; a negative volume uses a quiet default. */
        public static final void playItemPickedUp(World map, EntityPlayer player, float volume) {
            playSound(map, player, SoundEvents.field_187638_cR, SoundCategory.PLAYERS,
                    (volume < 0 ? 0.2f : volume),
                    ((map.field_73012_v.nextFloat() - map.field_73012_v.nextFloat()) * 0.7F + 1.0F) * 2.0F);
        }

        // ===================================
        // PARTICLE EFFECTS

        /** One particle on top of the block, at a 1 in 20 chance. */
        public static final void spawnWarningParticle(World map, BlockPos at, Random rand, @Nonnull EnumParticleTypes type) {
            // Roughly one call in 20 (nextInt(20) returns 0..19) spawns a particle; the rest do
            // nothing. The particle sits one block up, at a random x/z inside the block's
            // footprint.
            if (rand.nextInt(20) == 0) {
                map.func_175688_a(type,
                        at.func_177958_n() + rand.nextFloat(),
                        at.func_177956_o() + 1.0F,
                        at.func_177952_p() + rand.nextFloat(),
                        0.0D, 0.0D, 0.0D,
                        ArrayUtils.EMPTY_INT_ARRAY);
            }
        }

        /** Three still particles at random spots within the block. */
        public static final void spawnSmallArrayOfParticles(@Nonnull World map, BlockPos at, Random rand, @Nonnull EnumParticleTypes type) {
            if (rand == null) {
                rand = map.field_73012_v;
            }
            // Always exactly three particles, with zero velocity and a random spot in each axis of
            // the block.
            for (int i=0; i < 3; i++) {
                map.func_175688_a(type,
                        at.func_177958_n() + rand.nextFloat(),
                        at.func_177956_o() + rand.nextFloat(),
                        at.func_177952_p() + rand.nextFloat(),
                        0.0D, 0.0D, 0.0D,
                        ArrayUtils.EMPTY_INT_ARRAY);
            }
        }

        /** Pinkly particles (happy villager by default). These effects can get spammed
         * so we run them randomly.
         */
        public static final void spawnPinklyParticles(World map, BlockPos at, @Nullable EnumParticleTypes defaultEff, Random rand) {
            if (rand == null)
                rand = map.field_73012_v;

            // The null fallback runs before the 1-in-20 gate, so the gate always has a source. The
            // same rand is handed on, so the gate and the particle spots share one stream.
            if (rand.nextInt(20) == 0) {
                final EnumParticleTypes pink = ((defaultEff == null) ? EnumParticleTypes.VILLAGER_HAPPY : defaultEff);
                spawnSmallArrayOfParticles(map, at, rand, pink);
            }
        }

        /** A few hearts. See {@link #spawnPinklyParticles(World, BlockPos, EnumParticleTypes, Random)}
         * for the randomly run variant.
         */
        public static final void spawnLoveyDoveyParticles(World map, BlockPos at) {
            spawnSmallArrayOfParticles(map, at, map.field_73012_v, EnumParticleTypes.HEART);
        }

        public static final void spawnPiOoedParticles(World map, BlockPos at) {
            spawnSmallArrayOfParticles(map, at, map.field_73012_v, EnumParticleTypes.VILLAGER_ANGRY);
        }

        /** Bonemeal-style sparkle effect at the position. */
        public static final void spawnPinklyParticles(World map, BlockPos at) {
            play(BONEMEAL_SPARKLE_SFX(), map, at);
        }

        /** Runs the bonemeal sparkle effect and adds in a second effect too. For when a startling
         * event is happening.
         */
        public static final void spawnPinklyExplosion(World map, BlockPos at) {
            // This calls the two-argument overload, which has no random gate, so the sparkle
            // always plays before the second effect.
            spawnPinklyParticles(map, at); // reuse
            play(2003, map, at);
        }

        /** The usual portal particle effect. */
        public static final void spawnTpParticles(World map, BlockPos at, Random rand) {
            if (rand == null)
                rand = map.field_73012_v;

            // Each of the 32 particles starts at the block's x/z corner, between 0 and 2 blocks
            // up. It gets Gaussian x/z velocities and no y velocity.
            for(int i = 0; i < 32; ++i)
            {
                map.func_175688_a(EnumParticleTypes.PORTAL,
                        at.func_177958_n(),
                        at.func_177956_o() + rand.nextDouble() * 2.0D,
                        at.func_177952_p(),
                        rand.nextGaussian(), 0.0D, rand.nextGaussian(),
                        ArrayUtils.EMPTY_INT_ARRAY);
            }

        }
        public static final void playTpArrival(World map, BlockPos at) {
            play(PORTAL_TRAVEL_SFX(), map, at);
        }

        /** Our oft-used 'cheap' particle display. */
        public static final void spawnParticles(@Nonnull World map, double x, double y, double z, @Nullable Random rand, @Nullable EnumParticleTypes type, int howmany, boolean onspot) {
            if (type == null) {
                type = EnumParticleTypes.VILLAGER_HAPPY;
            }
            if (rand == null) {
                rand = map.field_73012_v;
            }
            // Zero or negative counts fall back to 20. This is how spawnVisualBOOM and
            // spawnVisualWhack get their burst size, by passing -1.
            if (howmany <= 0) {
                howmany = 20; // default when caller passes no positive count
            }

            for (int i = 0; i < howmany; i++) {
                final double speedx = (onspot ? 0.0d : (rand.nextGaussian() * 0.02D));
                final double speedy = (onspot ? 0.0d : (rand.nextGaussian() * 0.02D));
                final double speedz = (onspot ? 0.0d : (rand.nextGaussian() * 0.02D));
                // The random offset is [-1, 1) on x and z and [0, 2) on y. Ten times the velocity
                // is then subtracted, so a moving particle starts behind its own path. When onspot
                // is set the speeds are 0 and only the random offset applies.
                map.func_175688_a(type,
                        x + (rand.nextFloat() * 2.0F) - 1 - (speedx * 10.0D),
                        y + (rand.nextFloat() * 2.0F) - (speedy * 10.0D),
                        z + (rand.nextFloat() * 2.0F) - 1 - (speedz * 10.0D),
                        speedx, speedy, speedz,
                        ArrayUtils.EMPTY_INT_ARRAY);
            }
        }

        /**
         * A default-sized burst of moving particles at a point (happy villager particles by default).
         *
         * @param map
         * @param rand
         * @param type
         */
        public static final void spawnVisualBOOM(@Nonnull World map, double x, double y, double z, @Nullable Random rand, @Nullable EnumParticleTypes type) {
            spawnParticles(map, x, y, z, rand, type, -1, false);
        }

        /** Pops some basic visual effects around an entity - good for a hit confirmation. */
        public static final void spawnVisualWhack(@Nonnull World map, @Nonnull Entity entity, @Nullable Random rand, @Nullable EnumParticleTypes type) {
            spawnParticles(map, entity.field_70165_t, entity.field_70163_u+0.5d, entity.field_70161_v, rand, type, -1, false);
        }

        /**
         * Small flames on four sides of the entity.
         * 
         * @param map
         * @param at
         * @param cheap if TRUE spawns one flame exactly on each side, else one randomly placed flame per side
         */
        public static final void spawnSmallFlamesAround(@Nonnull World map, @Nonnull Entity at, boolean cheap) {
            final double y = at.field_70163_u+0.5d;
            
            if (cheap) {
                // The cheap branch sets each flame exactly one block out on ±x and ±z, with zero
                // velocity and no random draws.
                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t+1.0d, y, at.field_70161_v,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);

                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t-1.0d, y, at.field_70161_v,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);

                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t, y, at.field_70161_v+1.0d,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);

                map.func_175688_a(EnumParticleTypes.FLAME,
                        at.field_70165_t, y, at.field_70161_v-1.0d,
                        0.0D, 0.0D, 0.0D,
                        new int[0]);
            } else {
                // Even with a count of 1 and onspot set, the flame still lands at a random offset
                // of up to a block around each side point. That is what makes the non-cheap branch
                // randomly placed.
                spawnParticles(map,
                        at.field_70165_t+1.0d, y, at.field_70161_v,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume

                spawnParticles(map,
                        at.field_70165_t-1.0d, y, at.field_70161_v,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume

                spawnParticles(map,
                        at.field_70165_t, y, at.field_70161_v+1.0d,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume

                spawnParticles(map,
                        at.field_70165_t, y, at.field_70161_v-1.0d,
                        null, EnumParticleTypes.FLAME,
                        1, true); // low volume
            }
        }

        /** Color palette for the rainbow particles. */
        private static final int RAINBOW[] = new int[]{
                0xFF00FF, 0x00FF00, 0xFFD600, 0xFF7700,
                0xFF66B1, 0xFF0000, 0x9E31CC, 0x3FFFEC,
                0x0D32F0, 0xC60DF0, 0xF00DC0, 0xF0300D,
                0xF0DA0D, 0xB9F00D, 0x43F00D, 0x0DF070
        };

        /** At a 1 in 20 chance, tries 3 times to spawn a colorful particle on the side of an adjacent non-opaque block. */
        public static final void spawnRainbowParticlesAround(@Nonnull World map, BlockPos pos, @Nullable Random rand) {
            if (rand == null) {
                rand = map.field_73012_v;
            }

            if (rand.nextInt(20) == 0) {
                int i = 0;
                do {
                    final EnumFacing face = EnumFacing.func_176741_a(map.field_73012_v); // relative

                    final BlockPos neighborPos = pos.func_177972_a(face);
                    final IBlockState neighborState = map.func_180495_p(neighborPos);

                    if (!neighborState.func_185917_h()) {
                        // On the face's axis the particle is placed just outside the block (-0.05
                        // or 1.05), so it shows on the neighbour's side. The other two axes get a
                        // random spot in [0, 1) across that face.
                        double xd = ((face.func_82601_c() == 0) ? rand.nextFloat() : ((face.func_82601_c() < 0) ? -0.05 : 1.05));
                        double yd = ((face.func_96559_d() == 0) ? rand.nextFloat() : ((face.func_96559_d() < 0) ? -0.05 : 1.05));
                        double zd = ((face.func_82599_e() == 0) ? rand.nextFloat() : ((face.func_82599_e() < 0) ? -0.05 : 1.05));

                        final double x = pos.func_177958_n()+xd;
                        final double y = pos.func_177956_o()+yd;
                        final double z = pos.func_177952_p()+zd;

                        // nextInt(RAINBOW.length) always yields a valid index, so the palette can
                        // grow or shrink without changing this line.
                        final int rgb = RAINBOW[ rand.nextInt( RAINBOW.length ) ];
                        // Each colour channel is shifted and masked to 0..255, then divided by
                        // 255.0, giving the 0.0..1.0 values passed in the speed slots.
                        map.func_175688_a(EnumParticleTypes.REDSTONE,
                                x, y, z,
                                ((rgb >> 16) & 0xFF) / 255.0, // RED
                                ((rgb >>  8) & 0xFF) / 255.0, // GREEN
                                (rgb & 0xFF) / 255.0, // BLUE
                                new int[0]);
                    }
                    // The loop always makes three tries. A try whose neighbour check fails spawns
                    // nothing, so one pass yields between 0 and 3 particles.
                    i++;
                } while (i < 3);
            } // if
        }
        
        // =================================================
        // (Re)Animations
        
        public static boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
            // && binds tighter than ||, so this reads as slotChanged || !match || (both tagged &&
            // tags differ). The tag comparison is only reached when both stacks report tags.
            return slotChanged || !oldStack.func_77969_a(newStack) || oldStack.func_77942_o() && newStack.func_77942_o() && !oldStack.func_77978_p().equals(newStack.func_77978_p());
        }
    } // Effects

    // ==============================================
    // POTIONS

    public final static class Potions {

        /** An empty list of potion effects. */
        public final static PotionEffect[] EMPTY_EFFECTS = new PotionEffect[0];

        /**
         * Default maximum amplifier level for potion effects.
         */
        public final static int MAX_AMPLIFY_LEVEL = 4;

        /**
         * Effects lasting longer than this many ticks are considered 'forever'. This is a hack.
         */
        private final static int _FOREVER_THRESHOLD_DURATION = 32000;
        
        final static String _CUSTOM_ELIXIR_EFFECTS_TAGNAME = "ElixirEffects";

        // =====================================
        // TERMS AND TYPES

        public static final void registerForgeDictIds(@Nonnull String oreId) {
            // All three potion items share one ore id, so anything looking up that id accepts any
            // of them.
            OreDictionary.registerOre(oreId, Items_potion_water);
            OreDictionary.registerOre(oreId, Items_potion_splashwater);
            OreDictionary.registerOre(oreId, Items_potion_lingering);
        }

        public static final void registerForgeDictIds() {
            registerForgeDictIds("itemPotionBottle");
        }

        /* A potion effect is considered 'forever' when its duration is
         * longer than _FOREVER_THRESHOLD_DURATION.
         */
        public static final boolean isLikelyForever(PotionEffect effect) {
            // A null effect counts as not forever. The duration must be strictly greater than
            // 32000 ticks, so an effect of exactly 32000 is not forever.
            return (effect != null && effect.func_76459_b() > _FOREVER_THRESHOLD_DURATION);
        }

        public static final ItemStack newPotionHeldItem(PotionType type) {
            ItemStack result = new ItemStack(Items_potion_water);

            // One branch stores the type's effect list on the stack, which is the same list
            // removePotionEffect(…, PotionType) walks. The other passes the type itself.
            if (!PotionType.field_185176_a.func_148741_d(type.getRegistryName())) {
                result = PotionUtils.func_185184_a(result, type.func_185170_a());
            } else {
                result = PotionUtils.func_185188_a(result, type);
            }

            return result;
        }

        /**
         * Makes a PotionEffect for a Potion.
         *
         * @param type
         * @param duration_ticks
         * @param level
         * @param morph ambient flag
         * @param silent particles flag
         */
        public static final PotionEffect newPotionEffect(Potion type, int duration_ticks, int level, boolean morph, boolean silent) {
            return new PotionEffect(type, duration_ticks, level, morph, silent);
        }

        public static final PotionEffect newPotionEffect(Potion potion, int duration_ticks, int level) {
            return new PotionEffect(potion, duration_ticks, level);
        }

        public static final PotionEffect newPotionTypeEffect(Potion potion, int duration_secs, int level) {
            return new PotionEffect(potion,
                    (duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER()),
                    level, false, true); // VISIBLE
        }

        /** Like newPotionTypeEffect but without particles. */
        public static final PotionEffect newHiddenPotionTypeEffect(Potion potion, int duration_secs, int level) {
            return new PotionEffect(potion,
                    (duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER()),
                    level, false, false); // SILENT
        }
        
        /** 
         * Makes a StubbornPotionEffect.
         * 
         * @param potion
         * @param duration_ticks
         * @param level
         * @param showIcon
         * @param fancyParticles
         * @return the new effect
         */
        public final static PotionEffect newStubbornPotionEffect(Potion potion, int duration_ticks, int level, boolean showIcon, boolean fancyParticles) {
            return new StubbornPotionEffect(potion, duration_ticks, level, showIcon, fancyParticles);
        }
        
        /**
         * Makes a hidden PotionEffect that lasts Integer.MAX_VALUE ticks.
         *
         * @param potion
         * @param level
         */
        public static final PotionEffect newForeverEffect(Potion potion, int level) {
            // Integer.MAX_VALUE is far above _FOREVER_THRESHOLD_DURATION, so isLikelyForever
            // reports true for these effects.
            return new PotionEffect(potion, Integer.MAX_VALUE, level, false,  false);
        }

        /** Make a clone of a potion effect, keeping its subtype. */
        public static final PotionEffect copyPotionEffect(PotionEffect orig) {
            // The first matching instanceof test picks the copy constructor. Anything matching
            // neither is copied as a plain PotionEffect, so the subtype is kept only for these two
            // classes.
            if (orig instanceof MagnifyingPotionEffect) {
                return new MagnifyingPotionEffect((MagnifyingPotionEffect)orig);
            } else if (orig instanceof StubbornPotionEffect) {
                return new StubbornPotionEffect((StubbornPotionEffect) orig);
            } else {
                return new PotionEffect(orig);
            }
        }

        /**
         * Remove a potion effect from an entity.
         *
         * @param player
         * @param whacky
         * @return TRUE if did have effect to remove, else FALSE when no-op.
         */
        public static final boolean removePotionEffect(@Nonnull EntityLivingBase player, @Nonnull Potion whacky) {
            // The check must come before removal; read afterwards it could no longer report
            // whether the effect was present.
            final boolean had = player.func_70644_a(whacky);
            player.func_184589_d(whacky); // call is harmless if player had no effect to begin with

            return had;
        }

        /** Removes every effect that is part of the given potion type from the entity.
         *
         * @param from
         * @param with
         */
        public static final void removePotionEffect(@Nonnull EntityLivingBase from, @Nonnull PotionType with) {
            // One removal runs per effect listed by the type, so a type with an empty list changes
            // nothing.
            for (PotionEffect effect : with.func_185170_a()) {
                from.func_184589_d(effect.func_188419_a());
            }
        }

        /**
         * Calls curePotionEffects() of the entity, ignoring its result.
         *
         * @param unit
         * @param cure
         */
        public static final void curePotionEffects(EntityLivingBase unit, ItemStack cure) {
            unit.curePotionEffects(cure);
        }

        /**
         * Adds a new potion effect to the entity.
         *
         * @param unit
         * @param power
         * @param duration_secs seconds, converted to ticks
         * @param level
         * @param showIcon
         * @param animateInventory
         *
         * @see #newPotionEffect(Potion, int, int, boolean, boolean)
         * @see #applyPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public static final void addPotionEffect(EntityLivingBase unit, Potion power, int duration_secs, int level, boolean showIcon, boolean animateInventory) {
            // Seconds are scaled by the multiplier into ticks before the effect is built. Both
            // this overload and the four-argument one leave the conversion to this call.
            unit.func_70690_d(newPotionEffect(power, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), level, showIcon, animateInventory));
        }

        /**
         * Adds a new potion effect to the entity with default flags.
         *
         * @param unit
         * @param power
         * @param duration_secs seconds, converted to ticks
         * @param amp
         *
         * @see #newPotionEffect(Potion, int, int)
         * @see #applyPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public static final void addPotionEffect(EntityLivingBase unit, Potion power, int duration_secs, int amp) {
            unit.func_70690_d(newPotionEffect(power, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), amp));
        }

        public final static void addSecondaryPotionEffect(EntityLivingBase victim, Potion effect, Potion dependent, int level) {
            // The secondary effect is added only while the dependent one is active; otherwise the
            // call does nothing. It takes the dependent's remaining duration, hidden and
            // non-ambient.
            PotionEffect dup = victim.func_70660_b(dependent);
            if (dup != null) {
                // A negative level means "match the dependent's amplifier".
                if (level < 0)
                    level = dup.func_76458_c();

                victim.func_70690_d(newPotionEffect(effect, dup.func_76459_b(), level, false, false));
            }
        }

        /**
         * On eat food effect.
         *
         * @param chosen
         * @param potion
         * @param duration_secs seconds, converted to ticks
         * @param level
         * @param probably chance of the effect
         *
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int)
         * @see #newPotionEffect(Potion, int, int)
         */
        public static final void addPotionEffect(ItemFood chosen, Potion potion, int duration_secs, int level, float probably) {
            // probably is the chance handed with the effect to the food item, not a duration or
            // level.
            chosen.func_185070_a(newPotionEffect(potion, duration_secs * SECS_TO_TICKS_DURATION_MULTIPLIER(), level), probably);
        }

        /**
         * Applies a potion to a living entity: instant potions with no duration are performed
         * right away, anything else is added as an effect.
         *
         * @param unit
         * @param power
         * @param duration_secs seconds, converted to ticks
         * @param level
         *
         * @see #addPotionEffect(ItemFood, Potion, int, int, float)
         * @see #newPotionEffect(Potion, int, int)
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public static final void applyPotionEffect(EntityLivingBase unit, Potion power, int duration_secs, int level) {
            // An instant potion with a positive duration is not performed here; it goes through
            // addPotionEffect and is added with that duration like any other.
            if (power.func_76403_b() && duration_secs <= 0) {
                power.func_180793_a((Entity) null, null, unit, level, 1);
            } else {
                addPotionEffect(unit, power, duration_secs, level);
            }
        }

        /**
         * Apply the effect carried by a potion effect to a victim, without checking for resistances.
         *
         * @param potion
         * @param victim
         *
         * @see #addPotionEffect(EntityLivingBase, Potion, int, int)
         * @see #applyPotionEffect(EntityLivingBase, Potion, int, int)
         */
        public final static void applyEffect(@Nonnull PotionEffect potion, @Nonnull EntityLivingBase victim) {
            // instant potions (other than saturation) are performed at once; everything else is added as a copy
            if (potion.func_188419_a().func_76403_b() && potion.func_188419_a() != Potion_saturation) {
                // Unlike applyPotionEffect, this path ignores the effect's duration; instant
                // potions other than saturation are always performed at once.
                potion.func_188419_a().func_180793_a((Entity)null, null, victim, potion.func_76458_c(), 1.0);
            } else {
                // A copy is added rather than the caller's object, so later changes on the
                // victim's side do not reach the caller's effect, and the subtype survives through
                // copyPotionEffect.
                victim.func_70690_d(copyPotionEffect(potion));
            }
        }

    } // Potions

} // MinecraftGlue
