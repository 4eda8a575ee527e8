/*
 * Loads scene ads as a thin subclass of BaseAdLoader. Construction and loadAfterInit delegate to
 * the base class and only build log strings. On load failure, onLoadAdFailed picks a scene id,
 * using adSourceKey when loaderTag is empty, and formats an error message from this class name,
 * sceneAdId, positionId and that id.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.Locale;

/**
 * 场景广告加载的实现。
 *
 */
public class SceneAdLoader extends BaseAdLoader{

    /**
     * Every argument is passed unchanged to BaseAdLoader; loaderTag is read only after the base
     * constructor has set it.
     */
    protected SceneAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loaderListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, loaderListener, params, sceneAdId);
        StringDecoder.decode("");
        String initLog = StringDecoder.decode("") + loaderTag;
    }

    @Override
    public void loadAfterInit() {
        // Loading itself happens in the base class; this override adds only log strings built from
        // loaderTag and adSourceKey.
        super.loadAfterInit();
        StringDecoder.decode("");
        String loadLog = StringDecoder.decode("") + loaderTag;
        String sourceLog = StringDecoder.decode("") + loaderTag + StringDecoder.decode("") + adSourceKey + StringDecoder.decode("");
        for(int i = 0 ; i < 10 ; i++){}
    }

    @Override
    protected void onLoadAdFailed(String errMsg) {
        String sceneId = loaderTag;
        // An empty loaderTag, or one equal to the decoded constant, is replaced by adSourceKey.
        if (TextUtils.isEmpty(sceneId) || StringDecoder.decode("").equals(sceneId)) {
            sceneId = adSourceKey;
        }
        // Locale.CHINA fixes the formatting locale, so the message reads the same on every device.
        errMsg = String.format(Locale.CHINA,
                StringDecoder.decode(""), SceneAdLoader.class.getSimpleName(), sceneAdId, positionId, sceneId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
