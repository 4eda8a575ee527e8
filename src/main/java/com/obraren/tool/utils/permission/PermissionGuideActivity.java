package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限引导页：显示申请说明，申请传入的权限并回调结果
 */
public class PermissionGuideActivity extends AppCompatActivity {

    public static final String EXTRA_TIPS = "tips";
    public static final String EXTRA_PERMISSIONS = "permissions";

    private static Callback pendingCallback;

    public interface Callback {
        void onResult(boolean hasAllPermission, List<String> deniedPermissions, List<String> grantedPermissions);
    }

    public static void launch(Activity activity, String tips, Callback callback, String... permissions) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String tips, Callback callback, String... permissions) {
        launch(activity, tips, callback, permissions);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tips = getIntent().getStringExtra(EXTRA_TIPS);
        if (!TextUtils.isEmpty(tips)) {
            TextView tipsView = new TextView(this);
            tipsView.setGravity(Gravity.CENTER);
            tipsView.setText(tips);
            setContentView(tipsView);
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            return;
        }
        Callback callback = pendingCallback;
        pendingCallback = null;
        PermissionX.init(this)
                .permissions(Arrays.asList(permissions))
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback != null) {
                        callback.onResult(allGranted, new ArrayList<>(deniedList), new ArrayList<>(grantedList));
                    }
                    finish();
                });
    }
}
