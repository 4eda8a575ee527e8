package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    @Test
    public void loginWithoutWeChatAnswersTheCallerOnceWithAnError() {
        IWeChatService service = ModuleService.getService(IWeChatService.class);
        Recorder nativeLogin = new Recorder();
        Recorder webPage = new Recorder();
        service.setWebWxLoginCallback(webPage);

        service.callWxLoginAuthorize(ApplicationProvider.getApplicationContext(), 1, nativeLogin);
        assertEquals(1, nativeLogin.results.size());
        assertNotNull(nativeLogin.results.get(0).getErrMsg());
        assertEquals(0, webPage.results.size());

        // a later result for the web goes to the web page's callback, not to the finished native login
        service.notifyResult(2, null);
        assertEquals(1, nativeLogin.results.size());
        assertEquals(1, webPage.results.size());
    }

    @Test
    public void anAuthCodeThatCannotBeExchangedEndsTheLoginWithAFailure() throws Exception {
        Recorder webPage = new Recorder();
        ModuleService.getService(IWeChatService.class).setWebWxLoginCallback(webPage);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";

        // the exchange address is a hidden string, so the request fails at once on its own thread
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        for (int i = 0; i < 50 && webPage.results.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, webPage.results.size());
        assertEquals(-1, webPage.results.get(0).getResultCode());
    }

    private static class Recorder implements IWxCallback {
        final List<WxLoginResult> results = new ArrayList<>();

        @Override
        public void onResp(BaseResp baseResp) {
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            results.add(result);
        }

        @Override
        public void loginCallback(WxUserLoginResult result) {
        }
    }
}
