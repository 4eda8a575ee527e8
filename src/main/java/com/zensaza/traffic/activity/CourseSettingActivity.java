/*
 * Lets the user set a minimum speed, maximum speed, day of month and interval for a trip, and
 * saves them with MMKV. initView first copies the stored values into both the labels and the
 * fields. It then wires each row to a shared TrafficSettingDialog or a day picker, whose callbacks
 * update those same fields. On confirm, when minSpeed is non-zero, all four fields are written
 * back and minSpeed and day go back to the caller under result code 11. Otherwise the screen shows
 * a toast and closes without setting a result.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.DataCleaner;
import com.zensaza.traffic.databinding.ActivityCourseSettingBinding;
import com.zensaza.traffic.weight.TrafficSettingDialog;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.MmkvUtils;

import java.util.Date;

import unnamed.DayPickerBuilder;
import unnamed.OnDayPickedListener;

/**
 * @desc 行程设置
 */
public class CourseSettingActivity extends AbstractActivity<ActivityCourseSettingBinding> {


    /**
     * Set to the activity itself so the anonymous listeners can hand it to the day picker and to
     * the toasts.
     */
    private Context context;

    /**
     * Zero means "not chosen yet": the confirm button and the max-speed check both treat a zero
     * minSpeed as unset.
     */
    private float minSpeed = 0;
    private float maxSpeed = 0;

    /**
     * Stays 0 until a non-zero day is restored from storage or picked; a stored 0 is never loaded
     * back.
     */
    private int day = 0;//选择的日期
    private float interval = 0;


    /**
     * One dialog shared by the min-speed, max-speed and interval rows; each click swaps in a new
     * listener before showing it, so the row clicked last decides which field a confirm writes.
     */
    private TrafficSettingDialog settingDialog;

    @Override
    protected ActivityCourseSettingBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityCourseSettingBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        context = this;
        // Also created lazily in each click handler, so a handler still works if this instance is
        // null.
        if (settingDialog == null) {
            settingDialog = new TrafficSettingDialog();
        }
        //读取缓存
        if (MmkvUtils.getFloat(StringDecoder.decode(""), 0) != 0) {
            binding.minSpeedValue.setText(MmkvUtils.getFloatDefault(StringDecoder.decode("")) + StringDecoder.decode(""));
            minSpeed = MmkvUtils.getFloatDefault(StringDecoder.decode(""));
        }
        if (MmkvUtils.getFloat(StringDecoder.decode(""), 0) != 0) {
            binding.maxSpeedValue.setText(MmkvUtils.getFloatDefault(StringDecoder.decode("")) + StringDecoder.decode(""));
            maxSpeed = MmkvUtils.getFloatDefault(StringDecoder.decode(""));
        }
        if (MmkvUtils.getInt(StringDecoder.decode(""), 0) != 0) {
            binding.dayValue.setText(MmkvUtils.getIntDefault(StringDecoder.decode("")) + StringDecoder.decode(""));
            day = MmkvUtils.getIntDefault(StringDecoder.decode(""));
        }
        if (MmkvUtils.getFloat(StringDecoder.decode(""), 0) != 0) {
            binding.intervalValue.setText(MmkvUtils.getFloatDefault(StringDecoder.decode("")) + StringDecoder.decode(""));
            interval = MmkvUtils.getFloatDefault(StringDecoder.decode(""));
        }

        binding.minSpeedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                // The listener is replaced on every click, so this callback only fires for a
                // confirm started from the min-speed row.
                settingDialog.setListener(new TrafficSettingDialog.OnNumberConfirmListener() {
                    @Override
                    public void onConfirm(String selectedNumber, int type) {
                        binding.minSpeedValue.setText(selectedNumber + StringDecoder.decode(""));
                        // The dialog's string is parsed with Float.valueOf, so the selection must
                        // be numeric text.
                        minSpeed = Float.valueOf(selectedNumber);
                        settingDialog.dismiss();
                    }
                });
                // Initial values are pushed after show, passing the current minSpeed so the dialog
                // opens on it; 0 is passed when nothing is set.
                settingDialog.show(getSupportFragmentManager()," ");
                settingDialog.setInitialValues(1, minSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.dayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Only the day of month of the picked date is kept and month and year are dropped;
                // picking the 15th stores 15.
                new DayPickerBuilder(context, new OnDayPickedListener() {
                    @Override
                    public void onDayPicked(Date date, View v) {
                        day = date.getDate();
                        binding.dayValue.setText(date.getDate() + StringDecoder.decode(""));
                    }
                }).setType(new boolean[]{false, false, true, false, false, false}).build().show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A zero minSpeed counts as an incomplete setting, and nothing is saved or
                // returned.
                if(minSpeed != 0) {
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), minSpeed);
                    intent.putExtra(StringDecoder.decode(""),day);

                    // All four values are saved, but only minSpeed and day go into the intent;
                    // maxSpeed and interval are stored as they stand, even if still 0.
                    MmkvUtils.putFloat(StringDecoder.decode(""), minSpeed);
                    MmkvUtils.putFloat(StringDecoder.decode(""), maxSpeed);
                    MmkvUtils.putInt(StringDecoder.decode(""), day);
                    MmkvUtils.putFloat(StringDecoder.decode(""), interval);
                    setResult(11, intent);
                    finish();
                }else {
                    // The screen closes right after the toast, so any edits made on this visit are
                    // discarded.
                    DataCleaner.showToast(context, StringDecoder.decode(""));

                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        binding.maxSpeedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setListener(new TrafficSettingDialog.OnNumberConfirmListener() {
                    @Override
                    public void onConfirm(String selectedNumber, int type) {
                        // Max speed can only be set after min speed and must not be below it; the
                        // early return skips dismiss, so the dialog stays open.
                        if (minSpeed == 0){
                            DataCleaner.showToast(context, StringDecoder.decode(""));

                            return;
                        }
                        // For example, with minSpeed 20, a selection of 15 is rejected with a
                        // toast, while 20 or above is accepted.
                        if (Float.valueOf(selectedNumber) < minSpeed){
                            DataCleaner.showToast(context, StringDecoder.decode(""));

                            return;
                        }
                        binding.maxSpeedValue.setText(selectedNumber + StringDecoder.decode(""));
                        maxSpeed = Float.valueOf(selectedNumber);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager(), " ");
                // Opens the dialog on the current maxSpeed, as the min-speed row does with its own
                // value.
                settingDialog.setInitialValues(4, maxSpeed);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.intervalItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (settingDialog == null) {
                    settingDialog = new TrafficSettingDialog();
                }
                settingDialog.setListener(new TrafficSettingDialog.OnNumberConfirmListener() {
                    @Override
                    public void onConfirm(String selectedNumber, int type) {
                        // Interval has no range check, unlike max speed; any numeric selection is
                        // taken.
                        binding.intervalValue.setText(selectedNumber + StringDecoder.decode(""));
                        interval = Float.valueOf(selectedNumber);
                        settingDialog.dismiss();
                    }
                });
                settingDialog.show(getSupportFragmentManager(), " ");
                settingDialog.setInitialValues(3, interval);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }
}
