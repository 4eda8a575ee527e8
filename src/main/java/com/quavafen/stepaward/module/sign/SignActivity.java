package com.quavafen.stepaward.module.sign;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.xm.ark.adcore.core.launch.LaunchHelper;

/**
 * 每日签到页：进入即查询签到状态（可领时自动领奖并弹出签到弹框），可切换签到提醒
 */
public class SignActivity extends AppCompatActivity implements SignView {

    public static final String KEY_SOURCE = StringDecoder.decode("");

    private SignPresenter presenter;
    private String source;
    private SignResponseData lastStatus;
    private String pendingDialogJson;
    private boolean signEnabled;

    private TextView statusText;
    private Button switchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra(KEY_SOURCE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(this);
        switchButton = new Button(this);
        switchButton.setText("签到提醒");
        switchButton.setOnClickListener(v -> presenter.toggleSignEnabled(signEnabled));
        root.addView(statusText);
        root.addView(switchButton);
        setContentView(root);

        presenter = new SignPresenter(this, this);
        new SignActivityCallbackA(this).invoke();
    }

    /**
     * 查询签到状态
     */
    public void handleSignCallback() {
        presenter.loadSignStatus(source);
    }

    /**
     * 领取今日签到奖励
     */
    public void handleRewardCallback() {
        if (lastStatus != null) {
            presenter.awardCoins(lastStatus, source);
        }
    }

    /**
     * 弹出签到奖励弹框
     */
    public void handleDialogCallback() {
        if (pendingDialogJson != null) {
            LaunchHelper.handleLaunchJson(this, pendingDialogJson);
            pendingDialogJson = null;
        }
    }

    /**
     * 看完广告后刷新签到状态
     */
    public void handleAdCallback() {
        presenter.loadSignStatus(source);
    }

    @Override
    public void showSignResult(SignResponseData data) {
        lastStatus = data;
        statusText.setText(data == null ? "" : data.getSignCountToday() + "/" + data.getSignCount());
    }

    @Override
    public void showNoReward() {
    }

    @Override
    public void showRewardDialog(SignDialogRewardResData resData) {
        pendingDialogJson = SignDialogBeanBuilder.buildSignDialogJson(resData, source);
        new SignActivityCallbackC(this).invoke();
    }

    @Override
    public void setSignButtonState(boolean signEnable) {
        signEnabled = signEnable;
        switchButton.setSelected(signEnable);
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
