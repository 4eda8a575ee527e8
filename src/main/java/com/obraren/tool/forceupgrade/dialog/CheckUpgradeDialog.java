package com.obraren.tool.forceupgrade.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obraren.tool.forceupgrade.R;
import com.obraren.tool.forceupgrade.bean.UpgradeBean;

/**
 * 升级提示框：强制升级时只有“立即升级”且不可取消
 */
public class CheckUpgradeDialog extends AlertDialog {

    private OnUpgradeListener onUpgradeListener;

    public interface OnUpgradeListener {
        void onUpgrade();

        void onReject();

        void onCancel();
    }

    public CheckUpgradeDialog(Activity activity, UpgradeBean upgradeBean) {
        super(activity);
        boolean force = upgradeBean.getIsNeedForceUpdate();
        setTitle(R.string.upgrade_dialog_title);
        setMessage(activity.getString(force ? R.string.upgrade_dialog_force_message : R.string.upgrade_dialog_message));
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.upgrade_now), (dialog, which) -> {
            if (onUpgradeListener != null) {
                onUpgradeListener.onUpgrade();
            }
        });
        if (!force) {
            setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.upgrade_later), (dialog, which) -> {
                if (onUpgradeListener != null) {
                    onUpgradeListener.onReject();
                }
            });
        }
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(dialog -> {
            if (onUpgradeListener != null) {
                onUpgradeListener.onCancel();
            }
        });
    }

    public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        this.onUpgradeListener = onUpgradeListener;
    }
}
