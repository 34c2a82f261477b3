// Stand-in for Forge's ModLoader: finds the @Mod classes and takes each through construction, registries (then @ObjectHolder fields), setup and IMC, as Forge does.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;

import javax.annotation.Nullable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.CreativeModeTabEvent;

public final class ModLoader {
    private static final Logger LOGGER = LogManager.getLogger();
    private static ModLoader instance;
    private final List<ModContainer> mods = new ArrayList<>();

    /** Loads every mod on the classpath the first time it is called, as the game does once at start. */
    public static synchronized ModLoader get() {
        if (instance == null) {
            instance = new ModLoader();
            instance.load();
        }
        return instance;
    }

    public List<ModContainer> getMods() {
        return mods;
    }

    private void load() {
        ForgeRegistries.ALL.size();
        // vanilla content registers itself first, as Minecraft's bootstrap does
        Arrays.asList("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.item.crafting.RecipeSerializer",
                "net.minecraft.world.level.material.Fluids", "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.alchemy.Potions",
                "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraftforge.common.ForgeMod",
                "net.minecraft.world.entity.EntityType", "net.minecraft.world.entity.npc.VillagerProfession", "net.minecraft.world.level.gameevent.GameEvent",
                "net.minecraft.world.damagesource.DamageTypes", "net.minecraft.world.item.crafting.RecipeType", "net.minecraft.world.item.CreativeModeTabs").forEach(ModLoader::init);
        // a mod left out (-Dmc.mods.exclude=a,b) is as if its jar were not in the mods folder
        List<String> excluded = Arrays.asList(System.getProperty("mc.mods.exclude", "").split(","));
        for (String name : ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod;")) {
            Class<?> c = init(name);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && !excluded.contains(mod.value()))
                mods.add(new ModContainer(mod.value(), c));
        }
        sortByDeclaredOrdering();
        new ModList(mods);
        LOGGER.info("Found {} mods: {}", mods.size(), mods.stream().map(ModContainer::getModId).toList());
        List<Class<?>> subscribers = ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;").stream()
                .map(ModLoader::init).filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class)).toList();
        for (ModContainer mod : mods)
            within(mod, () -> {
                try {
                    mod.setMod(mod.getModClass().getDeclaredConstructor().newInstance());
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e);
                }
                for (Class<?> c : subscribers) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    String owner = sub.modid().isEmpty() ? ownerOf(c).getModId() : sub.modid();
                    if (owner.equals(mod.getModId()) && Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
                        sub.bus().bus().get().register(c);
                }
            });
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        if (FMLEnvironment.dist.isClient())
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
        // the capability types are registered before the registries fill, as Forge does
        for (ModContainer mod : mods)
            within(mod, () -> mod.getEventBus().post(new net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent()));
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            for (ModContainer mod : mods)
                within(mod, () -> mod.getEventBus().post(new RegisterEvent(registry)));
            // as Forge does, the holders naming a registry are filled once its event is over
            fillObjectHolders(registry);
        }
        fillObjectHolders(null);
        for (ModContainer mod : mods)
            within(mod, () -> mod.getEventBus().post(new CreativeModeTabEvent.Register()));
        // Each tab's contents are built once here, at load, for every mod; Forge fires this event
        // whenever the game rebuilds tab contents.
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS)
            for (ModContainer mod : mods)
                within(mod, () -> mod.getEventBus().post(new CreativeModeTabEvent.BuildContents(tab, new CreativeModeTab.ItemDisplayParameters(false))));
        dispatch(FMLCommonSetupEvent::new);
        if (FMLEnvironment.dist.isClient())
            dispatch(FMLClientSetupEvent::new);
        dispatch(InterModEnqueueEvent::new);
        dispatch(InterModProcessEvent::new);
        dispatch(FMLLoadCompleteEvent::new);
        // the client sets up its tooltip drawing once the mods are loaded
        if (FMLEnvironment.dist.isClient())
            for (ModContainer mod : mods)
                within(mod, () -> mod.getEventBus().post(new RegisterClientTooltipComponentFactoriesEvent()));
    }

    /**
     * Orders the mods as Forge does by the [[dependencies.<modId>]] of every META-INF/mods.toml: a
     * dependency with ordering "AFTER" loads the other mod first, "BEFORE" after; otherwise the
     * order found stays.
     */
    private void sortByDeclaredOrdering() {
        Map<String, Set<String>> before = new HashMap<>(); // mod id -> the mods that must come before it
        for (Map.Entry<String, URL> file : ModScanner.resources("META-INF/"))
            if (file.getKey().equals("META-INF/mods.toml"))
                try (InputStream in = file.getValue().openStream()) {
                    Config toml = new TomlParser().parse(in);
                    Config dependencies = toml.get("dependencies");
                    if (dependencies != null)
                        for (Config.Entry entry : dependencies.entrySet())
                            for (Config dep : entry.<List<Config>>getValue()) {
                                String ordering = dep.getOrElse("ordering", "NONE");
                                if (ordering.equals("AFTER"))
                                    before.computeIfAbsent(entry.getKey(), k -> new LinkedHashSet<>()).add(dep.get("modId"));
                                else if (ordering.equals("BEFORE"))
                                    before.computeIfAbsent(dep.get("modId"), k -> new LinkedHashSet<>()).add(entry.getKey());
                            }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
        List<ModContainer> sorted = new ArrayList<>();
        while (sorted.size() < mods.size()) {
            ModContainer next = mods.stream().filter(m -> !sorted.contains(m)
                    && before.getOrDefault(m.getModId(), Set.of()).stream().allMatch(id -> sorted.stream().anyMatch(s -> s.getModId().equals(id))
                            || mods.stream().noneMatch(o -> o.getModId().equals(id))))
                    .findFirst().orElseThrow(() -> new IllegalStateException("Mods order each other in a cycle: " + before));
            sorted.add(next);
        }
        mods.clear();
        mods.addAll(sorted);
    }

    private static Class<?> init(String name) {
        try {
            return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets each static @ObjectHolder field to the registry entry it names (a final field too, as
     * Forge's transformer allows): those naming the given registry, or (null) all of them, warning
     * of any entry not found.
     */
    private static void fillObjectHolders(@Nullable ForgeRegistry<?> only) {
        try {
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            for (String name : ModScanner.classesNaming("Lnet/minecraftforge/registries/ObjectHolder;"))
                for (Field f : init(name).getDeclaredFields()) {
                    ObjectHolder holder = f.getAnnotation(ObjectHolder.class);
                    if (holder == null || !Modifier.isStatic(f.getModifiers()))
                        continue;
                    ResourceLocation registryName = new ResourceLocation(holder.registryName());
                    if (only != null && !only.getRegistryKey().m_135782_().equals(registryName))
                        continue;
                    Object value = ForgeRegistries.ALL.stream().filter(r -> r.getRegistryKey().m_135782_().equals(registryName)).findFirst()
                            .map(r -> (Object) r.getValue(new ResourceLocation(holder.value()))).orElse(null);
                    if (value == null) {
                        if (only == null)
                            LOGGER.warn("Unable to lookup {} for {}.{}", holder.value(), name, f.getName());
                    }
                    else
                        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), value);
                }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mod whose main class shares the longest package prefix with the given class. */
    private ModContainer ownerOf(Class<?> c) {
        ModContainer best = null;
        int bestLength = -1;
        for (ModContainer mod : mods) {
            String pkg = mod.getModClass().getPackageName();
            if ((c.getName().startsWith(pkg + ".")) && pkg.length() > bestLength) {
                best = mod;
                bestLength = pkg.length();
            }
        }
        return best != null ? best : mods.get(0);
    }

    private static void within(ModContainer mod, Runnable step) {
        ModLoadingContext.get().setActiveContainer(mod);
        try {
            step.run();
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    /**
     * Each mod gets the event in turn on this thread, and the work it enqueues runs only after all
     * mods have had it, in mod order and still under that mod; Forge posts these lifecycle events
     * to mods in parallel.
     */
    private void dispatch(BiFunction<ModContainer, List<Runnable>, Event> stage) {
        List<Runnable> work = new ArrayList<>();
        for (ModContainer mod : mods)
            within(mod, () -> {
                List<Runnable> own = new ArrayList<>();
                mod.getEventBus().post(stage.apply(mod, own));
                own.forEach(w -> work.add(() -> within(mod, w)));
            });
        work.forEach(Runnable::run);
    }

    /** Prints, per mod, its configs, the registry entries in its namespace and the listeners of its classes. */
    public void report(PrintStream out) {
        for (ModContainer mod : mods) {
            out.println("== mod " + mod.getModId() + " (" + mod.getModClass().getName() + ")");
            for (ModConfig config : mod.getConfigs())
                out.println("  config " + config.getType() + " " + config.getFileName()
                        + (config.getFullPath() != null ? " at " + config.getFullPath() : ""));
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                List<ResourceLocation> own = registry.getKeys().stream().filter(k -> k.m_135827_().equals(mod.getModId())).toList();
                if (!own.isEmpty())
                    out.println("  " + own.size() + " " + registry.getRegistryKey().m_135782_().m_135815_() + ": " + own);
            }
            for (net.minecraftforge.network.simple.SimpleChannel channel : net.minecraftforge.network.simple.SimpleChannel.CHANNELS.values()) {
                List<String> messages = channel.messageTypes().stream().filter(t -> ownerOf(t) == mod).map(Class::getSimpleName).toList();
                if (!messages.isEmpty())
                    out.println("  " + messages.size() + " network messages on " + channel.getName() + ": " + messages);
            }
            for (EventBus bus : List.of((EventBus) mod.getEventBus(), (EventBus) MinecraftForge.EVENT_BUS)) {
                List<String> listeners = bus.getListeners().stream().filter(l -> ownerOf(l.sourceClass()) == mod)
                        .map(EventBus.Listener::describe).toList();
                if (!listeners.isEmpty())
                    out.println("  " + listeners.size() + " listeners on the " + bus.getName() + " bus: " + listeners);
            }
        }
    }
}
