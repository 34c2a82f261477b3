package org.oblevik.mcmods.pinklysheep;
import java.util.List;
import java.util.Vector;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.AbstractIllager;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCaveSpider;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityStray;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.projectile.EntityWitherSkull;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.OreDictionary;
import org.apache.commons.lang3.StringUtils;

/**
 * Helper class of constants and checks for Minecraft entities, items and blocks.
 */
public class MinecraftGlue {


    final public static Item Items_blaze_powder=Items.field_151065_br;
    final public static Item Items_bowl=Items.field_151054_z;
    final public static Item Items_bucket=Items.field_151133_ar;
    final public static Item Items_clay_ball=Items.field_151119_aD;
    final public static Item Items_dye=Items.field_151100_aR;
    final public static Item Items_flint=Items.field_151145_ak;
    final public static Item Items_glass_bottle=Items.field_151069_bo;
    final public static Item Items_lava_bucket=Items.field_151129_at;
    final public static Item Items_rabbit_hide=Items.field_179555_bs;
    final public static Item Items_rotten_flesh=Items.field_151078_bh;
    final public static Item Items_string=Items.field_151007_F;
    final public static Item Items_water_bucket=Items.field_151131_as;

    final public static Block Blocks_cactus=Blocks.field_150434_aF;
    final public static Block Blocks_slime_block=Blocks.field_180399_cE;
    final public static Block Blocks_sponge=Blocks.field_150360_v;
    final public static Block Blocks_wool=Blocks.field_150325_L;

    /** Predefined ore dictionary names. */
    final public static class RID
    {
        public final static String adhesiveBlock="blockAdhesive";
        public final static String anyArrow="arrow";
        public final static String anyBone="bone";
        public final static String anyChest="chest";
        public final static String anyColorlessGlass="blockGlassColorless";
        public final static String anyDirt="dirt";
        public final static String anyDye="dye";
        public final static String anyEgg="egg";
        public final static String anyFeather="feather";
        public final static String anyGlass="blockGlass";
        public final static String anyPaper="paper";
        public final static String anyString="string";
        public final static String anyStone="stone";
        public final static String anyVine="vine";
        public final static String blazepowder="dustBlaze";
        public final static String bonemeal="bonemeal";
        public final static String cactusBlock="blockCactus";
        public final static String clayball="clayball";
        public final static String coalBlock="blockCoal";
        public final static String cobblestone="cobblestone";
        public final static String darkprismarineBlock="blockPrismarineDark";
        public final static String diamond="gemDiamond";
        public final static String diamondBlock="blockDiamond";
        public final static String diamondNugget="nuggetDiamond";
        public final static String dirtDust="dustDirt";
        public final static String emerald="gemEmerald";
        public final static String emeraldNugget="nuggetEmerald";
        public final static String emptyBottle="itemEmptyBottle";
        public final static String emptyBowl="bowlWood";
        public final static String emptyBucket="itemEmptyBucket";
        public final static String emptyJar="itemEmptyJar";
        public final static String enderpearl="enderpearl";
        public final static String flint="itemRawFlint";
        public final static String glowstoneDust="dustGlowstone";
        public final static String goldIngot="ingotGold";
        public final static String goldNugget="nuggetGold";
        public final static String goldBlock="blockGold";
        public final static String gravel="gravel";
        public final static String gunpowder="gunpowder";
        public final static String ironBlock="blockIron";
        public final static String ironIngot="ingotIron";
        public final static String ironNugget="nuggetIron";
        public final static String lapis="gemLapis";
        public final static String lapisNugget="nuggetLapis";
        public final static String lavaBucket="itemLavaBucket";
        public final static String lavaDust="dustLava";
        public final static String lifeEssence="itemLifeEssence";
        public final static String lifeRebirth="itemRebirth";
        public final static String mendingTwine="itemTwineMends";
        public final static String milkBucket="itemMilkBucket";
        public final static String netherrack="netherrack";
        public final static String obsidian="obsidian";
        public final static String paper="paper";
        public final static String pinkWool="itemPinkWool";
        public final static String prismarineBlock="blockPrismarine";
        public final static String potionBottle="itemPotionBottle";
        public final static String quartz="gemQuartz";
        public final static String quartzNugget="nuggetQuartz";
        public final static String redstoneBlock="blockRedstone";
        public final static String redstoneDust="dustRedstone";
        public final static String rock="rock";
        public final static String rottenflesh="rottenflesh";
        public final static String sand="sand";
        public final static String slimeball="slimeball";
        public final static String slimeBucket="itemSlimeBucket";
        public final static String slimeNugget="nuggetSlime";
        public final static String smallrock="small_rock";
        public final static String sponge="sponge";
        public final static String spongeBlock="blockSponge";
        public final static String stone="stone";
        public final static String stoneNugget="nuggetStone";
        public final static String strongTie="itemTieNormal";
        public final static String tipped_arrow="tipped_arrow";
        public final static String treeLeaves="treeLeaves";
        public final static String treeSapling="treeSapling";
        public final static String waterBottle="itemWaterBottle";
        public final static String waterBucket="itemWaterBucket";
        public final static String waterTreatment="itemWaterTreatment";
        public final static String wheatCrop="cropWheat";
        public final static String woodChest="chestWood";
        public final static String woodFence="fenceWood";
        public final static String woodLog="logWood";
        public final static String woodPlank="plankWood";
        public final static String woodSlab="slabWood";
        public final static String woodStick="stickWood";
        public final static String woolBlock="blockWool";

        /** Returns TRUE if the stack is the preferred item, the registry item named by oreList, or matches the ore list. */
        public final static boolean matches(ItemStack stack, @Nonnull String oreList, @Nullable Item preference, boolean strict)
        {
            // An empty stack never matches, whatever the preference or ore list.
            if (!ItemStacks_isEmpty(stack)) {
                // Identity check on the stack's item. This runs before any registry or ore
                // dictionary lookup.
                if (stack.func_77973_b()==preference) {
                    return true;
                } else if (oreList.contains(":")) {
                    preference=Item.field_150901_e.func_82594_a(new ResourceLocation(oreList));
                    if (preference!=null && stack.func_77973_b()==preference) {
                        return true;
                    }
                }
                // Passing false to getOres means an unknown name yields an empty list and no new
                // entry, so it simply returns false. When strict is true,
                // OreDictionary.itemMatches stops treating a wildcard damage value as matching any
                // damage.
                for (ItemStack check : OreDictionary.getOres(oreList, false)) {
                    if (OreDictionary.itemMatches(check, stack, strict)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Non-strict match with no preferred item.
         */
        public final static boolean matches(ItemStack stack, @Nonnull String oreList)
        { return matches(stack,oreList,null,false); }

        /**
         * Non-strict match; wildcard damage entries in the ore list accept any variant.
         */
        public final static boolean matches(ItemStack stack, @Nonnull String oreList, @Nullable Item preference)
        { return matches(stack,oreList,preference,false); }

        /** Registers the default ore dictionary entries for vanilla items and blocks; calling more than once
         * is no harm. */
        public final static void initDefaults()
        {
            // The flag is set only after every registration has run. If one throws, a later call
            // starts over from the first entry.
            if (_ANY_INITED) {
                return;
            }
            // 32767 is Short.MAX_VALUE, the Forge ore dictionary wildcard damage. Entries using it
            // match every variant of the block.
            final int _ANY=32767;
            OreDictionary.registerOre(blazepowder,Items_blaze_powder);
            // Only the Items_dye variant whose damage comes from EnumDyeColor.WHITE is registered
            // as bonemeal, not every dye.
            OreDictionary.registerOre(bonemeal,new ItemStack(Items_dye,1, EnumDyeColor.WHITE.func_176767_b()));
            OreDictionary.registerOre(clayball,Items_clay_ball);
            OreDictionary.registerOre(emptyBowl,Items_bowl);
            OreDictionary.registerOre(emptyBottle,Items_glass_bottle);
            OreDictionary.registerOre(emptyBucket,Items_bucket);
            OreDictionary.registerOre(flint,Items_flint);
            OreDictionary.registerOre(lavaBucket,Items_lava_bucket);
            // Blaze powder is registered under both blazepowder and lavaDust.
            OreDictionary.registerOre(lavaDust,Items_blaze_powder);
            OreDictionary.registerOre(rottenflesh,Items_rotten_flesh);
            OreDictionary.registerOre(strongTie,Items_string);
            OreDictionary.registerOre(waterBucket,Items_water_bucket);
            OreDictionary.registerOre(adhesiveBlock,Blocks_slime_block);
            OreDictionary.registerOre(cactusBlock,new ItemStack(Blocks_cactus,1,_ANY));
            OreDictionary.registerOre(spongeBlock,new ItemStack(Blocks_sponge,1,_ANY));
            OreDictionary.registerOre(sponge,new ItemStack(Blocks_sponge,1,_ANY));
            OreDictionary.registerOre(woolBlock,new ItemStack(Blocks_wool,1,_ANY));
            // String is registered under both strongTie and this second tie name.
            OreDictionary.registerOre("itemTieStrong",Items_string);
            OreDictionary.registerOre("portionHideSmall",Items_rabbit_hide);
            _ANY_INITED=true;
        }
        private static boolean _ANY_INITED=false;
    }

    /** Null-safe checks that classify entities, items and damage sources. */
    final public static class NPE
    {

        /**
         * Anything that is not an EntityLiving, including null, gives null. Players are
         * EntityLivingBase, not EntityLiving, so they also give null.
         */
        public final static EntityLiving getOrNull(@Nullable Entity entity) {
            if (entity instanceof EntityLiving) {
                return (EntityLiving)entity;
            }
            return null;
        }

        public final static boolean isa(@Nullable Entity entity) {
            return entity instanceof EntityLiving;
        }

        /**
         * UNDEFINED always counts as a witch. Other attributes count only when modded is set and
         * their enum name contains "WITCH". A null attribute with modded false is false, since
         * null is not UNDEFINED.
         */
        public final static boolean isaWitch(EnumCreatureAttribute creatureType, boolean modded) {
            return creatureType==EnumCreatureAttribute.UNDEFINED || (modded && creatureType!=null && creatureType.name().contains("WITCH"));
        }

        /**
         * When modded, subclasses of EntityWitch match, and so does any entity whose registry id
         * text ends in "witch". For an unregistered entity, String.valueOf gives "null", which
         * does not match. Unmodded accepts the exact vanilla class only.
         */
        public final static boolean isaWitch(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof EntityWitch) {
                    return true;
                }
                final String eid=String.valueOf(EntityList.func_191301_a(target));
                return eid.endsWith("witch");
            }
            return !modded && target.getClass()==EntityWitch.class;
        }

        /**
         * Any ItemFishFood counts. When modded, items from two other mods are also recognised, by
         * package fragment and class-name suffix.
         */
        public final static boolean isaFish(ItemStack stack, boolean modded) {
            if (ItemStacks_isEmpty(stack)) {
                return false;
            }
            final Item item=stack.func_77973_b();
            if (item instanceof ItemFishFood) {
                return true;
            }
            if (modded) {
                final String cn=item.getClass().getName();
                if (cn.endsWith("ItemFish") && cn.contains(".aquaculture.")) {
                    return true;
                } else if (cn.endsWith("Cod") && cn.contains(".combustfish.")) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Modded accepts subclasses; unmodded requires the exact vanilla class.
         */
        public final static boolean isaSilverfish(Entity target, boolean modded) {
            return (modded && target instanceof EntitySilverfish)
                    || (!modded && target!=null && target.getClass().equals(EntitySilverfish.class));
        }

        /**
         * Modded accepts subclasses; unmodded requires the exact vanilla class.
         */
        public final static boolean isaSlime(Entity target, boolean modded) {
            return (modded && target instanceof EntitySlime)
                    || (!modded && target!=null && target.getClass().equals(EntitySlime.class));
        }

        /**
         * Modded accepts any AbstractSkeleton, dropping wither skeletons unless wither_ok.
         * Unmodded accepts only three exact vanilla classes. Because && binds tighter than ||,
         * wither_ok gates only the wither skeleton class.
         */
        public final static boolean isaSkeleton(Entity target, boolean modded, boolean wither_ok) {
            if (target==null) {
                return false;
            }
            boolean iz=target instanceof AbstractSkeleton;
            if (modded) {
                return wither_ok ? iz : iz && !(target instanceof EntityWitherSkeleton);
            } else if (iz) {
                final Class<?> klass=target.getClass();
                iz=klass==EntitySkeleton.class || klass==EntityWitherSkeleton.class && wither_ok || klass==EntityStray.class;
            }
            return iz;
        }

        /**
         * In modded mode, spiders, silverfish and the listed Betweenlands mobs return early.
         * Anything else then falls through to the ARTHROPOD attribute test.
         */
        public final static boolean isaArthropod(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (isaSpider(target,modded)) {
                    return true;
                } else if (isaSilverfish(target,modded)) {
                    return true;
                } else if (ModIntegration.THE_BETWEENLANDS.matchesAny(target,"sludge","leech","blood_snail",
                        "mire_snail","termite","silt_crab"))
                {
                    return true;
                }
            }
            // Only EntityLiving carries the attribute here; other entities are never arthropods.
            boolean iz=target instanceof EntityLiving && ((EntityLiving)target).func_70668_bt()==EnumCreatureAttribute.ARTHROPOD;
            // Unmodded needs both the ARTHROPOD attribute and one of four exact vanilla classes.
            if (iz && !modded) {
                final Class<?> klass=target.getClass();
                iz=klass==EntitySpider.class || klass==EntityCaveSpider.class || klass==EntitySilverfish.class || klass==EntityEndermite.class;
            }
            return iz;
        }

        public final static boolean isaSkeleton(Entity target, boolean modded) {
            return isaSkeleton(target,modded,true);
        }

        /**
         * The order of checks matters. Zombies are tested first, so a pig zombie is rejected only
         * when strict. Illagers and witches always count. Plain villagers, and players accepted by
         * isRealPlayer, count only when not strict. Null is false.
         */
        public final static boolean isaTaintableSoul(Entity victim, boolean modded, boolean strict) {
            if (victim!=null) {
                if (victim instanceof EntityZombie) {
                    return !strict || !(victim instanceof EntityPigZombie);
                } else if (victim instanceof AbstractIllager) {
                    return true;
                } else if (victim instanceof EntityVillager) {
                    return !strict;
                } else if (isaWitch(victim,modded)) {
                    return true;
                } else if (!strict && isRealPlayer(victim)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The strict form: excludes pig zombies, villagers and players.
         */
        public final static boolean isaTaintedSoul(Entity victim, boolean modded) {
            return isaTaintableSoul(victim,modded,true);
        }

        /**
         * Only EntityLiving is considered, so null and players are false. Any EntityZombie
         * subclass always counts. Illagers and witches (modded witch test) count only when not
         * strict. Entities of the two listed mods are judged by class-name suffix.
         */
        public final static boolean isZombieLike(Entity victim, boolean strict) {
            if (victim instanceof EntityLiving) {
                if (victim instanceof EntityZombie) {
                    return true;
                } else if (!strict && victim instanceof AbstractIllager)
                {
                    return true;
                } else if (!strict && isaWitch(victim,true)) {
                    return true;
                }
                final String cn=victim.getClass().getName();
                if (ModIntegration.ABYSSALCRAFT.belongsTo(victim)) {
                    return cn.endsWith("Zombie");
                } else if (ModIntegration.THE_BETWEENLANDS.belongsTo(victim)) {
                    return cn.endsWith("Mummy");
                }
            }
            return false;
        }

        /**
         * Witches here use the modded test, so subclasses and ids ending in "witch" also count.
         */
        public final static boolean isVillagerish(Entity victim) {
            if (victim!=null) {
                if (victim instanceof EntityVillager || victim instanceof EntityZombieVillager) {
                    return true;
                } else if (victim instanceof AbstractIllager) {
                    return true;
                } else if (isaWitch(victim,true)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * When modded, EntitySpider subclasses count, including cave spiders. Classes in a
         * primitivemobs package whose name ends in "Spider" also count. Unmodded accepts only the
         * two exact vanilla classes.
         */
        public final static boolean isaSpider(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof net.minecraft.entity.monster.EntitySpider) {
                    return true;
                }
                final String cn=target.getClass().getName();
                if (cn.contains(".primitivemobs.") && cn.endsWith("Spider")) {
                    return true;
                }
            }
            return !modded && (target.getClass()==EntitySpider.class || target.getClass()==EntityCaveSpider.class);
        }

        /**
         * Modded accepts cave spider subclasses; unmodded requires the exact class.
         */
        public final static boolean isaVenomousSpider(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                return target instanceof EntityCaveSpider;
            }
            return !modded && target.getClass()==EntityCaveSpider.class;
        }

        /**
         * Modded also accepts the Nether Ex spore creeper by id.
         */
        public final static boolean isaCreeper(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (!modded) {
                return target.getClass()==EntityCreeper.class;
            } else if (target instanceof EntityCreeper) {
                return true;
            }
            return ModIntegration.NETHER_EX.matches(target,"monster_spore_creeper");
        }

        /**
         * Modded also accepts the Primitive Mobs blazing juggernaut by id.
         */
        public final static boolean isaBlaze(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (!modded) {
                return target.getClass()==EntityBlaze.class;
            } else if (target instanceof EntityBlaze) {
                return true;
            }
            return ModIntegration.PRIMITIVE_MOBS.matches(target,"blazing_juggernaut");
        }

        /**
         * Anything isBoss accepts is never too easy. A living target is too easy when its
         * attribute value is below threshold. A slime with an attribute at or above threshold is
         * still too easy while its func_70809_q() is below 3. Other non-boss entities are too easy
         * unless isRealPlayer accepts them.
         */
        public final static boolean isTooEasyTarget(Entity target, boolean modded, float threshold) {
            if (isBoss(target)) {
                return false;
            } else if (target instanceof EntityLiving) {
                final EntityLiving livingtarget=(EntityLiving)target;
                IAttributeInstance ia=livingtarget.func_110148_a(SharedMonsterAttributes.field_111264_e);
                if (ia!=null && ia.func_111126_e()<threshold) {
                    return true;
                } else if (target instanceof EntitySlime) {
                    return ((EntitySlime)target).func_70809_q()<3;
                }
                return false;
            }
            return !isRealPlayer(target);
        }

        /**
         * Modded also accepts Spectrite classes whose name ends in "Wither".
         */
        public final static boolean isaWither(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof EntityWither) {
                    return true;
                }
                final String cn=target.getClass().getName();
                if (cn.contains(".spectrite.") && cn.endsWith("Wither")) {
                    return true;
                }
            }
            return !modded && target.getClass()==EntityWither.class;
        }

        /**
         * Multipart pieces are resolved through their parent. The parent is followed only when it
         * is an Entity other than the piece itself, which prevents recursing on the same object.
         * When modded, a living entity whose registry path is "dragonboss", in any namespace, also
         * counts.
         */
        public final static boolean isaDragon(Entity target, boolean modded) {
            if (target!=null) {
                if ((modded && target instanceof EntityDragon) || (!modded && target.getClass().equals(EntityDragon.class))) {
                    return true;
                } else if (target instanceof MultiPartEntityPart) {
                    final MultiPartEntityPart mp=(MultiPartEntityPart)target;
                    if (mp.field_70259_a instanceof Entity && mp.field_70259_a!=mp) {
                        return isaDragon((Entity)mp.field_70259_a,modded);
                    }
                } else if (modded && target instanceof EntityLivingBase) {
                    final ResourceLocation eid=EntityList.func_191301_a(target);
                    if (eid!=null && "dragonboss".equals(eid.func_110623_a())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Modded also accepts Spectrite classes whose name ends in "Enderman".
         */
        public final static boolean isaEnderman(Entity target, boolean modded) {
            if (target==null) {
                return false;
            } else if (modded) {
                if (target instanceof EntityEnderman) {
                    return true;
                }
                final String cn=target.getClass().getName();
                if (cn.contains(".spectrite.") && cn.endsWith("Enderman")) {
                    return true;
                }
            }
            return !modded && target.getClass()==EntityEnderman.class;
        }

        /**
         * Exact classes only; subclasses of either do not count.
         */
        static final boolean isaWitheringThingy(Entity thingy) {
            return thingy!=null && (thingy.getClass()==EntityWitherSkeleton.class || thingy.getClass()==EntityWitherSkull.class);
        }

        /**
         * True when the witch, wither or withering test matches.
         */
        public final static boolean isWardingProtectionFrom(Entity target, boolean modded) {
            return isaWitch(target,modded) || isaWither(target,modded) || isaWitheringThingy(target);
        }

        /**
         * True only when the source has an entity, the source's func_82725_o() reports true, and
         * that entity is a guardian.
         */
        public final static boolean isMisusedMagic(@Nonnull DamageSource ds) {
            Entity e=ds.func_76346_g();
            if (e!=null && ds.func_82725_o()) {
                return e instanceof EntityGuardian;
            }
            return false;
        }

        /**
         * Vanilla primed TNT or the Primitive Mobs primed TNT id; null is false.
         */
        public final static boolean isPrimedTnT(@Nullable Entity entity) {
            if (entity==null) {
                return false;
            } else if (entity instanceof EntityTNTPrimed) {
                return true;
            } else {
                return ModIntegration.PRIMITIVE_MOBS.matches(entity,"primitive_tnt_primed");
            }
        }

        /** Convenience method to retrieve an entity name (lang) key. */
        public final static String getTranslationName(@Nullable ResourceLocation subject) {
            // Extended locations are narrowed first so EntityList sees the plain id.
            if (ExtendedResourceLocation.isa(subject)) {
                subject=ExtendedResourceLocation.narrow(subject);
            }
            String translatedId=EntityList.func_191302_a(subject);
            // A null or blank name becomes "UNKNOWN", giving "entity.UNKNOWN.name".
            translatedId=StringUtils.defaultIfBlank(translatedId,"UNKNOWN");
            return "entity."+translatedId+".name";
        }

        /** Convenience method to retrieve an entity's translated name (lang string). */
        @Nonnull
        public final static String getTranslatedName(String translatedId) {
            // Blank or null ids fall back to "UNKNOWN" before the lang lookup.
            translatedId=StringUtils.defaultIfBlank(translatedId,"UNKNOWN");
            final String lookup="entity."+translatedId+".name";
            return Strings.translate(lookup);
        }

        /** Convenience method to retrieve an entity's translated name (lang string) from a resource ID. */
        @Nonnull
        public final static String getTranslatedName(@Nullable ResourceLocation subject) {
            if (ExtendedResourceLocation.isa(subject)) {
                subject=ExtendedResourceLocation.narrow(subject);
            }
            // A missing name is handled by the String overload's "UNKNOWN" fallback.
            final String translatedId=EntityList.func_191302_a(subject);
            return getTranslatedName(translatedId);
        }

        /** Convenience method to retrieve an entity's translated name (lang string). */
        @Nonnull
        public final static String getTranslatedName(Entity subject) {
            return getTranslatedName(EntityList.func_191301_a(subject));
        }

        private final static List<ResourceLocation> _BAD_GUYS=new Vector<>(40);

    }

}
