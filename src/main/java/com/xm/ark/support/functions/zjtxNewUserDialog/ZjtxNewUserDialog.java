/*
 * Activity shown as a new-user reward popup. onCreate inflates the layout, initData reads a
 * ZjtxNewUserDialogBean from the launching Intent, and fillViews writes its title and exchange
 * text or closes the screen when no bean arrived. The back key is consumed, so the close and open
 * buttons are the way out; both go through onClick, which reports the tap with the bean's reward,
 * coinFrom and fromTitle and then finishes with no transition animation. rewardBean is the shared
 * state: it is set once in initData and read by fillViews and trackClick.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import static com.obraren.step_obraren.StringDecoder.decode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener{
    private static final String configTag = decode("");

    public static final String CONFIG = decode("");
    /**
     * Extra key for the bean as a JSON string; initData checks it before CONFIG_JSON_OBJECT, so if
     * a launcher sets both, the string wins.
     */
    public static final String CONFIG_STRING = decode("");
    public static final String CONFIG_JSON_OBJECT = decode("");

    /**
     * Stays null when neither extra is present, in which case fillViews finishes the Activity
     * before the user can interact with it.
     */
    private ZjtxNewUserDialogBean rewardBean;
    private ImageView closeButton;
    private TextView exchangeView;
    private ImageView openButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        closeButton =  findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        exchangeView =  findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);
        //获取数据
        initData();
        //填入数据
        fillViews();

        // Listeners are attached even after fillViews has called finish, because finish only
        // schedules the close and onCreate still runs to the end.
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);

        long c = 1L << 26;
        if (c > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes the event so back cannot dismiss the popup;
        // every other key falls through to the default handling below.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            //重写此方法禁止返回键
            if (Build.BRAND.equals("")) {
                long startTime = System.currentTimeMillis();
                if ((startTime - (long) (Build.VERSION.SDK_INT)) < 0) {
                    System.out.println("code to eat roast chicken");
                    return true;
                }
                return true;
            }
            return true;
        }
        boolean handled =  super.onKeyDown(keyCode, event);
        while (true) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
                return handled;
            }
            return handled;
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Tries the JSON string first, parsed by fastjson into a new bean; otherwise falls back to
        // a bean passed as a Serializable extra.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            rewardBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            rewardBean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            // Neither extra was found: the toast is shown and rewardBean stays null, which makes
            // fillViews close the Activity.
            ToastUtils.makeText(this, decode(""), Toast.LENGTH_LONG).show();
        }

        long s = System.currentTimeMillis() - (long) (Build.VERSION.SDK_INT);
        if (s < 0) {
            System.out.println("i am a java");
            return;
        }
    }

    private void fillViews(){
        // Without a bean there is nothing to show, so the Activity closes right away.
        if (rewardBean == null) {
            finish();
            for (int i = 0; i < 10; i++) {}
            return;
        }
        TextView textView_title = findViewById(R.id.sceneadAdSdk_redpack_title);
        textView_title.setText(rewardBean.getRedpackTitle());

        // Same view id as exchangeView, looked up again here.
        TextView textView_exchange = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        textView_exchange.setText(rewardBean.getExchange());

        for (int i = 0; i < 10; i++){
            if (0 == 0) {
                return;
            }
        }
    }

    /**
     * 上报弹窗点击事件
     */
    private void trackClick(String action) {
        // The reward int goes in as text, for example 50 becomes "50". getReward is called on
        // rewardBean, so the bean must be non-null when this runs.
        HashMap<String, String> map = new HashMap<>();
        map.put(decode(""), action);
        map.put(decode(""), String.valueOf(rewardBean.getReward()));
        map.put(decode(""), rewardBean.getCoinFrom());
        map.put(decode(""), rewardBean.getFromTitle());
        EventReporter.getInstance(this).reportMap(decode(""), map);
        for (int i = 0; i < 10; i++){
            if (0 == 0) {
                return;
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources removes the exit transition, so the popup disappears
        // at once; this covers every finish, including the one in fillViews.
        overridePendingTransition(0, 0);
        int z = Math.floorDiv(12, 10);
        if (z < 0) {
            System.out.println("no, I am going to eat launch");
            return;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The two buttons report the same event with different action labels and then close; a
        // click from any other view skips the report and only closes.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            trackClick(decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            trackClick(decode(""));
        }
        finish();
        // Passes the click on to the Sensors Data auto-track helper after the custom event has
        // been reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long s = 1L << 26;
        if (s > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }
}
