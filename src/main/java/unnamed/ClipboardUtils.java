/*
 * Puts the given text on the system clipboard as a plain-text clip. If the clipboard service
 * lookup returns null, it does nothing.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

public class ClipboardUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decodeStr(""));
        ClipData clipData = ClipData.newPlainText(StringDecoder.decodeStr(""), text);
        // The clip is built before this check, so a missing service just drops it without an
        // error.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

}
