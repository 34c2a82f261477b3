/*
 * Defines a rotting fish food with three variants, chosen by item metadata, that drive its eating,
 * lure and in-water behaviour. The constructor adds a potion effect to the item and calls
 * autoregister, and notifyRegistered later adds two brewing conversions tied to the infection
 * potions. Eating first runs the parent's handling, then on the server adds nausea and a chance of
 * poison that is higher for the pufferfish variant. The three metadata values from
 * getInventoryRenderingMetas drive the creative listing, the rendering names and the ore
 * dictionary entries. A wet stack lying on the ground is replaced by a fish skeleton stack.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.Random;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

/**
 * Rotting fish food item (cod, salmon and pufferfish variants) that sickens whoever eats it.
 * Also works as a trawling lure, and turns into a fish skeleton when left lying in water.
 */
public final class PutridFish extends PinklyFoodItem implements IMultiTextured,ILure,MinecraftGlue.IRegistrationListener {

    private static final String _OID = "putrid_fish";

    public PutridFish() {
        super(_OID,2,0.1f,true);
        func_77627_a(true);
        func_77656_e(0);
        MinecraftGlue.Potions.addPotionEffect(this,PinklyPotions.INFECTION,30,0,0.2f);
        autoregister();
    }

    public <V extends IForgeRegistryEntry<V>> void notifyRegistered(final IForgeRegistry<V> r) {
        MinecraftGlue.BrewEffect.addThickConversionFor(this,32767,PinklyPotions.INFECTION_DEBUFF);
        MinecraftGlue.BrewEffect.addConversionFor(PinklyPotions.INFECTION_DEBUFF,this,32767,PinklyPotions.BAD_INFECTION_DEBUFF);
    }

    protected ItemStack onFoodEaten(ItemStack stack,ItemStack combinedAfter,World level,EntityPlayer player) {
        combinedAfter = super.onFoodEaten(stack,combinedAfter,level,player);
        if (MinecraftGlue.isaServerWorld(level)) {
            // Only stacks of this item get the extra effects; any other stack just gets the
            // parent's result.
            if (stack.func_77973_b()==this)
                hurtPlayer(stack,player);
        }
        return combinedAfter;
    }

    private void hurtPlayer(ItemStack stack,EntityPlayer player) {
        MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_nausea,30,0);
        // The pufferfish variant poisons with a 90% chance and the other variants with 70%; for
        // example, a nextFloat of 0.8 poisons a pufferfish eater but not a cod eater.
        final float toxicity = (isPufferfish(stack) ? 0.9f : 0.7f);
        if (player.func_70681_au().nextFloat()<toxicity)
           MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_poison,30,0);
    }

    public float getLureModifier(Object entity,ItemStack lure,Random rand) {
        // Any squid, subclasses included, gets 0 or 1 from nextInt(2). Only an entity whose class
        // is exactly EntityGuardian gets 1 or 2, so guardian subclasses fall through to 0 like
        // every other target.
        return ((entity instanceof EntitySquid) ? rand.nextInt(2) : (entity.getClass()==EntityGuardian.class ? 1.0f+rand.nextInt(2) : 0.0f));
    }

    public final int[] getInventoryRenderingMetas() {
        // This order must match getInventoryRenderingNames, which pairs with it index by index:
        // cod, then salmon, then pufferfish.
        return new int[] { ItemFishFood.FishType.COD.func_150976_a(),ItemFishFood.FishType.SALMON.func_150976_a(),ItemFishFood.FishType.PUFFERFISH.func_150976_a() };
    }

    public final String[] getInventoryRenderingNames() {
        final String resource = "pinklysheep:fish_decaying_";
        return new String[] { resource+"generic", resource+"salmon", resource+"pufferfish" };
    }

    public void func_150895_a(CreativeTabs tab,NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            subItems.add(new ItemStack(this,1,ItemFishFood.FishType.COD.func_150976_a()));
            subItems.add(new ItemStack(this,1,ItemFishFood.FishType.SALMON.func_150976_a()));
            subItems.add(new ItemStack(this,1,ItemFishFood.FishType.PUFFERFISH.func_150976_a()));
        }
    }

    /*OVERRIDE*/public boolean onEntityItemUpdate(/*MUTABLE*/EntityItem entityitem) {
        final boolean wet = entityitem.func_70090_H();
        if (wet) {
            final World world = entityitem.func_130014_f_();
            final ItemStack putrid_fish = entityitem.func_92059_d();
            // The swap happens only on the server and only for a non-empty stack. The old entity
            // is removed and a skeleton stack with the same count and metadata is spawned at its
            // position, so 5 salmon-variant fish become 5 salmon-metadata skeletons.
            if (MinecraftGlue.isaServerWorld(world) && !putrid_fish.func_190926_b()) {
                int n = putrid_fish.func_190916_E();
                int meta = putrid_fish.func_77960_j();
                entityitem.func_70106_y();
                entityitem = new EntityItem(world, entityitem.field_70165_t, entityitem.field_70163_u, entityitem.field_70161_v,
                            new ItemStack(PinklyItems.fish_skeleton,n,meta));
                entityitem.func_174869_p();
                world.func_72838_d(entityitem);
            }
        }
        // Returns false whether or not the swap happened.
        return false;
    }

    static final void addDictEntries() {
        // This casts the registered putrid_fish item to this class, so it must run after that item
        // exists. Each of the three metadata values is registered under both ore names.
        for (int meta : ((PutridFish)PinklyItems.putrid_fish).getInventoryRenderingMetas()) {
            OreDictionary.registerOre("rottenflesh",new ItemStack(PinklyItems.putrid_fish,1,meta));
            OreDictionary.registerOre("rottenfish",new ItemStack(PinklyItems.putrid_fish,1,meta));
        }
    }

    // -- Helpers and helper types --

    static final boolean isPufferfish(ItemStack stack) {
        // An empty stack is never treated as pufferfish, so hurtPlayer uses the 70% chance for it.
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77960_j()==ItemFishFood.FishType.PUFFERFISH.func_150976_a();
    }
 }
