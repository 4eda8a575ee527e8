package com.xm.ark.base.services.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.services.function.common.CommonResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FunctionInnerBuyTest {

    private final List<String> paidOrders = new CopyOnWriteArrayList<>();
    private final List<CommonResp> errors = new CopyOnWriteArrayList<>();

    private void order(int payMode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FunctionInnerBuy.OrderConfig config = new FunctionInnerBuy.OrderConfig();
        config.setCommodityID("vip_month");
        config.setCommodityNum(1);
        AdCoreSdk.getInnerBuyService().orderWithCommodity(activity, payMode, config,
                result -> paidOrders.add(result.getOrderId()), errors::add);
    }

    @Test
    public void anOrderTheServerDoesNotConfirmLeavesTheUserUnpaid() throws Exception {
        order(FunctionInnerBuy.PayMode.ALIPAY);
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, errors.size());
        assertTrue(paidOrders.isEmpty());
    }

    @Test
    public void anUnknownPayModeIsRefusedAtOnce() {
        order(3);

        assertEquals(1, errors.size());
        assertEquals(-1, errors.get(0).getCode());
        assertTrue(paidOrders.isEmpty());
    }
}
