/*
 * Wraps a string in a fixed decoded prefix and suffix unless it already starts and ends with a
 * double quote.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

/**
 * 字符串首尾处理
 */
public class JsonStringUtils {

    /**
     * 字符串未被双引号包围时，在首尾各拼接一段固定内容
     *
     */
    @NonNull
    public static String wrapIfNotQuoted(@NonNull String str) {
        // Null input also yields "", because TextUtils.isEmpty treats null as empty.
        if(TextUtils.isEmpty(str)) {
            return "";
        }

        int length = str.length() - 1;
        // A one-character string made of a single quote mark counts as quoted, because index 0 is
        // both its first and its last character.
        if(length >= 0 && (str.charAt(0) != '"' || str.charAt(length) != '"')) {
            return StringDecoder.decode("Dw==") + str + StringDecoder.decode("Dw==");
        }
        return str;
    }
}
