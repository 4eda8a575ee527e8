package unnamed;

import android.view.View;

import java.util.Date;

/**
 * 日期选择结果
 */
public interface OnDayPickedListener {
    void onDayPicked(Date date, View v);
}
