package com.xm.ark.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;

import com.xm.ark.support.functions.FunctionEntrance;

/**
 * 提现页面入口：打开提现 H5 页面后关闭自身
 */
public class WithdrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FunctionEntrance.launchWithDrawActivity(this);
        finish();
    }
}
