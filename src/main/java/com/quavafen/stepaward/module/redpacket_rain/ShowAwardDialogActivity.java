package com.quavafen.stepaward.module.redpacket_rain;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;

/**
 * 红包雨领奖弹框：显示奖励，点击关闭
 */
public class ShowAwardDialogActivity extends AppCompatActivity {

    public static final String KEY_AWARD = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView awardText = new TextView(this);
        awardText.setText(getIntent().getStringExtra(KEY_AWARD));
        awardText.setOnClickListener(v -> new ShowAwardDialogCallback(this).invoke());
        setContentView(awardText);
    }

    public void handleAwardDialogCallback() {
        finish();
    }
}
