package org.oblevik.mcmods.smarthoppers;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Enumeration type to define a value that can be Yes, No, Maybe, or Default.
 */
public enum Setting {
    YES, NO, MAYBE,
    DEFAULT;

    /**
     * Converts a string to its Setting equivalent. Surrounding '*' characters are ignored.
     * @param str the string value to convert to equivalent Setting (can be null)
     * @return YES/NO for boolean words, MAYBE for "maybe", NO for "none", and DEFAULT for null or unrecognized
     */
    public static final Setting from(final String str) {
        if (str!=null) {
            // Only leading and trailing '*' are stripped, so "*yes*" reads as YES but "y*es" falls
            // through to DEFAULT.
            final String value = StringUtils.strip(str,"*");
            // Null here means the text is not a boolean word, and the MAYBE/NONE checks run next.
            final Boolean b = BooleanUtils.toBooleanObject(value);
            if (b!=null) { return (Boolean.TRUE.equals(b)? YES : NO); }
            final String fastval = value.toUpperCase();
            // The comparison ignores case, so "Maybe", "maybe" and "MAYBE" all give MAYBE.
            return ("MAYBE".equals(fastval)? MAYBE : ("NONE".equals(fastval)? NO : DEFAULT));
        }
        return DEFAULT;
     }
}
