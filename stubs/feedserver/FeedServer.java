// Local stand-in for the app's remote feed hosts: an HTTPS proxy on 127.0.0.1 that answers from a folder.
package feedserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Reached as the JVM's proxy (https.proxyHost/https.proxyPort): a request for https://HOST/PATH
 * is answered from DIR/HOST/PATH, a missing file with 404.
 */
public final class FeedServer {

    // The served folder and the running port are system properties, not fields: Robolectric loads
    // this class once per sandbox, and all those copies share the one server of the JVM.
    private static ServerSocket serverSocket;
    private static SSLSocketFactory tls;

    private FeedServer() {
    }

    /** Serves {@code folder} (null: the default folder); starts the server first if it is not running. */
    public static synchronized void start(Path folder) throws IOException {
        Path dir = folder != null ? folder : Paths.get(System.getProperty("feeds.dir", "stubs/feeds"));
        System.setProperty("feedserver.dir", dir.toAbsolutePath().normalize().toString());
        String port = System.getProperty("https.proxyPort", "18443");
        if (serverSocket != null || port.equals(System.getProperty("feedserver.port"))) {
            return;
        }
        try (InputStream in = new FileInputStream(System.getProperty("feeds.keystore", "stubs/tls/server.p12"))) {
            char[] password = "changeit".toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            tls = context.getSocketFactory();
        } catch (Exception e) {
            throw new IOException("cannot load the feed server's key store", e);
        }
        ServerSocket server = new ServerSocket(Integer.parseInt(port), 50, InetAddress.getLoopbackAddress());
        serverSocket = server;
        System.setProperty("feedserver.port", port);
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket), "feedserver-conn");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    // a failed accept: wait for the next connection
                }
            }
        }, "feedserver");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            String head = readHead(s.getInputStream());
            if (head == null) {
                return;
            }
            String[] request = head.split(" ");
            if (request[0].equals("CONNECT")) {
                String host = request[1].split(":")[0];
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                s.getOutputStream().flush();
                try (SSLSocket ssl = (SSLSocket) tls.createSocket(s, host, s.getPort(), true)) {
                    ssl.setUseClientMode(false);
                    while (answer(ssl.getOutputStream(), host, readHead(ssl.getInputStream()))) {
                        // keep-alive: the next request comes on the same connection
                    }
                }
            } else {
                // plain http proxy requests: GET http://HOST/PATH HTTP/1.1
                while (answer(s.getOutputStream(), null, head)) {
                    head = readHead(s.getInputStream());
                }
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something this stand-in does not handle
        }
    }

    /** Answers one request head; returns whether the connection stays open. */
    private static boolean answer(OutputStream out, String host, String head) throws IOException {
        if (head == null) {
            return false;
        }
        String[] request = head.split("\r\n", 2)[0].split(" ");
        String target = request[1];
        if (host == null) {
            URI uri = URI.create(target);
            host = uri.getHost();
            target = uri.getRawPath();
        }
        Path root = Paths.get(System.getProperty("feedserver.dir"));
        Path file = root.resolve(host).resolve(target.split("\\?")[0].replaceFirst("^/+", "")).normalize();
        byte[] body;
        String status;
        String type;
        if (file.startsWith(root) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            status = "200 OK";
            String name = file.getFileName().toString();
            type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html" : "application/json";
        } else {
            body = "Not Found".getBytes(StandardCharsets.US_ASCII);
            status = "404 Not Found";
            type = "text/plain";
        }
        boolean close = head.toLowerCase().contains("\r\nconnection: close") || request[2].equals("HTTP/1.0");
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + (close ? "\r\nConnection: close" : "") + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
        return !close;
    }

    /** Reads a request line and headers up to the blank line, byte by byte so nothing past it is consumed. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int last4 = 0;
        int b;
        while ((b = in.read()) != -1) {
            buffer.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0d0a0d0a) {
                return buffer.toString(StandardCharsets.ISO_8859_1).trim();
            }
        }
        return null;
    }
}
