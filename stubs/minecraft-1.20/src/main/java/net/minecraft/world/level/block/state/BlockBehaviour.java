// Stand-in for Minecraft's BlockBehaviour: the settings a block is made with.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.Fluid;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** The settings of a block; copying takes another block's. */
    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public boolean randomTicks;
        public float friction = 0.6F;
        public float speedFactor = 1.0F;
        public Fluid fluid;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy */
        public static Properties m_60926_(BlockBehaviour block) {
            // Only these six settings are copied, while the game's copy also carries the others,
            // such as sound type and light emission.
            Properties other = block.properties;
            Properties p = new Properties();
            p.destroyTime = other.destroyTime;
            p.explosionResistance = other.explosionResistance;
            p.randomTicks = other.randomTicks;
            p.friction = other.friction;
            p.speedFactor = other.speedFactor;
            p.fluid = other.fluid;
            return p;
        }

        /** strength */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        /** randomTicks */
        public Properties m_60977_() {
            randomTicks = true;
            return this;
        }

        /** friction */
        public Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }

        /** speedFactor */
        public Properties m_60956_(float speedFactor) {
            this.speedFactor = speedFactor;
            return this;
        }
    }
}
