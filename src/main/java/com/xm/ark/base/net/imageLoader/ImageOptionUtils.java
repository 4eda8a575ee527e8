package com.xm.ark.base.net.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The image loader's display options used by the SDK's views.
 */
public class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    public static DisplayImageOptions getDefaultOption() {
        if (sDefaultOption == null) {
            sDefaultOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return sDefaultOption;
    }
}
