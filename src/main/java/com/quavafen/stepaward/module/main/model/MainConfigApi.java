/*
 * Static entry points that each start one network request through NetworkFacade and hand the
 * parsed result to the caller's IResponse callback. Each method passes the string returned by
 * StringDecoder.decode to RequestParams.buildUrl, loads an entry for that URL and executes it with
 * the given callback, so the response type is fixed only by the callback's generic parameter. The
 * methods keep no state and return nothing; results and failures reach the caller only through the
 * callback that execute receives.
 */
package com.quavafen.stepaward.module.main.model;

import android.os.Build;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.TablePlaqueConfigBean;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;

import java.util.List;

public class MainConfigApi {

    /**
     *
     * 获取新手引导奖励
     */
    public static void requestGuideReward(IResponse<GuideRewardInfo> callback) {
        // The callback is passed straight to execute, so success and failure handling for the
        // GuideRewardInfo both belong to the caller.
        NetworkFacade.loadEntry(RequestParams.buildUrl
                (StringDecoder.decode("")))
                .execute(callback);
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     *
     * 请求tab配置
     */
    public static void requestMainTabs(IResponse<List<MainTabBean>> callback) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode(
                ""))).execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 挂件的配置
     */
    public static void requestPlaqueConfig(IResponse<List<TablePlaqueConfigBean>> callback) {
        NetworkFacade.loadEntry(RequestParams.buildUrl(StringDecoder.decode(
                ""))).execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds and executes its request the same way as requestGuideReward and delivers a
     * GuideRewardInfo to the callback.
     */
    public static void requestGuideRewardInfo(IResponse<GuideRewardInfo> callback) {
        NetworkFacade.loadEntry(RequestParams.buildUrl
                (StringDecoder.decode(""))).execute(callback);
        if (Build.BRAND.equals("")){
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
      }

    }
}
