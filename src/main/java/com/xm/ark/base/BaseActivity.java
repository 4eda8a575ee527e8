/*
 * Base activity that adds three behaviors to AppCompatActivity. It gives finish a back route taken
 * from the launch intent. In test mode it shows a removable red test banner on resume. It owns a
 * lazily created progress dialog that is dismissed in onDestroy. It also pins the font scale to 1.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringDecoder;

public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {

	/**
	 * Route read from the launch intent. When set, finish launches this route before the activity
	 * closes.
	 */
	protected String mBackRounte;
	private boolean mIsDestory;

	protected boolean mIsInitTestTip = false;

	protected AlertDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but before any subclass sets content, since window features
		// must be requested before the content view exists.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		if (intent != null) {
			mBackRounte = intent.getStringExtra(StringDecoder.decode(""));
		}

	}

	/**
	 * 为了显示正在测试标题，使用代码动态添加红色布局
	 */
	private void initTestTip() {
		// onResume runs on every resume, and mIsInitTestTip stops the banner from being added more
		// than once per activity instance.
		if (ModuleService.getService(IModuleSceneAdService.class).isTest() && !mIsInitTestTip) {

			// 通过代码将正在测试文字居左显示
			TextView textView = new TextView(getApplicationContext());
			textView.setBackgroundColor(Color.RED);
			textView.setTextColor(Color.WHITE);
			textView.setPadding(5, 5, 5, 5);
			textView.setText(StringDecoder.decode("") + AppUtils.getAppName(getApplicationContext(), getPackageName()));
			ViewGroup windowRootView = (ViewGroup) getWindow().getDecorView();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = 50;
			params.gravity = Gravity.LEFT;
			windowRootView.addView(textView, params);

			textView.setOnClickListener(v -> {
				// Tapping the banner removes it from the decor view. mIsInitTestTip stays true, so
				// it does not come back on the next resume.
				windowRootView.removeView(v);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
			mIsInitTestTip = true;
		}
	}


	protected AlertDialog createDialog() {
		return DialogUtils.createProcessDialog(BaseActivity.this);
	}

	@Override
	public Object getSystemService(String name) {
		// For this one service name, the lookup is served by the application context instead of
		// this activity.
		if (name.equals(StringDecoder.decode(""))) {
			return getApplicationContext().getSystemService(name);
		}
		return super.getSystemService(name);
	}

	public boolean isDestory() {
		return mIsDestory;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy. showDialog checks this flag so it never shows a dialog on a
		// destroyed activity.
		mIsDestory = true;
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		initTestTip();
	}

	@Override
	public void finish() {
		// Worked trace with a route set. The first call launches the route, clears mBackRounte,
		// and schedules finish 500 ms later. That second call sees an empty route and calls
		// super.finish.
		if (TextUtils.isEmpty(mBackRounte)) {
			super.finish();
		}else{
			ModuleService.getService(IModuleSceneAdService.class)
					.launch(BaseActivity.this, mBackRounte);
			mBackRounte = null;
			ThreadUtils.runInUIThreadDelayed(this::finish,500);
		}
	}

	public String getTag() {
		return getClass().getSimpleName();
	}

	protected void setDialogMessage(String msg) {
		if (mDialog == null) {
			// The dialog is created lazily here and in showDialog, so this method works even
			// before the dialog is first shown.
			mDialog = createDialog();
		}
		mDialog.setMessage(msg);
	}

	protected boolean isDialogShow() {
		return mDialog != null && mDialog.isShowing();
	}

	@Override
	public void showDialog() {
		// Showing a dialog on a finishing or destroyed activity can fail with a window token
		// error, so the call returns instead.
		if (isDestory() || isFinishing()) {
			return;
		}
		if (mDialog == null) {
			mDialog = createDialog();
		}
		if (!isDialogShow()) {
			mDialog.show();
		}
	}

	@Override
	public void hideDialog() {
		if (isDialogShow()) {
			mDialog.dismiss();
		}
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// Any system font scale is reset to 1, so the user's font size setting does not change
		// text sizes in these screens.
		if (res != null && res.getConfiguration().fontScale != 1f) {
			Configuration config = res.getConfiguration();
			config.fontScale = 1f;
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		return res;
	}

}
