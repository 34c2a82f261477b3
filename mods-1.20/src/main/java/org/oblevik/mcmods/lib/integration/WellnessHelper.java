package org.oblevik.mcmods.lib.integration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.LibInfo;
import org.oblevik.mcmods.lib.LiquidType;
import org.oblevik.mcmods.lib.ModIntegration;
import org.oblevik.mcmods.lib.impl.effects.HydrateEffect;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.capability.ITemperatureChangeable;
import org.oblevik.mcmods.lib.impl.EffectBase;
import org.oblevik.mcmods.lib.impl.Flag;

/**
 * The library's link to one wellness mod (thirst, temperature, energy), made through that mod's
 * plugin. Plugins announce what they manage while they are built ({@code CarrotsLib.youFirst}),
 * and send their link by IMC. A plugin that names itself in its features, and whose wellness mod
 * is loaded, is chosen at once, as is the plugin of the only wellness mod loaded; otherwise the
 * first link whose wellness mod is loaded is taken.
 */
public final class WellnessHelper {

    /**
     * What a plugin manages, told to the library before anything is registered.
     */
    public interface SPIFeatures {
        @Nullable
        default ModIntegration modid() { return null; }

        boolean manageThirst();

        boolean manageWater();

        boolean manageTemperature();

        boolean manageEnergy();
    }

    /**
     * A plugin's link to its wellness mod.
     */
    public interface SPILink {
        ModIntegration modid();

        /**
         * Is this the plugin for the given wellness mod?
         */
        boolean supports(ModIntegration environ);

        default boolean isEnabled() { return is(modid()); }

        boolean manageThirst();

        boolean manageTemperature();

        boolean manageEnergy();

        /**
         * The factor for thirst quenched by a drink worth the given amount.
         */
        float liquidTypeAdjustment(float baseAmount);

        boolean isThirsty(@Nullable Level world, LivingEntity target, boolean very, boolean configOverride);

        boolean quenchThirst(LivingEntity target, float quenchAmount, float hydration, float ongoingThirst);

        default boolean isFatigued(final LivingEntity target) { return false; }

        default boolean isAtExtremeFatigue(final LivingEntity target) { return false; }

        default boolean setEnergy(final LivingEntity target, final int instantEnergy, final int ongoingTimesecs,
                                  final boolean rested, final boolean sugar) {
            return false;
        }

        /**
         * Makes eating the food also give haste.
         */
        default void addEnergizedEffects(final Item foodItem, final int BASIC_DURATION_TICKS, final int HASTE_AMPLIFIER) {
            Potions.addPotionEffect(foodItem, MobEffects.f_19598_, BASIC_DURATION_TICKS, HASTE_AMPLIFIER, 1f);
        }

        default void wellfedTick(final LivingEntity of, final int tier) { }

        boolean coolIfHot(LivingEntity target, int instantCooldown, int ongoingTimesecs, int fortifyTimesecs);

        boolean warmIfCold(LivingEntity target, int instantWarmup, int ongoingTimesecs, int fortifyTimesecs);

        boolean isAtExtremeTemperature(LivingEntity target, boolean hot);

        void onClearTemperatureRelief(LivingEntity from);

        /**
         * Called by the library once the link is made, while it handles its IMC messages.
         */
        void initFinalize(ParallelDispatchEvent event);

        /**
         * The server's configs are loaded.
         */
        default void onConfigured(@Nullable final MinecraftServer server) { }

        /**
         * The server stopped; forget what {@link #onConfigured} set.
         */
        default void clearConfigured() { }
    }

    /**
     * What the library can tell about an item's effect on wellness, for tooltips.
     */
    public interface ItemTipster {
        enum Feature { HYDRATION }

        boolean isWarming(ItemStack stack);

        boolean isCooling(ItemStack stack);

        /**
         * How much of the feature the stack gives; {@code smart} is set when the amount adapts to
         * the user.
         */
        float getEffect(ItemStack stack, Feature feature, Flag smart);
    }

    private static final List<SPIFeatures> FEATURES = new ArrayList<>();
    @Nullable
    private static SPILink LINK;
    @Nullable
    private static ModIntegration CHOSEN;
    private static boolean LINING, PORTABLE_PAKS;
    private static MobEffect FOOD_COOLING = Potions.NO_EFFECT, FOOD_WARMING = Potions.NO_EFFECT, FOOD_STAMINA = Potions.NO_EFFECT;

    public static void offer(final String who, final SPIFeatures features) {
        FEATURES.add(features);
        final ModIntegration plugin = features.modid() != null ? features.modid() : soleWellnessPlugin();
        if (CHOSEN == null && plugin != null && plugin.pluginFor() != null && ModIntegration.isLoadedAndValid(plugin.pluginFor()))
            CHOSEN = plugin;
        LibInfo.LOG.info("{} offers thirst={} water={} temperature={} energy={}", who,
                features.manageThirst(), features.manageWater(), features.manageTemperature(), features.manageEnergy());
    }

    /**
     * The one plugin that is loaded with its wellness mod, if only one is (a plugin that names
     * itself in no features is then that one); else null.
     */
    @Nullable
    private static ModIntegration soleWellnessPlugin() {
        final List<ModIntegration> plugins = Arrays.stream(ModIntegration.values())
                .filter(m -> m.pluginFor() != null && ModIntegration.isLoadedAndValid(m) && ModIntegration.isLoadedAndValid(m.pluginFor())).toList();
        return plugins.size() == 1 ? plugins.get(0) : null;
    }

    /**
     * Registers the food effects that the offered features call for: cooling and warming foods
     * where temperature is managed, stamina foods where energy is.
     */
    public static void registerEffects(final RegisterEvent event) {
        if (FEATURES.stream().anyMatch(SPIFeatures::manageTemperature)) {
            event.register(ForgeRegistries.Keys.MOB_EFFECTS, LibInfo.r("food_cooling"), () -> FOOD_COOLING = food("food_cooling", 0x7FD4FF));
            event.register(ForgeRegistries.Keys.MOB_EFFECTS, LibInfo.r("food_warming"), () -> FOOD_WARMING = food("food_warming", 0xFF9A3C));
        }
        if (FEATURES.stream().anyMatch(SPIFeatures::manageEnergy))
            event.register(ForgeRegistries.Keys.MOB_EFFECTS, LibInfo.r("food_stamina"), () -> FOOD_STAMINA = food("food_stamina", 0xF2E35C));
    }

    private static MobEffect food(final String oid, final int color) {
        return new EffectBase(LibInfo.getInstance(), oid, false, MobEffectCategory.BENEFICIAL, color, false);
    }

    /**
     * Takes the plugin's link if its wellness mod is loaded and no other plugin is linked or
     * chosen, then lets it finish its set-up.
     */
    public static void link(final SPILink link, final ParallelDispatchEvent event) {
        final Optional<ModIntegration> environ = Arrays.stream(ModIntegration.values())
                .filter(m -> link.supports(m) && ModIntegration.isLoadedAndValid(m)).findFirst();
        final ModIntegration other = LINK != null ? LINK.modid() : CHOSEN;
        if ((other != null && other != link.modid()) || environ.isEmpty()) {
            LibInfo.LOG.info("{} not linked: {}", link.modid().modid(), environ.isEmpty() ? "its mod is not loaded" : other.modid() + " is the wellness plugin");
            return;
        }
        LINK = link;
        LibInfo.LOG.info("Linked {} to {}", link.modid().modid(), environ.get().modid());
        link.initFinalize(event);
    }

    @Nullable
    public static SPILink getLink() {
        return LINK;
    }

    /**
     * Is the plugin the one the library links (or has chosen) to?
     */
    public static boolean is(final ModIntegration plugin) {
        return (LINK != null ? LINK.modid() : CHOSEN) == plugin;
    }

    /**
     * The wellness features a mod's items may take part in.
     */
    public enum Feature { TEMPERATURE, THIRST }

    /**
     * Is a wellness mod linked, so wellness items work?
     */
    public static boolean isEnabled() {
        return LINK != null && LINK.isEnabled();
    }

    /**
     * Could a wellness mod be linked: one is linked, or a plugin for a loaded one has offered itself.
     */
    public static boolean isPossible() {
        return LINK != null || CHOSEN != null;
    }

    public static boolean isVeryThirsty(@Nullable final Level world, final LivingEntity target, final boolean configOverride) {
        return LINK != null && LINK.isThirsty(world, target, true, configOverride);
    }

    /**
     * Quenches the target's thirst by what the liquid gives; the plugin adjusts the amount.
     */
    public static boolean quenchThirst(final LivingEntity target, final LiquidType liquid, final ItemStack portion) {
        return LINK != null && LINK.quenchThirst(target, liquid.getThirstQuenched(portion), 0.0F, 0.0F);
    }

    /**
     * Gives the hydrating effect for the seconds.
     */
    public static void hydrateFor(final int secs, final LivingEntity target) {
        if (!Potions.isEmpty(HydrateEffect.get())) Potions.addPotionEffect(target, HydrateEffect.get(), secs, 0);
    }

    public static boolean manageThirst() {
        return LINK != null && LINK.manageThirst();
    }

    public static boolean manageTemperature() {
        return LINK != null && LINK.manageTemperature();
    }

    /**
     * Armour linings are in play: a mod with linings started them.
     */
    public static void initArmorLining() { LINING = true; }

    public static void initPortablePaks() { PORTABLE_PAKS = true; }

    public static boolean initedLining() { return LINING; }

    public static boolean initedPortablePaks() { return PORTABLE_PAKS; }

    /**
     * The food effects are registered.
     */
    public static boolean initedFoodManagement() {
        return !Potions.isEmpty(FOOD_COOLING) || !Potions.isEmpty(FOOD_STAMINA);
    }

    public static MobEffect FOOD_COOLING_EFFECT() { return FOOD_COOLING; }

    public static MobEffect FOOD_WARMING_EFFECT() { return FOOD_WARMING; }

    public static MobEffect FOOD_STAMINA_EFFECT() { return FOOD_STAMINA; }

    /**
     * Powder-snow freezing eased for a protected wearer: all of it when fully protected, else half.
     */
    public static void checkSnowySnowFreezing(final LivingEntity target, final boolean fully) {
        if (target.m_146888_() > 0)
            target.m_146917_(fully ? 0 : target.m_146888_() / 2);
    }

    private static final ItemTipster TIPSTER = new ItemTipster() {
        @Override
        public boolean isWarming(final ItemStack stack) {
            return stack.m_41720_() instanceof ITemperatureChangeable t && t.getTemperatureModifier(stack) > 0 && t.hasBonusTemperature(stack) && !t.isCooled(stack);
        }

        @Override
        public boolean isCooling(final ItemStack stack) {
            return stack.m_41720_() instanceof ITemperatureChangeable t && t.getTemperatureModifier(stack) > 0 && t.isCooled(stack);
        }

        /**
         * Hydration: the thirst that the potable water in the stack quenches, by the link.
         */
        @Override
        public float getEffect(final ItemStack stack, final Feature feature, final Flag smart) {
            final FluidStack held = LibConfig.findFluidHandler(stack).map(h -> h.getFluidInTank(0)).orElse(FluidStack.EMPTY);
            if (LINK == null || !Fluids.isPotableWater(held)) return 0f;
            final float quench = LiquidType.POTABLE_WATER.getThirstQuenched(stack) * held.getAmount() / (float) Fluids.BOTTLE_VOLUME;
            return quench * LINK.liquidTypeAdjustment(quench);
        }
    };

    /**
     * What the linked wellness mod makes of items, when there is a link.
     */
    public static Optional<ItemTipster> getWellnessTips(@Nullable final Player player, final ItemStack stack) {
        return LINK == null ? Optional.empty() : Optional.of(TIPSTER);
    }

    private WellnessHelper() { }
}
