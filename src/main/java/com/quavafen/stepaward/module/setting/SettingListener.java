/*
 * Callback a settings screen implements to learn that logout has finished.
 */
package com.quavafen.stepaward.module.setting;

public interface SettingListener {
    void onConfirm();
}
