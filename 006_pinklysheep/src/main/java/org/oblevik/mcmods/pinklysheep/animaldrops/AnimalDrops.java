/*
 * Adds extra item drops to vanilla mobs through two Forge event handlers, both active only on the
 * server. The constructor reads PinklyConfig once and builds two ordered lists of DefinitionBase
 * rules, one for living mobs and one for deaths, leaving a list null when its feature is off. On
 * each living update, and on each drop event, the rules are tested in list order. Every rule that
 * matches spawns its fixed item and then its random bonus, and the scan stops at the first
 * matching rule marked exclusive. Wither deaths skip the list and roll a loot table instead.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityBlaze;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityDonkey;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityMooshroom;
import net.minecraft.entity.passive.EntityMule;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.ModInfo;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyConfig.DropFrequency;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationBlock;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;

/**
 * Support for vanilla mobs which unexpectantly relieve themselves or drop gear.
 */
public final class AnimalDrops {

    /**
     * Game rule name checked in onDeathDrop; when that rule is false, no death drops are added at
     * all.
     */
    static final String _MOB_LOOTING = MinecraftGlue.GAMERULE_MOB_LOOT();
    /**
     * Bit flags for DefinitionBase.mask: _ADULT and _CHILD are read by ageAllows, _AFIRE by
     * afireAllows. For example, mask _ADULT|_CHILD (0b1_0001) matches both ages.
     */
    static final int _ADULT = 0b0001;
    static final int _CHILD = 0b0001_0000;
    static final int _AFIRE = 0b0001_0000_0000;

    /**
     * Rules tested on every living update, in order. Null when living drops are disabled or no
     * rule was configured, and onUpdateDrop checks for that null.
     */
    private final List<DefinitionBase> _aliveDrops;
    /**
     * Rules tested on death drops. Null only when death drops are disabled; it can be an empty
     * list when both death sub-options are off.
     */
    private final List<DefinitionBase> _deathDrops;
    /**
     * True only when living rules exist and the config asks for sounds; it is read in
     * onUpdateDrop.
     */
    private final boolean _loudPooping;

    /**
     * One drop rule. apply() passes when match() accepts the entity and a 1-in-frequency roll
     * succeeds. The default mask of _ADULT means adults only, and, because _AFIRE is clear, death
     * rules fire only for mobs that are not burning.
     */
    public static class DefinitionBase implements Predicate<LivingEvent> {
        public Class<?> entityClass;
        public @Nullable ItemStack droppedItem;
        /**
         * Bonus pool for randomDropLivingItem. One slot is picked uniformly per successful drop,
         * and null or empty slots give no bonus.
         */
        public @Nullable ItemStack[] _randomDropItems;
        public int frequency;
        public int mask= _ADULT; 
        /**
         * When true, a match ends the handler's scan, so later rules in the list are not tried for
         * that event.
         */
        public boolean exclusive=false;
        
        public DefinitionBase() {} //NOTE: direct data assign for optional props
        public DefinitionBase(Class<? extends Entity> klass, @Nullable ItemStack drop, int freq) {
            this.entityClass= klass;
            this.droppedItem= (drop != null ? drop.func_77946_l() : null);
            // A non-positive freq is clamped to 1 so nextInt in apply never gets zero; freq 0
            // becomes 1, meaning every matching check drops.
            this.frequency= (freq > 0 ? freq : 1);
        }
        protected boolean match(EntityLivingBase entity) {
            // Uses exact class equality, so subclasses never match. An EntityCow rule does not
            // fire for an EntityMooshroom, which has its own rule. The func_70631_g_ result is the
            // child flag given to ageAllows.
            return entity.getClass() == this.entityClass && ageAllows(this,entity.func_70631_g_());
        }
        @Override
        public boolean apply(LivingEvent event) {
            EntityLivingBase entity= event.getEntityLiving();
            // match runs first, so the random roll is used only for matching mobs. With frequency
            // 4 each matching call has a 1-in-4 chance.
            return match(entity) && entity.func_70681_au().nextInt(this.frequency)==0;
        }
        @Nullable ItemStack[] randomDropItems() {
            return this._randomDropItems;
        }
        /**
         * Base bonus behaviour: pick one slot of the pool with the entity's random and drop a copy
         * of it when it is not empty. With no pool, nothing happens.
         */
        void randomDropLivingItem(EntityLivingBase entity, World eworld) { //NOTE: ignores 'eworld' in base case...
            ItemStack[] randomDrops= randomDropItems();
            if (randomDrops != null) {
                ItemStack bonus= randomDrops[entity.func_70681_au().nextInt(randomDrops.length)];
                if (!MinecraftGlue.ItemStacks_isEmpty(bonus)) {
                    entity.func_70099_a(bonus.func_77946_l(), 0);
                }
            }
        }
    }

    /**
     * Adds a func_70089_S check in front of the class and age test, so the update-time rules
     * require it on top of the handler's own check.
     */
    public static class LivingDefinition extends DefinitionBase {
        public LivingDefinition(Class<? extends Entity> klass, ItemStack drop,int freq,boolean x) {
            super(klass,drop,freq);
            this.exclusive= x;
        }
        public LivingDefinition(Class<? extends Entity> klass, ItemStack drop, int freq) {
            super(klass,drop,freq);
        }
        @Override
        protected boolean match(EntityLivingBase entity) {
            return entity.func_70089_S() && super.match(entity);
        }
    }

    /**
     * Pink sheep rule with a swappable bonus pool. Normally slot 0 of 16 holds an egg (1 in 16),
     * but near an affected AnimalFeedStationBlock the 4-slot golden pool is used instead (1 in 4).
     * It is exclusive and is inserted at the head of the list, so a matching pink sheep never
     * reaches the generic sheep rules.
     */
    public static class PinklyDefinition extends LivingDefinition {
        private final ItemStack[] _goldenDropItems;
        public PinklyDefinition(ItemStack drop, int freq) {
            super(EntitySheep.class,drop,freq);
            this._randomDropItems= newOneInChance(16, PinklyEgg.create());
            this._goldenDropItems= newOneInChance(4, PinklyEgg.create(1, true));
            this.exclusive= true;
        }
        @Override
        protected boolean match(EntityLivingBase entity) {
            boolean ok= super.match(entity);
            if (ok) {
                // The cast holds because super.match already required the exact EntitySheep class.
                EntitySheep sheep= (EntitySheep)entity;
                ok = !sheep.func_70892_o() && EnumDyeColor.PINK.equals(sheep.func_175509_cj());
            }
            return ok;
        }
        @Override
        void randomDropLivingItem(EntityLivingBase entity, World eworld) {
            ItemStack[] randomDrops= randomDropItems(entity,eworld);
            if (randomDrops != null) {
                ItemStack bonus= randomDrops[entity.func_70681_au().nextInt(randomDrops.length)];
                if (!MinecraftGlue.ItemStacks_isEmpty(bonus)) {
                    // The feed station's custom drop replaces the bonus only after the bonus roll
                    // has already hit a non-empty slot, so it shares the same 1-in-4 or 1-in-16
                    // chance.
                    ItemStack special= AnimalFeedStationBlock.getCustomDropFor(eworld,entity);
                    if (!MinecraftGlue.ItemStacks_isEmpty(special)) {
                        bonus= special;
                    }
                    entity.func_70099_a(bonus.func_77946_l(), 0);
                }
            }
        }
        private ItemStack[] randomDropItems(EntityLivingBase entity,World eworld) {
            ItemStack[] drops= super.randomDropItems();
            if (AnimalFeedStationBlock.isAffected(eworld,entity)) {
                drops= this._goldenDropItems;
            }
            return drops;
        }
    }

    /**
     * Death rule for slimes that drops slime_droplet only at func_70809_q values 2 or 3; a value
     * of 1 or 4 fails the test.
     */
    public static class GoldilocksSlimeDefinition extends DefinitionBase {
        public GoldilocksSlimeDefinition(int freq) {
            super(EntitySlime.class,new ItemStack(PinklyItems.slime_droplet),freq);
        }
        @Override
        protected boolean match(EntityLivingBase entity) {
            boolean ok= super.match(entity);
            if (ok) {
                EntitySlime slime= (EntitySlime)entity;
                int n= slime.func_70809_q();
                ok= (n > 1 && n < 4);
            }
            return ok;
        }
    }

    public static class LoveParrotsDefinition extends DefinitionBase {
        /**
         * Stricter parrot test used only by LovingParrot. Beyond the checks in match, it also
         * requires func_110143_aJ above 1.0, func_70880_s false, and a colour accepted by
         * MinecraftGlue.isSolidParrotColor.
         */
        public static final boolean isReceptive(@Nonnull EntityParrot p) {
            return p.func_70909_n() && !p.func_192002_a() && p.func_110143_aJ() > 1.0F && !p.func_70880_s() && MinecraftGlue.isSolidParrotColor(p.func_191998_ds());
        }
        private final boolean _frisky_parrots;
        LoveParrotsDefinition(boolean cuddle, int freq) {
            super(EntityParrot.class, null, freq);
            // Breeding behaviour is enabled only when the config allows it and the parrot's key is
            // found in EntityList.field_75627_a; otherwise the rule only drops feathers.
            this._frisky_parrots= (cuddle && EntityList.field_75627_a.containsKey(EntityList.func_191306_a(EntityParrot.class)));
            this.exclusive= true;
        }
        @Override
        protected boolean match(EntityLivingBase entity) {
            boolean ok= super.match(entity);
            if (ok) {
                EntityParrot parrot= (EntityParrot)entity;
                ok= parrot.func_70909_n() && !parrot.func_192002_a();
            }
            return ok;
        }
        /**
         * Selects entities whose func_95999_t equals the marker name exactly and which are
         * receptive parrots. The two shared instances look for "Papabird" and "Mamabird".
         */
        static final class LovingParrot implements Predicate<Entity> {
            private LovingParrot(String marker) {
                this._name= marker;
            }
            @Override public boolean apply(Entity e) {
                boolean ok= (this._name.equals(e.func_95999_t()) && e instanceof EntityParrot);
                return ok && isReceptive((EntityParrot)e);
            }
            static final LovingParrot isPapa= new LovingParrot("Papabird");
            static final LovingParrot isMama= new LovingParrot("Mamabird");
            private final String _name;
        }
        @Override
        void randomDropLivingItem(EntityLivingBase entity, World eworld) {
            // Always drops a feather from ParrotFeather.createFrom, because this rule has no
            // droppedItem and ignores the bonus pool.
            entity.func_70099_a(ParrotFeather.createFrom(entity), 0);
            Random rand= entity.func_70681_au();
            // Only a receptive parrot named Papabird, in frisky mode, goes on, and then only 65%
            // of the time. The search box is the entity's box grown by 2, 1, 2.
            if (this._frisky_parrots && LovingParrot.isPapa.apply(entity)) {
                if (rand.nextFloat() < 0.65F) {
                    AxisAlignedBB cuddle_zone= entity.func_174813_aQ().func_72314_b(2, 1, 2);
                    List<Entity> f= eworld.func_175674_a(entity, cuddle_zone, LovingParrot.isMama);
                    List<Entity> m= eworld.func_175674_a(entity, cuddle_zone, LovingParrot.isPapa);
                    // Needs more than two matching Mamabirds and fewer than two matching Papabirds
                    // nearby. For example, 3 Mamabirds with 1 Papabird qualifies, but 2 Mamabirds
                    // does not.
                    if (f.size() > 2 && m.size() < 2) {
                        EntityParrot new_mama= (EntityParrot)f.get(rand.nextInt(f.size()));
                        popGoesThePoop(rand,new_mama);
                        new_mama.func_70099_a(new ItemStack(PinklyItems.parrot_egg), 0);
                        // The chosen Mamabird drops a parrot_egg, then with 6% odds takes 1.0 of
                        // starve damage; otherwise func_146082_f(null) is called on it.
                        if (new_mama.func_70681_au().nextFloat() < 0.06F) {
                            new_mama.func_70097_a(MinecraftGlue.DamageSource_starve,1.0F);
                        } else {
                            new_mama.func_146082_f(null);
                        }
                        EntityLivingBase o1= ((EntityParrot)entity).func_70902_q();
                        // The advancement fires only when both parrots return the same non-null
                        // func_70902_q and that entity is a player.
                        if (o1 != null && new_mama.func_70902_q() == o1 && o1 instanceof EntityPlayer) {
                            InternalAdvancement.PARROT_LUV.trigger((EntityPlayer)o1); 
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a pool of chanceDepth slots with bonus in slot 0 and null elsewhere, so the bonus
     * comes 1 in chanceDepth times. chanceDepth must be at least 1, or slot 0 does not exist.
     */
    static final ItemStack[] newOneInChance(int chanceDepth,ItemStack bonus) {
        ItemStack[] stacks= new ItemStack[chanceDepth];
        for(int i=0;i<stacks.length;i++) stacks[i]= null;
        stacks[0]= bonus;
        return stacks;
    }

    /**
     * Death rule that fires only when the damage source is the very PinklyDamageSource.slurry
     * instance; the check is by reference. It defaults to exclusive and frequency 1.
     */
    public static class IsSlurryDeathDefinition extends DefinitionBase {
        public IsSlurryDeathDefinition(Class<? extends Entity> klass, ItemStack drop, int frequency) {
            super(klass,drop,frequency);
            this.exclusive= true;
        }
        public IsSlurryDeathDefinition(Class<? extends Entity> klass, ItemStack drop) {
            this(klass,drop,1);
        }
        public IsSlurryDeathDefinition(Class<? extends Entity> klass, ItemStack drop, int chanceDepth,ItemStack bonus) {
            this(klass,drop);
            this._randomDropItems= newOneInChance(chanceDepth,bonus);
        }
        @Override
        public boolean apply(LivingEvent event) {
            // The cast requires a LivingDropsEvent, so these rules belong only in the death list.
            return ((LivingDropsEvent)event).getSource() == PinklyDamageSource.slurry 
                && match(event.getEntityLiving()); 
        }
    }
    
    public AnimalDrops(PinklyRuntime runtime) {
        PinklyConfig config= runtime.getConfig();
        List<DefinitionBase> drops= null;
        if (config.includeLivingDrops()) {
            drops= new ArrayList<>();
            ItemStack manure= new ItemStack(PinklyItems.manure,1);
            DropFrequency df=null;
            // Each rate is read once into df. NEVER skips the rule, and any other value supplies
            // df.value as the frequency.
            if ((df=config.rateFeatherDrops()) != DropFrequency.NEVER) {
                drops.add(new LivingDefinition(EntityChicken.class, new ItemStack(MinecraftGlue.Items_feather), df.value));
            }
            if ((df=config.rateParrotFeatherDrops()) != DropFrequency.NEVER) {
                drops.add(new LoveParrotsDefinition(config.parrotsLoveCuddling(),df.value));
            }
            if ((df=config.rateForMooShrooPoos()) != DropFrequency.NEVER) {
                drops.add(new LivingDefinition(EntityMooshroom.class, new ItemStack(PinklyItems.mooshroopoo), df.value,true));
            }
            if ((df=config.rateForCowPoops()) != DropFrequency.NEVER) {
                drops.add(new LivingDefinition(EntityCow.class, manure,df.value));
                // A second rule with the _CHILD mask gives calves tinyturd at the same rate, while
                // the first rule, with the default mask, covers adults only.
                LivingDefinition babydef= new LivingDefinition(EntityCow.class,new ItemStack(PinklyItems.tinyturd),df.value);
                babydef.mask= _CHILD;
                drops.add(babydef);
            }
            if ((df=config.rateForPigPoops()) != DropFrequency.NEVER) {
                drops.add(new LivingDefinition(EntityPig.class,new ItemStack(PinklyItems.toxicmanure),df.value));
            }
            if ((df=config.rateForSheepPoops()) != DropFrequency.NEVER) {
                drops.add(new LivingDefinition(EntitySheep.class, manure, df.value));
                LivingDefinition babydef= new LivingDefinition(EntitySheep.class,new ItemStack(PinklyItems.tinyturd),df.value);
                babydef.mask= _CHILD;
                drops.add(babydef);
            }
            if ((df=config.rateForHorsePoops()) != DropFrequency.NEVER) {
                drops.add(new LivingDefinition(EntityHorse.class, manure, df.value));
                drops.add(new LivingDefinition(EntityDonkey.class, manure, df.value));
                drops.add(new LivingDefinition(EntityMule.class, manure, df.value));
            }
            if ((df=config.rateForLlamaPoops()) != DropFrequency.NEVER) {
                drops.add(new LivingDefinition(EntityLlama.class, manure, df.value));
            }
            if ((df=config.rateForPinklyPoops()) != DropFrequency.NEVER) {
                // Inserted at index 0 so the exclusive pink-sheep rule is tried before the generic
                // sheep rules added above.
                drops.add(0,new PinklyDefinition(new ItemStack(PinklyItems.pinklypoop),df.value));
            }
            // An empty list is turned into null so isActive and onUpdateDrop treat living drops as
            // off and _loudPooping stays false.
            if (drops.isEmpty()) {
                drops= null;
            }
        }
        this._aliveDrops= drops; //NOTE: non-null for *any* complete definition
        this._loudPooping= (drops != null && config.includeIHavePoopedSounds());

        drops= null;
        if (config.includeDeathDrops()) {
            boolean fragments= config.mobsDropOreFragments();
            // Death rules use tickvalue, not the value field used by the living rules above.
            int occasional= DropFrequency.OCCASIONAL.tickvalue;
            drops= new ArrayList<>();
            if (config.allowLootTableEnrichment()) {
                drops.add(new DefinitionBase(EntitySilverfish.class,new ItemStack(PinklyItems.silverfish_dust),4));
                drops.add(new GoldilocksSlimeDefinition(occasional));
                // The two witch rules are not exclusive, so one witch death can yield both lapis
                // fragments and witch_flesh.
                if (fragments) drops.add(new DefinitionBase(EntityWitch.class,new ItemStack(PinklyItems.lapis_fragment,2),occasional));
                drops.add(new DefinitionBase(EntityWitch.class,new ItemStack(PinklyItems.witch_flesh),DropFrequency.STANDARD.tickvalue));
                if (fragments) drops.add(new DefinitionBase(EntityPigZombie.class,new ItemStack(PinklyItems.quartz_fragment,2),occasional));
            } 
            if (config.ensureSlurryDeathDrops()) {
                drops.add(new IsSlurryDeathDefinition(EntityEnderman.class,new ItemStack(MinecraftGlue.Items_ender_pearl)));
                drops.add(new IsSlurryDeathDefinition(EntityBlaze.class,new ItemStack(MinecraftGlue.Items_blaze_rod)));
                drops.add(new IsSlurryDeathDefinition(EntityMagmaCube.class,new ItemStack(MinecraftGlue.Items_magma_cream)));
                drops.add(new IsSlurryDeathDefinition(EntityGhast.class,new ItemStack(MinecraftGlue.Items_ghast_tear),occasional));
                drops.add(new IsSlurryDeathDefinition(EntityCreeper.class, new ItemStack(MinecraftGlue.Items_gunpowder),occasional, new ItemStack(MinecraftGlue.Items_skull,1,MinecraftGlue.CREEPER_SKULL_META())));
                drops.add(new IsSlurryDeathDefinition(EntitySkeleton.class, new ItemStack(MinecraftGlue.Items_bone), occasional, new ItemStack(MinecraftGlue.Items_skull,1,MinecraftGlue.SKELETON_SKULL_META())));
                drops.add(new IsSlurryDeathDefinition(EntityPigZombie.class,new ItemStack(MinecraftGlue.Items_gold_nugget),occasional,new ItemStack(MinecraftGlue.Items_gold_ingot)));
                drops.add(new IsSlurryDeathDefinition(EntitySilverfish.class,new ItemStack(MinecraftGlue.Items_flint),occasional,new ItemStack(PinklyItems.silverfish_dust)));
                drops.add(new IsSlurryDeathDefinition(EntityWitch.class,new ItemStack(MinecraftGlue.Items_glowstone_dust),occasional,new ItemStack(MinecraftGlue.Items_redstone)));
                IsSlurryDeathDefinition dropdef= new IsSlurryDeathDefinition(EntityZombie.class,new ItemStack(MinecraftGlue.Items_rotten_flesh));
                // Zombie pool of 16 slots: carrot at 0, badcarrot at 2, potato at 4, badpotato at
                // 6 and iron at 10. Each has a 1-in-16 chance, and 11 of 16 rolls give nothing
                // extra.
                dropdef._randomDropItems= newOneInChance(16,new ItemStack(MinecraftGlue.Items_carrot));
                dropdef._randomDropItems[2]= new ItemStack(PinklyItems.badcarrot);
                dropdef._randomDropItems[4]= new ItemStack(MinecraftGlue.Items_potato);
                dropdef._randomDropItems[6]= new ItemStack(PinklyItems.badpotato);
                dropdef._randomDropItems[10]= new ItemStack(MinecraftGlue.Items_iron_ingot);
                //rest are nothings :(
                drops.add(dropdef);
            }
        }
        this._deathDrops= drops;
    }

    /**
     * True when either handler has a rule list to work with.
     */
    public final boolean isActive() {
        return this._aliveDrops != null || this._deathDrops != null;
    }

    static final boolean ageAllows(DefinitionBase definition, boolean child) 
    {
        // The child flag picks which bit must be set. A _CHILD-only mask with child=false fails,
        // and the default _ADULT mask with child=true also fails.
        return (child && (definition.mask & _CHILD)==_CHILD) || (!child && (definition.mask & _ADULT)==_ADULT);
    }

    static final void popGoesThePoop(Random rand, Entity droppee) 
    {
        // Plays the sound 1 time in 16. The pitch is a - 0.2*b + 1 with a and b in [0,1), so it
        // lies between 0.8 and just under 2.0.
        if (rand.nextInt(16)==0) {
            float pitch= rand.nextFloat() - rand.nextFloat() * 0.2F + 1.0F;
            droppee.func_184185_a(SoundEvents.field_187665_Y, 1.0F, pitch);
        }
    }
    
    @SubscribeEvent
    public void onUpdateDrop(LivingUpdateEvent event) 
    {
        EntityLivingBase entity= event.getEntityLiving();
        World eworld= entity.func_130014_f_();
        // Runs only on the server and only for entities passing func_70089_S, so the client never
        // spawns duplicate drops.
        if (this._aliveDrops != null && !MinecraftGlue.isaClientWorld(eworld) && entity.func_70089_S()) 
        { 
            for(DefinitionBase definition : this._aliveDrops) 
            {   
                if (definition.apply(event)) 
                {
                    // The sound roll happens once per matching rule, before that rule's items
                    // drop.
                    if (this._loudPooping) {
                        popGoesThePoop(eworld.field_73012_v,entity);
                    }
                    if (!MinecraftGlue.ItemStacks_isEmpty(definition.droppedItem)) {
                        // A copy is dropped so the stored stack stays unchanged for later drops.
                        entity.func_70099_a(definition.droppedItem.func_77946_l(), 0);
                    }
                    // The bonus is always tried after the fixed drop, even when the rule has no
                    // fixed item.
                    definition.randomDropLivingItem(entity,eworld);
                    if (definition.exclusive) {
                        break;
                    }
                }
            }
        }
    }

    private boolean afireAllows(DefinitionBase definition,boolean burning) {
        // If the rule sets _AFIRE, the mob must be burning; otherwise it must not be. Every death
        // rule built here leaves _AFIRE clear, so a mob burning at death gets none of them.
        return ((definition.mask & _AFIRE)==_AFIRE? burning : !burning);
    }
    
    @SubscribeEvent
    public void onDeathDrop(LivingDropsEvent event) 
    {
        EntityLivingBase entity= event.getEntityLiving();
        World eworld= entity.func_130014_f_();
        // Skips client worlds, deaths where the game rule is off, and kills made with the grim
        // reaper sword.
        if (this._deathDrops != null && !MinecraftGlue.isaClientWorld(eworld) && eworld.func_82736_K().func_82766_b(_MOB_LOOTING) && !isReaper(event)) 
        {
            // Exact class test: only the Wither goes to the loot-table path and never to the rule
            // list.
            if (EntityWither.class != entity.getClass()) 
            {
                boolean alite= entity.func_70027_ad();
                for(DefinitionBase definition : this._deathDrops) 
                {
                    if (definition.apply(event) && afireAllows(definition,alite)) 
                    {
                        if (!MinecraftGlue.ItemStacks_isEmpty(definition.droppedItem)) {
                            entity.func_70099_a(definition.droppedItem.func_77946_l(), 0);
                        }
                        definition.randomDropLivingItem(entity,eworld);
                        if (definition.exclusive) {
                            break;
                        }
                    }
                }
            }
            else
            {
                onWitherDeath(event);
            }
        }
    }

    /**
     * Drops the mod's "entities/wither_boss" loot table, but only when the damage source's
     * func_76346_g resolves to a player through getPlayerOrNull. A RuntimeException from the table
     * is swallowed, so stacks dropped before it stay in the world.
     */
    private static void onWitherDeath(LivingDropsEvent event)
    {
        DamageSource from= event.getSource();
        EntityPlayer player= MinecraftGlue.getPlayerOrNull(from!=null ? from.func_76346_g() : null);
        if (player == null) return;
        
        EntityLivingBase wither= event.getEntityLiving();
        World eworld= wither.func_130014_f_();
        // The cast is valid here because onDeathDrop has already rejected client worlds.
        LootContext.Builder builder= new LootContext.Builder((WorldServer)eworld);
        builder.func_186473_a(from).func_186472_a(wither).func_186470_a(player).func_186469_a(player.func_184817_da());
        ResourceLocation lootTableLocation= ModInfo.r("entities/wither_boss");
        LootTable lootTable= eworld.func_184146_ak().func_186521_a(lootTableLocation);
        try {
            for(ItemStack out : lootTable.func_186462_a(player.func_70681_au(), builder.func_186471_a())) {
                wither.func_70099_a(out, 0);
            }
        }
        catch(RuntimeException complaintsMatter) {
            //loot table failures are ignored
        }
    }
    
    /**
     * True only for a direct player attack while the player's item from getPlayerUsingItemItem is
     * the grim reaper lootsword, compared by identity.
     */
    private static boolean isReaper(LivingDropsEvent event) 
    {
        boolean is= false;
        DamageSource cause= event.getSource();
        if (MinecraftGlue.Armory.isDirectPlayerAttackDamage(cause)) {
            Item held= MinecraftGlue.getPlayerUsingItemItem((EntityPlayer)cause.func_76346_g());
            is= (held == PinklyItems.lootsword_grim_reaper);
        }
        return is; 
    }
}
