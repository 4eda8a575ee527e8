package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.response.IResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's requests (NetworkFacade -> AdEntry -> VolleyNetworkClient) against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdEntryTest {
    private HttpServer server;
    private final AtomicReference<String> method = new AtomicReference<>();
    private final AtomicReference<String> body = new AtomicReference<>();
    private volatile int status = 200;
    private volatile String reply = "{}";

    public static class Plan {
        public String name;
        public int quota;
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method.set(exchange.getRequestMethod());
            body.set(read(exchange.getRequestBody()));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsTheParamsAndDeliversTheParsedData() throws Exception {
        reply = "{\"data\":{\"name\":\"monthly\",\"quota\":30}}";
        Holder<Plan> result = new Holder<>();

        NetworkFacade.loadEntry(url("/plan")).put("day", 5).addParam("sim", "one").execute(new IResponse<Plan>() {
            @Override
            public void onSuccess(Plan data) {
                result.success(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                result.failure(code);
            }
        });
        result.await();

        assertEquals("POST", method.get());
        org.json.JSONObject sent = new org.json.JSONObject(body.get());
        assertEquals(5, sent.getInt("day"));
        assertEquals("one", sent.getString("sim"));
        assertNotNull(result.data);
        assertEquals("monthly", result.data.name);
        assertEquals(30, result.data.quota);
        assertNull(result.code);
    }

    @Test
    public void findEntryIsAGetRequest() throws Exception {
        reply = "{\"data\":true}";
        Holder<Boolean> result = new Holder<>();

        NetworkFacade.findEntry(url("/toggle")).request(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                result.success(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                result.failure(code);
            }
        });
        result.await();

        assertEquals("GET", method.get());
        assertEquals(Boolean.TRUE, result.data);
    }

    @Test
    public void aServerErrorReachesOnFailureWithTheStatus() throws Exception {
        status = 500;
        reply = "{\"msg\":\"down\"}";
        Holder<Plan> result = new Holder<>();

        NetworkFacade.loadEntry(url("/plan")).send(new IResponse<Plan>() {
            @Override
            public void onSuccess(Plan data) {
                result.success(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                result.failure(code);
            }
        });
        result.await();

        assertEquals("500", result.code);
        assertNull(result.data);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static class Holder<T> {
        volatile boolean done;
        T data;
        String code;

        void success(T data) {
            this.data = data;
            done = true;
        }

        void failure(String code) {
            this.code = code;
            done = true;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no response", done);
        }
    }
}
