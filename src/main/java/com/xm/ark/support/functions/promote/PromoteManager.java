/*
 * Resolves a promotion link for a positive id, caches each server answer per id, and either
 * launches the link or shows a toast. getLink rejects non-positive ids, then checks the in-memory
 * cache, and only on a miss asks PromoteNetController for the link; the success listener stores
 * the raw string before deliverLink decides whether it counts as a link. jumpLink is built on
 * getLink, so cached ids answer at once while others wait for the network reply. One shared
 * instance is created lazily from the first context passed in.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 促活管理类
 */
public class PromoteManager {

    private static volatile PromoteManager instance;
    private PromoteNetController netController;

    private Context appContext;

    /**
     * Keyed by promotion id and holding whatever string the server returned, including empty ones,
     * so an id with no link is not requested again; entries are never removed in this class.
     */
    private Map<Integer, String> linkCache = new HashMap<>();

    public PromoteManager(Context context) {
        this.netController = new PromoteNetController(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field; later calls reuse the first instance and
     * ignore their own context.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * A blank link, or one equal to a decoded marker value, is reported as false with a null link,
     * whether it came from the cache or the network.
     */
    private void deliverLink(String link, IPromoteCallback promoteCallback) {
        if (TextUtils.isEmpty(link) || link.equals(StringDecoder.decode(""))) {
            promoteCallback.getLinkResult(false, null);
        } else {
            promoteCallback.getLinkResult(true, link);
        }
    }

    /**
     * 获取促活链接，结果会被缓存
     *
     * @param promoteCallback 结果回调
     */
    public void getLink(final int id, final IPromoteCallback promoteCallback) {
        if (id <= 0) {
            promoteCallback.getLinkResult(false, null);
            return;
        }
        // A cached empty value keeps answering false without a new request.
        if (linkCache.containsKey(id)) {
            String link = linkCache.get(id);
            deliverLink(link, promoteCallback);
            return;
        }
        netController.getPromoteLink(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String link = response.optString(StringDecoder.decode(""));
                linkCache.put(id, link);
                deliverLink(link, promoteCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are not cached, so the next call for the same id sends the request
                // again.
                promoteCallback.getLinkResult(false, null);
            }
        });
    }

    public void jumpLink(int id) {
        getLink(id, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean hasLink, String link) {
                if (hasLink) {
                    // The link is placed between two decoded pieces to form the payload handed to
                    // handleLaunchJson.
                    LaunchHelper.handleLaunchJson(appContext, StringDecoder.decode("") + link + StringDecoder.decode(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
