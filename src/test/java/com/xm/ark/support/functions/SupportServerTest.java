package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.toolbox.NoCache;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

/**
 * The support functions against a stand-in server: Volley's queue answers from here (gzipped, as the server does)
 * instead of the network. The server's keys are hidden strings ("" at run time), so its answers carry their data under "".
 */
@RunWith(RobolectricTestRunner.class)
public class SupportServerTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final List<Request<?>> requests = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private volatile String answer = "{}";

    @Before
    public void serveFromHere() throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(), request -> {
            requests.add(request);
            NetworkResponse response = new NetworkResponse(status, gzip(answer), false, 0, Collections.emptyList());
            if (status >= 500) {
                throw new ServerError(response);
            }
            return response;
        }, 1, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        queue.start();
        Field field = NetWorker.class.getDeclaredField("sRequestQueue");
        field.setAccessible(true);
        field.set(null, queue);
    }

    private static byte[] gzip(String text) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(body)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return body.toByteArray();
    }

    private static String data(Object value) throws Exception {
        return new JSONObject().put("", value).toString();
    }

    @Test
    public void coinConfigListIsReadFromTheAnswer() throws Exception {
        answer = data(new JSONObject().put("", new JSONArray().put(new JSONObject()).put(new JSONObject())));
        AtomicReference<List<CoinConfig>> configs = new AtomicReference<>();

        FunctionCoin.getCoinConfigList(configs::set, error -> { });

        await(configs);
        assertEquals(2, configs.get().size());
        assertEquals(Request.Method.POST, requests.get(0).getMethod());
    }

    @Test
    public void aServerErrorReachesTheErrorListener() {
        status = 500;
        AtomicReference<CommonResp> error = new AtomicReference<>();
        AtomicReference<OperateCoinInfo> info = new AtomicReference<>();

        FunctionCoin.subtractCoin("user-1", 10, 0, info::set, error::set);

        await(error);
        assertNotNull(error.get());
        assertNull(info.get());
    }

    @Test
    public void aListAnswerWithoutTheListFails() throws Exception {
        answer = data(new JSONObject());
        AtomicReference<CommonResp> error = new AtomicReference<>();

        FunctionCoin.getWithdrawList("user-1", list -> { }, error::set);

        await(error);
        assertNotNull(error.get());
    }

    @Test
    public void withdrawHandsTheAnswerOrTheErrorToItsListeners() throws Exception {
        answer = data(new JSONObject().put("money", 5));
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Object> error = new AtomicReference<>();
        WithdrawOutsideController controller = new WithdrawOutsideController(app);

        IWithdraw request = controller.newRequest();
        controller.param("coin", 500);
        request.success(result::set).fail(error::set).withdraw();
        await(result);
        assertEquals(5, ((JSONObject) result.get()).getInt("money"));
        assertEquals(Request.Method.POST, requests.get(0).getMethod());

        status = 500;
        controller.newRequest().success(result::set).fail(error::set).withdrawTasks();
        await(error);
        assertEquals(11, ((WithdrawError) error.get()).getCode());
    }

    @Test
    public void promoteLinkIsAskedOnceThenServedFromTheCache() throws Exception {
        answer = data(new JSONObject().put("", "https://promote.test/41"));
        AtomicReference<String> link = new AtomicReference<>();

        FunctionEntrance.getPromoteLink(app, 41, (hasLink, url) -> link.set(hasLink ? url : "none"));
        await(link);
        assertEquals("https://promote.test/41", link.get());

        answer = data(new JSONObject().put("", "https://promote.test/changed"));
        FunctionEntrance.getPromoteLink(app, 41, (hasLink, url) -> link.set(hasLink ? url + "#cached" : "none"));
        assertEquals("https://promote.test/41#cached", link.get());
        FunctionEntrance.getPromoteLink(app, 0, (hasLink, url) -> link.set(hasLink ? url : "none"));
        assertEquals("none", link.get());
    }

    @Test
    public void winningDialogMoreButtonFetchesTheWeChatTask() throws Exception {
        answer = data(new JSONObject().put("", "gh_task"));
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(10);
        bean.setIsShowMoreBtn(1);
        bean.setMoreBtnJumpType(0);
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class,
                new Intent(app, GeneralWinningDialog.class).putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, bean)).setup().get();
        await(new AtomicReference<>(), 25);
        requests.clear();

        dialog.findViewById(R.id.sceneAdSd_more_btn).performClick();

        AtomicReference<Request<?>> taskRequest = new AtomicReference<>();
        for (int i = 0; i < 250 && taskRequest.get() == null; i++) {
            for (Request<?> request : requests) {
                if (request.getMethod() == Request.Method.GET) {
                    taskRequest.set(request);
                }
            }
            await(new AtomicReference<>(), 1);
        }
        assertNotNull(taskRequest.get());
        assertEquals(true, dialog.isFinishing());
    }

    @Test
    public void aServerDoubleDoublesTheShownReward() throws Exception {
        answer = data(new JSONObject());
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(50);
        bean.setMultiple("2");
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class,
                new Intent(app, GeneralWinningDialog.class).putExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT, bean)).setup().get();
        TextView ticker = dialog.findViewById(R.id.sceneAdSdk_ticker_view);

        WinningDialogController.getIns(app).requestWheelCoinDouble(7L, 50, 2);

        for (int i = 0; i < 100 && !"100".contentEquals(ticker.getText()); i++) {
            await(new AtomicReference<>(), 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals("100", ticker.getText().toString());
    }

    private static void await(AtomicReference<?> ref) {
        await(ref, 250);
    }

    private static void await(AtomicReference<?> ref, int rounds) {
        for (int i = 0; i < rounds && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
