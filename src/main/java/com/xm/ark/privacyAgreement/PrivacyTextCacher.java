/*
 * Finds, off the calling thread, the asset-held privacy config entry whose categoryIn equals a
 * given category name. It stores a string formatted from that entry's categoryOut and content in
 * an MMKV store. Nothing is returned, and a miss or a parse failure leaves the store unchanged.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xm.ark.adcore.utils.common.MmkvProvider;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.deviceActivate.ActivityPromptManager;
import com.xm.ark.privacyAgreement.bean.PrivacyConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

/**
 * 隐私政策文本缓存器
 */
public class PrivacyTextCacher {

    /**
     * 缓存隐私政策文本
     *
     * @param categoryName 隐私政策分类名
     */
    public static void cachePrivacyText(String categoryName) {
        // Skips caching once ActivityPromptManager reports the prompt shown, and also when the
        // category name is null or empty.
        if (ActivityPromptManager.getInstance().isPromptShown()
                || TextUtils.isEmpty(categoryName)) {
            return;
        }

        // The asset read, parse and write run through CommonCachedExecutors, so the cached value
        // may still be absent right after this method returns.
        CommonCachedExecutors.runInThread(() -> {

            final String filePath = StringDecoder.decode("");
            String json = ResourceUtils.readAssets2String(filePath);
            if (json == null) {
                return;
            }

            try {
                List<PrivacyConfigBean> configBeans =
                        JSON.parseArray(json, PrivacyConfigBean.class); // 解析配置

                // The first matching entry wins: null entries are skipped and later duplicates are
                // never written.
                for (PrivacyConfigBean config : configBeans) {
                    if (config != null && categoryName.equals(config.categoryIn)) {
                        String info = String.format(StringDecoder.decode(""),
                                config.categoryOut, config.content);
                        MmkvProvider.getMmkv(StringDecoder.decode(""))
                                .encode(StringDecoder.decode(""), info); // 缓存隐私政策
                        break;
                    }
                }
            } catch (Exception e) {
                // Malformed JSON or a failing write aborts the whole pass, and nothing is cached.
                e.printStackTrace();
            }
        });
    }
}
