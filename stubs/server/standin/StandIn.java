// Stand-in for the app's server (api.app.example and api.service.example): a small working server
// on this machine, over http (port 80) and https (port 443), doing the real work on in-memory
// state. The JVM finds it through the hosts file stubs/hosts (-Djdk.net.hosts.file) and trusts its
// certificate through stubs/standin.p12 (-Djavax.net.ssl.trustStore). Wire format: a multipart
// POST with a "params" part {"Head":..,"Body":..}; every reply is {"Head":{"Time","Error":{type,
// ue,code}},"Body":..}. One session store serves both names and schemes (cookie XZSID).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Runs an HTTP and an HTTPS server that share one handler and are bound to the address that
 * api.app.example resolves to. The constructor loads the reference data, then lets the endpoint
 * classes register their handlers through api and page. For each request, serve takes the session
 * named by the cookie, making a new one and setting the cookie when the request sent none or an
 * unknown one. A GET goes to the first page, in registration order, whose prefix starts the path
 * and that returns a reply, or else gets a 404. Any other method goes to the endpoint of that
 * exact path. There, an ApiError becomes the Error of the Head, and a RuntimeException becomes a
 * 500.
 */
public final class StandIn {

    /** An endpoint: answers a call with the reply's Body, or throws ApiError. */
    public interface Api {
        Object answer(Call call) throws ApiError;
    }

    /** A page or file fetched with GET (WebView pages, pictures). */
    public interface Page {
        Reply render(Call call);
    }

    public static final class Reply {
        final String contentType;
        final byte[] bytes;

        public Reply(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Reply html(String html) {
            return new Reply("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final String COOKIE = "XZSID";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Api> apis = new HashMap<String, Api>();
    private final Map<String, Page> pages = new LinkedHashMap<String, Page>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer http;
    private final HttpsServer https;

    /** The reference data of stubs/data.json. */
    public final JsonObject data;
    public final Store store = new Store();

    private StandIn(int httpPort, int httpsPort) throws IOException {
        data = readData();
        Init.register(this);
        Account.register(this);
        Targets.register(this);
        Home.register(this);
        Topics.register(this);
        Friends.register(this);
        Messages.register(this);
        Feeds.register(this);
        Pictures.register(this);

        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        // the address the hosts file (-Djdk.net.hosts.file) gives the app's host names
        InetAddress address = InetAddress.getByName("api.app.example");
        http = HttpServer.create(new InetSocketAddress(address, httpPort), 0);
        http.createContext("/", handler);
        https = HttpsServer.create(new InetSocketAddress(address, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", handler);
        http.start();
        https.start();
    }

    /** Starts a server with empty state on the ports of the settings (80 and 443). */
    public static StandIn start() throws IOException {
        return new StandIn(Integer.getInteger("standin.http", 80), Integer.getInteger("standin.https", 443));
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    public void api(String path, Api api) {
        apis.put(path, api);
    }

    /** A GET page for every path that starts with prefix. */
    public void page(String prefix, Page page) {
        pages.put(prefix, page);
    }

    /** The server's log; captchas are written to it, as the stand-in for the SMS gateway. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[stand-in] " + line);
    }

    /** The code of the last captcha the log shows for tel, or null. */
    public String lastCaptcha(String tel) {
        String found = null;
        String prefix = "SMS to " + tel + ": ";
        for (String line : log()) {
            if (line.startsWith(prefix)) {
                found = line.substring(prefix.length());
            }
        }
        return found;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Store.Session session = store.session(cookie(exchange.getRequestHeaders().getFirst("Cookie")));
        if (!session.token.equals(cookie(exchange.getRequestHeaders().getFirst("Cookie")))) {
            exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.token);
        }
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                for (Map.Entry<String, Page> page : pages.entrySet()) {
                    if (path.startsWith(page.getKey())) {
                        Reply reply = page.getValue().render(new Call(this, session, path, new JsonObject(),
                                new HashMap<String, byte[]>(), exchange.getRequestURI().getQuery()));
                        if (reply != null) {
                            send(exchange, 200, reply.contentType, reply.bytes);
                            return;
                        }
                    }
                }
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api api = apis.get(path);
            if (api == null) {
                log("no endpoint " + path);
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            JsonObject body = parseMultipart(readAll(exchange.getRequestBody()), files);
            log("POST " + path + " " + body);
            Object replyBody;
            JsonObject error = new JsonObject();
            try {
                replyBody = api.answer(new Call(this, session, path, body, files, null));
                error.addProperty("type", 0);
                error.addProperty("ue", "");
                error.addProperty("code", "0");
            } catch (ApiError e) {
                replyBody = e.body;
                error.addProperty("type", e.type);
                error.addProperty("ue", e.getMessage());
                error.addProperty("code", e.code);
            }
            JsonObject head = new JsonObject();
            head.addProperty("Time", String.valueOf(now()));
            head.add("Error", error);
            JsonObject reply = new JsonObject();
            reply.add("Head", head);
            reply.add("Body", replyBody == null ? new JsonObject() : GSON.toJsonTree(replyBody));
            String text = GSON.toJson(reply);
            log("reply " + path + " " + (text.length() > 400 ? text.substring(0, 400) + "…" : text));
            send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        int at = header.indexOf(COOKIE + "=");
        if (at < 0) {
            return null;
        }
        String value = header.substring(at + COOKIE.length() + 1);
        int end = value.indexOf(';');
        return (end < 0 ? value : value.substring(0, end)).trim();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Splits the app's multipart body (boundary "*****"): the "params" part holds the JSON, whose
     * Body is returned; file parts go to files by their name.
     */
    static JsonObject parseMultipart(byte[] bytes, Map<String, byte[]> files) {
        byte[] delimiter = "--*****".getBytes(StandardCharsets.ISO_8859_1);
        JsonObject body = new JsonObject();
        int at = indexOf(bytes, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 <= bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(bytes, delimiter, start);
            int end = (next < 0 ? bytes.length : next) - 2; // CRLF before the next delimiter
            int headersEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > end) {
                break;
            }
            String headers = new String(bytes, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(bytes, headersEnd + 4, Math.max(end, headersEnd + 4));
            String name = attribute(headers, "name");
            if (headers.contains("filename=")) {
                files.put(name, content);
            } else if ("params".equals(name)) {
                JsonElement params = JsonParser.parseString(new String(content, StandardCharsets.UTF_8));
                JsonElement b = params.getAsJsonObject().get("Body");
                if (b != null && b.isJsonObject()) {
                    body = b.getAsJsonObject();
                }
            }
            at = next;
        }
        return body;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] bytes, byte[] part, int from) {
        outer:
        for (int i = from; i <= bytes.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject readData() throws IOException {
        Reader reader = new FileReader(System.getProperty("standin.data", "stubs/data.json"), StandardCharsets.UTF_8);
        try {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
    }

    private static SSLContext sslContext() throws IOException {
        try {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/standin.p12"));
            try {
                keyStore.load(in, password);
            } finally {
                in.close();
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, new SecureRandom());
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
