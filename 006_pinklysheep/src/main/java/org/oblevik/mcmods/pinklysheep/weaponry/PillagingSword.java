/*
 * Defines a diamond sword that hits villager-like mobs harder and strips them of loot when they
 * die. Damage and attribute methods give taint bonuses and a higher damage tier against
 * villager-like targets. Per-hit effects and drop rates are also set per hit. On a kill,
 * addSmartWeaponSpecialDeathDrops first maps the victim's class, profession and career to a
 * SmartHoppers loot pouch name. It then hands exact or subclassed villagers to
 * addGenericVillagerDeathDrops, which empties their inventory and may add one trade result. The
 * static initFinalize must run after items are registered, because it reads the registered
 * instance and may switch pouch drops off for good.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.Multimap;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.monster.EntitySpellcasterIllager;
import net.minecraft.entity.monster.EntityVindicator;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.village.Village;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyConfig.DropFrequency;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.protection.BludgeoningEnchantment;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Diamond-tier hack sword that is especially effective against villager-type mobs. Villager victims drop
 * their inventory and possibly one of their trade results; when SmartHoppers is present the sword may also
 * drop profession-based loot pouches from its victims.
 */
public final class PillagingSword extends HackSword implements IFastSword {

    /**
     * Pouch drops start enabled only when the config reports SmartHoppers present. Age gating is
     * skipped when private items are shown; both flags are read once, here.
     */
    public PillagingSword() {
        super("pillaging_sword", ToolMaterial.DIAMOND);
        // Overrides the value the superclass set from the material with the diamond material's own
        // value.
        super.func_77656_e(ToolMaterial.DIAMOND.func_77997_a());
        this._specialDrops = PinklyConfig.getInstance().isSmartHoppersPresent();
        this._ignoreAging = PinklyConfig.showPrivateItems();
    }

    /**
     * Turns off special drops if the SmartHoppers weaponsmith loot pouch is unavailable.
     */
    public static final void initFinalize() {
        // The cast requires the registered pillaging_sword item to be this class, so this must run
        // after item setup.
        PillagingSword instance = (PillagingSword) PinklyItems.pillaging_sword;
        // The weaponsmith pouch is probed only when the injected general pouch is null. If that
        // named stack is also empty, pouch drops are disabled for the rest of the session.
        if (instance._specialDrops && (GENERAL_LOOT_POUCH == null)) {
            ItemStack drop = MinecraftGlue.ModIntegration.SMARTHOPPERS.itemstack("loot_pouch_weaponsmith");
            if (drop.func_190926_b()) {
                instance._specialDrops = false;
            }
        }
        return;
    }

    /* @inheritDoc */
    @Override
    public boolean func_82789_a(ItemStack weapon, ItemStack material) {
        // Always false, so no material stack is ever accepted for this sword.
        return false;
    }

    /* @inheritDoc */
    @Override
    protected void addEndemicEnchantments(ItemStack weapon, float luckLevel) {
        // The sword's own enchantment is the default over-max looting, scaled by the luck level
        // passed in.
        addDefaultOvermaxLootingEnchantment(weapon, luckLevel);
    }

    /* @inheritDoc */
    @Override
    public void func_77622_d(ItemStack weapon, World world, EntityPlayer player) {
        // Pristine state is read before the superclass call, so the check sees the stack exactly
        // as it was handed in.
        boolean eligible = isPristine(weapon, PinklyItems.pillaging_sword);
        super.func_77622_d(weapon, world, player);
        // Taint, the crafted mark and the advancement are applied only once, and only for a real
        // player, so automated or fake players get a plain sword.
        if (eligible && MinecraftGlue.isRealPlayer(player)) {
            weapon.func_77966_a(PinklyEnchants.CORRUPTING_TAINT, 1);
            markCrafted(weapon);
            InternalAdvancement.CREATED_PILLAGER_SWORD.trigger(player);
        }
    }

    /* @inheritDoc */
    @Override
    protected float getBaselineAttackDamage(ItemStack weapon) {
        // Adds a flat 3 to whatever base damage the superclass derives.
        return 3F+super.getBaselineAttackDamage(weapon);
    }

    /* @inheritDoc */
    @Override
    protected float getBaselineAttackSpeed(ItemStack weapon) {
        // A fixed -2 speed modifier that ignores the superclass value.
        return -2F;
    }

    /* @inheritDoc */
    @SuppressWarnings("deprecation")
    @Override
    public Multimap<String,AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack weapon) {
        Multimap<String,AttributeModifier> attrs = super.getAttributeModifiers(slot, weapon);
        if (MinecraftGlue.isMainHand(slot)) {
            float base = this.getBaselineAttackDamage(weapon);
            float mod = addTaintDamageModifier(weapon, base);
            // Any taint bonus above base is counted twice. For example, base 10 with taint giving
            // 12 yields 12 + 2 = 14; with no bonus, mod stays equal to base.
            if ((mod-base) > 0F) {
                mod += (mod-base);
            }
            // Only the main-hand slot gets the recomputed damage; the speed argument passed here
            // is 0.
            changeAttackAttributeModifiers(attrs, weapon, mod, 0F);
        }
        return attrs;
    }

    /* @inheritDoc */
    @Override
    public float getSmartWeaponAttackDamage(EntityLiving mob, EntityPlayer player, float default_damage, ItemStack weapon) {
        final boolean predictive = hasSensateProtectionAbsorption(weapon);
        // Base 8% crit chance plus whatever rage potion bonus the player has.
        final float crit_hit_chance = 0.08F+PinklyPotions.getRageCriticalDamageIncrease(player);
        // Villager-like mobs always get tier 2. Other mobs get tier 1 only if the sword is maxed
        // on taint, otherwise -1.
        final int tier = MinecraftGlue.NPE.isVillagerish(mob) ? 2 : PinklyEnchants.isMaxedTainted(weapon) ? 1 : -1;
        float computed = MobZapHelper.getDefaultSmartAttackMinDamage(mob, player, weapon, tier, predictive, crit_hit_chance);
        // Never returns less than the damage the caller already computed.
        return (computed > default_damage ? computed : default_damage);
    }

    /* @inheritDoc */
    @Override
    protected void onEntitySlashed(ItemStack original, ItemStack damaged, EntityLivingBase target,
                                   EntityPlayer attacker) {
        final boolean villagerish = MinecraftGlue.NPE.isVillagerish(target);
        // Villager-like targets yield no bludgeoning XP. They get health droplets at FREQUENT
        // instead of STANDARD, and they never bleed.
        if (!villagerish)
            MobZapHelper.dropBludgeonedXp(target, attacker, original, 1F);
        DropFrequency frequency = villagerish ? DropFrequency.FREQUENT : DropFrequency.STANDARD;
        BludgeoningEnchantment.dropHealthDroplet(attacker, target, original, frequency);
        // Bleeding (30 ticks, level 0) is applied only to live targets that are not too easy to
        // hit at the 4F threshold.
        if (!villagerish && target.func_70089_S() && !MinecraftGlue.NPE.isTooEasyTarget(target, true, 4F))
            MinecraftGlue.Potions.addPotionEffect(target, PinklyPotions.BLEEDING, 30, 0);
        return;
    }

    /* @inheritDoc */
    @Override
    protected boolean allowFancyHeadTrophies(ItemStack weapon) {
        return true;
    }

    /* @inheritDoc */
    @Override
    protected DropFrequency rateForHackedHeadTrophies(EntityPlayer player, ItemStack weapon,
                                                      EntityLivingBase victim, boolean player_vs) {
        // Villager-like victims have their head trophy rate raised to at least STANDARD. A rate
        // that is off stays off, and higher rates are kept.
        DropFrequency frequency = super.rateForHackedHeadTrophies(player, weapon, victim, player_vs);
        if (!frequency.isOff()) {
            if (MinecraftGlue.NPE.isVillagerish(victim)) {
                if (frequency.isLessThan(DropFrequency.STANDARD)) {
                    frequency = DropFrequency.STANDARD;
                }
            }
        }
        return frequency;
    }

    /* @inheritDoc */
    @Override
    @SuppressWarnings("deprecation")
    public void onDeathByPinklySmartWeapon(EntityPlayer player, ItemStack weapon, LivingDeathEvent event) {
        final EntityLivingBase victim = event.getEntityLiving();
        // The exact class check leaves villager subclasses out. Only a plain villager that belongs
        // to a village costs the killer 3 reputation.
        if (victim.getClass()==EntityVillager.class) {
            EntityVillager born = (EntityVillager)victim;
            Village village = MinecraftGlue.Villagers.getVillagerVillage(born);
            if (village != null) {
                village.modifyPlayerReputation(player.func_110124_au(), -3);
            }
        }
        return;
    }

/* Addtl drops ->*/

    private static final String[] _TIERBASE_POUCHES = new String[] { "alchemist", "librarian", "metalsmith",
                                                                     "explorer", "thief" };

    /**
     * Returns TRUE if special (non-vanilla) PVes loot should be added to drops on death hit.
     */
    private final boolean doSpecialDrops(EntityPlayer player, ItemStack weapon) {
        // Needs both the flag set at construction and initFinalize, plus a FREQUENT roll using the
        // player's random source and reforged looting level.
        return this._specialDrops && DropFrequency.FREQUENT.hit(player.func_70681_au(),
                                                                getReforgedLootingLevelFor(player, weapon));
    }

    /**
     * Appends an age suffix only for names in _TIERBASE_POUCHES when the age is positive. For
     * example, librarian at 5 days becomes librarian_light, at 40 becomes librarian_heavy, and at
     * 10 to 29 stays unchanged.
     */
    private final String addCondition(ItemStack weapon, String itemid, int age_days) {
        if (!itemid.isEmpty() && age_days>0) for (String tierbase : _TIERBASE_POUCHES) {
            if (tierbase.equals(itemid)) {
                if (age_days<10)
                    itemid += "_light";
                else if (age_days>29)
                    itemid += "_heavy";
                break;
            }
        }
        return itemid;
    }

    /* @inheritDoc */
    @Override
    public void addSmartWeaponSpecialDeathDrops(EntityPlayer player, ItemStack weapon, LivingDropsEvent event) {
        super.addSmartWeaponSpecialDeathDrops(player, weapon, event);
        // Only direct player attack damage earns extra drops, so indirect kills add nothing beyond
        // the superclass drops.
        if (!MinecraftGlue.Armory.isDirectPlayerAttackDamage(event.getSource()))
            return;
        final EntityLivingBase victim = event.getEntityLiving();
        // Stays -1 for every victim except a plain villager, so addCondition adds no suffix for
        // them.
        int age_days = -1;
        // Victims that pass this check get no extra drops at all, inventory included.
        if (victim.func_70631_g_())
            return;
        boolean specialDrop = false;
        if (doSpecialDrops(player, weapon)) {
            Class<?> klass = victim.getClass();
            String skill = null;
            String discipline = null;
            // Exact class checks come before the instanceof checks. Plain villagers and zombie
            // villagers use their real profession, while villager subclasses fall through to
            // stranger.
            if (klass==EntityVillager.class) {
                EntityVillager npc = (EntityVillager)victim;
                skill = npc.getProfessionForge().getRegistryName().func_110623_a();
                discipline = npc.getProfessionForge().getCareer(MinecraftGlue.Villagers.getVillagerCareer(npc)).getName();
                // Age in whole day-night cycles from the victim's tick count. For example, 2.5
                // cycles of ticks gives 2.
                age_days = victim.field_70173_aa/MinecraftGlue.DEFAULT_TICKS_PER_FULL_DAYNIGHT_CYCLE();
                // Returning here also skips the inventory and trade drops for villagers younger
                // than 3 days.
                if (!_ignoreAging && age_days < 3)
                    return;
            } else if (klass==EntityZombieVillager.class) {
                EntityZombieVillager zombie = (EntityZombieVillager)victim;
                VillagerRegistry.VillagerProfession forge = zombie.getForgeProfession();
                skill = forge.getRegistryName().func_110623_a();
                // A zombie villager's career is picked at random on each kill, so its pouch can
                // change between identical kills.
                discipline = forge.getCareer(forge.getRandomCareer(victim.func_70681_au())).getName();
            } else if (klass==EntityWitch.class) {
                skill = "priest";
                discipline = "witch";
            } else if (victim instanceof EntitySpellcasterIllager) {
                discipline = "librarian";
                skill = "librarian";
            } else if (klass==EntityVindicator.class) {
                discipline = "butcher";
                skill = "butcher";
            } else if (victim instanceof EntityVillager) {
                EntityVillager npc = (EntityVillager)victim;
                skill = "stranger";
                discipline = npc.getProfessionForge().getCareer(MinecraftGlue.Villagers.getVillagerCareer(npc)).getName();
            } else if (MinecraftGlue.NPE.isZombieLike(victim, true)) {
                discipline = "monster";
                skill = "monster";
            }
            if (skill != null) {
                String itemid = null;
                // Each profession and career pair maps to a pouch suffix. A profession not listed
                // leaves itemid null, so no pouch is dropped.
                if ("monster".equals(skill)) {
                    itemid = "monster";
                }
                else if ("priest".equals(skill)) {
                    if ("cleric".equals(discipline))
                        itemid = "alchemist";
                    else
                        itemid = "healer";
                }
                else if ("librarian".equals(skill)) {
                    if ("librarian".equals(discipline))
                        itemid = "librarian";
                    else
                        itemid = "explorer";
                }
                else if ("smith".equals(skill)) {
                    if ("tool".equals(discipline))
                        itemid = "toolmaker";
                    else
                        itemid = "metalsmith";
                }
                else if ("farmer".equals(skill)) {
                    if ("fletcher".equals(discipline))
                        itemid = "ammo";
                    else if ("fisherman".equals(discipline))
                        itemid = "fisherman";
                    else if ("shepherd".equals(discipline))
                        itemid = "grocer";
                    else
                        itemid = "farmer";
                }
                else if ("butcher".equals(skill)) {
                    if ("butcher".equals(discipline))
                        itemid = "butcher";
                    else
                        itemid = "hunter";
                }
                else if ("nitwit".equals(skill)) {
                    itemid = "laborer";
                }
                else if ("stranger".equals(skill)) {
                    // The empty name selects the plain loot_pouch with no suffix or age grading.
                    itemid = "";
                }
                if (itemid != null) {
                    final String pouchid = itemid.isEmpty() ? "loot_pouch" : ("loot_pouch_"+addCondition(weapon,itemid,age_days));
                    ItemStack drop = MinecraftGlue.ModIntegration.SMARTHOPPERS.itemstack(pouchid);
                    // Falls back to the general pouch when the specific pouch does not exist. This
                    // happens only for names that are not light, only when the general pouch is
                    // set, and only on a luck roll at 2F.
                    if (drop.func_190926_b() && !pouchid.endsWith("_light") && !MinecraftGlue.ItemStacks_isEmpty(GENERAL_LOOT_POUCH)
                            && PinklyEnchants.isLucky(player,false,2F))
                        drop = MinecraftGlue.ItemStacks_copyItemStackSingle(GENERAL_LOOT_POUCH);
                    if (!drop.func_190926_b()) {
                        addDeathDrop(victim, event.getDrops(), drop);
                        specialDrop = true;
                    }
                }
            }
        }
        // The flag passed is true only when no pouch was added, so the trade-result drop is
        // considered only in that case.
        if (victim instanceof EntityVillager)
            addGenericVillagerDeathDrops(player, weapon, event, !specialDrop);
        return;
    }

    /**
     * Adds every non-empty stack taken out of the villager's inventory as a drop. It then may add
     * a copy of one trade's result.
     */
    @SuppressWarnings("deprecation")
    private void addGenericVillagerDeathDrops(final EntityPlayer player, final ItemStack weapon, final LivingDropsEvent event,
                                              final boolean specialDrop) {
        final EntityVillager victim = (EntityVillager)event.getEntityLiving();
        final IInventory inventory = victim.func_175551_co();
        final int count = inventory.func_70302_i_();
        for (int i=0; i<count; ++i) {
            ItemStack drop = inventory.func_70304_b(i);
            if (MinecraftGlue.ItemStacks_isEmpty(drop))
                continue;
            addDeathDrop(victim, event.getDrops(), drop);
        }
        // Possibly drop the result of one of the villager's trades
        if (specialDrop && !MinecraftGlue.ModIntegration.PILLAGERS.isLoaded() &&
                ((PinklyEnchants.getTaintLevel(weapon) > 1) || (player.func_70681_au().nextInt(4) == 0))) {
            MerchantRecipeList trades = victim.func_70934_b(player);
            ItemStack drop = MinecraftGlue.ItemStacks_NULLSTACK();
            if (trades != null && !trades.isEmpty()) {
                int tries = 0;
                // Makes at most 3 random picks, which may repeat. The first recipe with both
                // stacks non-empty wins; if all three picks fail, nothing is dropped.
                do {
                    MerchantRecipe recipe = trades.get(player.func_70681_au().nextInt(trades.size()));
                    if (!recipe.func_77397_d().func_190926_b() && !recipe.func_77394_a().func_190926_b()) {
                        // A copy is dropped so the villager's recipe stack is left untouched.
                        drop = recipe.func_77397_d().func_77946_l();
                        break;
                    }
                } while (++tries < 3);
                if (!drop.func_190926_b())
                    addDeathDrop(victim, event.getDrops(), drop);
            }
        }
        return;
    }

    /* @inheritDoc */
    @Override
    public int getEntityLifespan(ItemStack itemstack, World world) {
        // Passes -1 for both arguments to get the config's adjusted lifespan for uncommon drops.
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1,-1);
    }

    /* @inheritDoc */
    @SuppressWarnings("deprecation")
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack weapon) {
        // Glows only when some enchantment other than looting and corrupting taint is present.
        return MinecraftGlue.Enchants.getOtherCount(weapon, true, MinecraftGlue.Enchantment_looting, PinklyEnchants.CORRUPTING_TAINT) > 0;
    }

    /* @inheritDoc */
    @Override
    public EnumRarity func_77613_e(ItemStack weapon) {
        return EnumRarity.UNCOMMON;
    }

    //fields

    @GameRegistry.ItemStackHolder(value="smarthoppers:loot_pouch", nbt="{withLoot:\"*RANDOMCHEST*\"}")
    public static final ItemStack GENERAL_LOOT_POUCH = null;

    /** if FALSE then don't check this or add pouches to drops */
    private boolean _specialDrops;
    /** if TRUE then allow younger villagers to make extra and/or special drops */
    private boolean _ignoreAging;

}
