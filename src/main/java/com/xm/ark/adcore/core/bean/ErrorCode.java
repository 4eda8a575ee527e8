/*
 * Holds integer error codes and message strings as static constants for ad display and loading
 * errors. The message constants are filled by StringDecoder.decode calls when the class
 * initializes, so reading any of them first triggers all five decodes. Only the integer codes are
 * compile-time constants that other code can inline.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

@Keep
public class ErrorCode {
    /**
     * 未知错误
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    /**
     * 已经展示过 {@value}
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    /**
     * 正在加载 {@value}
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;


    /**
     * 展示的码位号错误
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * Each message is computed at class initialization rather than inlined, so callers always read
     * it through this class.
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = com.obraren.step_obraren.StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = com.obraren.step_obraren.StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = com.obraren.step_obraren.StringDecoder.decode("");

    /**
     * These two messages sit apart from the other three, and their names mark them for upload
     * rather than display.
     */
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = com.obraren.step_obraren.StringDecoder.decode("");
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = com.obraren.step_obraren.StringDecoder.decode("");
}
