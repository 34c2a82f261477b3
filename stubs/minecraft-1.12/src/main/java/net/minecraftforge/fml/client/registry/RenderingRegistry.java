// Stand-in for FML's RenderingRegistry: the renderer factories by entity class; nothing is drawn, so no renderer is made.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.Loader;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, IRenderFactory<? extends Entity>> FACTORIES = new LinkedHashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> renderFactory) {
        FACTORIES.put(entityClass, renderFactory);
        Loader.instance().note("entity renderers", entityClass.getName());
    }

    /** Host and tests: the renderer factory of the entity class, or null. */
    public static IRenderFactory<? extends Entity> getRenderFactory(Class<? extends Entity> entityClass) {
        return FACTORIES.get(entityClass);
    }
}
