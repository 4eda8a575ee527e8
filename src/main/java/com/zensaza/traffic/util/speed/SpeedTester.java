package com.zensaza.traffic.util.speed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 网速测试：在测试时长内按采样次数读取设备收发字节数，得出每次采样的下载/上传速度（字节/秒），
 * 结束时给出平均速度，并以 Mbps 文本回调结果（设备不支持流量统计时为 null）
 */
public class SpeedTester {

    public interface ResultCallback {
        void onResult(String result);
    }

    public interface Listener2 {
        void onStart();

        void onProgress(long downloadSpeed, long uploadSpeed);

        void onFinish(long downloadSpeed, long uploadSpeed);
    }

    private static final long MIN_INTERVAL = 20L;

    private final ResultCallback resultCallback;
    private final Listener2 listener;
    private final int sampleCount;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int samples;
    private long lastRxBytes;
    private long lastTxBytes;
    private long lastTime;
    private long totalDownloadSpeed;
    private long totalUploadSpeed;
    private boolean running;

    private SpeedTester(Builder builder) {
        this.resultCallback = builder.resultCallback;
        this.listener = builder.listener;
        this.sampleCount = Math.max(1, builder.sampleCount);
        this.interval = Math.max(MIN_INTERVAL, builder.duration / this.sampleCount);
    }

    public void start() {
        stop();
        if (listener != null) {
            listener.onStart();
        }
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        if (lastRxBytes == TrafficStats.UNSUPPORTED || lastTxBytes == TrafficStats.UNSUPPORTED) {
            if (listener != null) {
                listener.onFinish(-1L, -1L);
            }
            if (resultCallback != null) {
                resultCallback.onResult(null);
            }
            return;
        }
        running = true;
        samples = 0;
        totalDownloadSpeed = 0;
        totalUploadSpeed = 0;
        lastTime = SystemClock.elapsedRealtime();
        handler.postDelayed(sampleTask, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(sampleTask);
    }

    private final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            long rx = TrafficStats.getTotalRxBytes();
            long tx = TrafficStats.getTotalTxBytes();
            long elapsed = Math.max(1L, now - lastTime);
            long downloadSpeed = Math.max(0L, rx - lastRxBytes) * 1000L / elapsed;
            long uploadSpeed = Math.max(0L, tx - lastTxBytes) * 1000L / elapsed;
            lastRxBytes = rx;
            lastTxBytes = tx;
            lastTime = now;
            samples++;
            totalDownloadSpeed += downloadSpeed;
            totalUploadSpeed += uploadSpeed;
            if (listener != null) {
                listener.onProgress(downloadSpeed, uploadSpeed);
            }
            if (samples < sampleCount) {
                handler.postDelayed(this, interval);
                return;
            }
            running = false;
            long avgDownload = totalDownloadSpeed / samples;
            long avgUpload = totalUploadSpeed / samples;
            if (listener != null) {
                listener.onFinish(avgDownload, avgUpload);
            }
            if (resultCallback != null) {
                resultCallback.onResult(String.valueOf(avgDownload * 8.0 / 1024 / 1024));
            }
        }
    };

    public static class Builder {
        private ResultCallback resultCallback;
        private Listener2 listener;
        private int sampleCount = 1;
        private long duration;

        public Builder setResultCallback(ResultCallback resultCallback) {
            this.resultCallback = resultCallback;
            return this;
        }

        public Builder setListener(Listener2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        /**
         * 测试总时长（毫秒）
         */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
