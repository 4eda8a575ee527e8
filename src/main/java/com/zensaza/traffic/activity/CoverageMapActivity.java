/*
 * Shows three web pages inside one container and switches between them through an operator tab
 * bar. onCreate builds three FiveGFragment instances, gives each a URL and shows the first. Each
 * tab change then goes through switchFragment. That method hides the current fragment and either
 * shows the target or adds it on first use, so each page is added once and kept alive between
 * switches.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.fragment.FiveGFragment;
import com.zensaza.traffic.view.OperatorTablayout;
import com.obraren.step_obraren.StringDecoder;

/**
 *  @desc 5G覆盖地图
 */
public class CoverageMapActivity extends AppCompatActivity {

    /**
     * Null until the first switchFragment call; after that it holds whichever fragment was shown
     * last.
     */
    private Fragment currentFragment = null;

    FiveGFragment firstFragment;
    FiveGFragment secondFragment;
    FiveGFragment thirdFragment;

    /**
     * Hiding instead of replacing keeps each page loaded; currentFragment is updated before the
     * asynchronous commit runs, and the three fragments must exist before this is called.
     */
    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.webview_container, targetFragment);
        }
        currentFragment = targetFragment;
        transaction.commit();
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, CoverageMapActivity.class);
        context.startActivity(intent);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Tab 0 and 1 map directly; any other index, including negative ones, selects the third
     * fragment.
     */
    private void onTabSelected(int tab) {
        switch (tab) {
            case 0:
                switchFragment(firstFragment);
                break;
            case 1:
                switchFragment(secondFragment);
                break;
            default:
                switchFragment(thirdFragment);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverage_map);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        findViewById(R.id.back_btn_flow).setOnClickListener(v -> onBackClick(v));

        firstFragment = new FiveGFragment();
        secondFragment = new FiveGFragment();
        thirdFragment = new FiveGFragment();

        // URLs are set before the fragments are added, so each one has its address before it is
        // first shown.
        firstFragment.setUrl(StringDecoder.decode(""));
        secondFragment.setUrl(StringDecoder.decode(""));
        thirdFragment.setUrl(StringDecoder.decode(""));

        // The first page is shown before the tab listener is attached, so the initial view does
        // not depend on a tab event.
        switchFragment(firstFragment);

        OperatorTablayout operatorTablayout = findViewById(R.id.operator_tab);
        operatorTablayout.setOnTabChangeListener(tab -> onTabSelected(tab));
    }
}
