// Stand-in for Minecraft's Component: chat text, made as literal or translatable, and its JSON form.
package net.minecraft.network.chat;

import java.util.Locale;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import net.minecraft.ChatFormatting;

public interface Component extends FormattedText {
    /** copy */
    MutableComponent m_6881_();

    /** getString(maxLength) */
    default String m_130668_(int maxLength) {
        String s = getString();
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, null, new Object[0]);
    }

    /** translatable: with no language files, the key (or the fallback) stands for its text. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, null, new Object[0]);
    }

    /** translatable(key, args) */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, null, args);
    }

    /** translatableWithFallback */
    static MutableComponent m_264568_(String key, @Nullable String fallback) {
        return new MutableComponent(null, key, fallback, new Object[0]);
    }

    class Serializer {
        /** toJson */
        public static String m_130703_(Component component) {
            return write(component).toString();
        }

        /** fromJson: null for JSON null; bad JSON throws. */
        @Nullable
        public static MutableComponent m_130701_(String json) {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonNull() ? null : read(e);
        }

        private static JsonElement write(Component component) {
            MutableComponent c = component.m_6881_();
            JsonObject json = new JsonObject();
            if (c.text != null) {
                json.addProperty("text", c.text);
            } else {
                json.addProperty("translate", c.key);
                if (c.fallback != null)
                    json.addProperty("fallback", c.fallback);
                if (c.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : c.args)
                        with.add(arg instanceof Component a ? write(a) : arg instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(arg)));
                    json.add("with", with);
                }
            }
            // Only a named colour, bold and italic are written; an RGB colour or strikethrough is
            // dropped, unlike Minecraft, which writes them too.
            Style s = c.style;
            if (s.color != null)
                json.addProperty("color", s.color.name().toLowerCase(Locale.ROOT));
            if (s.bold != null)
                json.addProperty("bold", s.bold);
            if (s.italic != null)
                json.addProperty("italic", s.italic);
            if (!c.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                c.siblings.forEach(sibling -> extra.add(write(sibling)));
                json.add("extra", extra);
            }
            return json;
        }

        private static MutableComponent read(JsonElement e) {
            if (e.isJsonPrimitive())
                return m_237113_(e.getAsString());
            JsonObject json = e.getAsJsonObject();
            MutableComponent c;
            if (json.has("text")) {
                c = m_237113_(json.get("text").getAsString());
            } else {
                JsonArray with = json.has("with") ? json.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++)
                    args[i] = with.get(i).isJsonObject() ? read(with.get(i)) : with.get(i).getAsString();
                c = new MutableComponent(null, json.get("translate").getAsString(), json.has("fallback") ? json.get("fallback").getAsString() : null, args);
            }
            // A colour that is not a ChatFormatting name, such as "#ff0000", throws here, while
            // Minecraft reads it as an RGB colour.
            c.style = new Style(json.has("color") ? ChatFormatting.valueOf(json.get("color").getAsString().toUpperCase(Locale.ROOT)) : null,
                    json.has("bold") ? json.get("bold").getAsBoolean() : null, json.has("italic") ? json.get("italic").getAsBoolean() : null);
            if (json.has("extra"))
                json.getAsJsonArray("extra").forEach(x -> c.m_7220_(read(x)));
            return c;
        }
    }
}
