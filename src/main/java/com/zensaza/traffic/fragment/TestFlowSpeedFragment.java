/*
 * Runs a network speed test screen through a view binding, where the start button toggles between
 * starting and stopping a SpeedTester. startSpeedTest builds the tester with showSpeedResult as
 * its result callback and a listener. The listener's onProgress updates the texts and the
 * dashboard and collects scaled samples. Its onFinish fills the chart, the network-type label and
 * an evaluation text. The evaluation combines a level, taken from the average download sample with
 * thresholds chosen by 5G or Wi-Fi, and a state taken from the last numeric result. onDestroy
 * stops any running tester.
 */
package com.zensaza.traffic.fragment;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ChannelUtils;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.activity.NearbySpeedActivity;
import com.zensaza.traffic.databinding.FragmentTestFlowSpeedBinding;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileSizeUtils;

/**
 * 测网速fragment
 */
@Route(path = "/traffic/TestFlowSpeedFragment")
public class TestFlowSpeedFragment extends BaseFragment {

    /**
     * Set in onCreateView. All view access below assumes it exists, which is why initView runs
     * only from onViewCreated.
     */
    protected FragmentTestFlowSpeedBinding binding;

    /**
     * Inflates without the container, so the root has no parent layout params; being protected, it
     * can be overridden by a subclass to supply the binding.
     */
    protected FragmentTestFlowSpeedBinding inflateBinding(
            @NonNull LayoutInflater inflater,
            ViewGroup container) {
        return FragmentTestFlowSpeedBinding.inflate(inflater);
    }


    /**
     * 标题栏返回时由外壳页设置
     */
    public static boolean skipBackPress = false;

    /**
     * 是否正在进行测速
     */
    boolean isTesting = false;

    private SpeedTester speedTester;
    private Handler handler;

    /**
     * Last whole-number result from showSpeedResult, used for the evaluation state. It starts at
     * 200, which falls in the 200 to 300 band.
     */
    private int currentBandwidth = 200;

    /**
     * Samples from onProgress, scaled by 8/1024/128 and cleared in onStart; they feed the chart
     * and the average.
     */
    private ArrayList<Float> downloadSpeeds = new ArrayList<>();
    private ArrayList<Float> uploadSpeeds = new ArrayList<>();

    @Override
    public void onLazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);

        return binding.getRoot();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean isWifiConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(StringDecoder.decode(""));

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // True only when an active network exists, is connected and has Wi-Fi type.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public boolean is5GConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(StringDecoder.decode(""));

        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Counts as 5G when the active network is mobile and TelephonyManager reports network type
        // NR.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager mTelephonyManager = (TelephonyManager)
                    getActivity().getSystemService(StringDecoder.decode(""));
            if (mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_NR) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running test so it does not outlive the fragment.
        if (speedTester != null) {
            speedTester.stop();
        }
    }

    /**
     * 更新测速结果状态
     */
    private void showSpeedResult(String result) {
        // A null result shows a toast and a fallback text, and sets currentBandwidth to 460, which
        // lands in the top state band (300 and above).
        if (result == null) {
            Toast.makeText(getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            binding.testResultText.setText(StringDecoder.decode(""));
            currentBandwidth = 460;
        } else {
            // A non-null result must be numeric text. It is shown rounded to 0 decimals and
            // truncated into currentBandwidth, so 87.9 becomes 87 and selects the 60 to 100 band.
            double value = Double.parseDouble(result);
            String resultNum = FileSizeUtils.formatDecimal(value, 0);
            binding.testResultText.setText(resultNum + StringDecoder.decode(""));
            currentBandwidth = (int) Double.parseDouble(result);
        }
    }

    /**
     * 列表平均数
     */
    private static float averageOf(List<Float> src) {
        // An empty list gives 0.0/0, which is NaN. updateSpeedLevel returns before calling this
        // when either list is empty.
        int size = src.size();
        double sum = 0;
        for (Float d : src) {
            sum += d;
        }
        return (float) (sum / size);
    }

    private void resetLabel() {
        binding.startButton.setText(StringDecoder.decode(""));
    }

    private void resetResultViews() {
        binding.startButton.setText(StringDecoder.decode(""));
        binding.currentSpeedText.setText(StringDecoder.decode(""));
        binding.downloadSpeedText.setText(StringDecoder.decode(""));
        binding.uploadSpeedText.setText(StringDecoder.decode(""));
        binding.testResultText.setText(StringDecoder.decode(""));
    }

    /**
     * 更新真实网速展示
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateSpeedLevel() {
        binding.startButton.setText(StringDecoder.decode(""));
        binding.speedChart.setData(downloadSpeeds, uploadSpeeds);

        // The network label is left unchanged when neither 5G nor Wi-Fi is detected.
        if (is5GConnected()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        } else if (isWifiConnected()) {
            binding.networkTypeText.setText(StringDecoder.decode(""));
        }
        if (downloadSpeeds.size() == 0 || uploadSpeeds.size() == 0) {
            return;
        }

        String level = StringDecoder.decode("");
        StringDecoder.decode("");
        float avg = averageOf(downloadSpeeds);

        // Level bands depend on the network: 5G uses 30, 20 and 5, while Wi-Fi uses 200, 99 and
        // 20. An average of 25 lands in the second band on 5G but the third on Wi-Fi. The Wi-Fi
        // check runs last and wins if both report true; with neither, the initial level stays.
        if (is5GConnected()) {
            if (avg >= 30) {
                level = StringDecoder.decode("");
            } else if (avg >= 20 && avg < 30) {
                level = StringDecoder.decode("");
            } else if (avg >= 5 && avg < 20) {
                level = StringDecoder.decode("");
            } else if (avg < 5) {
                level = StringDecoder.decode("");
            }
        }
        if (isWifiConnected()) {
            if (avg >= 200) {
                level = StringDecoder.decode("");
            } else if (avg >= 99 && avg < 200) {
                level = StringDecoder.decode("");
            } else if (avg >= 20 && avg < 99) {
                level = StringDecoder.decode("");
            } else if (avg < 20) {
                level = StringDecoder.decode("");
            }
        }
        String state;
        // The state comes from the last result, not the samples, in bands below 60, 60 to 100, 100
        // to 200, 200 to 300, and 300 or more.
        int currentSpeed = currentBandwidth;
        if (currentSpeed < 60) {
            state = StringDecoder.decode("");
        } else if (currentSpeed >= 60 && currentSpeed < 100) {
            state = StringDecoder.decode("");
        } else if (currentSpeed >= 100 && currentSpeed < 200) {
            state = StringDecoder.decode("");
        } else if (currentSpeed >= 200 && currentSpeed < 300) {
            state = StringDecoder.decode("");
        } else {
            state = StringDecoder.decode("");
        }
        binding.evaluationText.setText(StringDecoder.decode("") + level + StringDecoder.decode("") + state);
    }

    private void updateSpeedText(Long downSpeed, Long upSpeed) {
        // Skips only when both values are -1; one real value is enough to refresh every label.
        if (downSpeed != -1L || upSpeed != -1L) {
            String[] arr = FileSizeUtils.formatSize(downSpeed);
            binding.downloadSpeedText.setText(arr[0] + StringDecoder.decode(""));
            binding.currentSpeedText.setText(arr[0] + StringDecoder.decode(""));
            // Uses the same scaling as the samples: 16384 gives 16384*8/1024/128 = 1.0, and the
            // dashboard receives half of it, 0.5.
            double log = downSpeed * 8 / 1024.0 / 128.0;

            binding.speedDashboard.setCurScale((float) log / 2.0f);
            String[] arr1 = FileSizeUtils.formatSize(upSpeed);
            binding.uploadSpeedText.setText(arr1[0] + StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onCoverageClick(View view) {
        CoverageMapActivity.start(requireContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected void initView() {
        if (binding.coverageMapEntry != null){
            // The coverage map entry is hidden when the app channel equals one specific value.
            if(ChannelUtils.getChannel(getContext()).equals(StringDecoder.decode(""))){
                binding.coverageMapEntry.setVisibility(View.GONE);
            }
        }
        binding.nearbySpeedEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NearbySpeedActivity.start(requireContext());

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.coverageMapEntry.setOnClickListener(this::onCoverageClick);
        binding.speedDashboard.reset();
        //测试按钮
        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // While testing, a click stops the tester and resets the label and dashboard, but
                // keeps the collected samples and texts. Otherwise it clears all result texts and
                // starts a new test.
                if (isTesting) { // 正在测试中的点击
                    isTesting = false;
                    if (speedTester != null) {
                        speedTester.stop();
                    }
                    resetLabel();
                    binding.speedDashboard.reset();
                } else { // 非测试阶段点击
                    isTesting = true;
                    resetResultViews();
                    binding.speedDashboard.reset();
                    startSpeedTest();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void startSpeedTest() {
        // Any previous tester is told to stop before a new one replaces it.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (speedTester != null)
            speedTester.stop();
        // build speedTester
        speedTester = new SpeedTester.Builder()
                .setResultCallback(this::showSpeedResult)
                .setListener(new SpeedTester.Listener2() {

                    @Override
                    public void onStart() {
                        // Clearing here limits the chart and the average to the current run.
                        downloadSpeeds.clear();
                        uploadSpeeds.clear();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onFinish(long downloadSpeed, long uploadSpeed) {
                        int errorType;
                        if (downloadSpeed < -1L) {
                            errorType = -1;
                        } else if (downloadSpeed == -1L) {
                            errorType = 0;
                        } else {
                            errorType = 1;
                        }
                        updateSpeedText(downloadSpeed, uploadSpeed);
                        // Clearing isTesting lets the next button click start a new test instead
                        // of stopping one.
                        isTesting = false;
                        updateSpeedLevel();
                        binding.speedDashboard.pauseAnimation();
                    }

                    @Override
                    public void onProgress(long downloadSpeed, long uploadSpeed) {
                        updateSpeedText(downloadSpeed, uploadSpeed);
                        // Each progress step appends one scaled sample per direction, so every
                        // step weighs equally in the average.
                        downloadSpeeds.add(downloadSpeed * 8.0f / 1024 / 128);
                        uploadSpeeds.add(uploadSpeed * 8.0f / 1024 / 128);
                    }
                })
                .setSampleCount(100)
                .setDuration(2000L)
                .build();
        // 测试
        speedTester.start();
    }
}
