// Stand-in for JEI's IModPlugin: a mod's JEI plug-in, handed the registry by JEI (no JEI runs here).
package mezz.jei.api;

public interface IModPlugin {
    default void register(IModRegistry registry) {
    }
}
