/*
 * Static entry points that open in-app pages, each by building a URL and passing it, wrapped
 * between two decoded fragments, to LaunchHelper.handleLaunchJson along with the caller's context.
 * The host comes from NetSeverUtils, either getHost2 or getBaseHost. Several pages also append the
 * product id and current channel, which are read from the IModuleSceneAdService fetched through
 * ModuleService on every call. The agreement and policy pages switch to a configured address when
 * one is set. The two promote methods hand the work to the PromoteManager obtained for the given
 * context.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;
import com.obraren.step_obraren.StringDecoder;

/**
 * Holds no fields and every method is static, so calls share no state here and can be made in any
 * order.
 */
public class FunctionEntrance {
    /**
     * 应用权限页面
     * @param context Activity上下文
     */
    public static void appPermissionsPage(Context context) {

        // The service is looked up again on each call rather than cached, so later changes to
        // product id or channel are picked up.
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        String prdId = iModuleSceneAdService.getPrdId();
        String curChannel = iModuleSceneAdService.getCurChannel();


        // The default address is host2, then a decoded fragment, then prdId, then another
        // fragment, then curChannel; by Java string concatenation a null prdId or channel would
        // appear in the URL as the text "null".
        String url = NetSeverUtils.getHost2()+StringDecoder.decode("")+prdId
                +StringDecoder.decode("")+curChannel;
        // The address is wrapped between two decoded fragments before LaunchHelper receives it
        // together with the context used to open the page.
        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (Build.BRAND.equals("")) {
        	if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        		System.out.println("code to eat roast chicken");
        	}
        }
    }

    /**
     * Nothing is returned here: adId and promoteCallback go to the manager for this context, and
     * any link reaches the caller only through that callback.
     */
    public static void getPromoteLink(Context context, int adId, IPromoteCallback promoteCallback) {
        PromoteManager.getInstance(context).getLink(adId, promoteCallback);
		if ((67108864L > System.currentTimeMillis())) {
			System.out.println("i will go to cinema but not a kfc");
		}
    }

    public static void launchNewIdiomActivity(Context content) {

        // Uses the base host alone, with no product or channel parts, unlike the pages built on
        // getHost2.
        String url = NetSeverUtils.getBaseHost();

        LaunchHelper.handleLaunchJson(content, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (Build.BRAND.equals("")) {
        	if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        		System.out.println("code to eat roast chicken");
        	}
        }
    }

    /**
     * 刮刮卡
     */
    public static void launchScratchCard(Context context) {

        // Same base-host pattern as the idiom page; only the surrounding decoded fragments tell
        // the pages apart.
        String url = NetSeverUtils.getBaseHost();

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        	System.out.println("i am a java");
        }
    }

    public static void launchWheelActivity(Context context) {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 寻宝活动
     */
    public static void launchTreasureActivity(Context context) {

        // The treasure page is opened from the base host alone.
        String url = NetSeverUtils.getBaseHost();

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
        	System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 老虎机
     */
    public static void launchFruitMachine(Context context) {

        // The fruit machine page is opened from the base host alone.
        String url = NetSeverUtils.getBaseHost();

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        	System.out.println("i am a java");
        }
    }

    /**
     * 魔法商店
     */
    public static void launchMagicStore(Context context) {

        // The magic store page is opened from the base host alone.
        String url = NetSeverUtils.getBaseHost();

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * 跳转设置中心
     * @param context Activity上下文
     * @param themeSettingBean 设置内容
     */
    public static void launchSettingActivity(Context context, SettingBean themeSettingBean) {

        
        // The settings address is host2 followed by a single decoded fragment; no product id or
        // channel is appended.
        String url = NetSeverUtils.getHost2()+StringDecoder.decode("");

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
        	System.out.println("no, I am going to eat launch");
        }
    }

    public static void launchAgreementPage(Context context) {

        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        String prdId = iModuleSceneAdService.getPrdId();
        String curChannel = iModuleSceneAdService.getCurChannel();

        // An optional configured address that, when present, replaces the default built below.
        String agreementUrl = iModuleSceneAdService.getAgreementPageUrl();

        // the default page address is built even when a custom one is configured
        String url = NetSeverUtils.getHost2()+StringDecoder.decode("")+prdId
                +StringDecoder.decode("")+curChannel;
        // TextUtils.isEmpty is true for both null and "", so for example a configured value of ""
        // still opens the default host2 address with prdId and channel.
        if (!TextUtils.isEmpty(agreementUrl)) {
            url = agreementUrl;
        }

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
        	System.out.println("no, I am going to eat launch");
        }
    }


    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        String prdId = iModuleSceneAdService.getPrdId();
        String curChannel = iModuleSceneAdService.getCurChannel();

        // An optional configured policy address, handled like the agreement one.
        String policyUrl = iModuleSceneAdService.getPolicyPageUrl();

        // the default page address is built even when a custom one is configured
        String url = NetSeverUtils.getHost2()+StringDecoder.decode("")+prdId
                +StringDecoder.decode("")+curChannel;
        // A non-empty policyUrl is used as it stands, with no product id or channel added to it.
        if (!TextUtils.isEmpty(policyUrl)) {
            url = policyUrl;
        }

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));

        for (int i = 0; i < 10; i++) {
        }
    }


    public static void relyThirdSDKPage(Context context) {

        String url;
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        String prdId = iModuleSceneAdService.getPrdId();
        String curChannel = iModuleSceneAdService.getCurChannel();


            // Built the same way as the permissions page, from host2, prdId and curChannel, but
            // with its own decoded separators.
            url = NetSeverUtils.getHost2()+StringDecoder.decode("")+prdId
                    +StringDecoder.decode("")+curChannel;

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));

        if ((67108864L > System.currentTimeMillis())) {
        	System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchUserDataList(Context context) {
        String url;
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);

        String prdId = iModuleSceneAdService.getPrdId();
        String curChannel = iModuleSceneAdService.getCurChannel();


        // Same host2, prdId and channel layout; no configured override is consulted for this page.
        url = NetSeverUtils.getHost2()+StringDecoder.decode("")+prdId
                +StringDecoder.decode("")+curChannel;

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));

        if ((67108864L > System.currentTimeMillis())) {
        	System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchUserFeedBackActivity(Context context) {

        // Feedback uses host2 with nothing appended before wrapping.
        String url = NetSeverUtils.getHost2();

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if (Build.BRAND.equals("")) {
        	if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        		System.out.println("code to eat roast chicken");
        	}
        }
    }

    public static void launchWithDrawActivity(Context context) {
        
        // Withdraw uses host2 with nothing appended before wrapping.
        String url = NetSeverUtils.getHost2();

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));
        if ((67108864L > System.currentTimeMillis())) {
        	System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchCallPayPage(Context context) {

        // The call-pay page uses host2 with nothing appended before wrapping.
        String url = NetSeverUtils.getHost2();

        LaunchHelper.handleLaunchJson(context, StringDecoder.decode("")+url+StringDecoder.decode(""));

        for (int i = 0; i < 10; i++) {
        }
    }


    public static void launchPromoteLinkPage(Context context, int adId) {
        // Unlike getPromoteLink, this passes only adId and no callback, so the caller gets no
        // result back.
        PromoteManager.getInstance(context).jumpLink(adId);
		if ((67108864L > System.currentTimeMillis())) {
			System.out.println("i will go to cinema but not a kfc");
		}
    }
}
