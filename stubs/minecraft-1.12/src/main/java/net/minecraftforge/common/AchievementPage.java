// Stand-in for Forge 1.11's AchievementPage: a named page of achievements.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.stats.Achievement;

public class AchievementPage {
    private static final List<AchievementPage> PAGES = new ArrayList<>();
    private final String name;
    private final List<Achievement> achievements;

    public AchievementPage(String name, Achievement... achievements) {
        this.name = name;
        this.achievements = new ArrayList<>(Arrays.asList(achievements));
    }

    public static synchronized void registerAchievementPage(AchievementPage page) {
        for (AchievementPage known : PAGES)
            if (known.name.equals(page.name))
                throw new RuntimeException("Duplicate achievement page name \"" + page.name + "\"!");
        PAGES.add(page);
    }
}
