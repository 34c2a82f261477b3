package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBewitchedFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/** The albino apple is a bewitched food item.
 * <p>
 * Besides being eaten, it can be infused into potions to brew:
 * <ul>
 * <li>Stirring it into a <i>healing</i> potion forms <i>damage absorption</i>.
 * <li>If you instead infuse it into a <i>strong healing</i> potion you get <i>damage resistance</i>.
 * <li>It can be added into a <i>damage resistance</i> potion to strengthen it.
 * </ul>
 */
public final class AlbinoApple extends PinklyBewitchedFoodItem implements MinecraftGlue.IRegistrationListener {

    public AlbinoApple() {
        super("albino_apple",/*base apple*/8,/*saturation tune*/1.5F,/*wolf?*/false);
        autoregister();
    }
    
    /** Listener for registration events so we can do some prime brew workflows.
     *
     * @param registry the main registry which is ready
     * @param <V>      type of registry, propagated automatically
     */
    @Override
    public <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> registry) {
        // Damage absorption is brewed from plain healing with this apple.
        MinecraftGlue.BrewEffect.addConversionFor(MinecraftGlue.PotionType_healing, this, 0, PinklyPotions.DAMAGE_ABSORPTION);
        // Strong healing yields damage resistance instead.
        MinecraftGlue.BrewEffect.addConversionFor(MinecraftGlue.PotionType_strong_healing, this, 0, PinklyPotions.DAMAGE_RESISTANCE);
        // This step takes as input the potion produced by the previous conversion, so the apple
        // can be applied again to strengthen it.
        MinecraftGlue.BrewEffect.addConversionFor(PinklyPotions.DAMAGE_RESISTANCE, this, 0, PinklyPotions.STRONG_DAMAGE_RESISTANCE);
    }

    /** Poisons the consumer with wither unless warding off is in effect.
     */
    @Override
    protected void addPoisonEffect(ItemStack stack, EntityPlayer player) {
        // When warding off is active, eating the apple has no poison effect at all.
        if (PinklyEnchants.isWardingOffInEffect(player)) return;
        // Wither at level 0 for 25. The object array lists the sedation cure and one awesome
        // rainbow slice with this effect.
        MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_wither,25,0,
                                new Object[]{PinklyItems.sedation_cure,RainbowSlice.awesome(1)});
    }

}
