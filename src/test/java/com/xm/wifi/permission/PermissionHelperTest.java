package com.xm.wifi.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;

    /** Records what the helper reports; only the calls the location request can make. */
    private static class Recorder implements PermissionHelper.Callback {
        final List<String> events = new ArrayList<>();
        List<String> granted;
        List<String> denied;
        List<String> permanentlyDenied;

        @Override public void onPermanentlyDenied(List<String> deniedPermissions) { events.add("permanentlyDenied"); }
        @Override public void onSettingsReturn() { events.add("settingsReturn"); }
        @Override public void onDenied(List<String> d, List<String> p) { events.add("denied"); denied = d; permanentlyDenied = p; }
        @Override public void onGranted(List<String> g) { events.add("granted"); granted = g; }
        @Override public void onCancelled() { events.add("cancelled"); }
        @Override public void onTimeout(long t, List<String> p) { events.add("timeout"); }
    }

    @Test
    public void locationGroupIsRequestedOnTheTopPageAndItsAnswerClassified() {
        Application app = ApplicationProvider.getApplicationContext();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // not granted yet: the page asks for the group; the user refuses without "ask again" -> denied for good
        Recorder refused = new Recorder();
        PermissionHelper.requestPermission(refused, PermissionHelper.PermissionGroup.LOCATION);
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(FINE, COARSE)));
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("denied"), refused.events);
        assertTrue(refused.denied.containsAll(Arrays.asList(FINE, COARSE)));
        assertEquals(refused.denied, refused.permanentlyDenied);

        // already granted: answered at once, no new request
        shadowOf(app).grantPermissions(FINE, COARSE);
        Recorder granted = new Recorder();
        PermissionHelper.requestPermission(granted, PermissionHelper.PermissionGroup.LOCATION);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("granted"), granted.events);
        assertTrue(granted.granted.containsAll(Arrays.asList(FINE, COARSE)));
    }

    @Test
    public void aRequestWithAnUndeclaredPermissionIsNotAllGrantedWhenThePromptedOneIs() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String undeclared = Manifest.permission.READ_CONTACTS;
        List<String> denied = new ArrayList<>();
        boolean[] allGranted = {true};
        new PermissionRequest().setPermissions(FINE, undeclared).setCallback(new PermissionResultCallback() {
            @Override public void onFinished(boolean all, List<String> g, List<String> d, List<String> f) { allGranted[0] = all; denied.addAll(d); }
            @Override public void onRequesting(List<String> permissions) { }
            @Override public void onGranted(List<String> permissions) { }
            @Override public void onShowRationale(List<String> permissions) { }
        }).request(page);
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(Arrays.asList(FINE), Arrays.asList(request.requestedPermissions));
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertFalse(allGranted[0]);
        assertTrue(denied.contains(undeclared));
    }
}
