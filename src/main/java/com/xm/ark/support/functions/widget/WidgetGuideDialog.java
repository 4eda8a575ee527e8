/*
 * Shows a dialog that invites the user to add the app's home-screen widget. show() turns an
 * optional Builder into a read-only DialogBean, stores the caller's callback as the dismiss
 * listener and displays the fragment. onCreateView inflates the layout, and onViewCreated copies
 * the bean's image and texts onto it, keeping the layout's own values for anything missing. The
 * main button reports an event, asks AppWidgetUtils to add widget shortcuts and dismisses, while
 * the close icon only dismisses. Every dismissal goes through onDismiss, which stores a checked
 * checkbox through WidgetSpUtil before calling the listener.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.statistics.EventReporter;
import com.xm.ark.support.R;
import com.obraren.step_obraren.StringDecoder;

public class WidgetGuideDialog extends BaseDialog {

    // a dialog that the system recreates has no builder: it shows the default texts
    private DialogBean bean = new DialogBean();
    /**
     * Set only by show(), so it is null for an instance that was not created there; onDismiss
     * checks for that.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Bound in onViewCreated and read in onDismiss, so the view must exist before the dialog is
     * dismissed.
     */
    private CheckBox checkBox;

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        // No other work is needed here: onDismiss handles the checkbox and the listener for both
        // buttons.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 1; i < 10; i++) {
        }
    }

    @SensorsDataInstrumented
    private void onBtnClick(View v) {
        // Records the button tap with EventReporter before the shortcut request is made.
        EventReporter.getInstance(getContext()).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        // Uses the clicked view's context for the shortcut request, then dismisses, so onDismiss
        // runs here just as it does for a close.
        AppWidgetUtils.addAppWidgetShortCuts(v.getContext());
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void setTextIfNotEmpty(String s, TextView textview) {
        // TextUtils.isEmpty is true for both null and "", so a missing bean value leaves the
        // layout's text. For example, a Builder with no setTitle call keeps tv_title's default.
        if (!TextUtils.isEmpty(s)) {
            textview.setText(s);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    public static void show(FragmentManager fm, Builder builder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog widgetDialog = new WidgetGuideDialog();
        // A null builder gives a bean of 0 and nulls, which onViewCreated reads as "keep every
        // layout default".
        widgetDialog.bean = builder == null ? new DialogBean() : builder.build();
        // The assignment compiles only because CheckCallback is a
        // DialogInterface.OnDismissListener, so the caller hears of every dismissal through
        // onDismiss.
        widgetDialog.dismissListener = callback;
        // The simple class name, "WidgetGuideDialog", is the fragment tag.
        widgetDialog.show(fm, widgetDialog.getClass().getSimpleName());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCornerBkgEnable();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.dialog_widget_guide, container, false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class runs first; then the opt-out is stored and the listener is told.
        super.onDismiss(dialog);
        Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
        if (checkBox.isChecked()) {
            Logger.report(NewAppWidget.TAG, StringDecoder.decode(""));
            // Only a checked box writes here, and it writes true, so an earlier opt-out is never
            // cleared by an unchecked box.
            WidgetSpUtil.getInstance(getContext()).markDismissed();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final View contentView = view.findViewById(R.id.content_view);
        // A clickable view consumes touches on itself, so taps inside the content are not passed
        // on to views behind it.
        contentView.setClickable(true);
        final int imgRes = bean.getImgRes();
        // App resource ids are positive, so the bean's default of 0 leaves the layout's image in
        // place.
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }
        // Kept in a field so that onDismiss can read its checked state; its label is also set from
        // the bean below.
        checkBox = view.findViewById(R.id.checkbox);
        final TextView btnView = view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(bean.getTitle(), (TextView) view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(bean.getDesc(), (TextView) view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(bean.getBtnText(), btnView);
        setTextIfNotEmpty(bean.getCheckBoxText(), checkBox);
        // Both handlers call dismiss(), so the click paths end in onDismiss.
        btnView.setOnClickListener(v -> onBtnClick(v));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Each setter returns this for chaining; fields left unset stay 0 or null, and the dialog
     * treats those as layout defaults.
     */
    public static final class Builder {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public Builder() {
        }

        public Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            for (int i = 1; i < 10; i++) {
            }
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            for (int i = 1; i < 10; i++) {
            }
            return this;
        }

        /**
         * Copies the current values into a new bean, so later setter calls on the same builder
         * leave beans already built unchanged.
         */
        public DialogBean build() {
            DialogBean bean = new DialogBean(this);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return bean;
        }
    }


    /**
     * Holds the dialog's image and texts and has no setters. Its constructors are private, so only
     * this outer class, including Builder.build, can create one.
     */
    public static class DialogBean {
        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;

        public String getBtnText() {
            String s = btnText;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }

        public String getCheckBoxText() {
            String s = checkBoxText;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return s;
        }

        public String getDesc() {
            String s = desc;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return s;
        }

        /**
         * 0 means "no image"; onViewCreated then keeps the layout's image.
         */
        public int getImgRes() {
            int i = imgRes;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return i;
        }

        public String getTitle() {
            String s = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }

        /**
         * Gives the same values the fields would hold by default; used when show() receives a null
         * builder and for the field initialiser.
         */
        private DialogBean() {
            imgRes = 0;
            title = null;
            desc = null;
            btnText = null;
            checkBoxText = null;
        }

        /**
         * Copies the builder's fields one by one; strings are shared references, which is harmless
         * because String is immutable.
         */
        private DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }
    }
}
