package com.xm.ark.utils;

import android.content.Context;
import android.widget.ProgressBar;

import android.app.AlertDialog;

/**
 * Dialogs shared by the SDK's pages.
 */
public class DialogUtils {

    /** a small non-cancelable dialog with a spinner */
    public static AlertDialog createProcessDialog(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(context)
                .setView(progressBar)
                .setCancelable(false)
                .create();
    }
}
