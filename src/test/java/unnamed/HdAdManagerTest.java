package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * AD-12: the interactive ad of a position is asked of the server; when it can't be had the caller is told
 */
@RunWith(RobolectricTestRunner.class)
public class HdAdManagerTest {

    @Test
    public void unreachableServerEndsInFailure() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        List<String> results = new ArrayList<>();

        HdAdManager.getInstance(app).loadHdAd("hd-pos", new HdAdListener() {
            @Override
            public void onAdLoaded(HdAdData data) {
                results.add("loaded");
            }

            @Override
            public void onFail(String reason) {
                results.add("failed");
            }
        });
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, results.size());
        assertTrue(results.contains("failed"));
    }
}
