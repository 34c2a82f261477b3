// Stand-in for Minecraft's StateMap: a state mapper that leaves some properties out of the variant.
package net.minecraft.client.renderer.block.statemap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public class StateMap extends StateMapperBase {
    private final List<IProperty<?>> ignored;

    private StateMap(List<IProperty<?>> ignored) {
        this.ignored = ignored;
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected ModelResourceLocation func_178132_a(IBlockState state) {
        // Pairs follow the state's property order, the declared order in this stub, where
        // Minecraft's name-sorted states give sorted variants.
        String variant = state.func_177228_b().entrySet().stream().filter(e -> !ignored.contains(e.getKey()))
                .map(e -> ((IProperty) e.getKey()).func_177701_a() + "=" + ((IProperty) e.getKey()).func_177702_a((Comparable) e.getValue())).collect(Collectors.joining(","));
        return new ModelResourceLocation(state.func_177230_c().getRegistryName(), variant.isEmpty() ? "normal" : variant);
    }

    public static class Builder {
        private final List<IProperty<?>> ignored = new ArrayList<>();

        /** ignore */
        public Builder func_178442_a(IProperty<?>... properties) {
            ignored.addAll(Arrays.asList(properties));
            return this;
        }

        /** build */
        public StateMap func_178441_a() {
            return new StateMap(ignored);
        }
    }
}
