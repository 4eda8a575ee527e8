package com.quavafen.stepaward.module.main.dialog;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.quavafen.stepaward.R;

/**
 * 权限弹窗：授权后结束并返回主页
 */
public class PermissionAwardDialogActivity extends AppCompatActivity {
    private static final int REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_award);
        findViewById(R.id.permission_award_confirm).setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE));
        findViewById(R.id.permission_award_close).setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            new PermissionDialogInvoker(this).invoke();
        }
    }

    public void finishAward() {
        setResult(RESULT_OK);
        finish();
    }
}
