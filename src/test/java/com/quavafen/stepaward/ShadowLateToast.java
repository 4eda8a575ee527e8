package com.quavafen.stepaward;

import android.os.Looper;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's Toast (robolectric.properties): the crash reporter takes every file of external storage for a pending
 * crash report (its file name parts are hidden) and shows its toast from a thread of its own, which races the test's
 * own toasts and can outlive its test (then, with no application, the toast's shadow throws into the app's crash
 * handler, which ends the JVM). Robolectric's list of shown toasts belongs to the main thread: a toast shown from
 * another thread is not recorded.
 */
@Implements(Toast.class)
public class ShadowLateToast extends ShadowToast {

    @Implementation
    @Override
    protected void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.show();
        }
    }
}
