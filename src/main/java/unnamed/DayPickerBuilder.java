package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 日期选择弹窗：type 依次表示是否显示 年、月、日（时、分、秒不支持），确定后回调所选日期
 */
public class DayPickerBuilder {
    private final Context context;
    private final OnDayPickedListener listener;
    private boolean[] type = new boolean[]{true, true, true, false, false, false};

    public DayPickerBuilder(Context context, OnDayPickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DayPickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DayPicker build() {
        return new DayPicker();
    }

    public class DayPicker {
        private final Calendar calendar = Calendar.getInstance();
        private final LinearLayout layout = new LinearLayout(context);
        private final NumberPicker yearPicker = addPicker(0, calendar.get(Calendar.YEAR) - 10,
                calendar.get(Calendar.YEAR) + 10, calendar.get(Calendar.YEAR));
        private final NumberPicker monthPicker = addPicker(1, 1, 12, calendar.get(Calendar.MONTH) + 1);
        private final NumberPicker dayPicker = addPicker(2, 1, 31, calendar.get(Calendar.DAY_OF_MONTH));

        private NumberPicker addPicker(int index, int min, int max, int value) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
            if (type.length > index && type[index]) {
                layout.addView(picker, new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
            return picker;
        }

        public void show() {
            new AlertDialog.Builder(context)
                    .setView(layout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.YEAR, yearPicker.getValue());
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        picked.set(Calendar.MONTH, monthPicker.getValue() - 1);
                        int day = Math.min(dayPicker.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                        picked.set(Calendar.DAY_OF_MONTH, day);
                        if (listener != null) {
                            listener.onDayPicked(picked.getTime(), layout);
                        }
                    })
                    .show();
        }
    }
}
