package com.obraren.tool.utils;

import android.util.Base64;

/**
 * 解码工具
 */
public class Decoder {

    public static class Base64Decoder {

        public byte[] decode(String content) {
            return Base64.decode(content, Base64.NO_WRAP);
        }
    }
}
