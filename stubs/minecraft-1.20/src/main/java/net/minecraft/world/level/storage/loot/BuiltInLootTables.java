// Stand-in for Minecraft's BuiltInLootTables: the vanilla chest loot table ids callers name (named by their field here).
package net.minecraft.world.level.storage.loot;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
    /**
     * Each path here is built from its field name, so it differs from the game's id for the same
     * table, such as chests/simple_dungeon for the table the map below marks that way.
     */
    public static final ResourceLocation f_230876_ = new ResourceLocation("chests/f_230876");
    public static final ResourceLocation f_230877_ = new ResourceLocation("chests/f_230877");
    public static final ResourceLocation f_78686_ = new ResourceLocation("chests/f_78686");
    public static final ResourceLocation f_78688_ = new ResourceLocation("chests/f_78688");
    public static final ResourceLocation f_78689_ = new ResourceLocation("chests/f_78689");
    public static final ResourceLocation f_78691_ = new ResourceLocation("chests/f_78691");
    public static final ResourceLocation f_78695_ = new ResourceLocation("chests/f_78695");
    public static final ResourceLocation f_78696_ = new ResourceLocation("chests/f_78696");
    public static final ResourceLocation f_78697_ = new ResourceLocation("chests/f_78697");
    public static final ResourceLocation f_78699_ = new ResourceLocation("chests/f_78699");
    public static final ResourceLocation f_78700_ = new ResourceLocation("chests/f_78700");
    public static final ResourceLocation f_78701_ = new ResourceLocation("chests/f_78701");
    public static final ResourceLocation f_78725_ = new ResourceLocation("chests/f_78725");
    public static final ResourceLocation f_78726_ = new ResourceLocation("chests/f_78726");
    public static final ResourceLocation f_78733_ = new ResourceLocation("chests/f_78733");
    public static final ResourceLocation f_78735_ = new ResourceLocation("chests/f_78735");
    public static final ResourceLocation f_78736_ = new ResourceLocation("chests/f_78736");
    public static final ResourceLocation f_78741_ = new ResourceLocation("chests/f_78741");
    public static final ResourceLocation f_78742_ = new ResourceLocation("chests/f_78742");
    public static final ResourceLocation f_78753_ = new ResourceLocation("chests/f_78753");
    public static final ResourceLocation f_78754_ = new ResourceLocation("chests/f_78754");
    public static final ResourceLocation f_78755_ = new ResourceLocation("chests/f_78755");
    public static final ResourceLocation f_78756_ = new ResourceLocation("chests/f_78756");
    public static final ResourceLocation f_78757_ = new ResourceLocation("chests/f_78757");
    public static final ResourceLocation f_78758_ = new ResourceLocation("chests/f_78758");
    public static final ResourceLocation f_78759_ = new ResourceLocation("chests/f_78759");
    public static final ResourceLocation f_78760_ = new ResourceLocation("chests/f_78760");
    public static final ResourceLocation f_78761_ = new ResourceLocation("chests/f_78761");
    public static final ResourceLocation f_78763_ = new ResourceLocation("chests/f_78763");
    public static final ResourceLocation f_78764_ = new ResourceLocation("chests/f_78764");

    /** How many pools (main, pool1, ...) the game's table has, for the named tables that have more than one. */
    private static final Map<ResourceLocation, Integer> POOLS = Map.ofEntries(
            Map.entry(f_78742_, 3), // simple_dungeon
            Map.entry(f_78759_, 3), // abandoned_mineshaft
            Map.entry(f_78764_, 2), // desert_pyramid
            Map.entry(f_78688_, 2), // igloo_chest
            Map.entry(f_78689_, 3), // woodland_mansion
            Map.entry(f_78691_, 2), // underwater_ruin_big
            Map.entry(f_78695_, 2), // shipwreck_treasure
            Map.entry(f_78696_, 4), // pillager_outpost
            Map.entry(f_78697_, 3), // bastion_treasure
            Map.entry(f_78699_, 3), // bastion_bridge
            Map.entry(f_78700_, 3), // bastion_hoglin_stable
            Map.entry(f_230876_, 2)); // ancient_city

    /**
     * This count exists only in the stub, since the game reads pools from the table's data; any id
     * not in the map, listed above or not, gives 1.
     */
    public static int pools(ResourceLocation table) {
        return POOLS.getOrDefault(table, 1);
    }
}
