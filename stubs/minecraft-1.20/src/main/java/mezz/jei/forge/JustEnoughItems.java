// Stand-in for Just Enough Items (mod "jei", client only): once the mods are loaded it finds the @JeiPlugin classes and keeps the info pages each registers.
package mezz.jei.forge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.ModScanner;

@Mod("jei")
public class JustEnoughItems {
    /** One info page: the ingredient and its lines. */
    public record InfoPage(Object ingredient, List<Component> lines) {
    }

    /** The info pages the plugins registered. */
    public static final List<InfoPage> INFO_PAGES = new ArrayList<>();

    public JustEnoughItems() {
        if (FMLEnvironment.dist.isClient())
            FMLJavaModLoadingContext.get().getModEventBus().addListener((FMLLoadCompleteEvent e) -> loadPlugins());
    }

    private static void loadPlugins() {
        IRecipeRegistration registration = new IRecipeRegistration() {
            @Override
            public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... lines) {
                INFO_PAGES.add(new InfoPage(ingredient, Arrays.asList(lines)));
            }
        };
        for (String name : ModScanner.classesNaming("Lmezz/jei/api/JeiPlugin;"))
            try {
                Class<?> plugin = Class.forName(name);
                if (IModPlugin.class.isAssignableFrom(plugin))
                    ((IModPlugin) plugin.getDeclaredConstructor().newInstance()).registerRecipes(registration);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("JEI plugin " + name, e);
            }
    }
}
