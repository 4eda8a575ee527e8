package com.obraren.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.obraren.tool.statistics.R;

/**
 * 点击崩溃通知后打开的提示框
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String reportFile = getIntent().getStringExtra(CrashHandler.EXTRA_CRASH_INFO);
        new AlertDialog.Builder(this)
                .setTitle(R.string.crash_dialog_title)
                .setMessage(getString(R.string.crash_dialog_text) + (reportFile == null ? "" : "\n" + reportFile))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
