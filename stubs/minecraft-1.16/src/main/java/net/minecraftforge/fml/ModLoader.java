// Stand-in for Forge's ModLoader: finds the @Mod classes and takes each through construction, registries (filling @ObjectHolders), setup and IMC, as Forge does.
package net.minecraftforge.fml;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.ObjectHolder;
import sun.misc.Unsafe;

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

    private void load() {
        ForgeRegistries.ALL.size();
        // vanilla content registers itself first, as Minecraft's bootstrap does
        Arrays.asList("net.minecraft.fluid.Fluids", "net.minecraft.block.Blocks", "net.minecraft.item.Items", "net.minecraft.item.crafting.IRecipeSerializer").forEach(ModLoader::init);
        for (String name : ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod;")) {
            Class<?> c = init(name);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null)
                mods.add(new ModContainer(mod.value(), c));
        }
        new ModList(mods);
        LOGGER.info("Found {} mods: {}", mods.size(), mods.stream().map(ModContainer::getModId).toList());
        List<Class<?>> subscribers = ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;").stream()
                .map(ModLoader::init).filter(c -> c.isAnnotationPresent(Mod.EventBusSubscriber.class)).toList();
        for (ModContainer mod : mods)
            within(mod, () -> {
                // A mod constructor that throws ends all loading here with a RuntimeException, and
                // later mods are never built; Forge instead records the error against that mod and
                // reports the errors it collected.
                try {
                    mod.setMod(mod.getModClass().getDeclaredConstructor().newInstance());
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e);
                }
                for (Class<?> c : subscribers) {
                    Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                    // With no modid, this stub guesses the owner as the mod whose main class has
                    // the longest matching package, else the first mod (com.a.b.Events goes to a
                    // mod in com.a.b over one in com.a); Forge takes the mod whose file held the
                    // class.
                    String owner = sub.modid().isEmpty() ? ownerOf(c).getModId() : sub.modid();
                    if (owner.equals(mod.getModId()) && Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
                        sub.bus().bus().get().register(c);
                }
            });
        // SERVER configs are never opened by this stub; Forge opens them for each world when a
        // server starts.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        if (FMLEnvironment.dist.isClient())
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, FMLPaths.CONFIGDIR.get());
        List<Class<?>> holders = ModScanner.classesNaming("Lnet/minecraftforge/registries/ObjectHolder;").stream().map(ModLoader::init).toList();
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            if (registry == ForgeRegistries.FLUIDS)
                net.minecraftforge.common.ForgeMod.registerFluids();
            for (ModContainer mod : mods)
                within(mod, () -> mod.getEventBus().post(new RegistryEvent.Register<>(registry)));
            holders.forEach(c -> fillObjectHolders(c, registry));
        }
        dispatch(FMLCommonSetupEvent::new);
        // Only the client gets a side-specific setup event here; Forge also posts
        // FMLDedicatedServerSetupEvent on a dedicated server.
        if (FMLEnvironment.dist.isClient())
            dispatch(net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent::new);
        dispatch(InterModEnqueueEvent::new);
        dispatch(InterModProcessEvent::new);
        dispatch(FMLLoadCompleteEvent::new);
    }

    private static Class<?> init(String name) {
        try {
            return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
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

    /**
     * Fills the class's @ObjectHolder fields whose type belongs to the registry: a field's own name,
     * else its class's namespace plus the field name.
     */
    private static void fillObjectHolders(Class<?> c, ForgeRegistry<?> registry) {
        ObjectHolder classHolder = c.getAnnotation(ObjectHolder.class);
        for (Field f : c.getDeclaredFields()) {
            ObjectHolder holder = f.getAnnotation(ObjectHolder.class);
            int mods = f.getModifiers();
            if ((holder == null && classHolder == null) || !Modifier.isStatic(mods) || !Modifier.isFinal(mods) || !Modifier.isPublic(mods)
                    || !registry.getRegistrySuperType().isAssignableFrom(f.getType()))
                continue;
            String name = holder != null ? holder.value() : f.getName().toLowerCase(Locale.ROOT);
            ResourceLocation id = name.indexOf(':') >= 0 || classHolder == null ? new ResourceLocation(name) : new ResourceLocation(classHolder.value(), name);
            IForgeRegistryEntry<?> value = registry.getValue(id);
            if (value == null)
                LOGGER.debug("Unable to lookup {} for {}.{}", id, c.getName(), f.getName());
            else if (f.getType().isInstance(value))
                UNSAFE.putObject(UNSAFE.staticFieldBase(f), UNSAFE.staticFieldOffset(f), value);
        }
    }

    private static final Unsafe UNSAFE;
    static {
        try {
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static void within(ModContainer mod, Runnable step) {
        ModLoadingContext.get().setActiveContainer(mod);
        try {
            step.run();
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    /**
     * Each mod gets the event in turn on the calling thread, and the deferred work runs after;
     * Forge posts most of these stages to mods on parallel worker threads.
     */
    private void dispatch(Function<ModContainer, Event> stage) {
        for (ModContainer mod : mods)
            within(mod, () -> mod.getEventBus().post(stage.apply(mod)));
        DeferredWorkQueue.drain().forEach(Runnable::run);
    }

    /** Prints, per mod, its configs, the registry entries in its namespace and the listeners of its classes. */
    public void report(PrintStream out) {
        for (ModContainer mod : mods) {
            out.println("== mod " + mod.getModId() + " (" + mod.getModClass().getName() + ")");
            for (ModConfig config : mod.getConfigs())
                out.println("  config " + config.getType() + " " + config.getFileName()
                        + (config.getFullPath() != null ? " at " + config.getFullPath() : ""));
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                List<ResourceLocation> own = registry.getKeys().stream().filter(k -> k.func_110624_b().equals(mod.getModId())).toList();
                if (!own.isEmpty())
                    out.println("  " + own.size() + " " + registry.getRegistryName().func_110623_a() + ": " + own);
            }
            List<ResourceLocation> conditions = net.minecraftforge.common.crafting.CraftingHelper.getConditionIds().stream()
                    .filter(k -> k.func_110624_b().equals(mod.getModId())).toList();
            if (!conditions.isEmpty())
                out.println("  " + conditions.size() + " recipe conditions: " + conditions);
            List<ResourceLocation> functions = net.minecraft.world.storage.loot.functions.LootFunctionManager.getRegistered().keySet().stream()
                    .filter(k -> k.func_110624_b().equals(mod.getModId())).toList();
            if (!functions.isEmpty())
                out.println("  " + functions.size() + " loot functions: " + functions);
            for (EventBus bus : List.of((EventBus) mod.getEventBus(), (EventBus) MinecraftForge.EVENT_BUS)) {
                List<String> listeners = bus.getListeners().stream().filter(l -> ownerOf(l.sourceClass()) == mod)
                        .map(EventBus.Listener::describe).toList();
                if (!listeners.isEmpty())
                    out.println("  " + listeners.size() + " listeners on the " + bus.getName() + " bus: " + listeners);
            }
        }
    }
}
