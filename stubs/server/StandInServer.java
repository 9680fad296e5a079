/* The stand-in HTTPS server for the app's backend (the real one can't be had here): a JDK
 * HttpsServer on 127.0.0.1:443 that answers the app's paths from seed.json and what earlier
 * requests stored. The app's fixed host names reach it through JVM flags only:
 *   -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/trust.p12
 *   -Djavax.net.ssl.trustStorePassword=changeit
 * Paths are routed by path alone (several host names serve the same API). Each part adds its
 * paths in a class server.XxxPaths whose "public static void register()" calls route(...), and
 * start() calls it. Every request is logged in memory
 * (requests(), clearRequests()) so tests can check what reached the server.
 * System properties: standin.dir (folder of server.p12 and seed.json, default stubs/server),
 * standin.port (default 443). */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** answers one request; may throw Answer.Reject to answer at once */
    public interface Handler {
        Answer handle(StandInRequest req) throws Exception;
    }

    public static final String PASSWORD = "changeit";


    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final List<StandInRequest> LOG = new ArrayList<>();

    private static HttpsServer sServer;
    private static ExecutorService sExecutor;
    private static File sDir;

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server listening on 127.0.0.1:" + port() + " (" + ROUTES.size()
                + " paths, data " + new File(sDir, "seed.json").getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts the server (once; later calls do nothing while it runs) with fresh seed data. */
    public static synchronized void start() {
        if (sServer != null) {
            return;
        }
        try {
            sDir = findDir();
            Store.load(new File(sDir, "seed.json"));
            AccountPaths.register();
            HomePaths.register();
            OrderPaths.register();
            InternationalPaths.register();
            InfoPaths.register();
            ContractPaths.register();
            PatentPaths.register();
            ServicePaths.register();
            MinePaths.register();
            PayPaths.register();
            MallPaths.register();
            SearchPaths.register();
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(sDir, "server.p12"))));
            server.createContext("/", StandInServer::serve);
            sExecutor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(sExecutor);
            server.start();
            sServer = server;
            clearRequests();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not start on 127.0.0.1:" + port() + ": " + e, e);
        }
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }

    public static synchronized boolean isRunning() {
        return sServer != null;
    }

    /** Puts the data back to seed.json and clears the request log (the server keeps running). */
    public static synchronized void reset() {
        try {
            Store.load(new File(sDir != null ? sDir : findDir(), "seed.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        clearRequests();
    }

    public static int port() {
        return Integer.getInteger("standin.port", 443);
    }

    // ------------------------------------------------------------------ routes

    /** answers requests whose normalised path ("consumer/login") is exactly this */
    public static void route(String path, Handler handler) {
        ROUTES.put(StandInRequest.normalise(path), handler);
    }

    static Handler find(String path) {
        return ROUTES.get(path);
    }

    // ------------------------------------------------------------------ request log

    /** every request that reached the server since start / the last clear, oldest first */
    public static List<StandInRequest> requests() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    /** the requests to this path (normalised like the server does: "consumer/login") */
    public static List<StandInRequest> requests(String path) {
        String p = StandInRequest.normalise(path);
        List<StandInRequest> out = new ArrayList<>();
        for (StandInRequest r : requests()) {
            if (r.path.equals(p)) {
                out.add(r);
            }
        }
        return out;
    }

    /** the latest request to this path, or null */
    public static StandInRequest lastRequest(String path) {
        List<StandInRequest> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static void clearRequests() {
        synchronized (LOG) {
            LOG.clear();
        }
    }

    // ------------------------------------------------------------------ serving

    private static void serve(HttpExchange ex) throws IOException {
        try {
            StandInRequest req = StandInRequest.read(ex);
            Answer answer;
            Handler handler = find(req.path);
            if (handler == null) {
                answer = Answer.notFound(req.path);
            } else {
                try {
                    answer = handler.handle(req);
                } catch (Answer.Reject r) {
                    answer = r.answer;
                } catch (Throwable t) {
                    t.printStackTrace();
                    answer = Answer.serverError(t);
                }
            }
            req.status = answer.status();
            synchronized (LOG) {
                LOG.add(req);
            }
            byte[] body = answer.body();
            ex.getResponseHeaders().set("Content-Type", answer.contentType());
            ex.sendResponseHeaders(answer.status(), body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        char[] pw = PASSWORD.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        // Under Robolectric (conscrypt mode ON) Conscrypt is the first security provider; the JDK's
        // own TLS engine then fails to initialise (its EC parameters come from Conscrypt, which
        // rejects some of them). So serve with Conscrypt when it is installed; otherwise with the
        // JDK's TLS, whose classes are initialised here at once, before Conscrypt may be installed.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        ctx.createSSLEngine().getSupportedCipherSuites();
        return ctx;
    }

    private static File findDir() {
        String configured = System.getProperty("standin.dir");
        if (configured != null) {
            return new File(configured);
        }
        File cwd = new File("").getAbsoluteFile();
        for (File d = cwd; d != null; d = d.getParentFile()) {
            File candidate = new File(d, "stubs/server");
            if (new File(candidate, "seed.json").isFile()) {
                return candidate;
            }
            candidate = new File(d, "main/stubs/server");
            if (new File(candidate, "seed.json").isFile()) {
                return candidate;
            }
        }
        return new File("stubs/server");
    }

}
