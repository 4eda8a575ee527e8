/*
 * Turns a route string into a Fragment through ARouter. Strings containing one marker, matched
 * case-insensitively, go to ARouter unchanged. Otherwise the URI path is looked up in routeTable,
 * and substring checks pick a fixed target, the mapped target with a boolean extra, or the plain
 * mapped target. isRouteRegistered answers with the same path extraction plus two fixed overrides.
 */
package com.xm.wifi.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.Fragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 页面路由：通过集中映射表把路由路径映射到目标fragment
 */

public class FragmentRouter {

    /**
     * Keys are URI paths as extractPath produces them, values are ARouter paths; filled once in
     * the static block when the class loads.
     */
    public static HashMap<String, String> routeTable = new HashMap<>();

    static {
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
        routeTable.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    public static Fragment navigateToFragment(String fragmentPath) {

        // Null or empty input returns null before any parsing.
        if (TextUtils.isEmpty(fragmentPath)) {
            return null;
        }

        if (fragmentPath.toLowerCase().contains(StringDecoder.decode(""))) {
            return (Fragment) ARouter.getInstance().build(fragmentPath).navigation();
        }

        // 解析路由路径
        String route = extractPath(fragmentPath);
        // Null when the path has no entry; isRouteRegistered reports the same case.
        String targetFragmentPath = routeTable.get(route);

        Fragment fragment;

        // Only the first matching branch runs, so their order decides between overlapping markers;
        // these checks are case-sensitive, unlike the one above.
        if (fragmentPath.contains(StringDecoder.decode(""))) {
            fragment = (Fragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }

        else if (fragmentPath.contains(StringDecoder.decode(""))) {
            fragment = (Fragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }

        // 带上布尔参数路由到映射的页面
        else if (fragmentPath.contains(StringDecoder.decode(""))) {
            fragment = (Fragment) ARouter.getInstance().build(targetFragmentPath).withBoolean(StringDecoder.decode(""), true).navigation();
        }

        //其他正常路由
        else {
            fragment = (Fragment) ARouter.getInstance().build(targetFragmentPath).navigation();
        }
        return fragment;
    }

    /**
     * 提取路由路径
     *
     * @param fragmentPath 目标路径
     * @return 路由路径
     */
    private static String extractPath(String fragmentPath) {
        Uri uri = Uri.parse(fragmentPath);
        return uri.getPath();
    }

    /**
     * 检查路由是否注册
     *
     * @param fragmentPath 目标路径
     * @return true:已注册，false:未注册
     */
    public static boolean isRouteRegistered(String fragmentPath) {
        Uri uri = Uri.parse(fragmentPath);
        String path = uri.getPath();

        // 部分路由固定映射到指定路径
        if (fragmentPath.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        } else if (fragmentPath.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        }

        return routeTable.containsKey(path);
    }
}
