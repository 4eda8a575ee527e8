/*
 * Checks the ad SDKs listed in CheckAdType by reading each one's version fields through
 * readVersionInfo. performCheck stops at the first installed SDK whose version code is below its
 * minimum, shows the message as toasts, and schedules a ThrowErrorRunnable on the UI thread.
 * execute instead reports every SDK as a text or named result and then adds one summary code
 * result. When a parent is given, results go to the parent task.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.loader.AdSdkVersionRegistry;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Arrays;
import java.util.List;

class AdTypeCheck extends CheckTask {
    /**
     * Holds every CheckAdType constant in declaration order, fixed at construction time.
     */
    private final List<CheckAdType> adTypes;


    AdTypeCheck(CheckTask parent) {
        super(parent);
        adTypes = Arrays.asList(CheckAdType.values());

    }


    @Override
    public boolean performCheck(Context context) {
        for (CheckAdType adType : adTypes) {
            AdSdkVersionRegistry.AdSdkVersionInfo versionInfo = readVersionInfo(adType.getFileName());
            // A missing SDK, where info is null, does not count as too old here. For example, with
            // a minimum of 300, an installed 250 fails and 300 passes.
            if (versionInfo != null && versionInfo.versionCode < adType.getMinVersionCode()) {
                String name = adType.getName();
                String err = StringDecoder.decode("") + name + StringDecoder.decode("") + adType.getVersion();

                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                Toast.makeText(context, err, Toast.LENGTH_LONG).show();

                // The error is thrown from the UI thread 10000 ms after the toasts are queued.
                ThreadUtils.runInUIThreadDelayed(new ThrowErrorRunnable(err), 10000);

                // Returns true at the first failing SDK, so the types after it are not checked.
                return true;
            }
        }

        return false;
    }

    @Override
    public void execute(Context context) {
        StringBuilder err = new StringBuilder();
        for (CheckAdType adType : adTypes) {
            AdSdkVersionRegistry.AdSdkVersionInfo info = readVersionInfo(adType.getFileName());
            String name = adType.getName() + StringDecoder.decode("");
            // An absent SDK gets a named result and its name is added to the comma-joined list. A
            // present SDK gets its version text instead.
            if (info == null) {
                addNamedResult(name);
                err.append(StringDecoder.decode("")).append(name).append(',');
            } else {
                addTextResult(name, info.getVersionText());
            }
        }
        // An empty list means every SDK was found and gives code 100. Otherwise the code is -1 and
        // the trailing comma is cut, so "a,b," becomes "a,b".
        if (TextUtils.isEmpty(err)) {
            addCodeResult(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            addCodeResult(StringDecoder.decode(""), -1, err.substring(0, err.length() - 1));
        }
    }

    @Override
    String getName() {
        return null;
    }


}
