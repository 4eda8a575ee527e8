/*
 * Specialises RewardVideoSource only by naming its ad source type; the constructor passes every
 * argument straight to the superclass, so all loading and showing behaviour comes from there.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class RewardVideoAdStrategy extends RewardVideoSource {
    public RewardVideoAdStrategy(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, requestInfo, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {

        // A fixed constant, so every call returns REWARD_VIDEO.
        AdSourceType vp = AdSourceType.REWARD_VIDEO;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return vp;
    }
}
