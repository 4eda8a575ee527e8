package com.quavafen.stepaward;

import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's Toast (robolectric.properties): the crash reporter shows its toast from a thread of its own, which can
 * run on after the test that started it; a toast shown between two tests (no application then) is dropped, as a
 * device would simply show it, instead of an exception that would reach the app's crash handler and end the JVM.
 */
@Implements(Toast.class)
public class ShadowLateToast extends ShadowToast {

    @Implementation
    @Override
    protected void show() {
        try {
            super.show();
        } catch (NullPointerException e) {
            // the test that showed it has ended
        }
    }
}
