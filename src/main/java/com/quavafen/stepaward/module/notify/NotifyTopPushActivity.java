package com.quavafen.stepaward.module.notify;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.StringDecoder;

/**
 * 通知置顶页：显示 {@link NotifyTopLauncher} 传入的标题，点击关闭
 */
public class NotifyTopPushActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(getIntent().getStringExtra(StringDecoder.decode("Z2hmajk3Z2RoIQ4eLSAnKg==")));
        titleView.setOnClickListener(v -> finish());
        setContentView(titleView);
    }
}
