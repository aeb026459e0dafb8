// Stand-in for the promo-apps server that Donya posts to, which can't be had here: a small working
// server on 127.0.0.1 that answers POST /appAdmin/index.php/api/getappdata from the catalogue
// beside it (catalogue.json). The README says how to start it.
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoServer {

    public static final String PATH = "/appAdmin/index.php/api/getappdata";
    static final String[] KEYS = {"Id", "AcName", "AppName", "PackageName", "ShortDiscription", "Logo", "Icon",
            "PromoBanner", "Views", "Downloads"};

    /** Starts the server on 127.0.0.1 at the port (0 for any free one). */
    public static HttpServer start(int port, Path catalogue) throws IOException, JSONException {
        JSONArray apps = new JSONArray(new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> {
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (!request.has("devid") || !request.has("packname")) {
                    send(exchange, 400, new JSONObject().put("error", "devid and packname are required"));
                } else {
                    send(exchange, 200, payload(apps));
                }
            } catch (JSONException e) {
                send(exchange, 400, new JSONObject());
            }
        });
        server.start();
        return server;
    }

    /** AllApp holds every app; WithBanner those that have a PromoBanner, WithoutBanner the others. */
    static JSONObject payload(JSONArray apps) throws JSONException {
        JSONArray all = new JSONArray();
        JSONArray withBanner = new JSONArray();
        JSONArray withoutBanner = new JSONArray();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = new JSONObject();
            for (String key : KEYS) {
                app.put(key, apps.getJSONObject(i).optString(key, ""));
            }
            all.put(app);
            (app.getString("PromoBanner").isEmpty() ? withoutBanner : withBanner).put(app);
        }
        return new JSONObject().put("payload", new JSONObject().put("AllApp", all)
                .put("WithBanner", withBanner).put("WithoutBanner", withoutBanner));
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: the port, then optionally the catalogue's path. */
    public static void main(String[] args) throws Exception {
        Path catalogue = Paths.get(args.length > 1 ? args[1] : "stubs/promo-server/catalogue.json");
        HttpServer server = start(Integer.parseInt(args[0]), catalogue);
        System.out.println("Promo server on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }
}
