/*
 * Full-screen host for the sign-in welfare page. onCreate styles the status bar, inflates the
 * layout and resolves the ad path from the intent, then builds the action bar and adds
 * SceneSdkSignFragment into the container. initAdPath must run before initView because the
 * fragment receives adPath when it is created. The back button finishes the activity and reports
 * the click to Sensors Data.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

public class SceneSdkSignFuliActivity extends BaseActivity {
    private static final String titleText = StringDecoder.decode("");
    private SceneAdPath adPath;


    private void initView() {

        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));

        CommonActionBar commonActionBar = findViewById(R.id.sign_fuli_actionbar);
        commonActionBar.setTitle(titleText);
        commonActionBar.setBackButtonOnClickListener(v -> onBackClicked(v));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setIsHideStatusBar(false);
        // A missing intent gives an empty start-from value rather than null.
        fragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        fragment.setAdPath(adPath);
        transaction.add(R.id.sign_fuli_container, fragment);
        // Committing with state loss allowed avoids an exception if the state was already saved,
        // but then this add may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    private void initAdPath() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            Parcelable data1 = b.getParcelable(StringDecoder.decode(""));
            if (data1 instanceof SceneAdPath) {
                adPath = (SceneAdPath) data1;
            }
        }
        // Falls back to an empty SceneAdPath when the extra is absent or of another type, so
        // adPath is never null afterwards and the activity source can always be set.
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        adPath.setActivitySource(StringDecoder.decode(""));
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        finish();
        // Reports the click to the Sensors Data analytics SDK, as the annotation on this method
        // expects.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(StringDecoder.decode("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);

        initAdPath();

        initView();
    }
}
