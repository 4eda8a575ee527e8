/*
 * Shows one routed fragment full-screen: onCreate asks FragmentRouter for a fragment named by an
 * intent extra and adds it to the content view. Once that commits, the title bar's back click logs
 * an event, sets two fragments' skipBackPress flags and then uses BaseActivity's back handling.
 */
package com.xm.wifi.activity;

import android.os.Bundle;

import com.xm.wifi.R;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.zensaza.traffic.fragment.TestFlowSpeedFragment;
import com.xm.wifi.view.BaseCustomTitleBar;
import com.obraren.step_obraren.StringDecoder;

import unnamed.EventTracker;

public class ARouterShellActivity extends BaseTransparentActivity {

   /**
    * Static, so every instance shares it; it is read as the event name when the back button is
    * clicked.
    */
   public  static String eventName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = FragmentRouter.navigateToFragment(getIntent().getStringExtra(StringDecoder.decode("")));
        if (currentFragment != null && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            Bundle args = currentFragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            // Set before the fragment is added below, and an existing Bundle is reused so its
            // other arguments survive.
            args.putBoolean(StringDecoder.decode(""), true);
            currentFragment.setArguments(args);
        }
        if (currentFragment != null) {
            // runOnCommit defers the title-bar lookup until this transaction has added the
            // fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, currentFragment).runOnCommit(bindTitleBarTask)
                    .commit();
        }
    }

    private final Runnable bindTitleBarTask = () -> bindTitleBar();

    private void bindTitleBar() {
        BaseCustomTitleBar titleBar = findViewById(R.id.base_title_bar);
        if (titleBar != null) {
            titleBar.setOnBackClickListener(view -> {
                EventTracker.trackPair(eventName,StringDecoder.decode(""));
                TestFlowSpeedFragment.skipBackPress = true;
                SafeDetectFragment.skipBackPress = true;

                onBackPressed();
            });
        }
    }

    @Override
    protected boolean isNeedTranslateBar(){
        return false;
    }
}
