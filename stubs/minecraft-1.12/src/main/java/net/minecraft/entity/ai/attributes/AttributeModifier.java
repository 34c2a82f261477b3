// Stand-in for Minecraft's AttributeModifier: a change to an attribute (0 adds, 1 adds a share of the base, 2 multiplies).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

import net.minecraft.util.math.MathHelper;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;

    public AttributeModifier(String name, double amount, int operation) {
        this(MathHelper.func_180182_a(new java.util.Random()), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    /** getID */
    public UUID func_111167_a() {
        return id;
    }

    /** getName */
    public String func_111166_b() {
        return name;
    }

    /** getOperation */
    public int func_111169_c() {
        return operation;
    }

    /** getAmount */
    public double func_111164_d() {
        return amount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AttributeModifier m && m.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}";
    }
}
