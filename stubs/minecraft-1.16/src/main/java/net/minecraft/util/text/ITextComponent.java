// Stand-in for Minecraft's ITextComponent: chat text, and its JSON form.
package net.minecraft.util.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public interface ITextComponent {
    /** getString: the text with translation keys as they are (the server knows no language). */
    String getString();

    /** appendSibling: the text goes after this one. */
    ITextComponent func_150257_a(ITextComponent sibling);

    /** deepCopy */
    IFormattableTextComponent func_230532_e_();

    class Serializer {
        /** toJson */
        public static String func_150696_a(ITextComponent component) {
            return toTree(component).toString();
        }

        /** getComponentFromJson */
        public static IFormattableTextComponent func_240643_a_(String json) {
            return fromTree(JsonParser.parseString(json));
        }

        private static JsonElement toTree(ITextComponent component) {
            JsonObject json = new JsonObject();
            if (component instanceof TranslationTextComponent t) {
                json.addProperty("translate", t.func_150268_i());
                if (t.func_150271_j().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : t.func_150271_j())
                        with.add(arg instanceof ITextComponent c ? toTree(c) : new JsonPrimitive(String.valueOf(arg)));
                    json.add("with", with);
                }
            } else
                json.addProperty("text", component.getString());
            if (component instanceof TextComponent c && c.color != null)
                json.addProperty("color", c.color.name().toLowerCase());
            if (component instanceof TextComponent c && !c.siblings.isEmpty()) {
                JsonArray extra = new JsonArray();
                c.siblings.forEach(s -> extra.add(toTree(s)));
                json.add("extra", extra);
            }
            return json;
        }

        private static IFormattableTextComponent fromTree(JsonElement tree) {
            if (tree.isJsonPrimitive())
                return new StringTextComponent(tree.getAsString());
            // A JSON array fails here with IllegalStateException, while Minecraft reads its first
            // element as the text and the rest as siblings; keys other than translate, with, text,
            // color and extra are ignored.
            JsonObject json = tree.getAsJsonObject();
            TextComponent c;
            if (json.has("translate")) {
                JsonArray with = json.has("with") ? json.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++)
                    args[i] = fromTree(with.get(i));
                c = new TranslationTextComponent(json.get("translate").getAsString(), args);
            } else
                c = new StringTextComponent(json.has("text") ? json.get("text").getAsString() : "");
            if (json.has("color"))
                c.color = TextFormatting.valueOf(json.get("color").getAsString().toUpperCase());
            if (json.has("extra"))
                json.getAsJsonArray("extra").forEach(e -> c.siblings.add(fromTree(e)));
            return c;
        }
    }
}
