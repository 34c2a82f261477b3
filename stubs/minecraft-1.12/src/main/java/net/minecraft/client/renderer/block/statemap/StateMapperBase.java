// Stand-in for Minecraft's StateMapperBase: a state mapper that names one model per state.
package net.minecraft.client.renderer.block.statemap;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public abstract class StateMapperBase implements IStateMapper {
    /** getModelResourceLocation */
    protected abstract ModelResourceLocation func_178132_a(IBlockState state);

    /** getPropertyString: "name=value" for each property, joined by commas; "normal" when there are none */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public String func_178131_a(Map<IProperty<?>, Comparable<?>> values) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
            if (out.length() > 0)
                out.append(',');
            out.append(e.getKey().func_177701_a()).append('=').append(((IProperty) e.getKey()).func_177702_a(e.getValue()));
        }
        return out.length() == 0 ? "normal" : out.toString();
    }
}
