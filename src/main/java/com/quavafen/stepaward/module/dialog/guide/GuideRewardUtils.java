package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.MmkvUtils;

/**
 * 新手引导状态
 */
public class GuideRewardUtils {

    private static final String KEY_FINISH_GUIDE = StringDecoder.decode("");

    public static boolean isFinishGuide() {
        return MmkvUtils.getBoolean(KEY_FINISH_GUIDE, false);
    }
}
