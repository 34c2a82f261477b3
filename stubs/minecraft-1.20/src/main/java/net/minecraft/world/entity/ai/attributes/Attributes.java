// Stand-in for Minecraft's Attributes: the vanilla attributes, registered under their ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = register("generic.max_health", 20, 1, 1024);
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = register("generic.follow_range", 32, 0, 2048);
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = register("generic.knockback_resistance", 0, 0, 1);
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7, 0, 1024);
    /** FLYING_SPEED */
    public static final Attribute f_22280_ = register("generic.flying_speed", 0.4, 0, 1024);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = register("generic.attack_damage", 2, 0, 2048);
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = register("generic.attack_speed", 4, 0, 1024);
    /** ARMOR */
    public static final Attribute f_22284_ = register("generic.armor", 0, 0, 30);
    /** ARMOR_TOUGHNESS */
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0, 0, 20);
    /** LUCK */
    public static final Attribute f_22286_ = register("generic.luck", 0, -1024, 1024);

    static Attribute register(String name, double dflt, double min, double max) {
        // This builds a plain Attribute, so these values are never clamped here; in Minecraft each
        // vanilla attribute is a RangedAttribute kept within its range, such as knockback
        // resistance within 0 to 1.
        Attribute a = new Attribute("attribute.name." + name, dflt, min, max);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(name), a);
        return a;
    }
}
