/*
 * Stand-in for the weather service the clock face reads (it can't be reached here): a small HTTP
 * server that answers a feed request "?q=latitude,longitude" with the feed's XML for the nearest
 * place in places.csv beside it. Start: java -cp target/classes weatherfeed.WeatherFeedServer [port]
 */
package weatherfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class WeatherFeedServer implements HttpHandler {
    public static final int DEFAULT_PORT = 8765;

    private final List<String[]> places = new ArrayList<String[]>();

    private WeatherFeedServer() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherFeedServer.class.getResourceAsStream("places.csv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    places.add(line.split(","));
                }
            }
        }
    }

    /** Starts the server on this machine's loopback address. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new WeatherFeedServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Weather feed stand-in on http://localhost:" + port + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        int status = 200;
        try {
            String q = null;
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("q=")) {
                    q = URLDecoder.decode(param.substring(2), "UTF-8");
                }
            }
            String[] latLon = q.split(",");
            body = feed(nearest(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            body = "<data><error><msg>Unable to find any matching weather location</msg></error></data>"
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : places) {
            double dLat = Double.parseDouble(place[1]) - lat;
            double dLon = Double.parseDouble(place[2]) - lon;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    private static String feed(String[] place) {
        int tempC = Integer.parseInt(place[3]);
        int minC = Integer.parseInt(place[5]);
        int maxC = Integer.parseInt(place[6]);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><data>"
                + "<request><type>LatLon</type><query>" + place[0] + "</query></request>"
                + "<current_condition><temp_C>" + tempC + "</temp_C><temp_F>" + fahrenheit(tempC) + "</temp_F>"
                + "<weatherCode>" + place[4] + "</weatherCode></current_condition>"
                + "<weather><maxtempC>" + maxC + "</maxtempC><maxtempF>" + fahrenheit(maxC) + "</maxtempF>"
                + "<mintempC>" + minC + "</mintempC><mintempF>" + fahrenheit(minC) + "</mintempF></weather>"
                + "</data>";
    }

    private static int fahrenheit(int celsius) {
        return Math.round(celsius * 9 / 5f + 32);
    }
}
