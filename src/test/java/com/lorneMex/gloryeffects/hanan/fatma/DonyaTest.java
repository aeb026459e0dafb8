/*
 * Tests the `Donya` service, which fetches the promo catalogue over HTTP from the static
 * `Donya.url`, fills the static lists in `AppDataStore` and then stops itself. Each test points
 * the url at a local server or a closed port, builds the service with `create` only, and waits for
 * the shadow to report `stopSelf`. Because the store's lists are static, they are emptied before
 * every test. A good catalogue fills all four lists, while a refused connection or a payload
 * without its arrays leaves them empty.
 */
package com.lorneMex.gloryeffects.hanan.fatma;

import static com.lorneMex.gloryeffects.EditingFlowTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class DonyaTest {

    @Before
    public void emptyTheStore() {
        AppDataStore.allAppSummaries.clear();
        AppDataStore.allAppDetails.clear();
        AppDataStore.bannerApps.clear();
        AppDataStore.noBannerApps.clear();
    }

    /** Points Donya at the server, starts it and waits until it stops itself; then stops the server. */
    private static void runAgainst(HttpServer server) throws Exception {
        try {
            // The server was bound to port 0, so the actual port must be read back from its
            // address.
            Donya.url = "http://127.0.0.1:" + server.getAddress().getPort() + PromoServer.PATH;
            Donya service = Robolectric.buildService(Donya.class).create().get();
            // Only `create` is called, so the fetch must start from `onCreate`. Waiting for
            // `stopSelf` is how the test knows that fetching and parsing have finished.
            runUntil(() -> shadowOf(service).isStoppedBySelf());
        } finally {
            // Stopping in `finally` with delay 0 frees the port even when the wait fails.
            server.stop(0);
        }
    }

    @Test
    public void serviceFillsTheStoreFromThePromoServerAndStops() throws Exception {
        runAgainst(PromoServer.start(0, Paths.get("stubs/promo-server/catalogue.json")));
        // The catalogue holds apps 1 to 4; 1 and 3 have a promo banner.
        List<String> details = new ArrayList<>();
        for (AppDetail detail : AppDataStore.allAppDetails) {
            details.add(detail.id + ":" + detail.acName + ":" + detail.promoBanner);
        }
        // Details list two groups: entries with an acName first (4, then 2), then one entry per
        // app from 4 down to 1, carrying its banner, which is empty for 2 and 4.
        assertEquals(List.of("4:labs:", "2:studio:", "4::", "3::banner3.png", "2::", "1::banner1.png"), details);
        List<String> summaries = new ArrayList<>();
        for (AppSummary summary : AppDataStore.allAppSummaries) {
            summaries.add(summary.id);
        }
        // Summaries hold one entry per app, in descending id order.
        assertEquals(List.of("4", "3", "2", "1"), summaries);
        // The banner lists are ascending instead: 1 and 3 have a banner, 2 and 4 do not.
        assertEquals(2, AppDataStore.bannerApps.size());
        assertEquals("1", AppDataStore.bannerApps.get(0).id);
        assertEquals("3", AppDataStore.bannerApps.get(1).id);
        assertEquals("2", AppDataStore.noBannerApps.get(0).id);
        assertEquals("4", AppDataStore.noBannerApps.get(1).id);
    }

    @Test
    public void withNothingListeningTheStoreStaysEmptyAndTheServiceStops() throws Exception {
        // Binding port 0 and closing the socket leaves a port with nothing listening, so the
        // service's request is refused.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Donya.url = "http://127.0.0.1:" + port + PromoServer.PATH;
        Donya service = Robolectric.buildService(Donya.class).create().get();
        runUntil(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(AppDataStore.allAppSummaries.isEmpty() && AppDataStore.allAppDetails.isEmpty()
                && AppDataStore.bannerApps.isEmpty() && AppDataStore.noBannerApps.isEmpty());
    }

    @Test
    public void aPayloadWithoutItsArraysLeavesTheStoreEmptyAndTheServiceStops() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PromoServer.PATH, exchange -> {
            // The payload object holds none of the arrays the service reads; it must neither fill
            // the store nor keep the service from stopping.
            byte[] body = "{\"payload\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        runAgainst(server);
        assertTrue(AppDataStore.allAppSummaries.isEmpty() && AppDataStore.allAppDetails.isEmpty());
    }
}
