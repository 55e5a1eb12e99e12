// Stand-in for the random photo service at source.unsplash.com, which cannot be reached from here.
// A small HTTP server on 127.0.0.1 that answers /random/{w}x{h} and /random/{w}x{h}/?{word} with a
// PNG of exactly w x h in one colour: taken from the word, or random without one. It keeps the path
// and query of every request it receives. The app's URLs stay; a test points their host at it.
package photoservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PhotoServer implements Closeable {
    private static final Pattern RANDOM_PATH = Pattern.compile("/random/(\\d+)x(\\d+)/?");

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Random random = new Random();

    public PhotoServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Where the server listens, in the form "http://127.0.0.1:port". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The path and query of each request received, in order. */
    public List<String> requests() {
        return requests;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final URI uri = exchange.getRequestURI();
        final String word = uri.getRawQuery();
        requests.add(word == null ? uri.getRawPath() : uri.getRawPath() + "?" + word);
        final Matcher matcher = RANDOM_PATH.matcher(uri.getRawPath());
        if (!matcher.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        final int width = Integer.parseInt(matcher.group(1));
        final int height = Integer.parseInt(matcher.group(2));
        final int[] pixels = new int[width * height];
        // The same word always gives the same flat colour, where the real service returns varying
        // photos for a keyword.
        Arrays.fill(pixels, word == null || word.isEmpty() ? random.nextInt() : word.hashCode());
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream body = exchange.getResponseBody()) {
            png.writeTo(body);
        }
    }
}
