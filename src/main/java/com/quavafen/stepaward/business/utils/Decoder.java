package com.quavafen.stepaward.business.utils;

import android.util.Base64;

/**
 * 密文字节转文本
 */
public class Decoder {

    public static class ByteDecoder {
        /**
         * 字节数组转 Base64 文本
         */
        public String decode(byte[] bytes) {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
    }
}
