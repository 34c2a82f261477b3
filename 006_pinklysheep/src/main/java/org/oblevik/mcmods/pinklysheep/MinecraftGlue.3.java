package org.oblevik.mcmods.pinklysheep;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.effect.EntityWeatherEffect;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityGiantZombie;
import net.minecraft.entity.monster.EntityIronGolem;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.UserListOpsEntry;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Utility/convenience code for interfacing with Minecraft classes--i.e., most of the common
 * constant values and methods you expect from the game in question.
 */
public class MinecraftGlue {

    public static final Material Material_lava = Material.field_151587_i;
    public static final DamageSource DamageSource_void = DamageSource.field_76380_i;

    /**
     * Kinds of griefing a source may do to the world.
     */
    public static enum GriefingType {
        /**
         * Of these kinds, only THEFT and CONTAMINATION are always allowed in allowGriefing.
         */
        DAMAGE,
        EXPLOSION,
        FIRE,
        CROP_STOMPING,
        THEFT,
        CONTAMINATION;
    }

    /**
     * Converts health points to health levels. A zero divisor would give infinity or NaN from
     * float division, not an exception.
     */
    public static final float DEFAULT_PLAYER_MAX_HEALTH_LEVEL() { return DEFAULT_MAX_PLAYER_HEALTH() / LIVING_ENTITY_ONE_HEALTH_LEVEL(); }

    public static final int DEFAULT_LIQUID_USE_DURATION() { return 32; }
    public static final int DEFAULT_FOOD_CONSUME_DURATION() { return 32; }
    public static final int SHORT_FOOD_CONSUME_DURATION() { return 14; }
    public static final int HEARTY_FOOD_CONSUME_DURATION() { return 42; }
    public static final int HEARTY_FOOD_POINTS_THRESHOLD() { return 11; }

    public static final int PLAYER_ONE_FOOD_LEVEL() { return 2; }
    /**
     * Ten levels of 2 points each give 20.
     */
    public static final int DEFAULT_MAX_PLAYER_FOOD_LEVEL() { return 10 * PLAYER_ONE_FOOD_LEVEL(); }
    public static final float DEFAULT_MAX_PLAYER_SATURATION_LEVEL() { return 20.0f; }
    public static final int PLAYER_ONE_AIR_LEVEL() { return 30; }
    /**
     * Ten levels of 30 each give 300.
     */
    public static final int PLAYER_MAX_AIR_LEVEL() { return 10 * PLAYER_ONE_AIR_LEVEL(); }

    /**
     * This is 1/15, the reciprocal of the multiplier below: a light of 15 becomes level 1.0, and
     * level 0.5 becomes light 7.5.
     */
    public static final float LIGHT_TO_LEVEL_MULTIPLIER() { return 0.06666667f; }
    public static final float LEVEL_TO_LIGHT_MULTIPLIER() { return 15.0f; }

    public static final float HARDNESS_TO_RESISTENCE_MULTIPLIER() { return 5.0f; }
    /**
     * Float form of 1/3, so a resistance of 30 becomes 10.
     */
    public static final float RESISTENCE_TO_RESISTENCE_SETTER_MULTIPLIER() { return 0.33333334f; }
    /**
     * Shares the hardness multiplier of 5, so changing that one changes both.
     */
    public static final float BLAST_RESISTENCE_TO_RESISTENCE_MULTIPLIER() { return HARDNESS_TO_RESISTENCE_MULTIPLIER(); }
    public static final float ENDERCHEST_HARDNESS() { return 23.0f; }
    public static final float OBSIDIAN_HARDNESS() { return 50.0f; }
    public static final float OBSIDIAN_EXPLOSION_RESISTANCE() { return 2000.0f; }

    /**
     * Tests whether a block cannot be broken. A fixed set of known vanilla blocks is always
     * unbreakable; otherwise, when both world and position are given, a negative block hardness
     * means unbreakable.
     * @param world current or target game world, or NULL to check only the known unbreakable blocks
     * @param state state of block
     * @param pos location in world of block, or NULL to check only the known unbreakable blocks
     * @return true if cannot break, otherwise false
     */
    public static final boolean isUnbreakable(@Nullable World world, @Nonnull IBlockState state, @Nullable BlockPos pos) {
        final Block p = state.func_177230_c();
        // The fixed block list is checked first, so it holds even when no world or position is
        // given.
        if (p==Blocks.field_150357_h 
            || p==Blocks.field_180401_cv
            || p==Blocks.field_150384_bq
            || p==Blocks.field_150378_br
            || p==Blocks.field_185775_db
            || p==Blocks.field_185779_df
            || p==Blocks.field_189881_dj)
            return true;
        // Hardness is read only with both world and position. Zero hardness counts as breakable;
        // only values below zero block breaking.
        if (world!=null && pos!=null) {
            final float hardness = state.func_185887_b(world, pos);
            return (hardness < 0.0f);
        } else
            return false;
    }

    /**
     * Tests whether the given exploding entity is allowed to break blocks by attack. Primed TNT,
     * fireballs, weather effects, dragons, withers and ghasts are not.
     * @param e what wants to boom 
     * @return false if one of the listed entity types, otherwise true
     */
    public static final boolean isUnbreakableToAttackByExploders(Entity e) {
        boolean allowed = true;
        if (e instanceof EntityTNTPrimed 
            || e instanceof EntityFireball
            || e instanceof EntityWeatherEffect
            || NPE.isaDragon(e,true) 
            || NPE.isaWither(e,true)
            || e instanceof EntityGhast)
            allowed = false;
        return allowed;
    }

    /**
     * Tool names are compared with case-sensitive equals, so these strings must match exactly.
     */
    public static final String AXE_TOOLNAME() { return "axe"; }
    public static final String SHOVEL_TOOLNAME() { return "shovel"; }
    public static final String PICKAXE_TOOLNAME() { return "pickaxe"; }
    public static final String HOE_TOOLNAME() { return "hoe"; }
    public static final String HAMMER_TOOLNAME() { return "hammer"; }
    public static final String CRACKHAMMER_TOOLNAME() { return "crackhammer"; }
    public static final String CLUB_TOOLNAME() { return "club"; }
    public static final String SWORD_TOOLNAME() { return "sword"; }
    public static final String MACHETE_TOOLNAME() { return "machete"; }
    public static final String PAXEL_TOOLNAME() { return "paxel"; }
    public static final String SLINGSHOT_TOOLNAME() { return "slingshot"; }
    public static final String KNIFE_TOOLNAME() { return "knife"; }

    /**
     * Tests the given string for being one of the usual tool types for digging. 
     * @param type maybe a tool, maybe not
     * @return true if so, otherwise false
     */
    public static final boolean isAxeOrShovelOrHoe(String type) {
        // Calling equals on the constant makes a null type simply false. Paxel counts as a digging
        // tool as well as a blunt one.
        return PAXEL_TOOLNAME().equals(type) ||
               AXE_TOOLNAME().equals(type) ||
               SHOVEL_TOOLNAME().equals(type) ||
               HOE_TOOLNAME().equals(type);
    }
    /**
     * Tests the given string for being one of the usual blunt tool types for bashing.
     * @param type maybe a tool, maybe not
     * @return true if so, otherwise false
     */
    public static final boolean isBluntTool(String type) {
        // Axe and paxel appear in both this set and the digging set.
        return PAXEL_TOOLNAME().equals(type) ||
               AXE_TOOLNAME().equals(type) ||
               CLUB_TOOLNAME().equals(type) ||
               HAMMER_TOOLNAME().equals(type);
    }
    /**
     * The first level of tool (stone).
     * @see #IRON_TOOL_LEVEL
     */
    public static final int STONE_TOOL_LEVEL() { return 1; }
    /**
     * The second level of tool (iron).
     * @see #STONE_TOOL_LEVEL
     * @see #DIAMOND_TOOL_LEVEL
     */
    public static final int IRON_TOOL_LEVEL() { return 2; }
    /**
     * The third and final base level of tool (diamond).
     */
    public static final int DIAMOND_TOOL_LEVEL() { return 3; }
    public static final float MAX_TOOL_EFFICIENCY() { return 15.0f; }

    /**
     * Is this slot the main hand?
     * @param slot used slot
     * @return true if primary/main hand, otherwise false
     * @see #isEitherHand
     */
    public static final boolean isMainHand(EntityEquipmentSlot slot) { return (slot==EntityEquipmentSlot.MAINHAND); }
    /**
     * Is this slot the off hand?
     * @param slot used slot
     * @return true if secondary/alternate/off hand, otherwise false
     * @see #isEitherHand
     */
    public static final boolean isOffHand(EntityEquipmentSlot slot) { return (slot==EntityEquipmentSlot.OFFHAND); }
    /**
     * Is this slot either hand? 
     * @param slot used slot
     * @return true if either main or off/alt, otherwise false
     * @see #isMainHand
     * @see #isOffHand
     */
    public static final boolean isEitherHand(EntityEquipmentSlot slot) { return (slot==EntityEquipmentSlot.MAINHAND || slot==EntityEquipmentSlot.OFFHAND); }

    /**
     * The base level for a standard tool.
     * @return zero always.
     */
    public static final int BASE_TOOL_LEVEL() { return 0; }

    /**
     * Weights are relative: with just one junk and one treasure entry, junk is picked 10 times out
     * of 11.
     */
    public static final int JUNK_WEIGHT() { return 10; }
    public static final int UNCOMMON_WEIGHT() { return 3; }
    public static final int UNCOMMON_WEIGHT_CHESTS() { return 5; }
    public static final int TREASURE_WEIGHT() { return 1; }


    /**
     * One instance is returned to every caller. Its top at 0.875 makes the box 7/8 of a block
     * high.
     */
    private static final AxisAlignedBB __SOUL_SAND_AABB = new AxisAlignedBB(0D,0D,0D, 1.0D,0.875D,1.0D);
    public static final AxisAlignedBB SOUL_SAND_AABB() { return __SOUL_SAND_AABB; }

    public static final SoundEvent SPARKLE_SOUND() { return SoundEvents.field_187682_dG; }
    public static final SoundEvent EGG_THROWN_SOUND() { return SoundEvents.field_187511_aA; }
    public static final SoundEvent PEARL_THROWN_SOUND() { return SoundEvents.field_187595_bc; }
    public static final SoundEvent SQUISHY_THROWN_SOUND() { return SoundEvents.field_187886_fs; }
    public static final SoundEvent SNOWBALL_THROWN_SOUND() { return SoundEvents.field_187797_fA; }
    public static final SoundEvent RANDOM_CLICK_SOUND() { return SoundEvents.field_187576_at; }
    public static final SoundEvent RANDOM_FIZZ_SOUND() { return SoundEvents.field_187541_bC; }
    public static final SoundEvent PLAYER_BURP_SOUND() { return SoundEvents.field_187739_dZ; }
    public static final SoundEvent XP_INTERACT_SOUND() { return SoundEvents.field_187604_bf; }
    public static final SoundEvent LOCKABLE_UNLOCKED_SOUND() { return SoundEvents.field_187879_gP; }
    public static final SoundEvent LOCKABLE_LOCKED_SOUND() { return SoundEvents.field_187877_gO; }
    /**
     * Lava is matched by identity; every other material, including null, gets the other sound. The
     * same holds for the put-down sound.
     */
    public static final SoundEvent LIQUID_SCOOPED_SOUND(Material material) { return material==Material_lava ? SoundEvents.field_187633_N : SoundEvents.field_187630_M; }
    public static final SoundEvent LIQUID_PUTDOWN_SOUND(Material material) { return material==Material_lava ? SoundEvents.field_187627_L : SoundEvents.field_187624_K; }


    public static final int BONEMEAL_SPARKLE_SFX() { return 2005; }
    public static final int POTION_SFX() { return 2002; }
    public static final int DISPENSER_FAILED_SFX() { return 1001; }
    public static final int DISPENSER_SUCCEEDED_SFX() { return 1000; }
    public static final int DISPENSER_LAUNCHED_SFX() { return 1002; }
    public static final int BLOCK_BREAK_SFX() { return 2001; }
    public static final int ANVIL_LANDED_SFX() { return 1031; }
    public static final int PORTAL_TRAVEL_SFX() { return 1032; }


    /**
     * Game rule keys are matched by exact, case-sensitive name.
     */
    public static final String GAMERULE_MOB_SPAWNING() { return "doMobSpawning"; }
    public static final String GAMERULE_MOB_LOOT() { return "doMobLoot"; }
    public static final String GAMERULE_TILE_DROPS() { return "doTileDrops"; }
    /**
     * Silverfish follow the tile drops rule, so toggling doTileDrops governs both.
     */
    public static final String GAMERULE_SILVERFISH() { return GAMERULE_TILE_DROPS(); }
    public static final String GAMERULE_MOB_GRIEFING() { return "mobGriefing"; }

    /**
     * May the source of a force (entity, etc.) grief the world? Theft and contamination are always
     * allowed; everything else follows the mob griefing event, or the mob griefing game rule if that
     * event fails.
     * @param world where
     * @param from causing actor/entity
     * @param type the general sort of griefing being considered
     * @return true if goes
     * @see #GAMERULE_MOB_GRIEFING
     */
    public static final boolean allowGriefing(@Nonnull World world, @Nullable Entity from, GriefingType type) {
        // THEFT and CONTAMINATION never reach the event or the game rule. Any exception from the
        // event call falls back to reading the mob griefing rule directly.
        boolean is;
        if (type == GriefingType.THEFT || type == GriefingType.CONTAMINATION)
            //always allow theft and contamination
            is = true;
        else
            try {
                is = net.minecraftforge.event.ForgeEventFactory.getMobGriefingEvent(world, from);
            } catch (Exception nulX) {
                is = world.func_82736_K().func_82766_b(GAMERULE_MOB_GRIEFING());
            }
        return is;
    }    

    public static final int FULL_100PERCENT_FLAMMABILITY() { return 300; }

    public static final int CREEPER_NO_BOOM_STATE() { return -1; }

    public static final int SLURRY_HIT_DAMAGE() { return 50; }

    public static final int MAX_HIT_DAMAGE() { return 200; }

    public static final int CHILD_SPAWN_AGE() { return -24000; }

    public static final int DEFAULT_XP_PICKUP_COOLDOWN_TICKS() { return 2; }

    /**
     * Three hundred seconds, converted to ticks by the shared multiplier.
     */
    public static final int DEFAULT_DROPPED_ITEM_LIFESPAN_TICKS() { return 300 * SECS_TO_TICKS_DURATION_MULTIPLIER(); }

    /**
     * Tag keys must match exactly, including case; a misspelled key finds no tag.
     */
    public static final String DEFAULT_NONBOOK_ENCHANTS_TAGNAME() { return "ench"; }
    public static final String DEFAULT_BOOK_ENCHANTS_TAGNAME() { return "StoredEnchantments"; }
    public static final String DEFAULT_LOCKCODE_TAGNAME() { return "Lock"; }
    public static final String DEFAULT_ITEMLIST_TAGNAME() { return "Items"; }
    public static final String DEFAULT_CUSTOM_NAME_TAGNAME() { return "CustomName"; }
    public static final String DEFAULT_LOOT_TABLE_TAGNAME() { return "LootTable"; }
    public static final String DEFAULT_LOOT_TABLE_SEED_TAGNAME() { return "LootTableSeed"; }

    /**
     * Tag to hide item's display information.
     */
    public static String ITEM_INFO_HIDDEN_TAGNAME() { return "HideFlags"; }

    public static final String CUSTOM_POTION_EFFECTS_TAGNAME() { return "CustomPotionEffects"; }
    public static final String CUSTOM_POTION_COLOR_TAGNAME() { return "CustomPotionColor"; }
    public static final String CUSTOM_POTION_UNLOCALIZED_TAGNAME() { return "CustomPotionLocName"; }
    public static final String BLOCK_TILEENTITY_NBT_TAGNAME() { return "BlockEntityTag"; }
    public static final String CUSTOM_COLOR_TAGNAME() { return "CustomColorRgb"; }
    public static final String CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME() { return "AttributeModifiers"; }

    public static final String WEAPON_MODIFIER_ATTRNAME() { return "Weapon modifier"; }
    public static final String TOOL_MODIFIER_ATTRNAME() { return "Tool modifier"; }
    public static final String ARMOR_MODIFIER_ATTRNAME() { return "Armor modifier"; }
    public static final String ARMOR_TOUGHNESS_MODIFIER_ATTRNAME() { return "Armor toughness"; }

    /**
     * Non side-effecty predicate checking if the named ingredient has entries in the ore dictionary.
     * @param name maybe an ingredient
     * @return true if defined, otherwise false
     * @see #ingredientDefinedLooking
     */
    public static final boolean ingredientDefined(@Nullable String name) {
        // Passing false is what keeps this lookup from creating an empty entry for an unknown
        // name.
        return (name!=null && !OreDictionary.getOres(name,false).isEmpty());
    }

    /**
     * Non side-effecty predicate checking if the named ingredient has entries in the ore dictionary.
     * Checks that the name exists first, unlike 'ingredientDefined'.
     * @param name maybe an ingredient
     * @return true if found, otherwise false
     * @see #ingredientDefined
     */
    public static final boolean ingredientDefinedLooking(@Nullable String name) {
        // A name that does not exist is rejected before the ore list is fetched; null
        // short-circuits everything.
        return (name!=null && OreDictionary.doesOreNameExist(name) && ingredientDefined(name));
    }

    /**
     * Is the world's difficulty peaceful or easy.
     */
    public static final boolean isLightweightDifficulty(@Nonnull World world) {
        return world.func_175659_aa()==EnumDifficulty.PEACEFUL || world.func_175659_aa()==EnumDifficulty.EASY;
    }

    /**
     * Is this running in a deobfuscated (development) environment.
     */
    public static final boolean isDeobfuscatedEnvironment() {
        // Requires the launch blackboard to hold this key; a missing entry unboxes null and throws
        // NullPointerException.
        return (Boolean)Launch.blackboard.get("fml.deobfuscatedEnvironment");
    }

    /**
     * Tests if value is zero-like.
     */
    public static final boolean isZeroishAbsolute(float f) { return (Math.abs(f) < 0.0001f); }

    /**
     * Answers if the passed in world access instance is actually a real world (vs just a block
     * access). Returns false for null.
     * @return true if thing is a world, otherwise false
     */
    public static final boolean isaWorld(@Nullable IBlockAccess aworld) {
        // Null is never an instance, so null gives false.
        return (aworld instanceof World);
    }
     
    /**
     * Answers true if a given world is in fact a server world.
     * @return true if server world, otherwise false or unknown world type
     * @see #isaClientWorld
     */
    public static final boolean isaServerWorld(@Nullable IBlockAccess aworld) {
        // Any access that is not a World makes both this and isaClientWorld false, so neither is
        // the negation of the other.
        return (aworld instanceof World) && !((World)aworld).field_72995_K;
    }
     
    /**
     * Answers true if a given world is in fact a client world.
     * @return true if client world, otherwise false
     * @see #isaServerWorld
     */
    public static final boolean isaClientWorld(@Nullable IBlockAccess aworld) {
        return (aworld instanceof World) && ((World)aworld).field_72995_K;
    }

    /**
     * Answers true if a given entity is a player (fake players included).
     * @return true if player
     * @see #isLivingBeing
     */
    public static final boolean isaPlayer(@Nullable Entity entity) {
        return (entity instanceof EntityPlayer);
    }

    /**
     * Answers true if a given entity is a fake player instance.
     * @param nullIsFake answer to give if entity is null
     * @return true if a fake player class instance
     * @see #isaPlayer
     * @see #isLivingBeing
     */
    public static final boolean isaFakePlayer(@Nullable Entity entity, boolean nullIsFake) {
        // The null answer is up to the caller; isaOpPlayer passes true so that null is rejected.
        return (entity==null) ? nullIsFake : entity instanceof FakePlayer;
    }

    /**
     * Answers true if a live, non-fake player is op'ed on the server, otherwise false. This
     * method does server calls, so be careful calling it in certain places.
     * @return true if server-op, otherwise false
     */
    public static final boolean isaOpPlayer(@Nullable EntityPlayer player) {
        // Dead players and fake players are never treated as op, whatever the ops list says.
        if (player==null || player.field_70128_L || isaFakePlayer(player,true))
            return false;
        boolean is = false;
        // Must run while a server instance exists, because the server is dereferenced without a
        // check.
        final MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        UserListOpsEntry uloe = server.func_184103_al().func_152603_m().func_152683_b(player.func_146103_bH());
        // A player with no entry in the ops list is never op.
        if (uloe != null) {
            is = uloe.func_152644_a() >= server.func_110455_j();
        }
        return is;
    }

    /**
     * Answers if the given entity is a living mob or a player. Answers false if entity is null.
     * @param entity whodunnit
     * @return true if so, otherwise false
     */
    public static final boolean isLivingBeing(@Nullable Entity entity) {
        // Only EntityLiving or EntityPlayer qualify, so other living bases such as armor stands do
        // not.
        if (entity == null)
            return false;
        else
            return (entity instanceof EntityLiving) || (entity instanceof EntityPlayer);
    }
     
    /**
     * Returns the given entity as a mob if it is a monster, a hostile-sounding entity, or a known
     * modded bad guy; bosses are only included if asked for. Returns null otherwise.
     * @return the mob or null
     */
    @Nullable
    public static final EntityLiving toMob(@Nullable Entity entity, boolean includeBoss) {
        if (entity instanceof EntityLiving) {
            EntityLiving livingEntity = null;
            // Either the creature type or the hostile sound category is enough; the registry id is
            // consulted only when both fail.
            if (entity.isCreatureType(EnumCreatureType.MONSTER,false) || 
                entity.func_184176_by() == SoundCategory.HOSTILE) {
                livingEntity = (EntityLiving)entity;
            } else { 
                //special cases for third party mob mods
                ResourceLocation eId = EntityList.func_191301_a(entity);
                if (NPE.isModdedBadGuy(eId))
                    livingEntity = (EntityLiving)entity;
            }
            // Without includeBoss, only entities that pass the same check isBoss negates are kept,
            // so bosses are dropped; with includeBoss, any matched mob is returned.
            return (livingEntity!=null) ? (includeBoss?livingEntity:(entity.func_184222_aU()?livingEntity:null)) : null;
        } else
            return null;
    }

    /**
     * Tests if the given entity, if any, is a non-boss monster.
     * @return true if is a normal monster, otherwise false (also for NULL)
     * @see #isAnyMonster
     */
    public static final boolean isMonster(@Nullable Entity entity) {
        return (toMob(entity,false)!=null);
    }

    /**
     * Tests if the given entity is hostile although not a monster: untamed elemental creepers,
     * hostile ancient warfare npcs, angry wolves, iron golems targeting the given entity, and
     * evil bunnies.
     * @param entity mob who might be a threat
     * @param wrt optional target to test hostility towards
     * @return true if unfriendly, otherwise false
     */
    public static final boolean isUnfriendly(@Nullable Entity entity, @Nullable EntityLivingBase wrt) {
        if (entity==null)
            return false;
        final ResourceLocation rid = EntityList.func_191301_a(entity); 
        // Elemental creepers are tested first and end the check: tameable ones are unfriendly only
        // while untamed, and non-tameable ones always are.
        if (ModIntegration.ELEMENTAL_CREEPERS.belongsTo(rid)) {
            return (entity instanceof EntityTameable) ? (!((EntityTameable)entity).func_70909_n()) : true;
        }
        if (ModIntegration.ANCIENT_WARFARE.belongsTo(rid)) {
            final Class<?> klass = entity.getClass();
            // Only classes from this package are decided here. Other entities from that mod fall
            // through to the vanilla tests below.
            if (klass.getName().contains("ancientwarfare.npc.entity.")) { //hacky, but better than nothing
                boolean is = false;
                // Without a target there is nothing to be hostile towards, so the answer is false.
                if (wrt!=null) {
                    try {
                        // Any lookup or invocation failure, and any result other than Boolean TRUE
                        // (including null), counts as not hostile.
                        final Method m = klass.getMethod("isHostileTowards", Entity.class);
                        is = Boolean.TRUE.equals(m.invoke(entity,wrt)); 
                    } catch (Exception e) {  
                        //reflection failed; treat as not hostile
                    }
                }
                return is;
            }
        }
        // At most one of these branches applies. Wolves count without a target, but a golem counts
        // only when a target is given and the golem's current target is that same instance.
        boolean is = false;
        if (entity instanceof EntityWolf) {
            is = ((EntityWolf)entity).func_70919_bu();
        } else if (wrt!=null && (entity instanceof EntityIronGolem)) {
            is = ((EntityIronGolem)entity).func_70638_az() == wrt;
        } else if (entity instanceof EntityRabbit) { //evil bunny alarm!
            is = ((EntityRabbit)entity).func_175531_cl() == (EVIL_BUNNY_TYPE_META());
        }
        return is;
    }

    /**
     * Answers true if the entity is a non-boss monster or is otherwise unfriendly.
     * @param entity target thing
     * @return true if hostile
     * @see #isUnfriendly
     */
    public static final boolean isMonsterOrPiOoed(@Nullable Entity entity) {
        // With a null target, iron golems and the npcs above can never count as unfriendly.
        return isMonster(entity) || isUnfriendly(entity,null);
    }

    /**
     * Answers true if the entity is a non-boss monster or is otherwise unfriendly towards the
     * given entity.
     * @param entity target thing
     * @param wrt optional target to test hostility towards
     * @return true if hostile
     * @see #isUnfriendly
     */
    public static final boolean isMonsterOrPiOoed(@Nullable Entity entity, @Nullable EntityLivingBase wrt) {
        return isMonster(entity) || isUnfriendly(entity,wrt);
    }

    /**
     * Companion to <code>isMonster</code> -- this method tests for basic <em>and</em> boss mobs.
     * @param entity mob or boss
     * @return true if any monster
     * @see #isMonster
     * @see #isBoss
     */
    public static final boolean isAnyMonster(@Nullable Entity entity) {
        return (toMob(entity,true)!=null);
    }

    /**
     * Similar to <code>isMonsterOrPiOoed()</code>, but includes bosses.
     * @param entity monster'ish entity
     * @return true if hostile
     */
    public static final boolean isAnyMonsterOrPiOoed(@Nullable Entity entity) {
        return isAnyMonster(entity) || isUnfriendly(entity,null);
    }

    /**
     * Similar to <code>isMonsterOrPiOoed()</code>, but includes bosses.
     * @param entity monster'ish entity
     * @param wrt optional target to test hostility towards
     * @return true if hostile
     */
    public static final boolean isAnyMonsterOrPiOoed(@Nullable Entity entity, @Nullable EntityLivingBase wrt) {
        return isAnyMonster(entity) || isUnfriendly(entity,wrt);
    }

    /**
     * Answers if the given entity is a boss in the eyes of the game.
     * @return true if boss, false if null or not a boss
     */
    public static final boolean isBoss(@Nullable Entity entity) {
        return (entity!=null) ? !entity.func_184222_aU() : false;
    }

    /**
     * Like <code>isBoss()</code>, but also answers true for giant zombies and mobs with a max
     * health above 199.
     * @return true if boss-like
     * @see #isBoss
     */
    public static final boolean isBossLike(@Nullable Entity entity) {
        // The health test is strict: a max health of 200, or 199.5, counts and 199 does not. Giant
        // zombies count at any health.
        if (entity==null) 
            return false;
        else
            return (!entity.func_184222_aU() || (entity instanceof EntityGiantZombie) || ((entity instanceof EntityLiving) && ((EntityLiving)entity).func_110138_aP() > 199.0F));
    }

    /**
     * Returns the given entity as a living creature, if it is one.
     * @return the creature, otherwise null
     */
    public static final EntityLiving toCreature(@Nullable Entity entity) {
        // Only the CREATURE type matches; a monster or non-living entity gives null.
        if ((entity instanceof EntityLiving) && entity.isCreatureType(EnumCreatureType.CREATURE,false)) {
            return (EntityLiving)entity;
         } else {
            return null;
        }
    }

    /**
     * Tests if the given entity is a horse or a chested horse-like animal.
     * @return true if so
     */
    public static final boolean isLivingHorseOrPackAnimal(@Nullable Entity entity) {
        // Type test only; whether the animal is alive is not checked.
        return ((entity instanceof EntityHorse) || (entity instanceof AbstractChestHorse));
    }

    /**
     * Tests for a real player: a non-fake player that is not invulnerable to void damage.
     * @param entity game entity, human or not
     * @return true if real player, otherwise false
     */
    public static final boolean isRealPlayer(@Nullable Entity entity) {
        // A player that is immune to void damage is not counted as a real player.
        return (entity instanceof EntityPlayer) && !(entity instanceof FakePlayer) && !((EntityPlayer)entity).func_180431_b(DamageSource_void);
    }

    /**
     * Tests for a real player that is not a spectator.
     */
    public static final boolean isRealNonSpectatingPlayer(@Nullable Entity entity) {
        // The cast relies on isRealPlayer's && short-circuit having already confirmed an
        // EntityPlayer.
        return isRealPlayer(entity) && !((EntityPlayer)entity).func_175149_v();
    }

    /**
     * Simple living entity test to see if a living thing is still alive.
     * @param entity non-dead thing
     * @param checkHealth whether health must also be above zero
     * @return true if alive
     */
    public static final boolean isEntityAlive(@Nonnull EntityLivingBase entity, boolean checkHealth) {
        // With checkHealth false only the dead flag matters. With it true, a health of exactly
        // zero counts as dead.
        return !(entity.field_70128_L) && (!checkHealth || (entity.func_110143_aJ()>0.0f));
    }

    /**
     * Finds the single living entity in the world with the given id.
     * @param world the game
     * @param uuid entity's identifier
     * @return the entity if exactly one matches, otherwise null
     */
    @Nullable
    public static final EntityLivingBase findEntityByUUID(@Nonnull World world, @Nonnull UUID uuid) {
        final List<EntityLivingBase> hit = world.func_175644_a(EntityLivingBase.class, given0 -> _lambda$findEntityByUUID$0(uuid, given0));
        // Several matches give null just as no match does, so a caller cannot tell a missing
        // entity from an ambiguous one.
        return (hit.size() == 1) ? hit.get(0) : null;
    }

    /**
     * Copies the slipperiness of one block to another.
     */
    public static final void copySlipperiness(@Nonnull Block block, @Nonnull Block source) {
        block.field_149765_K = source.field_149765_K;
    }

}
