/*
 * Gives the base worker a bidding token built from TTAdSdk's ad manager for a slot from
 * createAdSlot. It also treats the end of the base worker's countdown as a failed load and hands
 * control to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class TouTiaoAdWorker extends BaseAdWorker {
    public TouTiaoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adRequestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adRequestId);
    }

    @Override
    protected String getBidToken() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        // A new slot is created on every call, so each token request describes the current slot
        // settings.
        String biddingToken = adManager.getBiddingToken(createAdSlot(), true, 2);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return biddingToken;
    }

    @Override
    protected void doShow(Activity activity) {

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }



    @Override
    protected void onCountdownFinished() {
        // The countdown running out is recorded as a load failure first, and only then does
        // loadNext move on.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
