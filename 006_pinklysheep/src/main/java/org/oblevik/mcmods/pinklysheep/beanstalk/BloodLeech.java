/*
 * Models a leech item whose durability damage stands for hunger: damage 0 is gorged and the
 * maximum of 81 is starving. Only setHunger can change that damage, since setDamage is a no-op.
 * While the leech sits in a real player's inventory on the server, each tick on the feeding
 * interval drains the player's food. If the leech is not gorged and the player owns it or nobody
 * does, it also lowers its hunger and claims ownership. A per-stack NBT interval, rolled by
 * randomize for drops and loot, can slow that cycle, and as a lure it favours squid and guardians,
 * more so when well fed.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklySquirmy;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

/**
 * Leech lure that feeds off its owner while carried in inventory.
 * <p>Feeds quicker when held or sometimes when in the hotbar, draining
 * the player's food and causing hunger.
 */
public class BloodLeech
extends PinklySquirmy
implements ILure, MinecraftGlue.IRegistrationListener {

    private static final int _DATAFORMAT_VERSION = 1;
    private static final String _NBT_CUSTOM_TICKS = "sleepTicks";
    /**
     * Default feeding interval of two seconds in ticks; a custom NBT interval must be strictly
     * longer than this and strictly shorter than _MAX_TICKS_MODULO.
     */
    private static final int _RECOUP_TICKS_MODULO = 2 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
    private static final int _MAX_TICKS_MODULO = 11 * MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
    /**
     * Interval table in seconds, picked uniformly by randomize: 9 of the 16 entries are 0 and
     * store no tag, and 2 and 11 fall outside the accepted range, so only 3, 4, 5, 7 and 9 change
     * the interval.
     */
    private static final int[] _MULTIPLES = { 0, 2,4, 3,5, 0, 7, 0,0, 9, 0,0, 11, 0,0,0 };

    private static final int _SATIATED_UNITS = 81;
    private static final int _SIPHON_UNITS   = 1;
    private static final int _SURGE_UNITS    = 3;
    protected static final int _HURT_SECS    = 8;

    protected BloodLeech(String oid) {
        super(oid, false);
        // Maximum damage is the satiation scale; enchanting and repair are blocked below so
        // nothing else alters it.
        func_77656_e(_SATIATED_UNITS);
        setNoRepair();
        func_77625_d(1);
    }
    
    public BloodLeech() { this("beanstalk_leech"); }

    @Override // IRegistrationListener
    public <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> r) {
        MinecraftGlue.BrewEffect.dragonbreathEffect.registerAnyOf(this);
    }

    @Override
    protected boolean isPoisonous() { return true; }

    protected final void setHunger(ItemStack leech, int level) {
        super.setDamage(leech, level);
    }

    protected static final void setLeechHunger(ItemStack leech, int level) {
        ((BloodLeech)leech.func_77973_b()).setHunger(leech, level);
    }
    
    @Override
    public final void setDamage(ItemStack stack, int damage) { }
    
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment e) {
        return false;
    }

    @Override
    public boolean func_77616_k(ItemStack stack) {
        return false;
    }
    
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { 
        return false; 
    }
    
    @Override
    protected void applyDamageFromAnimalFeeding(ItemStack leech, EntityPlayer player) {
        if (MinecraftGlue.isRealNonSpectatingPlayer(player)) {
            final int fullunits = leech.func_77958_k();
            // Animal feeding by a real, non-spectating player raises hunger by one, capped at the
            // maximum, and reaching it claims the leech for that player. Example: damage 80
            // becomes 81 and the owner is set.
            int units = Math.min(leech.func_77952_i()+1, fullunits);
            setHunger(leech, units);
            if (leech.func_77952_i()>=fullunits) { 
                MinecraftGlue.Instructions.setOwner(leech,player,true); 
            }
        }
        else super.applyDamageFromAnimalFeeding(leech, player);
    }
    
    @Override
    public float getLureModifier(Object target, ItemStack lure, Random rand) {
        float n = 0f;
        final boolean wellfed = MinecraftGlue.ItemStacks_getDurabilityLeft(lure)>0.75f;
        if (target instanceof EntitySquid) {
            // Squid add 0–1, or 0–2 when well fed; guardians add 1–3, or 1–5 when well fed; other
            // targets add 0.
            n+=rand.nextInt(2+(wellfed?1:0));
        }
        if (target instanceof EntityGuardian) {
            n+=1f+rand.nextInt(3+(wellfed?2:0));
        }
        return n;
        }
    
    /**
     * Hook run after the leech applies hunger to its holder.
     */
    protected void onPlayerHurtByLeech(ItemStack leech, EntityPlayer player) {
    }

    public final void func_77663_a(ItemStack leech, World world, Entity e, int slotindex, boolean selected) {
        // Runs only on the server, for this item, carried by a real player.
        if (!MinecraftGlue.isaServerWorld(world)) return;
        if (leech.func_77973_b()!=this) return;
        if (!MinecraftGlue.isRealPlayer(e)) return;
        int recoupTicks = _RECOUP_TICKS_MODULO;
        if (leech.func_77942_o()) {
            int customTicks = leech.func_77978_p().func_74762_e(_NBT_CUSTOM_TICKS);
            // A custom interval outside the open range is ignored and the default stays.
            if (customTicks>recoupTicks && customTicks<_MAX_TICKS_MODULO) {
                recoupTicks = customTicks;
            }
        }
        // Acts only on world ticks divisible by the interval, so all leeches with the same
        // interval fire on the same ticks.
        if (world.func_82737_E()%(long)recoupTicks!=0L) return;
        EntityPlayer player = (EntityPlayer)e;
        
        float exhaustion = 0.25F;
        boolean checkHunger = false;
        // Undamaged means gorged; a gorged leech still costs 0.25 exhaustion each cycle but never
        // surges or feeds.
        boolean full = !leech.func_77951_h();
        int fed = _SIPHON_UNITS;
        // Surges when hungry and either selected, in the offhand, or in a hotbar slot with a 1 in
        // 16 roll: triple exhaustion, three units fed and a hunger check.
        if (!full && (selected || player.func_184592_cb()==leech || (player.func_70681_au().nextFloat() < 0.0625F && InventoryPlayer.func_184435_e(slotindex)))) {
            exhaustion = 0.75F;
            checkHunger = true;
            fed = _SURGE_UNITS;
            }
        player.func_71024_bL().func_75113_a(exhaustion);
        // Hunger is added only when the player does not already have it, so the effect is not
        // refreshed on every surge, and the hurt hook runs only in that case.
        if (checkHunger && !player.func_70644_a(MinecraftGlue.Potion_hunger)) {
            MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_hunger,_HURT_SECS,2,false,false);
            onPlayerHurtByLeech(leech,player);
            }
        if (!full && MinecraftGlue.Instructions.isOwnerOrUnowned(leech, player)) {
            MinecraftGlue.Instructions.setOwner(leech,player,true);
            // Feeding lowers hunger damage by the units fed, floored at 0. Example: damage 2 with
            // a surge of 3 ends at 0, which is gorged and plays the eating sound.
            int units = leech.func_77952_i()-fed;
            if (units<0) { units = 0; }
            setHunger(leech, units);
            if (!leech.func_77951_h()) {
                MinecraftGlue.Effects.playFoodConsumed(world, 
                                         player, 
                                         0.5F, 
                                         world.field_73012_v.nextFloat() * 0.5F + 0.4F);
            }
        }
    }

    public String getHighlightTip(ItemStack leech, String displayName) {
       // Undamaged stacks get the "gorged" suffix on their highlight name.
       if (!leech.func_77951_h()) {
           displayName = MinecraftGlue.Strings.translateFormatted("tooltip.itemsuffix.string",displayName,MinecraftGlue.Strings.translate("tooltip.leech.gorged"));
       }
       return displayName;
    }
    
    protected String getTooltipFeedingLabelId() { return "potion.effect.pnk_blood_leech"; }
    
    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack leech, World world, List < String > tooltip, ITooltipFlag flags) {
        super.func_77624_a(leech, world, tooltip, flags);
        addOwnerTip(leech, tooltip);
        tooltip.add("");
        tooltip.add(TextFormatting.WHITE + MinecraftGlue.Strings.translate("tooltip.item.whenInInventory"));
        tooltip.add("" + TextFormatting.BOLD + TextFormatting.RED + " " + MinecraftGlue.Strings.translate(getTooltipFeedingLabelId()) + TextFormatting.RESET);
    }
    
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            // Creative lists a starving leech at maximum hunger and a gorged one at 0.
            ItemStack leech = createCustom(this,1,0,_DATAFORMAT_VERSION);
            setHunger(leech,leech.func_77958_k());
            subItems.add(leech);
            leech = createCustom(this,1,0,_DATAFORMAT_VERSION);
            subItems.add(leech);
        }
    }
    
    private static void randomize(@Nonnull ItemStack leech, Random rand) {
        // A null random falls back to the shared item random, which is what randomizeLoot passes.
        if (rand==null) rand = Item.field_77697_d;
        int customTicks = _MULTIPLES[rand.nextInt(_MULTIPLES.length)];
        if (customTicks>0) {
            customTicks *= MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
            leech.func_77978_p().func_74768_a(_NBT_CUSTOM_TICKS,customTicks);
            }
        // Every randomized leech starts at maximum hunger.
        setLeechHunger(leech, leech.func_77958_k());
    }
    
    public static ItemStack randomDrop(@Nonnull Item instance, Random rand) {
        // Drops get a unique "SUK" stamp before the random interval and hunger are applied.
        ItemStack leech = createCustomUnique(instance,0,_DATAFORMAT_VERSION,"SUK");
        randomize(leech, rand);
        return leech;
    }
    
    public static ItemStack randomLeech(Random rand) {
        return randomDrop(PinklyItems.blood_leech, rand);
    }
    
    public static ItemStack randomizeLoot(@Nonnull ItemStack instance) {
        // Loot stacks gain the same instruction data and stamp in place, then are randomized and
        // returned as the same stack.
        NBTTagCompound nbt_instr = getInstrNonNull(instance, _DATAFORMAT_VERSION);
        stampUnique(nbt_instr,"SUK");
        randomize(instance, null);
        return instance;
    }
    
}
