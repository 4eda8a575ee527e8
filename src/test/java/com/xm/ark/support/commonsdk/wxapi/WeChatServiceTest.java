package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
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
