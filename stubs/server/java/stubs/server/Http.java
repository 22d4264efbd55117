// Stand-in for the app's API server (not part of the app): request, response and routing types.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {
    }

    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    /** A request the handler refuses: answered with the status and an ApiResponse carrying the message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Fail bad(String message) {
        return new Fail(400, message);
    }

    static Fail notFound(String what) {
        return new Fail(404, what + " not found");
    }

    /** One file part of a multipart request. */
    static final class Upload {
        final String part, name, contentType;
        final byte[] data;

        Upload(String part, String name, String contentType, byte[] data) {
            this.part = part;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Headers headers;
        final byte[] body;
        final Store store;
        Map<String, String> params = new LinkedHashMap<>();
        private JsonElement json;
        private JsonObject form;
        private final List<Upload> uploads = new ArrayList<>();

        Req(String method, String path, String rawQuery, Headers headers, byte[] body, Store store) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.store = store;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(k.toLowerCase(), x -> new ArrayList<>()).add(v);
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** Query value (key case ignored); empty and all-zero ids count as absent. */
        String q(String key) {
            List<String> v = query.get(key.toLowerCase());
            if (v == null || v.isEmpty()) return null;
            String s = v.get(0);
            return s.isEmpty() || s.equals(J.EMPTY_ID) || s.equals("null") ? null : s;
        }

        List<String> qs(String key) {
            List<String> out = new ArrayList<>();
            for (String s : query.getOrDefault(key.toLowerCase(), List.of())) if (!s.isEmpty()) out.add(s);
            return out;
        }

        int qi(String key, int def) {
            try {
                String s = q(key);
                return s == null ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Boolean qb(String key) {
            String s = q(key);
            return s == null ? null : Boolean.valueOf(s.equalsIgnoreCase("true"));
        }

        String param(String name) {
            return params.get(name);
        }

        /** The JSON body (object or array). */
        JsonElement json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                json = s.isEmpty() ? JsonNull.INSTANCE : J.parse(s);
            }
            return json;
        }

        /** The JSON body object, or the text parts of a multipart body as one object. */
        JsonObject obj() {
            if (isMultipart()) return form();
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        boolean isMultipart() {
            String ct = headers.getFirst("Content-Type");
            return ct != null && ct.toLowerCase().startsWith("multipart/");
        }

        /** Multipart text parts; a part name sent more than once gives an array. */
        JsonObject form() {
            if (form == null) {
                form = new JsonObject();
                if (isMultipart()) parseMultipart();
            }
            return form;
        }

        List<Upload> uploads() {
            form();
            return uploads;
        }

        String culture() {
            String c = headers.getFirst("culture");
            return c == null ? "en-US" : c;
        }

        /** The signed-in account, or null for a visitor (no or expired token). */
        JsonObject viewer() {
            return store.userForAuthorization(headers.getFirst("Authorization"));
        }

        /** The signed-in account; a visitor gets 401. */
        JsonObject user() {
            JsonObject u = viewer();
            if (u == null) throw new Fail(401, "Authorization required");
            return u;
        }

        String viewerId() {
            JsonObject u = viewer();
            return u == null ? null : J.str(u, "id");
        }

        private void parseMultipart() {
            String ct = headers.getFirst("Content-Type");
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (!m.find()) return;
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            boolean base64Names = "true".equalsIgnoreCase(headers.getFirst("EncodedBase64FileName"));
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next - 2; // CRLF before the next boundary
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > end) break;
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
                addPart(head, data, base64Names);
                pos = next;
            }
        }

        private void addPart(String head, byte[] data, boolean base64Names) {
            String name = null, fileName = null, type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(line);
                    if (n.find()) name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                    if (f.find()) fileName = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name == null) return;
            if (fileName != null) {
                uploads.add(new Upload(name, base64Names ? decodeName(fileName) : fileName, type, data));
                return;
            }
            String text = new String(data, StandardCharsets.UTF_8);
            JsonElement value = J.el(text);
            String t = text.trim();
            if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("false")) value = J.el(Boolean.parseBoolean(t));
            else if (t.startsWith("[") || t.startsWith("{")) value = J.parse(t);
            JsonElement prev = form.get(name);
            if (prev == null) {
                form.add(name, value);
            } else {
                JsonArray a;
                if (prev.isJsonArray() && prev.getAsJsonArray().size() > 0 && !t.startsWith("[")) {
                    a = prev.getAsJsonArray();
                } else {
                    a = new JsonArray();
                    a.add(prev);
                }
                a.add(value);
                form.add(name, a);
            }
        }

        /** File names arrive as Base64(stem) + "." + extension when EncodedBase64FileName is set. */
        private static String decodeName(String n) {
            int dot = n.lastIndexOf('.');
            String stem = dot < 0 ? n : n.substring(0, dot);
            String ext = dot < 0 ? "" : n.substring(dot);
            try {
                return new String(Base64.getDecoder().decode(stem), StandardCharsets.UTF_8) + ext;
            } catch (IllegalArgumentException e) {
                return n;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** A bare JSON answer (the list and detail endpoints). */
        static Resp json(int status, JsonElement e) {
            return new Resp(status, "application/json; charset=utf-8", J.GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Resp ok(JsonElement e) {
            return json(200, e);
        }

        /** The ApiResponse envelope: {errorMessages, enumResult, successEnum, entity}. */
        static Resp envelope(Object entity) {
            return json(200, envelopeOf(200, null, J.el(entity)));
        }

        static JsonObject envelopeOf(int status, String error, JsonElement entity) {
            return J.obj("errorMessages", error, "enumResult", status == 200 ? 0 : status,
                    "successEnum", status == 200 ? 1 : 0, "entity", entity);
        }
    }

    /** Method + path pattern ("MobileWebApi/api/Blog/GetBlogInformation/{id}") -> handler. */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String pattern, Handler h) {
            List<String> names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
            StringBuilder re = new StringBuilder("(?i)/?");
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(pattern.substring(last))).append("/?");
            routes.add(new Object[]{method, Pattern.compile(re.toString()), names, h});
        }

        @SuppressWarnings("unchecked")
        Handler find(Req r) {
            for (Object[] route : routes) {
                if (!route[0].equals(r.method)) continue;
                Matcher m = ((Pattern) route[1]).matcher(r.path);
                if (!m.matches()) continue;
                List<String> names = (List<String>) route[2];
                for (int i = 0; i < names.size(); i++) {
                    r.params.put(names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                return (Handler) route[3];
            }
            return null;
        }
    }
}
