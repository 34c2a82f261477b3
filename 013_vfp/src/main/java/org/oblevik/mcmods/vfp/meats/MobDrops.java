/*
 * Adds extra item drops when mobs die and when gravel or huge mushroom blocks are harvested, with
 * each feature switched by configuration flags read once when the handler is built. The init
 * method creates one shared handler and hands it back only when at least one feature is on;
 * otherwise it returns null. onLivingDrops tries the per-species drop methods in a fixed order and
 * stops at the first one that claims the entity. Separately, it can top up the vanilla drops
 * through upsizeDrops. onHarvestDrops adds red flint to gravel and small mushrooms to huge
 * mushroom blocks. Both handlers skip worlds whose field_72995_K flag is set and honour the
 * matching game rule.
 */
package org.oblevik.mcmods.vfp.meats;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockGravel;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityPolarBear;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.core.VfpAchievements;

/**
 * Extra drops from mobs and from harvested gravel and huge mushrooms; controlled by mod settings and
 * registered on the Forge event bus.
 * @see VfpConfig
 * @see MinecraftGlue
 */
public final class MobDrops
{
    /**
     * Subscriber for the two Forge drop events; all of its switches are final and copied from
     * VfpConfig in the constructor.
     */
    public static final class ForgeDropEventHandler
    {
        /**
         * Builds the instance only on the first call, so a config passed on later calls is
         * ignored. Returns null when every feature is off, so a caller gets nothing to subscribe.
         */
        public static final ForgeDropEventHandler init(VfpConfig config) {
            if (INSTANCE==null)
                INSTANCE = new ForgeDropEventHandler(config);
            return INSTANCE.isEnabled()?INSTANCE:null;
        }

        /**
         * Shared, package-visible singleton, set by init and never cleared here.
         */
        static ForgeDropEventHandler INSTANCE;

        private ForgeDropEventHandler(VfpConfig config) {
            // Red flint from gravel is on either in super compatibility mode or when the config
            // asks for it explicitly.
            _flintDrops = config.isSuperCompatibilityMode() || config.alwaysIncludeRedFlintDrops();
            _moreShrooms = config.increaseShroomDrops();
            _batDrops = config.includeBatDrops();
            _pigDrops = config.includePigDrops();
            _calfDrops = config.includeCalfDrops();
            _wolfDrops = config.includeWolfDrops();
            _squidDrops = config.includeSquidDrops();
            _horseDrops = config.includeHorseDrops();
            _bearDrops = config.includePolarBearDrops();
            _llamaDrops = config.includeLlamaDrops();
            _skipHorseMeat = config.excludeHorseMeatDrops();
            _skipSquidMeat = config.excludeSquidMeatDrops();
            _skipWolfMeat = config.excludeWolfMeatDrops();
            _ensureDrops = config.increaseMeatDrops();
            // The bone switch is driven by whether the config reports the "bone_drops" key as
            // present. Only the bone additions that test _skipBones are suppressed; the bat and
            // calf small bones ignore it.
            _skipBones = config.isPresent("bone_drops");
            // _ensureDrops is included so that enabling only the meat top-up still turns on the
            // living-drops handler.
            _livingDrops = _batDrops || _pigDrops || _horseDrops || _wolfDrops || _squidDrops || _calfDrops || _bearDrops || _llamaDrops || _ensureDrops;
            _harvestDrops = _flintDrops || _moreShrooms;
        }

        final boolean isEnabled() { return _livingDrops || _harvestDrops; }  //note: fields are write-once

        private final boolean _flintDrops;
        private final boolean _moreShrooms;
        private final boolean _pigDrops, _wolfDrops, _batDrops, _calfDrops, _bearDrops, _llamaDrops;
        private final boolean _skipHorseMeat;
        private final boolean _skipSquidMeat, _horseDrops, _squidDrops;
        private final boolean _skipWolfMeat;
        private final boolean _livingDrops, _harvestDrops;
        private final boolean _ensureDrops;
        private final boolean _skipBones;

        @SubscribeEvent
        public  void onLivingDrops(LivingDropsEvent event)
        {
            // Cheap early exit when no mob feature is on.
            if (!_livingDrops) return;

            EntityLivingBase entity = event.getEntityLiving();
            World world = entity.func_130014_f_();
            // Nothing is added when the world's field_72995_K flag is set or the mob-loot game
            // rule named by MinecraftGlue is off.
            if (world.field_72995_K) return;
            if (!world.func_82736_K().func_82766_b(MinecraftGlue.GAMERULE_MOB_LOOT())) return;

            // 'all' marks a kill with a butchering tool. Every drop method treats it as "give the
            // full or larger set" and, in most cases, bypasses the random chances.
            boolean all = MeatExtrasBuildHelper.isUsingButcheringTool(event);
            boolean onFire = entity.func_70027_ad();
            EntityPlayer player = getPlayer(event);  //null when not killed by a player
            // Luck only counts when a player killer was found; the check is whether that player
            // has MinecraftGlue.Potion_luck according to func_70644_a.
            boolean isLucky = player!=null && player.func_70644_a(MinecraftGlue.Potion_luck);
            // Order matters: doLlamaDrops runs before doHorseDrops because a llama is also an
            // AbstractHorse. A method claims the entity by returning true, so later species
            // handlers are skipped.
            boolean done = false;  //any matching returns TRUE
            if (!done && _squidDrops) { done = doSquidDrops(event, world, entity, all, onFire, player, isLucky); }
            if (!done && _llamaDrops) { done = doLlamaDrops(event, world, entity, all, onFire, player, isLucky); }
            if (!done && _batDrops) { done = doBatDrops(event, world, entity, all, onFire, player, isLucky); }
            if (!done && _horseDrops) { done = doHorseDrops(event, world, entity, all, onFire, player, isLucky); }
            if (!done && _wolfDrops) { done = doWolfDrops(event, world, entity, all, onFire, player, isLucky); }
            if (!done && _bearDrops) { done = doBearDrops(event, world, entity, all, onFire, player, isLucky); }
            if (!done && _pigDrops) { done = doPigDrops(event, world, entity, all, onFire, player, isLucky); }
            if (!done && _calfDrops) { done = doCowDrops(event, world, entity, all, onFire, player, isLucky); }
            // Runs whatever the earlier methods returned. For example, a pig can get hocks from
            // doPigDrops and still have its porkchops topped up here.
            if (_ensureDrops) { done = upsizeDrops(event, world, entity, all, onFire, player, isLucky); }
        }

        /**
         * Returns the player only when the damage source is an EntityDamageSource whose
         * func_76346_g is a player. Other sources and non-player entities give null.
         */
        @Nullable private EntityPlayer getPlayer(LivingDropsEvent event) {
            final EntityPlayer player;
            DamageSource damageSource = event.getSource();
            if (damageSource instanceof EntityDamageSource && ((EntityDamageSource)damageSource).func_76346_g() instanceof EntityPlayer) {
                player = (EntityPlayer)((EntityDamageSource)damageSource).func_76346_g();
            }else{
                player = null;
            }
            return player;
        }

        //Counts matching drops; stops at the first match if 'first' is set
        private int countDrops(LivingDropsEvent event, boolean first, Item... items) {
            // Counts matching stacks, not item totals: two stacks of 3 beef count as 2. With
            // 'first' set, the result is 0 or 1.
            int n = 0;
            for(EntityItem e : event.getDrops()) {
                ItemStack drop = e.func_92059_d();
                for(Item item : items) {
                    if (drop.func_77973_b() != item) continue;
                    ++n;
                    if (first) return n;
                }
            }
            return n;
        }

        private boolean upsizeDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            // Entities for which func_70631_g_ is true get nothing extra, and the false return
            // tells the caller nothing matched.
            if (entity.func_70631_g_()) return false;  //leaving children alone
            // Either 0 or 1, and shared by the meat minimums and the bonus bones below.
            final int bonus_count = world.field_73012_v.nextInt(2);
            int bonus_bones = 0;
            if (!_skipBones) {
                bonus_bones = countDrops(event, false, MinecraftGlue.Items_bone);
                // Bonus bones are dropped when there is more than one bone stack already, or when
                // there is no butchering tool and no looting. Otherwise they equal bonus_count,
                // raised to 1 for a lucky killer who rolled 0. Example: looting 1, one bone stack,
                // roll 0, lucky: 1 bone.
                if (bonus_bones>1 || (!all && event.getLootingLevel()<=0)) bonus_bones = 0;
                else bonus_bones = bonus_count + ((bonus_count==0&&isLucky)?1:0);
            }
            Class entityClass = entity.getClass();
            // Mooshroom shrooms are added only for player kills. If no red mushroom stack dropped,
            // there is a 50% chance of one mushroom.
            if (entityClass == EntityMooshroom.class && _moreShrooms && player!=null) {
                int shroom_count = countDrops(event, false, Item.func_150898_a(MinecraftGlue.Blocks_red_mushroom));
                if (shroom_count==0) {
                    shroom_count = world.field_73012_v.nextInt(2);
                    if (shroom_count > 0) entity.func_70099_a(new ItemStack(MinecraftGlue.Blocks_red_mushroom,shroom_count), 0.0F);
                }
            }
            if (entityClass == EntityCow.class || entityClass == EntityMooshroom.class) {
                // Minimum meat stacks: for example, a cow killed by a player without a tool needs
                // 1+roll+2, that is 3 or 4. With a tool it needs 6 or 7; with no player, 1 or 2.
                // Only the shortfall is added, cooked when onFire.
                final int min_meat = 1 + bonus_count + (all?5:(player!=null?2:0));
                int meat_count = countDrops(event, false, MinecraftGlue.Items_beef, MinecraftGlue.Items_cooked_beef);
                if (meat_count < min_meat) entity.func_145779_a(onFire ? MinecraftGlue.Items_cooked_beef : MinecraftGlue.Items_beef, min_meat - meat_count);
                if (all) {
                    // One leather stack is enough, so the count stops at the first match.
                    int hide_count = countDrops(event, true, MinecraftGlue.Items_leather);  //just need one
                    if (hide_count==0) entity.func_145779_a(MinecraftGlue.Items_leather, 1);
                }
                if (bonus_bones>0) entity.func_145779_a(MinecraftGlue.Items_bone, bonus_bones);
            }else if (entityClass == EntityPig.class) {
                // Pigs need 2–3 stacks for a player kill, 3–4 with a tool, and 1–2 otherwise.
                final int min_meat = 1 + bonus_count + (all?2:(player!=null?1:0));
                int meat_count = countDrops(event, false, MinecraftGlue.Items_porkchop, MinecraftGlue.Items_cooked_porkchop);
                if (meat_count < min_meat) entity.func_145779_a(onFire ? MinecraftGlue.Items_cooked_porkchop : MinecraftGlue.Items_porkchop, min_meat - meat_count);
                if (bonus_bones>0) entity.func_145779_a(MinecraftGlue.Items_bone, bonus_bones);
            }else if (entityClass == EntitySheep.class) {
                final int min_meat = 1 + bonus_count + (all?2:(player!=null?1:0));
                int meat_count = countDrops(event, false, MinecraftGlue.Items_mutton, MinecraftGlue.Items_cooked_mutton);
                if (meat_count < min_meat) entity.func_145779_a(onFire ? MinecraftGlue.Items_cooked_mutton : MinecraftGlue.Items_mutton, min_meat - meat_count);
                if (bonus_bones>0) entity.func_145779_a(MinecraftGlue.Items_bone, bonus_bones);
                // Sheep wool is topped up to 3 stacks for a player kill and 1 otherwise. The
                // shortfall is added as one stack whose metadata comes from the sheep's
                // func_175509_cj().func_176765_a().
                int wool_count = countDrops(event, false, Item.func_150898_a(MinecraftGlue.Blocks_wool));
                int min_wool = (player!=null?3:1);
                if (wool_count < min_wool) {
                    wool_count = min_wool-wool_count;
                    int wool_rgb = ((EntitySheep)entity).func_175509_cj().func_176765_a();
                    entity.func_70099_a(new ItemStack(Item.func_150898_a(MinecraftGlue.Blocks_wool),wool_count,wool_rgb), 0.0F);
                }
            }else if (entityClass == EntityChicken.class) {
                // Chickens get the mod's small bone instead of vanilla bones. With a tool,
                // feathers are raised to two stacks.
                if (bonus_bones>0) entity.func_145779_a(VfpObj.Small_Bone_obj, bonus_bones);
                if (all) {
                    int feather_count = countDrops(event, false, MinecraftGlue.Items_feather);
                    if (feather_count<2) entity.func_145779_a(MinecraftGlue.Items_feather,2-feather_count);
                }
            }else if (entityClass == EntityLlama.class) {
                if (all) {
                    int hide_count = countDrops(event, true, MinecraftGlue.Items_leather);
                    if (hide_count == 0) entity.func_145779_a(MinecraftGlue.Items_leather, 1);
                }
                // Llama bonus bones also require the llama-drops switch.
                if (_llamaDrops && bonus_bones>0) entity.func_145779_a(MinecraftGlue.Items_bone, bonus_bones);
            }else if (entityClass == EntityRabbit.class) {
                // Guarantees at least one rabbit meat, cooked when onFire.
                int meat_count = countDrops(event, true, MinecraftGlue.Items_rabbit, MinecraftGlue.Items_cooked_rabbit);
                if (meat_count == 0) entity.func_145779_a(onFire ? MinecraftGlue.Items_cooked_rabbit : MinecraftGlue.Items_rabbit, 1);
                if (all) {
                    int hide_count = countDrops(event, true, MinecraftGlue.Items_rabbit_hide);
                    if (hide_count == 0) entity.func_145779_a(MinecraftGlue.Items_rabbit_hide, 1);
                }
                if (bonus_bones>0) entity.func_145779_a(VfpObj.Small_Bone_obj, bonus_bones);
            }else if (entityClass == EntityPolarBear.class) {
                // Polar bears get a flat 2 bones plus the bonus here. doBearDrops skips its own
                // bones when _ensureDrops is set, so bears are not given bones twice.
                if (!_skipBones) entity.func_145779_a(MinecraftGlue.Items_bone, 2 + bonus_bones);
            }else if (entityClass == EntityHorse.class) {
                if (all) {
                    int hide_count = countDrops(event, true, MinecraftGlue.Items_leather);
                    if (hide_count == 0) entity.func_145779_a(MinecraftGlue.Items_leather, 1);
                }
            }else if (entityClass == EntityShulker.class) {
                int shell_count = countDrops(event, true, MinecraftGlue.Items_shulker_shell);
                // Shulkers reuse bonus_bones as extra shells, but only when no shell dropped at
                // all.
                if (shell_count==0) entity.func_145779_a(MinecraftGlue.Items_shulker_shell, 1 + bonus_bones);
            }else return false;
            return true;
        }

        private boolean doBatDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof EntityBat);
            if (mine) {
                // n is 2 with any looting or a butchering tool, else 1.
                final int n = (event.getLootingLevel()>0||all)?2:1;
                if (!onFire) {
                    // A bat not on fire yields poop n–n+1, raw bat n–n+3 and 0–1 small bones.
                    entity.func_145779_a(VfpObj.Bat_Poop_obj, n + world.field_73012_v.nextInt(2));
                    entity.func_145779_a(VfpObj.Bat_Raw_obj, n + world.field_73012_v.nextInt(4));
                    entity.func_145779_a(VfpObj.Small_Bone_obj, world.field_73012_v.nextInt(2));
                    // The sonar sac comes with a butchering tool, or by chance: 1 in 16, or 1 in 4
                    // for a lucky killer.
                    boolean bonus = all || world.field_73012_v.nextInt(isLucky ? 4 : 16)==0;
                    if (bonus) {
                        entity.func_145779_a(VfpObj.Bat_Sonar_Sac_obj, 1);
                        // The BatSplat achievement is granted only for a chance sac without a
                        // tool, by a player for whom getPlayerUsingItem returns null.
                        if (!all && player!=null && MinecraftGlue.getPlayerUsingItem(player)==null) VfpAchievements.triggerAchievement(player, VfpAchievements.Id.BatSplat);
                    }
                }else{
                    // A bat on fire gives n cooked bat and 0–1 poop instead.
                    entity.func_145779_a(VfpObj.Bat_Cooked_obj, n);
                    entity.func_145779_a(VfpObj.Bat_Poop_obj, world.field_73012_v.nextInt(2));
                }
            }
            return mine;
        }

        private boolean doPigDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof EntityPig);
            if (mine) {
                // Unlike the bat, the pig needs looting above 1 (or a tool) for n=2.
                final int n = (event.getLootingLevel()>1||all)?2:1;
                if (!entity.func_70631_g_() && !onFire) {  //leaving children alone
                    // Hocks are n–n+1. The pigtail is 1 with a tool, else 0 or 1. Pigs on fire
                    // still claim the entity but get nothing here.
                    entity.func_70099_a(PigMeats.hocks(n + world.field_73012_v.nextInt(2)), 0.0F);
                    entity.func_70099_a(PigMeats.pigtail(all ? 1 : world.field_73012_v.nextInt(2)), 0.0F);
                }
            }
            return mine;
        }

        private boolean doCowDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof EntityCow);
            if (mine) {
                // Only cows for which func_70631_g_ is true, and which are not on fire, give a
                // calf stomach and a small bone. Every EntityCow is still claimed, including
                // mooshrooms.
                if (entity.func_70631_g_() && !onFire) {
                    entity.func_145779_a(VfpObj.Calf_Stomach_obj, 1);
                    entity.func_145779_a(VfpObj.Small_Bone_obj, 1);
                }
            }
            return mine;
        }

        private boolean doSquidDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof EntitySquid);
            if (mine) {
                // Meat is n–n+1, with n = 2 for looting or a tool, raw or cooked by onFire.
                int n = (event.getLootingLevel()>0||all)?2:1;
                if (!_skipSquidMeat) {
                    if (onFire) entity.func_145779_a(VfpObj.Squid_Cooked_obj, n + world.field_73012_v.nextInt(2));
                    else entity.func_145779_a(VfpObj.Squid_Raw_obj, n + world.field_73012_v.nextInt(2));
                }
                if (!onFire) {
                    // Ink pearl shards appear only off fire: always 1 with a tool, else 1 in 4.
                    // Player kills then add a further 1 in 16 (1 in 8 lucky), so the count is at
                    // most 2.
                    n = all ? 1 : (world.field_73012_v.nextInt(4)==0?1:0);
                    if (n > 0) {
                        n += player!=null ? (world.field_73012_v.nextInt(isLucky ? 8 : 16)==0?1:0) : 0;
                        entity.func_145779_a(VfpObj.Ink_Pearl_Shard_obj, n);
                    }
                }
            }
            return mine;
        }

        private boolean doHorseDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof AbstractHorse);
            // Burning horses still return true, so no later species handler runs, but they get
            // none of these drops.
            if (!onFire && mine) {
                AbstractHorse horse = (AbstractHorse) entity;
                // Llamas and animals rejected by isLivingHorseOrPackAnimal return early but remain
                // claimed.
                if (!MinecraftGlue.isLivingHorseOrPackAnimal(entity) || (horse instanceof EntityLlama)) return mine;  //llama has own drops
                final boolean isAdult = !horse.func_70631_g_();
                // One shared roll (1 in 8 with a tool or luck, else 1 in 16) gates both the tear
                // and the sweat, so they appear together.
                final boolean uncommonDrop = world.field_73012_v.nextInt( (all||isLucky) ? 8 : 16)==0;
                if (isAdult && (horse instanceof EntityHorse) && (all || uncommonDrop)) {
                    int n = 1;
                    // Tears are 1, or 2 with looting above 1.
                    if (event.getLootingLevel()>1) ++n;
                    entity.func_145779_a(VfpObj.Horse_Tear_obj, n);
                }
                if (isAdult) {
                    // Hooves: always with a tool, else 1 in 4; 2 with a tool or looting, else 1.
                    if (all || world.field_73012_v.nextInt(4)==0) entity.func_145779_a(VfpObj.Horse_Hoof_obj, (all||event.getLootingLevel()>0)?2:1);
                    if (uncommonDrop) entity.func_145779_a(VfpObj.Horse_Sweat_obj, 1);
                }
                if (!_skipHorseMeat) {
                    if (!isAdult) {
                        entity.func_145779_a(VfpObj.Horse_Raw_obj, 1);
                    }else{
                        // Adult meat: base 1, or 3 with looting above 1 or a tool, plus 1 more
                        // with a tool, then plus 0–3. Example with a tool: 4–7. Bones are 2–3 in
                        // the same cases, else 1–2.
                        boolean bonanza = event.getLootingLevel()>1 || all;
                        int n = bonanza ? 3 : 1;
                        if (all) ++n;
                        entity.func_145779_a(VfpObj.Horse_Raw_obj, n + world.field_73012_v.nextInt(4));
                        int bone_count = (bonanza ? 2 :1) + world.field_73012_v.nextInt(2);
                        if (!_skipBones) entity.func_145779_a(MinecraftGlue.Items_bone, bone_count);
                    }
                }
            }
            return mine;
        }

        private boolean doWolfDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof EntityWolf);
            if (mine && !entity.func_70631_g_()) {  //leaving children alone
                // When func_70909_n is true, the only drop is a rare spirit element, and only when
                // the player is also the source's func_76364_f.
                if (((EntityWolf)entity).func_70909_n()) {
                    boolean uncommonDrop = world.field_73012_v.nextInt(isLucky ? 32 : 64)==0;  //very rare
                    if (uncommonDrop) {  //double-check
                        DamageSource ds = event.getSource();
                        if (player==null || ds.func_76364_f()!=player) uncommonDrop = false;
                    }
                    if (uncommonDrop) entity.func_70099_a(WolfsSpiritElement.random(1, world.field_73012_v), 0.0F);
                }else{
                    // Other adult wolves: meat n–n+1, where n is 3 with looting above 1 or a tool,
                    // else 2. Small bones are n−1, so 1 or 2.
                    int n = (event.getLootingLevel()>1||all)?3:2;
                    final boolean uncommonDrop = world.field_73012_v.nextInt( (all||isLucky) ? 8 : 16)==0;
                    if (!_skipWolfMeat) {
                        if (onFire) entity.func_145779_a(VfpObj.Wolf_Cooked_obj, n + world.field_73012_v.nextInt(2));
                        else entity.func_145779_a(VfpObj.Wolf_Raw_obj, n + world.field_73012_v.nextInt(2));
                    }
                    if (uncommonDrop) entity.func_70099_a(WolfsSpiritElement.random(1, world.field_73012_v), 0.0F);
                    if (!_skipWolfMeat && !_skipBones) entity.func_145779_a(VfpObj.Small_Bone_obj, (n - 1));
                }
            }
            return mine;
        }

        private boolean doBearDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof EntityPolarBear);
            if (mine && !entity.func_70631_g_()) {  //leaving children alone
                DamageSource ds = event.getSource();
                // Looting counts only when the player is the damage source's func_76364_f;
                // otherwise it is treated as 0.
                int lootLevel = (player!=null && ds.func_76364_f()==player) ? event.getLootingLevel() : 0;
                boolean uncommonDrop = false;
                // The crystal needs looting of at least 2 and a source for which func_180136_u is
                // false. Its chance is then 1 in 8, or 1 in 4 with a tool or luck.
                if (lootLevel>1 && !ds.func_180136_u()) { //only if from player
                    uncommonDrop = world.field_73012_v.nextInt((all||isLucky) ? 4 : 8)==0;  //very rare
                }
                // Meat is 2–5, or 3–6 when looting counts or with a tool.
                int n = (lootLevel>0||all) ? 3 : 2;
                if (onFire) entity.func_145779_a(VfpObj.Bear_Cooked_obj, n + world.field_73012_v.nextInt(4));
                else entity.func_145779_a(VfpObj.Bear_Raw_obj, n + world.field_73012_v.nextInt(4));
                if (uncommonDrop) entity.func_70099_a(new ItemStack(VfpObj.Polar_Raw_Crystal_obj), 0.0F);
                // Bones are 2, plus 0–3 when the crystal dropped.
                if (!_skipBones && !_ensureDrops) entity.func_145779_a(MinecraftGlue.Items_bone, 2 + (uncommonDrop?world.field_73012_v.nextInt(4):0));
            }
            return mine;
        }

        private boolean doLlamaDrops(LivingDropsEvent event, World world, EntityLivingBase entity, boolean all, boolean onFire, @Nullable EntityPlayer player, boolean isLucky) {
            boolean mine = (entity instanceof EntityLlama);
            if (mine && !entity.func_70631_g_()) {  //leaving children alone
                // Meat is n–n+1, with n = 3 for looting above 1 or a tool.
                int n = (event.getLootingLevel()>1||all)?3:2;
                if (onFire) entity.func_145779_a(VfpObj.Llama_Cooked_obj, n + world.field_73012_v.nextInt(2));
                else entity.func_145779_a(VfpObj.Llama_Raw_obj, n + world.field_73012_v.nextInt(2));
                int fleece_count = countDrops(event, false, Item.func_150898_a(MinecraftGlue.Blocks_wool));  //just do minimum
                // Wool minimum: 3 stacks for a player kill, else a 0–1 roll. Metadata 0 is used
                // regardless of the llama.
                int min_fleece = (player!=null?3:world.field_73012_v.nextInt(2));
                if (fleece_count < min_fleece) {
                    fleece_count = min_fleece-fleece_count;
                    entity.func_70099_a(new ItemStack(Item.func_150898_a(MinecraftGlue.Blocks_wool),fleece_count,0), 0.0F);  //ignoring fleece color
                }
            }
            return mine;
        }

        //Counts matching drops; stops at the first match if 'first' is set
        private int countDrops(BlockEvent.HarvestDropsEvent event, boolean first, Item... items) {
            // Same stack counting as the mob version, over the harvest event's ItemStack list.
            int n = 0;
            for(ItemStack drop : event.getDrops()) {
                for(Item item : items) {
                    if (drop.func_77973_b() != item) continue;
                    ++n;
                    if (first) return n;
                }
            }
            return n;
        }

        @SubscribeEvent
        public  void onHarvestDrops(BlockEvent.HarvestDropsEvent event)
        {
            // Nothing is added when the world's field_72995_K flag is set, the tile-drop game rule
            // is off, or the block was silk-touched.
            if (!_flintDrops && !_moreShrooms) return;
            World world = event.getWorld();
            if (world.field_72995_K) return;
            if (!world.func_82736_K().func_82766_b(MinecraftGlue.GAMERULE_TILE_DROPS())) return;
            if (event.isSilkTouching()) return;

            final Block block = event.getState().func_177230_c();
            if (_flintDrops && block instanceof BlockGravel) {
                int fortune = event.getFortuneLevel();
                // A lucky harvester is pushed to fortune 4, which the clamp then caps at 3.
                if (event.getHarvester()!=null && event.getHarvester().func_70644_a(MinecraftGlue.Potion_luck)) fortune = 4;
                if (fortune>3) fortune = 3;
                // The odds are 1 in (14 − 3×fortune): 1/14, 1/11, 1/8 or 1/5 for fortune 0–3.
                // Fortune 2 or more gives 2 flint.
                if (world.field_73012_v.nextInt(14 - fortune*3)==0) {
                    int amount = 1;
                    if (fortune>=2) ++amount;
                    event.getDrops().add(new ItemStack(VfpObj.Red_Flint_obj, amount));
                }
            }
            if (_moreShrooms && block instanceof BlockHugeMushroom) {
                int fortune = event.getFortuneLevel();
                // A butchering tool counts as at least fortune 1.
                if (fortune<1 && MeatExtrasBuildHelper.isUsingButcheringTool(event.getHarvester())) fortune = 1;
                int n = countDrops(event, false, Item.func_150898_a(MinecraftGlue.Blocks_red_mushroom), Item.func_150898_a(MinecraftGlue.Blocks_brown_mushroom));
                Block smallblock;
                // Only the red huge mushroom block maps to red; every other huge mushroom block
                // gives brown.
                if (block==MinecraftGlue.Blocks_red_mushroom_block) smallblock = MinecraftGlue.Blocks_red_mushroom;
                else smallblock = MinecraftGlue.Blocks_brown_mushroom;
                // The target is max(n,1)+fortune, capped at 3, and only the part above the n
                // existing stacks is added. Example: n=0, fortune 1 gives 2 added; n=2, fortune 1
                // gives 1 added; n=3 gives none.
                int total = (n==0)?1:n;
                total += fortune;
                if (total>3) total = 3;
                if (total>n) {
                    total -= n;
                    event.getDrops().add(new ItemStack(smallblock, total));
                }
            }
        }
    }

}
