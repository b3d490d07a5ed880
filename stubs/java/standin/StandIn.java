// Stand-in for the app's web service (not the real service): a local SOAP/ASMX look-alike that keeps its own state.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandIn {
    interface H { Map<String, Object> handle(Rq r); }

    static final Map<String, H> ROUTES = new HashMap<>();
    static final Set<String> OPEN = new HashSet<>();
    static volatile Store S = new Store();

    static {
        Account.register();
        Bills.register();
        Wallet.register();
        Reports.register();
        Dmr.register();
        Np.register();
    }

    private final HttpServer server;

    private StandIn(HttpServer server) { this.server = server; }

    /** Starts on 127.0.0.1 (0 = a free port) with freshly seeded state. */
    public static StandIn start(int port) {
        try {
            System.setProperty("java.awt.headless", "true");
            S = new Store();
            HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            hs.createContext("/", StandIn::serve);
            hs.start();
            return new StandIn(hs);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/mRechargewsa/"; }

    public void stop() { server.stop(0); }

    /** Last OTP the stand-in "sent" to this mobile number (customer or member), or null. */
    public static String lastOtp(String mobile) { synchronized (S) { return S.otps.get(mobile); } }

    /** FCM tokens recorded so far, as "memberCode=token". */
    public static List<String> tokens() { synchronized (S) { return new ArrayList<>(S.tokens); } }

    /** Read access to the state for tests (members, transactions, top-ups...). */
    public static Store state() { return S; }

    public static void main(String[] args) throws InterruptedException {
        StandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    static void on(H h, String... names) { for (String n : names) ROUTES.put(n.toUpperCase(), h); }

    static void open(String... names) { for (String n : names) OPEN.add(n.toUpperCase()); }

    // ---- HTTP ----

    private static final Pattern PATH = Pattern.compile("/mrechargewsa/(service|otherservice|appservice|dmrservice)\\.asmx(?:/(\\w+))?/?");
    private static final Pattern BODY_METHOD = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)");
    private static final Pattern LEAF = Pattern.compile("<(\\w+)>([^<]*)</(\\w+)>");

    private static void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().toLowerCase();
            Matcher pm = PATH.matcher(path);
            if (!pm.matches()) { send(ex, 404, "text/plain", "Not found"); return; }
            String body = read(ex.getRequestBody());
            String method = ex.getRequestURI().getPath().replaceAll(".*\\.[aA][sS][mM][xX]/?", "");
            String query = ex.getRequestURI().getRawQuery();
            String xml;
            Map<String, String> hdr = new HashMap<>();
            int sr = body.indexOf("<sRequest>");
            if (sr >= 0) {
                Matcher bm = BODY_METHOD.matcher(body);
                if (method.isEmpty() && bm.find()) method = bm.group(1);
                xml = inner(body.substring(sr + 10, Math.max(sr + 10, body.indexOf("</sRequest>"))));
                int h = body.indexOf("<soap:Body");
                fields(h > 0 ? body.substring(0, h) : "", hdr);
            } else if (body.startsWith("sRequest=") || body.contains("&sRequest=")) {
                xml = form(body).getOrDefault("sRequest", "");
            } else if (body.isEmpty() && query != null && query.contains("sRequest=")) {
                xml = form(query).getOrDefault("sRequest", "");
            } else {
                xml = inner(body.trim());
            }
            Map<String, String> f = new LinkedHashMap<>();
            fields(xml, f);
            if (f.isEmpty()) base64Json(body, query, f);
            String type = f.getOrDefault("REQTYPE", f.getOrDefault("Method", ""));
            if (method.isEmpty()) method = type;
            Map<String, Object> resp;
            synchronized (S) { resp = dispatch(new Rq(method, type, f, hdr.get("UserID"), hdr.get("Password"))); }
            if (resp.containsKey(RAW)) { send(ex, 200, "application/json; charset=utf-8", json(resp.get(RAW))); return; }
            String name = method.isEmpty() ? "Unknown" : method;
            String out = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body><"
                    + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result><![CDATA["
                    + json(Map.of("MRRESP", resp)) + "]]></" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>";
            send(ex, 200, "application/soap+xml; charset=utf-8", out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Server error");
        }
    }

    static Map<String, Object> dispatch(Rq r) {
        String key = r.type.toUpperCase();
        H h = ROUTES.get(key);
        if (h == null) { key = r.method.toUpperCase(); h = ROUTES.get(key); }
        if (h == null) return err("Unknown request " + (r.type.isEmpty() ? r.method : r.type));
        if (!OPEN.contains(key)) {
            String why = S.authenticate(r);
            if (why != null) return err(why);
        }
        return h.handle(r);
    }

    private static final Pattern JSON_PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");

    /** Aadhaar Pay style: a Base64 JSON object (in the body, a form value or the query), keys taken as fields. */
    private static void base64Json(String body, String query, Map<String, String> into) {
        List<String> parts = new ArrayList<>(List.of(body));
        for (String src : new String[]{body, query == null ? "" : query})
            for (String p : src.split("&")) parts.add(URLDecoder.decode(p.substring(p.indexOf('=') + 1), StandardCharsets.UTF_8));
        for (String p : parts) {
            try {
                String j = new String(java.util.Base64.getMimeDecoder().decode(p.trim()), StandardCharsets.UTF_8);
                if (!j.trim().startsWith("{")) continue;
                Matcher m = JSON_PAIR.matcher(j);
                while (m.find()) into.put(m.group(1), m.group(2) != null ? jsonText(m.group(2)) : m.group(3));
                return;
            } catch (IllegalArgumentException e) { /* not Base64 */ }
        }
    }

    private static String jsonText(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) { b.append(c); continue; }
            char n = s.charAt(++i);
            if (n == 'u' && i + 4 < s.length()) { b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
            else b.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n);
        }
        return b.toString();
    }

    private static String inner(String s) {
        s = s.trim();
        if (s.contains("<")) return s;
        if (s.contains("&lt;")) return unescape(s);
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void fields(String xml, Map<String, String> into) {
        Matcher m = LEAF.matcher(xml);
        while (m.find()) into.putIfAbsent(m.group(1), unescape(m.group(2)));
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    // ---- replies ----

    /** A reply map holding only RAW is sent as bare JSON instead of the SOAP/MRRESP envelope. */
    static final String RAW = "\u0000raw";

    static Map<String, Object> ok(Object msg, Object... kv) {
        Map<String, Object> m = row("STCODE", "0", "STMSG", msg);
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> err(String msg) { return err("1", msg); }

    static Map<String, Object> err(String code, String msg) { return row("STCODE", code, "STMSG", msg); }

    /** Success with rows, or a failure message when there are none (list parsers treat STCODE!=0 as "no data"). */
    static Map<String, Object> rows(List<?> list, String none) { return list.isEmpty() ? err(none) : ok(list); }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        json(o, b);
        return b.toString();
    }

    private static void json(Object o, StringBuilder b) {
        if (o == null) b.append("null");
        else if (o instanceof Map<?, ?> m) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) b.append(',');
                first = false;
                str(String.valueOf(e.getKey()), b);
                b.append(':');
                json(e.getValue(), b);
            }
            b.append('}');
        } else if (o instanceof Collection<?> c) {
            b.append('[');
            boolean first = true;
            for (Object x : c) { if (!first) b.append(','); first = false; json(x, b); }
            b.append(']');
        } else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else str(o.toString(), b);
    }

    private static void str(String s, StringBuilder b) {
        b.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else if (c == ']') b.append("\\u005d"); // keeps "]]>" out of the CDATA section
            else b.append(c);
        }
        b.append('"');
    }
}
