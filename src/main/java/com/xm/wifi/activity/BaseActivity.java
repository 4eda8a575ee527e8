/*
 * Base for the app's activities: every Resources lookup goes through DensityAdapter, ARouter
 * fields are injected on create and on each new intent, and back presses are offered to the hosted
 * AbstractFragment first. Subclasses change this by overriding shouldUseDensityAdapt,
 * isNeedTranslateBar and onPreCreate.
 */
package com.xm.wifi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.tool.statistics.internal.crashreport.MemoryUtil;
import com.obraren.tool.utils.StatusBarUtils;

import unnamed.DensityAdapter;

/**
 * 页面基类
 */
public abstract class BaseActivity extends AppCompatActivity {
  /**
   * 是否开启屏幕密度适配，默认使用
   *
   * @return boolean
   */
  protected boolean shouldUseDensityAdapt() {
    return true;
  }
  
  protected Dialog loadingDialog;

  @Override
  public Resources getResources() {
    // Checked on each call, so a subclass returning false gets DensityAdapter's default resources
    // instead.
    if (shouldUseDensityAdapt()) {
      return DensityAdapter.getInstance().adaptResources(super.getResources());
    }
    return DensityAdapter.getInstance().defaultResources(super.getResources());
  }

  /**
   * 当前承载的fragment，回退时优先交给它处理
   */
  protected Fragment currentFragment;
  @Override
  public void onBackPressed() {
    //fragment优先拦截跳转
    if (currentFragment != null && currentFragment instanceof AbstractFragment) {
      // A true result means the fragment consumed the press, so the activity does not go back.
      if (((AbstractFragment) currentFragment).onBackPressed()) {
        return;
      }
    }
    //fragment未拦截，则正常处理
    super.onBackPressed();
  }
  
  /**
   * 是否需要支持透明状态栏
   *
   * @return boolean
   */
  protected boolean isNeedTranslateBar() {
    return true;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so subclass work here precedes the framework's own setup.
    onPreCreate();
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);

    StatusBarUtils.setupStatusBar(this, !isNeedTranslateBar());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the intent first lets getIntent and this injection see the new extras, not the
    // launch ones.
    setIntent(intent);
    ARouter.getInstance().inject(this);
  }
  
  protected void onPreCreate(){
  
  }
  
  @Override
  protected void onDestroy() {
    MemoryUtil.release(this);
    super.onDestroy();
    
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    
  }
}
