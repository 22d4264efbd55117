// Stand-in for the app's API server (not part of the app): a loopback HTTP server answering the
// endpoints of the app's Retrofit interfaces from memory. Start: ApiServer.start(port) or main.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Http.Router router = new Http.Router();

    private ApiServer(int port) throws IOException {
        AccountRoutes.register(router, store);
        ProfileRoutes.register(router, store);
        SocialRoutes.register(router, store);
        GroupResearchRoutes.register(router, store);
        ChatRoutes.register(router, store);
        router.add("GET", "files/{id}/{name}", this::file);
        router.add("GET", "directions/v5/{user}/{profile}/{coordinates}", Directions::route);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
    }

    /** Binds 127.0.0.1 on the port (0 = any free port) and starts serving. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static void log(String line) {
        System.out.println("[api-stub] " + line);
        System.out.flush();
    }

    private void exchange(HttpExchange ex) throws IOException {
        Http.Resp resp;
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        try (InputStream in = ex.getRequestBody()) {
            Http.Req req = new Http.Req(ex.getRequestMethod().toUpperCase(), java.net.URLDecoder.decode(
                    path.replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), in.readAllBytes(), store);
            Http.Handler h = router.find(req);
            if (h == null) {
                resp = Http.Resp.json(404, Http.Resp.envelopeOf(404, "no such endpoint: " + req.method + " " + path, null));
            } else {
                synchronized (store) {
                    resp = h.handle(req);
                }
            }
        } catch (Http.Fail f) {
            resp = Http.Resp.json(f.status, Http.Resp.envelopeOf(f.status, f.getMessage(), null));
        } catch (Exception | Error e) {
            e.printStackTrace();
            resp = Http.Resp.json(500, Http.Resp.envelopeOf(500, String.valueOf(e), null));
        }
        log(ex.getRequestMethod() + " " + path + " -> " + resp.status);
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(resp.status, head || resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(resp.body);
        }
    }

    /** Serves an upload back at the path the server handed out. */
    private Http.Resp file(Http.Req r) {
        Http.Upload f = store.files.get(r.param("id"));
        if (f == null) throw Http.notFound("file " + r.param("id"));
        return new Http.Resp(200, f.contentType == null ? "application/octet-stream" : f.contentType, f.data);
    }
}
