/*
 * Writes the remaining countdown number into the holder's TextView, formatted with a decoded
 * pattern, and hides the view once the count drops below zero.
 */
package unnamed;

import android.os.Build;
import android.widget.TextView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 描述：广告倒计时View
 */
public class CountdownRenderer extends CountdownTextViewHolder {

    public CountdownRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int countdown) {
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode("CFxL"), countdown));

        }

        // Negative values are still written before the view is hidden; for example, -1 is set and
        // then hidden.
        if (countdown < 0) {
            ViewUtils.hide(textView);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
