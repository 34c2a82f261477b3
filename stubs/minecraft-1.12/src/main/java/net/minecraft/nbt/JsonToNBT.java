// Stand-in for Minecraft's JsonToNBT: parses NBT text ({key:value,...}, lists, numbers with type suffixes, quoted strings).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class JsonToNBT {
    private final String text;
    private int pos;

    private JsonToNBT(String text) {
        this.text = text;
    }

    /** getTagFromJson */
    public static NBTTagCompound func_180713_a(String json) throws NBTException {
        JsonToNBT parser = new JsonToNBT(json);
        NBTTagCompound tag = parser.compound();
        parser.skip();
        if (parser.pos != json.length())
            throw parser.error("Trailing data");
        return tag;
    }

    private NBTException error(String what) {
        return new NBTException(what + " at " + pos + ": " + text);
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
    }

    private boolean take(char c) {
        skip();
        if (pos < text.length() && text.charAt(pos) == c) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(char c) throws NBTException {
        if (!take(c))
            throw error("Expected '" + c + "'");
    }

    private NBTTagCompound compound() throws NBTException {
        expect('{');
        NBTTagCompound tag = new NBTTagCompound();
        if (take('}'))
            return tag;
        do {
            String key = word();
            expect(':');
            tag.func_74782_a(key, value());
        } while (take(','));
        expect('}');
        return tag;
    }

    private NBTBase value() throws NBTException {
        skip();
        if (pos >= text.length())
            throw error("Expected a value");
        char c = text.charAt(pos);
        if (c == '{')
            return compound();
        if (c == '[') {
            pos++;
            // Only int arrays are read. Minecraft also reads [B; and [L; arrays, which here fall
            // through to the list path, so [B;1b,2b] gives a list holding just the string B;1b.
            if (text.startsWith("I;", pos)) {
                pos += 2;
                List<Integer> ints = new ArrayList<>();
                if (!take(']')) {
                    // An entry that is not a plain int, such as 1b, throws NumberFormatException
                    // here rather than Minecraft's NBTException.
                    do
                        ints.add(Integer.parseInt(word()));
                    while (take(','));
                    expect(']');
                }
                return new NBTTagIntArray(ints.stream().mapToInt(Integer::intValue).toArray());
            }
            NBTTagList list = new NBTTagList();
            if (take(']'))
                return list;
            // An element of another type than the first is dropped silently by the list, where
            // Minecraft's parser throws an NBTException.
            do
                list.func_74742_a(value());
            while (take(','));
            expect(']');
            return list;
        }
        if (c == '"' || c == '\'')
            return new NBTTagString(word());
        return primitive(word());
    }

    private static NBTBase primitive(String s) {
        try {
            char last = Character.toLowerCase(s.charAt(s.length() - 1));
            String body = s.substring(0, s.length() - 1);
            switch (last) {
            case 'b':
                return new NBTTagByte(Byte.parseByte(body));
            case 's':
                return new NBTTagShort(Short.parseShort(body));
            case 'l':
                return new NBTTagLong(Long.parseLong(body));
            case 'f':
                return new NBTTagFloat(Float.parseFloat(body));
            case 'd':
                return new NBTTagDouble(Double.parseDouble(body));
            default:
                if (s.matches("-?\\d+"))
                    return new NBTTagInt(Integer.parseInt(s));
                if (s.matches("-?\\d*\\.\\d+"))
                    return new NBTTagDouble(Double.parseDouble(s));
            }
        } catch (NumberFormatException e) {
            // not a number: a plain string
        }
        if (s.equals("true") || s.equals("false"))
            return new NBTTagByte((byte) (s.equals("true") ? 1 : 0));
        return new NBTTagString(s);
    }

    /** A quoted string, or the run of characters up to the next separator. */
    private String word() throws NBTException {
        skip();
        if (pos < text.length() && (text.charAt(pos) == '"' || text.charAt(pos) == '\'')) {
            char quote = text.charAt(pos++);
            StringBuilder out = new StringBuilder();
            while (pos < text.length() && text.charAt(pos) != quote) {
                char c = text.charAt(pos++);
                out.append(c == '\\' && pos < text.length() ? text.charAt(pos++) : c);
            }
            expect(quote);
            return out.toString();
        }
        int start = pos;
        while (pos < text.length() && ",:{}[]".indexOf(text.charAt(pos)) < 0)
            pos++;
        String s = text.substring(start, pos).trim();
        if (s.isEmpty())
            throw error("Expected a key or value");
        return s;
    }
}
