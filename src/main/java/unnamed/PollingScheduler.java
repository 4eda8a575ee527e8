package unnamed;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 轮询控制
 */
public class PollingScheduler {

    private static AlarmScheduler pollScheduler;

    private static final String logTag = StringDecoder.decode("");

    public static String currentTimeString() {
        Date date = new Date();
        String s = new SimpleDateFormat(
                StringDecoder.decode("")).format(date);
        if (0x0400_0000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return s;
    }

    public static void startPolling() {
        if (pollScheduler != null) {
            pollScheduler.cancelAlarm(4);
        } else {
            pollScheduler = AlarmSchedulerManager.getInstance(AdCoreSdk.getApplication()).getScheduler(StringDecoder.decode(""));
        }

        writeLog(
                currentTimeString() + StringDecoder.decode(""));
        pollScheduler.scheduleAlarm(4, 300000, 1500000, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int requestCode) {
                if (AdCoreSdk.getApplication() != null) {
                    AdEventDispatcher.getInstance().poll();

                    JSONObject jsonObject = new JSONObject();

                    AdStatisticsReporter.reportEvent(
                            StringDecoder.decode(""), jsonObject);
                }
                String timeString = currentTimeString();
                writeLog(timeString +
                        StringDecoder.decode(""));
                if (0x0400_0000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });
        {
            String model = Build.BRAND;
            if (model.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

    }

    private static void writeLog(String log) {
        if (AdCoreSdk.isDebug()) {
            StringDecoder.decode("");
        }

        boolean canWriteLogFile = AdCoreSdk.getSceneParams() != null &&
                AdCoreSdk.getSceneParams().isCanWriteLogFile();
        if (canWriteLogFile) {
            LogUtils.saveLocal(logTag).writeContent(log);
        }
        if (0x0400_0000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
