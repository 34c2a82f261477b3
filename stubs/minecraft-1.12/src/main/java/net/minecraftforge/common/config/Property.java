// Stand-in for Forge's config Property: one typed value (or list) of a Configuration, with its default and comment.
package net.minecraftforge.common.config;

import java.util.Arrays;

public class Property {
    public enum Type {
        /**
         * Only four types; Forge's Property.Type also has COLOR and MOD_ID.
         */
        STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

        final char id;

        Type(char id) {
            this.id = id;
        }

        static Type of(char id) {
            for (Type t : values())
                if (t.id == id)
                    return t;
            return STRING;
        }
    }

    /**
     * Keeps no min or max bounds, valid values, language key or restart flags, all of which
     * Forge's Property holds.
     */
    private final String name;
    private final Type type;
    private final boolean isList;
    private String value;
    private String[] values;
    private String defaultValue;
    private String[] defaultValues;
    private String comment = "";
    private boolean changed;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.type = type;
        this.isList = false;
        this.value = value;
        this.defaultValue = value;
    }

    public Property(String name, String[] values, Type type) {
        this.name = name;
        this.type = type;
        this.isList = true;
        this.values = values.clone();
        this.defaultValues = values.clone();
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public boolean isList() {
        return isList;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment == null ? "" : comment;
    }

    void setDefault(String value) {
        defaultValue = value;
    }

    void setDefaults(String[] values) {
        defaultValues = values.clone();
    }

    public String getDefault() {
        return defaultValue;
    }

    public String getString() {
        return value;
    }

    /** The value as an int, or the default when it is no int. */
    public int getInt() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }

    /** The value as a boolean, or the default when it is neither true nor false. */
    public boolean getBoolean() {
        return isBoolean(value) ? Boolean.parseBoolean(value) : Boolean.parseBoolean(defaultValue);
    }

    /** The value as a double, or the default when it is no number. */
    public double getDouble() {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.parseDouble(defaultValue);
        }
    }

    public String[] getStringList() {
        return values.clone();
    }

    /** Whether the text fits this property's type. */
    boolean fits(String text) {
        switch (type) {
        case INTEGER:
            // Any run of digits fits INTEGER here, even one past int range; Forge's isIntValue
            // tests with Integer.parseInt.
            return text.matches("-?\\d+");
        case BOOLEAN:
            return isBoolean(text);
        case DOUBLE:
            try {
                Double.parseDouble(text);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        default:
            return true;
        }
    }

    private static boolean isBoolean(String text) {
        return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text);
    }

    public void set(String value) {
        if (!value.equals(this.value))
            changed = true;
        this.value = value;
    }

    public void set(String[] values) {
        if (!Arrays.equals(values, this.values))
            changed = true;
        this.values = values.clone();
    }

    public boolean hasChanged() {
        return changed;
    }

    void resetChangedState() {
        changed = false;
    }
}
