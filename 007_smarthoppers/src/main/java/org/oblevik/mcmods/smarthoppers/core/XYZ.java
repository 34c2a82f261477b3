package org.oblevik.mcmods.smarthoppers.core;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Mutable map of three dimensions, coordinates used to represent
 * grid positions within a contraption or other proximate geometric
 * context. The first and second values are 'X' and 'Y' axis values,
 * respectively. The third is a 'Z' axis value.
 */
public class XYZ {

    /// A 'not defined' dimension value
    ///
    final static int _NONE = Integer.MIN_VALUE;


    /**
     * Initializes new instance with all null values (undefined).
     */
    public XYZ() {}

    /**
     * Initializes a new instance with the same single value for
     * all three (x, y, z) axes.
     * <p>
     * @param value    The single dimension value cast to all axes.
     */
    public XYZ(final int value) {
        // Each axis gets its own one-entry array, so a later change to one axis never shows up in
        // another.
        this(value, value, value);
    }

    /**
     * Initializes a new instance for row-major layout with the column
     * and row dimension values in 'y=' and 'x=', respectively.
     * <p>
     * @param rows        The row dimension value.
     * @param cols        The column dimension value.
     */
    public XYZ(final int rows, final int cols) {
        // This form leaves z null, so slot() reports _NONE and slots() reports a single _NONE
        // entry.
        this.x = new int[]{rows};
        this.y = new int[]{cols};
    }

    /**
     * Initializes a new instance from the absolute map of the three
     * dimension values.
     * <p>
     * @param ix    The zeroth-offset row value.
     * @param iy    The zeroth-offset column value.
     * @param iz    The zeroth-offset depth value.
     */
    public XYZ(final int ix, final int iy, final int iz) {
        this.x = new int[]{ix};
        this.y = new int[]{iy};
        this.z = new int[]{iz};
    }

    /**
     * Convenience utility to 'parse' a component of the x,y,z triplet
     * from the helper string format to a representation with the unfolding
     * ranged values returned. <em>Helper format</em> is either the special
     * value '*' or an integer value or a ranged integer '[x-y]'.
     * <p>
     * @param rep    The string sub-representation to be parsed; maybe null or empty.
     * <p>
     * @return null for a non-parseable value, the single-entry integer array, or the ranged array.
     */
    public static int[] parse(String rep) {
        int[] out = null;
        // A null or blank rep, '*' and '[]' all mean "any value" and come back as null, the same
        // as unparseable input.
        rep = StringUtils.trimToNull(rep);
        if (rep == null || "*".equals(rep) || "[]".equals(rep))
            return null;

        // A plain integer is tried first. Only when that fails is the text checked for the
        // bracketed range form.
        final int asInt = NumberUtils.toInt(rep, _NONE);

        if (asInt != _NONE)
            out = new int[]{asInt};
        else if (rep.charAt(0) == '[' && rep.charAt(rep.length()-1) == ']') {
            rep = rep.substring(1, rep.length()-1);
            // The last '-' is the separator, so a negative start still parses: "[-2-1]" gives
            // {-2,-1,0,1}.
            final int sep = rep.lastIndexOf('-');
            // A separator at the very start or end means one side is empty, so the whole range is
            // rejected as null.
            if (sep <= 0 || sep >= rep.length()-1)
                return null;
            final int from = NumberUtils.toInt(rep.substring(0, sep), _NONE);
            final int to = NumberUtils.toInt(rep.substring(sep+1), _NONE);
            if (from == _NONE || to == _NONE || from > to)
                return null;
            // The range includes both ends: "[3-5]" gives N=3 and {3,4,5}. A reversed range
            // returns null rather than an empty array.
            final int N = 1 + to - from;
            out = new int[N];
            for (int i=0; i < N; i++)
                out[i] = from + i;
        }
        return out;
    }

    /**
     * Convenience utility to 'parse' a representation of either a single
     * non-negative 'z' value, or an 'x,y' pair where each part is in the
     * helper format understood by {@link #parse(String)}.
     * <p>
     * @param rep    The string representation to be parsed, maybe null, empty, or '*'.
     * @param out    The mutable output masking any existing settings.
     */
    public static void parse(String rep, final XYZ out) {
        rep = StringUtils.trimToNull(rep);
        // Wildcard-only input leaves out untouched.
        if (rep == null || "*".equals(rep) || "*,*".equals(rep))
            return;

        final int sep = rep.lastIndexOf(',');
        // Without a comma the text is only a z value. A negative or unparseable number is ignored
        // and z keeps its old value.
        if (sep < 0) {
            final int z = NumberUtils.toInt(rep, _NONE);
            if (z >= 0)
                out.z = new int[]{z};
        } else {
            // The pair form overwrites both x and y, and either may become null when its part is a
            // wildcard or unparseable.
            out.x = parse(rep.substring(0, sep));
            out.y = parse(rep.substring(sep+1));
        }
    }

    /**
     * Updates 'x' (rows) value.
     * <p>
     * @param value    The new 'rows' value.
     */
    public void x(int... value) { this.x = value; }

    /**
     * Updates 'y' (columns) value.
     * <p>
     * @param value    The new 'columns' value.
     */
    public void y(int... value) { this.y = value; }

    /**
     * Updates 'z' value.
     * <p>
     * @param value    The new 'z' value.
     */
    public void z(int... value) { this.z = value; }


    /**
     * Resets all three dimension values back to the unknown state.
     */
    public void clear() {
        this.x = this.y = this.z = null;
    }

    /**
     * These accessors never return null. An unset axis reads as _NONE, and a set axis returns the
     * field's own array.
     */
    public int[] rows() { return x != null ? x : new int[]{ _NONE }; }
    public int row() { return x != null ? x[0] : _NONE; }
    public int[] cols() { return y != null ? y : new int[]{_NONE}; }
    public int col() { return y != null ? y[0] : _NONE; }
    public int[] slots() { return z != null ? z : new int[]{_NONE}; }
    public int slot() { return z != null ? z[0] : _NONE; }


    /**
     * Returns if the given dimension offset value is defined.
     * <p>
     * @param value    An xyz dimension offset value.
     */
    public static final boolean isDefined(final int value) {
        return value != _NONE;
    }

    /**
     * Returns if the given dimension offset values are defined.
     * <p>
     * @param value    An xyz dimension offset value.
     */
    public static final boolean isDefined(final int[] value) {
        // Only the first entry is checked, so a ranged array counts as defined.
        return value != null && value.length > 0 && value[0] != _NONE;
    }

    /**
     * Returns if the XYZ joint set is defined; False only if all
     * three parts are the undefined value.
     */
    public boolean isDefined() {
        // Any non-null axis counts, even when that array itself holds _NONE.
        return x != null || y != null || z != null;
    }


    public StringBuilder toString(final StringBuilder sb) {
        sb.append("x: ").append(ArrayUtils.toString(x, "null")).append(" | ");
        sb.append("y: ").append(ArrayUtils.toString(y, "null")).append(" | ");
        sb.append("z: ").append(ArrayUtils.toString(z, "null"));
        return sb;
    }


    @Override
    public String toString() {
        return this.toString(new StringBuilder(50)).toString();
    }
    
    
    public int[] x;
    public int[] y;
    public int[] z;
}
