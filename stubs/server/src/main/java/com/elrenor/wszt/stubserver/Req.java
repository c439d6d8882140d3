/*
 * Stand-in for the app's backend server (test tool, not shipped): one parsed HTTP request of the stub
 * server. Reads the query string, form bodies (application/x-www-form-urlencoded), JSON bodies and
 * multipart bodies into one parameter map; multipart file parts are kept as FilePart.
 */
package com.elrenor.wszt.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Req {

    static class FilePart {
        String field;
        String fileName;
        String contentType;
        byte[] bytes;
    }

    final String method;
    /** Normalised path: no leading slash, no trailing slash ("api/login"). */
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();
    /** True when the body was JSON. */
    boolean json;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        // The raw request target: a leading "//" would otherwise be read as an authority.
        String target = ex.getRequestURI().toString();
        int q = target.indexOf('?');
        String p = decode(q < 0 ? target : target.substring(0, q));
        if (p.startsWith("http://") || p.startsWith("https://")) {
            int slash = p.indexOf('/', p.indexOf("//") + 2);
            p = slash < 0 ? "" : p.substring(slash);
        }
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        while (p.contains("//")) p = p.replace("//", "/");
        path = p;
        if (q >= 0) parseForm(target.substring(q + 1));
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return;
        if (type.startsWith("multipart/")) {
            String boundary = null;
            for (String piece : ex.getRequestHeaders().getFirst("Content-Type").split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase().startsWith("boundary=")) {
                    boundary = piece.substring("boundary=".length());
                    if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                        boundary = boundary.substring(1, boundary.length() - 1);
                    }
                }
            }
            if (boundary != null) parseMultipart(body, boundary);
        } else {
            String text = new String(body, StandardCharsets.UTF_8);
            String trimmed = text.trim();
            if (type.contains("json") || trimmed.startsWith("{")) {
                json = true;
                try {
                    JsonElement root = new JsonParser().parse(trimmed);
                    if (root.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
                            JsonElement v = e.getValue();
                            if (v == null || v.isJsonNull()) continue;
                            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException badJson) {
                    // left empty: the handler reports the missing fields
                }
            } else {
                parseForm(text);
            }
        }
    }

    String get(String name) {
        return params.get(name);
    }

    /** The parameter, trimmed, or "" when absent. */
    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) {
        return !str(name).isEmpty();
    }

    int intParam(String name, int def) {
        try {
            return (int) Double.parseDouble(str(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void parseForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            // skip CRLF after the boundary
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd >= 0 && headerEnd < end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[end - (headerEnd + 4)];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                String field = null;
                String fileName = null;
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        field = headerParam(line, "name");
                        fileName = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                if (fileName != null) {
                    FilePart f = new FilePart();
                    f.field = field;
                    f.fileName = fileName;
                    f.contentType = contentType;
                    f.bytes = content;
                    files.add(f);
                } else if (field != null) {
                    params.put(field, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String name) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                String v = piece.substring(name.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
