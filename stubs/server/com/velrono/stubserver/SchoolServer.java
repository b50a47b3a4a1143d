package com.velrono.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's school server (URLCommonConfig.HOME_IP and the other hosts): the JDK's
 * HTTP server on 127.0.0.1, all state in memory in a {@link Store} seeded from school-seed.json.
 * Each module area registers its routes from its own handler class; the web host's pages come
 * from {@link WebPageHandler}.
 */
public class SchoolServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    private final WebPageHandler webPages;
    private volatile boolean verbose;

    private SchoolServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        new LoginHandler(store).register(router);
        new MineHandler(store).register(router);
        new QualityGrowthHandler(store).register(router);
        new EvaluationHandler(store).register(router);
        new ArchiveHandler(store).register(router);
        new BasicHandler(store).register(router);
        new MessageHandler(store).register(router);
        webPages = new WebPageHandler(store);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed from the classpath. */
    public static SchoolServer start(int port) {
        return start(port, null);
    }

    /** As {@link #start(int)}, with the seed read from seedFile when it is not null. */
    public static SchoolServer start(int port, Path seedFile) {
        try {
            Store store = seedFile == null ? Store.fromClasspath("/school-seed.json") : Store.fromFile(seedFile);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newCachedThreadPool();
            http.setExecutor(executor);
            SchoolServer server = new SchoolServer(http, executor, store);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the school server", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        if (BasicHandler.serveRaw(store, ex)) return;
        int httpCode = 200;
        JsonObject reply;
        // The request target as sent: a path like "//rc/v1/x" would otherwise be read as an authority.
        String target = ex.getRequestURI().toString();
        if (!target.startsWith("/")) target = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
        int q = target.indexOf('?');
        String path = Router.normalize(q < 0 ? target : target.substring(0, q));
        try {
            byte[] body = readAll(ex.getRequestBody());
            JsonObject params = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) params = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: the raw body stays available to the handler
                }
            }
            mergeQuery(q < 0 ? null : target.substring(q + 1), params);
            Request request = new Request(ex.getRequestMethod(), path, ex.getRequestHeaders(), body, params, store);
            String page;
            synchronized (store) {
                page = webPages.render(request);
            }
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page);
                return;
            }
            Router.Route route = router.find(path);
            if (route == null) {
                httpCode = 404;
                reply = Router.fail(404, "接口不存在: " + path);
            } else {
                synchronized (store) {
                    reply = route.handle(request);
                }
                if (reply == null) reply = Router.ok();
                if (!reply.has("responseStatus")) {
                    JsonObject withStatus = Router.ok();
                    for (String key : reply.keySet()) withStatus.add(key, reply.get(key));
                    reply = withStatus;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            httpCode = 500;
            reply = Router.fail(500, "服务器错误: " + e);
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + httpCode + " "
                    + reply.getAsJsonObject("responseStatus").get("resultcode"));
        }
        send(ex, httpCode, "application/json; charset=utf-8", reply.toString());
    }

    private static void send(HttpExchange ex, int httpCode, String contentType, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(httpCode, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void mergeQuery(String rawQuery, JsonObject params) {
        if (rawQuery == null || rawQuery.isEmpty()) return;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!params.has(key)) params.addProperty(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    /** Arguments: [port (default 8089)] [seed file]. Prints the base URL and runs until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        SchoolServer server = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        server.verbose = true;
        System.out.println(server.baseUrl());
        System.out.flush();
    }
}
