// Stand-in for Minecraft's ModifiableAttributeInstance: a base value changed by modifiers (add, add-percent of base, multiply).
package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final List<AttributeModifier> modifiers = new ArrayList<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    @Override
    public double func_111125_b() {
        return baseValue;
    }

    @Override
    public void func_111128_a(double value) {
        this.baseValue = value;
    }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        // A modifier with the same id is replaced here; Minecraft throws IllegalArgumentException
        // when one is already applied.
        modifiers.removeIf(m -> m.func_111167_a().equals(modifier.func_111167_a()));
        modifiers.add(modifier);
    }

    @Override
    public void func_111124_b(AttributeModifier modifier) {
        modifiers.removeIf(m -> m.func_111167_a().equals(modifier.func_111167_a()));
    }

    @Override
    public double func_111126_e() {
        double value = baseValue;
        for (AttributeModifier m : modifiers)
            if (m.func_111169_c() == 0)
                value += m.func_111164_d();
        double result = value;
        for (AttributeModifier m : modifiers)
            if (m.func_111169_c() == 1)
                result += value * m.func_111164_d();
        for (AttributeModifier m : modifiers)
            if (m.func_111169_c() == 2)
                result *= 1.0 + m.func_111164_d();
        return attribute instanceof RangedAttribute r ? r.func_111109_a(result) : result;
    }
}
