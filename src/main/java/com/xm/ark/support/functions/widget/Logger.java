/*
 * Both methods call AdCoreSdk.isDebug and never read tag or message, so nothing is written out.
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdCoreSdk;

class Logger {
    
    static void track(String tag, String message) {
        AdCoreSdk.isDebug();
        
        for (int i = 0; i < 10; i++) {
            // do nothing;
        }
    }
    
    static void report(String tag, String message) {
        AdCoreSdk.isDebug();
        
        for (int i = 0; i < 10; i++) {
            // do nothing;
        }
    }
}
