// Stand-in for Minecraft's AttributeModifier: a named change to an attribute (0 add, 1 add a share of the base, 2 multiply).
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;

    public AttributeModifier(String name, double amount, int operation) {
        this(UUID.randomUUID(), name, amount, operation);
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
    public String toString() {
        return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}";
    }
}
