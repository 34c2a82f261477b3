// Stand-in for Minecraft's EntityLlama: a llama.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityLlama extends AbstractChestHorse {
    public EntityLlama(World world) {
        super(world);
    }

    private int variant;
    /**
     * Stays 1 here; Minecraft's llamas get a random strength on spawn.
     */
    private int strength = 1;

    /** getVariant */
    public int func_190719_dM() {
        return variant;
    }

    /** setVariant */
    public void func_190710_o(int variant) {
        this.variant = variant;
    }

    /** getStrength */
    public int func_190707_dL() {
        return strength;
    }

    /** setStrength */
    private void func_190706_p(int strength) {
        this.strength = Math.max(1, Math.min(5, strength));
    }
}
