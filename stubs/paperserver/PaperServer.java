package paperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Files;

/**
 * Stand-in for the paper server that the year lists download from
 * (https://docs.google.com/uc?export=download&id=...), which can't be reached here. It answers
 * GET /uc?export=download&id=ID with the bytes of the file named ID in its folder, and 404 for an
 * id that the folder lacks. routeHttpsTo(port) is the setting that sends the app's https requests
 * to it on this machine.
 */
public class PaperServer {
    private static final String PORT_PROPERTY = "paperserver.port";
    private final HttpServer server;

    public PaperServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/uc", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = null;
                String query = exchange.getRequestURI().getQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    if (pair.startsWith("id=")) {
                        file = new File(folder, pair.substring(3));
                    }
                }
                if (file == null || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                }
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The setting: sends every https URL of this JVM to http://127.0.0.1:port, with its path and
     * query kept. The JVM takes one handler factory only, so it is installed once and reads the
     * latest port.
     */
    public static synchronized void routeHttpsTo(int port) {
        boolean installed = System.getProperty(PORT_PROPERTY) != null;
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        if (installed) {
            return;
        }
        URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
            @Override
            public URLStreamHandler createURLStreamHandler(String protocol) {
                if (!"https".equals(protocol)) {
                    return null;
                }
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        int port = Integer.parseInt(System.getProperty(PORT_PROPERTY));
                        return new URL("http", "127.0.0.1", port, url.getFile()).openConnection();
                    }
                };
            }
        });
    }
}
