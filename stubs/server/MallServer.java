// Replacement for the mall server, which can't be had here: answers the app's Mall API from
// mall.properties and the files/ folder beside it, on localhost only. From the project's root:
// java stubs/server/MallServer.java [port] [advert: picture | video | none]
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MallServer {

    static final Path DIR = Path.of("stubs/server");

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        data.load(Files.newBufferedReader(DIR.resolve("mall.properties")));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String advert = args.length > 1 ? args[1] : data.getProperty("advert");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/advert/splash", exchange -> {
            String file = data.getProperty(advert + ".file");
            String promotions = data.getProperty(advert + ".promotionResources", "");
            reply(exchange, 0, "ok", file == null ? "null" : "{\"resourceType\":" + (file.endsWith(".mp4") ? 2 : 1)
                    + ",\"status\":" + data.getProperty(advert + ".status")
                    + ",\"resourceUrl\":" + quote(filesUrl(exchange) + file)
                    + ",\"duration\":" + data.getProperty(advert + ".duration")
                    + ",\"promotionResources\":[" + (promotions.isEmpty() ? "" : quote(promotions).replace(",", "\",\"")) + "]}");
        });
        server.createContext("/api/live/shareInfo", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
            String member = form.get("memberId");
            String room = "room." + form.get("roomId");
            if (member == null || !member.matches("\\d+")) {
                reply(exchange, 1, "memberId missing", "null");
            } else if (data.getProperty(room + ".shareStr") == null) {
                reply(exchange, 2, "unknown room", "null");
            } else {
                reply(exchange, 0, "ok", "{\"shareInviteCode\":" + quote("ZR" + member)
                        + ",\"shareStr\":" + quote(data.getProperty(room + ".shareStr"))
                        + ",\"shareImageUrl\":" + quote(filesUrl(exchange) + data.getProperty(room + ".cover")) + "}");
            }
        });
        server.createContext("/files/", exchange -> {
            Path file = DIR.resolve("files").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, Files.readAllBytes(file));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        System.out.println("Mall server on http://localhost:" + port + "/, advert: " + advert);
    }

    static String filesUrl(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, int code, String msg, String data) throws IOException {
        send(exchange, ("{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}").getBytes(UTF_8));
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
