package com.xm.ark.base.common;

import android.os.Environment;

/**
 * Constants shared by the SDK's modules.
 */
public interface BaseConstants {

    interface Path {
        /** public folder that downloaded apps are saved in */
        String DOWNLOAD_APP_PATH = Environment.DIRECTORY_DOWNLOADS;
    }
}
