/*
 * Reports whether developer options and USB debugging are both on, and sends the readings through
 * StatsTracker.trackDuration. A previous detectRoot call that matched its expected output makes
 * the check return false at once.
 */
package com.rn.io.utils;

import android.content.Context;

import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DeveloperModeChecker {
    /**
     * Set only by detectRoot and never reset, so once it is true, every later isDeveloperModeOn
     * call returns false.
     */
    private static boolean rootDetected = false;

    public static void detectRoot() {
        try {
            Process p = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader reader = new InputStreamReader(p.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(reader);
            // Only the first line of the process output is compared, and any failure to start or
            // read is caught, leaving the flag as it was.
            String output = bufferedReader.readLine();
            if (StringDecoder.decode("").equals(output)) {
                rootDetected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isDeveloperModeOn(Context context) {
        if (rootDetected) {
            StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        // Each Machine check runs twice, once for the report and once for the result, so the
        // reported values and the returned value come from separate reads.
        StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + Machine.isOpenDevelopmentSettings(context) + StringDecoder.decode("") + Machine.isOpenUsbDebug(context));
        return Machine.isOpenDevelopmentSettings(context) && Machine.isOpenUsbDebug(context);
    }
}
