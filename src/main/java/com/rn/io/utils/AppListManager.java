package com.rn.io.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.statistics.StatisticsTracker;
import com.obraren.tool.utils.ThreadUtils2;
import com.quavafen.stepaward.base.utils.AppLaunchUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 进入首页时在后台读取用户安装的应用列表并上报
 */
public class AppListManager {

    public static void fetchAppList(Activity activity) {
        if (activity == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        ThreadUtils2.executeOnPool(new Runnable() {
            @Override
            public void run() {
                List<PackageInfo> packages = AppLaunchUtils.getInstalledNonSystemPackages(context);
                JSONArray names = new JSONArray();
                for (PackageInfo info : packages) {
                    names.put(info.packageName);
                }
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(""), names);
                    json.put(StringDecoder.decode(""), names.length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsTracker.track2(StringDecoder.decode(""), json);
            }
        });
    }
}
