/*
 * Hosts a web view screen opened through the router path and, once the base activity has been
 * created, reads a permission type from the launch intent and requests the location permission
 * group when that type is LOCATION.
 */
package com.xm.wifi.web.component;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.wifi.permission.PermissionHelper;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

@Route(path = "/wifi/CommonWebViewActivity")
public class ClientCommonWebActivity extends CommonWebViewActivity {

    public static final String PERMISSION_TYPE_EXTRA = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHook();
        // Runs after super.onCreate, so the base web screen is already set up when the permission
        // prompt appears.
        checkLocationPermission();

    }

    private void initHook() {
    }

    /**
     * 检查权限
     */
    private void checkLocationPermission() {
        Intent intent = getIntent();
        // If the extra is absent this yields null, the comparison fails and no permission is
        // requested.
        WebPermissionType serializable = (WebPermissionType) intent.getSerializableExtra(PERMISSION_TYPE_EXTRA);
        if (serializable == WebPermissionType.LOCATION) {
            PermissionHelper.requestPermission(null, PermissionHelper.PermissionGroup.LOCATION);
        }
    }
}
