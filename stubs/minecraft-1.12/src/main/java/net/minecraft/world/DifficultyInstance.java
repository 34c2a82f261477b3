// Stand-in for Minecraft's DifficultyInstance: how hard the world is at a place, from the difficulty, the time and the moon.
package net.minecraft.world;

import net.minecraft.util.math.MathHelper;

public class DifficultyInstance {
    private final EnumDifficulty difficulty;
    private final float additional;

    public DifficultyInstance(EnumDifficulty difficulty, long worldTime, long chunkInhabitedTime, float moonPhaseFactor) {
        this.difficulty = difficulty;
        this.additional = difficulty == EnumDifficulty.PEACEFUL ? 0.0F
                : (0.75F + MathHelper.func_76131_a((worldTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F) * (difficulty == EnumDifficulty.HARD ? 1.0F : 0.75F)
                        * (difficulty.ordinal() + moonPhaseFactor * 0.25F);
    }

    /** getClampedAdditionalDifficulty */
    public float func_180170_c() {
        return additional < 2.0F ? 0.0F : additional > 4.0F ? 1.0F : (additional - 2.0F) / 2.0F;
    }
}
