// Stand-in for Minecraft's GlobalPos: a block position in a dimension, with its codec (NBT: dimension id and pos ints).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class GlobalPos {
    /** CODEC */
    public static final Codec<GlobalPos> f_122633_ = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, GlobalPos at) {
            // Only NBT is encoded here: any other format gives an error result, while Minecraft's
            // record codec of dimension and pos works with any DynamicOps.
            if (ops != NbtOps.f_128958_)
                return DataResult.error("Unsupported format " + ops);
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("dimension", at.dimension.m_135782_().toString());
            tag.m_128365_("pos", new IntArrayTag(new int[] { at.pos.m_123341_(), at.pos.m_123342_(), at.pos.m_123343_() }));
            return DataResult.success((T) tag);
        }

        @Override
        public <T> DataResult<GlobalPos> parse(DynamicOps<T> ops, T input) {
            // Only a CompoundTag holding an IntArrayTag pos is read here; Minecraft's codec
            // decodes from any format.
            if (input instanceof CompoundTag tag && tag.m_128423_("pos") instanceof IntArrayTag pos && pos.getAsIntArray().length == 3) {
                ResourceLocation dimension = ResourceLocation.m_135820_(tag.m_128461_("dimension"));
                int[] xyz = pos.getAsIntArray();
                if (dimension != null)
                    return DataResult.success(m_122643_(ResourceKey.create(Registries.DIMENSION, dimension), new BlockPos(xyz[0], xyz[1], xyz[2])));
            }
            return DataResult.error("Not a global position: " + input);
        }
    };

    private final ResourceKey<Level> dimension;
    private final BlockPos pos;

    private GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
        this.dimension = dimension;
        this.pos = pos;
    }

    /** of */
    public static GlobalPos m_122643_(ResourceKey<Level> dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos);
    }

    /** dimension */
    public ResourceKey<Level> m_122640_() {
        return dimension;
    }

    /** pos */
    public BlockPos m_122646_() {
        return pos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlobalPos g && g.dimension == dimension && g.pos.equals(pos);
    }

    @Override
    public int hashCode() {
        return dimension.hashCode() * 31 + pos.hashCode();
    }

    @Override
    public String toString() {
        return dimension.m_135782_() + " " + pos;
    }
}
