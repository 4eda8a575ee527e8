/*
 * Test screen that loads one ad for an id passed in its intent and shows it in a frame container.
 * start puts the id in an extra, and onCreate reads it back, builds an AdWorker that uses the
 * container as its banner container, and starts loading. The listener shows the ad once it loads,
 * prints the worker's log text on load or failure, and closes the screen when the ad closes.
 * onDestroy releases the worker and clears the field.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecoder;

public class SplashTestActivity extends AppCompatActivity {

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        // The extra key must match the one read back in onCreate, or the id arrives as null.
        intent.putExtra(StringDecoder.decode(""), id);
        context.startActivity(intent);
    }

    private TextView messageView;
    private AdWorker adWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        messageView = findViewById(R.id.debug_message);
        TextView numView = findViewById(R.id.test_ad_num);
        String id = getIntent().getStringExtra(StringDecoder.decode(""));
        numView.setText(StringDecoder.decode("") + id);

        FrameLayout container = findViewById(R.id.fl_ad_container);

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);

        SceneAdRequest adRequest = new SceneAdRequest(id);
        // The listener refers to the adWorker field rather than a local, so it sees the null left
        // by onDestroy.
        adWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // After onDestroy has cleared the field, a late load callback neither shows the ad
                // nor touches the view.
                if (adWorker != null) {
                    adWorker.show(SplashTestActivity.this);
                    messageView.setText(adWorker.getLogText());
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                if (adWorker != null) {
                    messageView.setText(adWorker.getLogText());
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the test screen.
                finish();
            }
        });
        adWorker.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            adWorker.destroy();
            // Clearing the field makes later listener callbacks skip their work once the worker is
            // destroyed.
            adWorker = null;
        }
    }
}
