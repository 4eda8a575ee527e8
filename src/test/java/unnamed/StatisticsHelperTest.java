package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.utils.MmkvUtils;
import com.obraren.tool.utils.OperatorUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's A/B switches: StatisticsHelper fetches the three experiments through AbTestApi from the API host
 * (in check mode the host configured in HostConfig) and keeps the launch experiment's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsHelperTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = "{\"data\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        OperatorUtils.setCheckEnabled(true);
        MmkvUtils.putString("host_config_main_host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        OperatorUtils.setCheckEnabled(false);
        MmkvUtils.putString("host_config_main_host", "");
        server.stop(0);
    }

    @Test
    public void theLaunchExperimentTakesTheServersAnswer() throws Exception {
        StatisticsHelper.start();

        long end = System.currentTimeMillis() + 10_000;
        while ((!StatisticsHelper.getLaunchFlag() || requests.get() < 3) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(StatisticsHelper.getLaunchFlag());
        assertEquals(3, requests.get());
    }
}
