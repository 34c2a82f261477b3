// Stand-in for Minecraft's BuiltInLootTables: the vanilla chest loot table ids callers name (named by their field here).
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {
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
}
