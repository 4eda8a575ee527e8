package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 自渲染(原生)广告数据,包装各平台的原生广告对象
 *
 * @param <T> 平台的原生广告对象
 */
public abstract class NativeAd<T> {

    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    protected List<String> mImageUrlList;

    public NativeAd(T nativeAdObj, IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = adListener;
    }

    public T getNativeAdObj() {
        return mNativeAdObj;
    }

    public void setAdListener(IAdListener adListener) {
        this.mAdListener = adListener;
    }

    /**
     * @return 广告主(品牌)名
     */
    public abstract String getSource();

    public abstract String getSourceType();

    /**
     * @return 广告标识图片资源
     */
    public abstract int getAdTag();

    public abstract String getAdTagUrl();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract String getBtnText();

    /**
     * @return 是否为下载类广告
     */
    public abstract boolean isIsApp();

    /**
     * @return 视频等高级视图,没有时为 null
     */
    public abstract View getAdvancedView();

    public abstract void unRegisterView();

    /**
     * 注册广告视图的曝光和点击
     */
    public void registerView(ViewGroup container, View clickView) {
        doRegister(container, clickView);
    }

    public void registerView(ViewGroup container, List<View> clickViews) {
        doRegister(container, clickViews);
    }

    protected abstract void doRegister(@NonNull ViewGroup container, @NonNull View clickView);

    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        if (!clickViews.isEmpty()) {
            doRegister(container, clickViews.get(0));
        }
    }

    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    protected void notifyAdShow() {
        if (mAdListener != null) {
            mAdListener.onAdShowed();
        }
    }

    protected void notifyAdShowFailed(ErrorInfo errorInfo) {
        if (mAdListener instanceof IAdListener2) {
            ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
        } else if (mAdListener != null) {
            mAdListener.onAdShowFailed();
        }
    }

    /**
     * @return 提供给网页渲染的广告数据
     */
    public JSONObject toJSONData() {
        JSONObject object = new JSONObject();
        try {
            object.put("title", getTitle());
            object.put("description", getDescription());
            object.put("iconUrl", getIconUrl());
            object.put("btnText", getBtnText());
            object.put("isApp", isIsApp());
            object.put("source", getSource());
            object.put("adTagUrl", getAdTagUrl());
            List<String> images = getImageUrlList();
            if (images != null) {
                object.put("imageUrlList", new JSONArray(images));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
