// Stand-in for Minecraft's GameEvent: a vanilla happening that sculk sensors hear (a step, a splash).
package net.minecraft.world.level.gameevent;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class GameEvent {
    /** STEP */
    public static final GameEvent f_157785_ = register("step");
    /** SPLASH */
    public static final GameEvent f_157784_ = register("splash");
    /** HIT_GROUND and SWIM (only armorunder's muffling tags name them) */
    public static final GameEvent HIT_GROUND = register("hit_ground");
    public static final GameEvent SWIM = register("swim");
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    private static GameEvent register(String name) {
        GameEvent e = new GameEvent(name);
        ForgeRegistries.GAME_EVENTS.register(new ResourceLocation(name), e);
        return e;
    }

    /** is(tag) */
    public boolean m_204528_(net.minecraft.tags.TagKey<GameEvent> tag) {
        return ForgeRegistries.GAME_EVENTS.tags().getTag(tag).contains(this);
    }
}
