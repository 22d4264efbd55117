// Stand-in for the app's API server (not part of the app): small JSON helpers shared by the handlers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String EMPTY_ID = "00000000-0000-0000-0000-000000000000";

    private J() {
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Field look-up that ignores the case of the key (the app sends "Id", "id", "GroupId", "groupId"...). */
    static JsonElement get(JsonObject o, String... keys) {
        if (o == null) return null;
        for (String k : keys) {
            JsonElement v = o.get(k);
            if (v == null) {
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(k)) {
                        v = e.getValue();
                        break;
                    }
                }
            }
            if (v != null && !v.isJsonNull()) return v;
        }
        return null;
    }

    static String str(JsonObject o, String... keys) {
        JsonElement v = get(o, keys);
        if (v == null) return null;
        if (v.isJsonPrimitive()) return v.getAsString();
        return v.toString();
    }

    /** An id value: empty strings and the all-zero GUID count as absent. */
    static String id(JsonObject o, String... keys) {
        String s = str(o, keys);
        return s == null || s.isEmpty() || s.equals(EMPTY_ID) || s.equals("null") ? null : s;
    }

    static boolean bool(JsonObject o, String key, boolean def) {
        String s = str(o, key);
        return s == null ? def : s.equalsIgnoreCase("true") || s.equals("1");
    }

    static double num(JsonObject o, String key, double def) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) num(o, key, def);
    }

    /** Values of an array field, or of a single value, as strings. */
    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement v = get(o, key);
        if (v == null) return out;
        if (v.isJsonPrimitive() && v.getAsString().trim().startsWith("[")) v = parse(v.getAsString());
        if (v.isJsonObject()) { // a list object serialized field by field: take its array
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) if (e.getValue().isJsonArray()) v = e.getValue();
        }
        if (v.isJsonObject()) return out;
        if (v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) {
                if (e.isJsonNull()) continue;
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        } else {
            out.add(v.getAsString());
        }
        return out;
    }

    /** An array field that may also arrive as a JSON text inside a multipart part. */
    static JsonArray array(JsonObject o, String key) {
        JsonElement v = get(o, key);
        if (v == null) return new JsonArray();
        if (v.isJsonPrimitive()) v = parse(v.getAsString());
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    static JsonElement parse(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return new JsonPrimitive(s);
        }
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** "Title" -> "title", "SubCategoryId" -> "subCategoryId". */
    static String camel(String key) {
        if (key == null || key.isEmpty()) return key;
        return Character.toLowerCase(key.charAt(0)) + key.substring(1);
    }

    /** Contains, ignoring case; a null or empty needle matches everything. */
    static boolean like(String hay, String needle) {
        if (needle == null || needle.isEmpty()) return true;
        return hay != null && hay.toLowerCase().contains(needle.toLowerCase());
    }
}
