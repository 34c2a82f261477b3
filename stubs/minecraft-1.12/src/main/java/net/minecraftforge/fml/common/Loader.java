// Stand-in for FML's Loader: finds the @Mod classes on the classpath and takes each through FML's loading stages, then reports what each registered.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.loading.ModScanner;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Loads every mod the first time instance() is called, unlike FML, where instance() only creates
 * the loader and the game's startup starts mod loading separately. The stages run here are
 * pre-init, registry events, init, IMC and post-init, with no construction or load-complete stage.
 * note() and report() have no counterpart in FML's Loader.
 */
public final class Loader {
    private static final Logger LOGGER = LogManager.getLogger("FML");
    /** The vanilla holder classes that register the game's own content, in bootstrap order; those not written yet are skipped. */
    private static final List<String> VANILLA = Arrays.asList("net.minecraft.init.Blocks", "net.minecraft.init.Items", "net.minecraft.init.MobEffects",
            "net.minecraft.init.PotionTypes", "net.minecraft.init.Enchantments", "net.minecraft.init.SoundEvents", "net.minecraft.init.Biomes",
            "net.minecraftforge.fml.common.registry.VillagerRegistry", "net.minecraft.entity.EntityList");
    private static Loader instance;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    /** What each mod registered outside the registries (tile entities, messages, loot functions ...), by kind. */
    private final Map<ModContainer, Map<String, List<String>>> notes = new LinkedHashMap<>();
    private ModContainer active;

    /** Loads every mod on the classpath the first time it is called, as the game does once at start. */
    public static synchronized Loader instance() {
        if (instance == null) {
            instance = new Loader();
            instance.load();
        }
        return instance;
    }

    public static boolean isModLoaded(String modId) {
        return instance().mods.containsKey(modId);
    }

    public Map<String, ModContainer> getIndexedModList() {
        return mods;
    }

    public ModContainer activeModContainer() {
        return active;
    }

    public void setActiveModContainer(ModContainer mod) {
        active = mod;
    }

    /** The mod whose instance is given, or whose main class shares the longest package prefix with the given class. */
    public ModContainer containerOf(Object modOrClass) {
        ModContainer best = null;
        int bestLength = -1;
        for (ModContainer mod : mods.values()) {
            if (mod.getMod() == modOrClass)
                return mod;
            String pkg = mod.getModClass().getPackageName();
            if (modOrClass instanceof Class<?> c && c.getName().startsWith(pkg + ".") && pkg.length() > bestLength) {
                best = mod;
                bestLength = pkg.length();
            }
        }
        return best;
    }

    /** The game folder: system property mc.gamedir, else the working directory. */
    public static File getGameDir() {
        return Paths.get(System.getProperty("mc.gamedir", ".")).toAbsolutePath().normalize().toFile();
    }

    public File getConfigDir() {
        File dir = new File(getGameDir(), "config");
        dir.mkdirs();
        return dir;
    }

    /** Records, for the report, something the active mod registered outside the registries. */
    public void note(String kind, Object what) {
        ModContainer mod = active != null ? active : mods.get("minecraft");
        if (mod != null)
            notes.computeIfAbsent(mod, m -> new LinkedHashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>()).add(String.valueOf(what));
    }

    private void load() {
        ForgeRegistries.ALL.size();
        for (String name : VANILLA)
            try {
                Class.forName(name, true, Thread.currentThread().getContextClassLoader());
            } catch (ClassNotFoundException e) {
                // not part of the stand-in yet
            }
        List<ModContainer> found = new ArrayList<>();
        for (String name : ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod;")) {
            Class<?> c = type(name, false);
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null)
                found.add(new ModContainer(mod, c));
        }
        found.sort(Comparator.comparing(ModContainer::getModId));
        // Mods are ordered only by their after: and required-after: entries, with ties broken by
        // modid. A before: entry is ignored, and a missing required mod is not reported. A cycle
        // is broken by taking the first remaining mod, where FML stops loading with a sorting
        // error.
        while (!found.isEmpty()) {
            ModContainer next = found.stream().filter(m -> m.getLoadAfter().stream().noneMatch(a -> found.stream().anyMatch(o -> o.getModId().equals(a))))
                    .findFirst().orElse(found.get(0));
            found.remove(next);
            mods.put(next.getModId(), next);
        }
        LOGGER.info("Found {} mods: {}", mods.size(), mods.keySet());
        for (ModContainer mod : mods.values())
            within(mod, () -> {
                try {
                    mod.setMod(type(mod.getModClass().getName(), true).getDeclaredConstructor().newInstance());
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to construct mod " + mod.getModId(), e);
                }
            });
        for (ModContainer mod : mods.values())
            for (Field f : mod.getModClass().getDeclaredFields()) {
                Mod.Instance at = f.getAnnotation(Mod.Instance.class);
                ModContainer named = at == null ? null : at.value().isEmpty() ? mod : mods.get(at.value());
                if (named != null)
                    set(f, named.getMod());
            }
        for (String name : ModScanner.classesNaming("Lnet/minecraftforge/fml/common/SidedProxy;"))
            for (Field f : type(name, false).getDeclaredFields()) {
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy != null)
                    within(containerOf(f.getDeclaringClass()), () -> {
                        String side = FMLCommonHandler.instance().getSide().isClient() ? proxy.clientSide() : proxy.serverSide();
                        try {
                            set(f, type(side, true).getDeclaredConstructor().newInstance());
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException("Failed to make the " + side + " proxy of " + f, e);
                        }
                    });
            }
        for (String name : ModScanner.classesNaming("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
            Class<?> c = type(name, false);
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(FMLCommonHandler.instance().getSide()))
                within(sub.modid().isEmpty() ? containerOf(c) : mods.get(sub.modid()), () -> MinecraftForge.EVENT_BUS.register(type(name, true)));
        }
        List<String> holders = new ArrayList<>(ModScanner.classesNaming("Lnet/minecraftforge/fml/common/registry/GameRegistry$ObjectHolder;"));
        holders.addAll(ModScanner.classesNaming("Lnet/minecraftforge/fml/common/registry/GameRegistry$ItemStackHolder;"));
        net.minecraftforge.items.CapabilityItemHandler.register();
        net.minecraftforge.fluids.capability.CapabilityFluidHandler.register();
        dispatch(FMLPreInitializationEvent::new);
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            if (registry == ForgeRegistries.ITEMS && net.minecraftforge.fluids.FluidRegistry.isUniversalBucketEnabled())
                ForgeRegistries.ITEMS.register(new net.minecraftforge.fluids.UniversalBucket().func_77655_b("forge.bucketFilled").setRegistryName("forge", "bucketfilled"));
            if (registry == ForgeRegistries.RECIPES)
                for (ModContainer mod : mods.values())
                    within(mod, () -> CraftingHelper.loadRecipes(mod.getModId()));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(registry));
            applyHolders(holders, registry);
        }
        dispatch(FMLInitializationEvent::new);
        dispatch(FMLInterModComms.IMCEvent::new);
        dispatch(FMLPostInitializationEvent::new);
    }

    /** Hands a new lifecycle event to each mod's @Mod.EventHandler methods that take it, mod by mod. */
    public void dispatch(Supplier<? extends FMLEvent> stage) {
        for (ModContainer mod : mods.values())
            within(mod, () -> {
                FMLEvent event = stage.get();
                event.applyModContainer(mod);
                for (Method m : mod.getModClass().getDeclaredMethods())
                    if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event))
                        try {
                            m.setAccessible(true);
                            m.invoke(mod.getMod(), event);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(mod.getModId() + " failed in " + event.getClass().getSimpleName(), e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
            });
    }

    /** Fills the @ObjectHolder and @ItemStackHolder fields whose type this registry holds. */
    private void applyHolders(List<String> classes, ForgeRegistry<?> registry) {
        for (String name : classes) {
            Class<?> c = type(name, true);
            GameRegistry.ObjectHolder onClass = c.getAnnotation(GameRegistry.ObjectHolder.class);
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()))
                    continue;
                GameRegistry.ObjectHolder holder = f.getAnnotation(GameRegistry.ObjectHolder.class);
                GameRegistry.ItemStackHolder stack = f.getAnnotation(GameRegistry.ItemStackHolder.class);
                if (stack != null && registry == ForgeRegistries.ITEMS) {
                    set(f, GameRegistry.makeItemStack(stack.value(), stack.meta(), 1, stack.nbt().isEmpty() ? null : stack.nbt()));
                } else if ((holder != null || (onClass != null && Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())))
                        && registry.getRegistrySuperType().isAssignableFrom(f.getType())) {
                    String id = holder != null ? holder.value() : f.getName();
                    ResourceLocation key = id.contains(":") ? new ResourceLocation(id) : new ResourceLocation(onClass != null ? onClass.value() : "minecraft", id);
                    Object value = registry.getValue(key);
                    if (value != null)
                        set(f, value);
                }
            }
        }
    }

    private static Class<?> type(String name, boolean init) {
        try {
            return Class.forName(name, init, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Host: sets a static field, final ones too, as FML does when it injects values (capabilities, holders). */
    public static void injectStatic(Field f, Object value) {
        set(f, value);
    }

    /** Sets a static field, final ones too, as FML does for instances, proxies and object holders. */
    @SuppressWarnings("deprecation")
    private static void set(Field f, Object value) {
        try {
            Field u = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            u.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
            unsafe.ensureClassInitialized(f.getDeclaringClass());
            unsafe.putObjectVolatile(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void within(ModContainer mod, Runnable step) {
        ModContainer before = active;
        active = mod;
        try {
            step.run();
        } finally {
            active = before;
        }
    }

    /** Prints, per mod, the registry entries in its namespace, what else it registered and its listeners on the Forge bus. */
    public void report(PrintStream out) {
        for (ModContainer mod : mods.values()) {
            out.println("== mod " + mod.getModId() + " (" + mod.getName() + (mod.getVersion().isEmpty() ? "" : " " + mod.getVersion()) + ", " + mod.getModClass().getName() + ")");
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                List<ResourceLocation> own = registry.getKeys().stream().filter(k -> k.func_110624_b().equals(mod.getModId())).toList();
                if (!own.isEmpty())
                    out.println("  " + own.size() + " " + registry.getName() + ": " + own);
            }
            notes.getOrDefault(mod, Map.of()).forEach((kind, list) -> out.println("  " + list.size() + " " + kind + ": " + list));
            List<String> listeners = MinecraftForge.EVENT_BUS.getListeners().stream()
                    .filter(l -> (l.getOwner() != null ? l.getOwner() : containerOf(l.sourceClass())) == mod).map(EventBus.Listener::describe).toList();
            if (!listeners.isEmpty())
                out.println("  " + listeners.size() + " listeners on the forge bus: " + listeners);
        }
    }
}
