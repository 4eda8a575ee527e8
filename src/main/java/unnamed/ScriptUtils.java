/*
 * Two static helpers. One runs a shell command built from decoded strings and pulls a value out of
 * its output. The other runs a JavaScript source in a WebView on the UI thread.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ShellUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.utils.ThreadUtils2;

import java.util.Scanner;

/**
 * 执行js脚本工具类
 *
 */
public class ScriptUtils {

    /**
     * Formats the decoded command template with a decoded argument, runs it without root and scans
     * the output line by line. On every line that contains the start marker, the text from one
     * past the marker's index, searched from position 20, up to the next end marker becomes the
     * value, so the last matching line wins. With no match, money stays null and the result is the
     * string "null" followed by the decoded suffix.
     */
    public static String getShellValue() {
       String cmd = StringDecoder.decode("");
       String start = StringDecoder.decode("");
       String end = StringDecoder.decode("");
       String merge = String.format(cmd, StringDecoder.decode(""));
        // 执行命令
        ShellUtils.CommandResult result = ShellUtils.execCmd(merge, false);
        String money = null;
        // result.successMsg 为执行结果
        Scanner sc = new Scanner(result.successMsg);
        while (sc.hasNext()) {
            String line = sc.nextLine();
            if (line == null){
                break;
            } else {
                if (line.contains(start)) {
                    int startIndex = line.indexOf(start, 20);
                    int endIndex = line.indexOf(end, startIndex);
                    money = line.substring(startIndex + 1,endIndex);
                }
            }
        }

        return money + StringDecoder.decode("");

    }

    /**
     * Both checks run inside the UI-thread task: a null WebView or a null or blank script does
     * nothing. KitKat and later use evaluateJavascript with no result callback. Older versions
     * load the script as a URL behind a decoded prefix and report that load to the Sensors Data
     * tracker.
     */
    public static void evaluateScript(WebView webView, String scriptSource) {
        try {
            ThreadUtils2.runOnUiThread(() -> {
                if (webView == null) {
                    return;
                }
                if(scriptSource == null || TextUtils.isEmpty(scriptSource.trim())){
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(scriptSource, null);
                } else {
                    String newSource = StringDecoder.decode("") + scriptSource;
                    webView.loadUrl(newSource);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, newSource);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
