/*
 * Tracks whether the app is in audit mode and notifies a handler from SceneAdParams. auditFlags
 * decides which entry point drives the state. With AUDIT_MODE_FLAG set, only onAuditResult updates
 * the state, and it notifies the handler at most once. With the flag clear, only
 * onAuditEnabledChanged updates the state, without notifying. Both routes go through
 * updateAuditEnabled. A holder-class singleton owns the state.
 */
package com.xm.ark.adcore.core;

import com.obraren.step_obraren.StringDecoder;

/**
 * 审核模式管理器
 * <p>
 * 管理审核模式的切换
 */
public class AuditModeManager {

    /**
     * 审核发布模式标志
     */
    private static final int AUDIT_MODE_FLAG = 1 << 0;

    /**
     * Written by setAuditFlags; only bit 0 (AUDIT_MODE_FLAG) is tested.
     */
    private int auditFlags = 0;

    /**
     * 当前是否处于审核模式
     */
    private boolean auditEnabled = false;

    /**
     * 待通知标志（避免重复回调）
     */
    private boolean pendingNotify = true;

    /**
     * 更新审核模式状态，从审核模式切出时调用 AdCoreSdk.legacyStub()。
     */
    private void updateAuditEnabled(boolean enabled) {
        // legacyStub runs only on a true-to-false transition. For example, true then false calls
        // it, while false then false or false then true does not.
        boolean shouldClear = (!enabled) && auditEnabled;
        auditEnabled = enabled;
        if (shouldClear) {
            AdCoreSdk.legacyStub();
        }
    }

    /**
     * 私有构造函数
     */
    private AuditModeManager() {
    }

    /**
     * 单例持有者
     */
    private static class InstanceHolder {
        private static final AuditModeManager INSTANCE = new AuditModeManager();
    }

    /**
     * 获取单例实例
     */
    public static AuditModeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 审核结果回调入口（仅在设置了审核模式标志时处理）
     *
     * @param isAudit true: 审核模式，false: 正常模式
     */
    public void onAuditResult(boolean isAudit) {
        if ((auditFlags & AUDIT_MODE_FLAG) != 0) {
            // 更新状态并通知
            updateAuditEnabled(isAudit);

            // 通过回调通知审核状态变更
            SceneAdParams sceneParams = AdCoreSdk.getSceneParams();
            ResultCallback<Boolean> handler = sceneParams == null
                    ? null
                    : sceneParams.getAuditModeHandler();
            // pendingNotify is cleared only when a handler is actually called, so a null handler
            // on an earlier result does not use up the single notification.
            if (pendingNotify && handler != null) {
                pendingNotify = false;
                handler.onResult(isAudit);
            }
        }
    }

    /**
     * 设置行为控制标志
     *
     * @param flags 行为控制标志位
     */
    public void setAuditFlags(int flags) {
        // Replaces every bit at once; while bit 0 is clear, onAuditResult ignores its input.
        auditFlags = flags;
    }

    /**
     * 审核状态变更回调
     *
     * @param isAudit true: 审核模式，false: 非审核模式
     */
    public void onAuditEnabledChanged(boolean isAudit) {
        // 设置了审核模式标志时不处理此回调
        if ((auditFlags & AUDIT_MODE_FLAG) != 0) {
            StringDecoder.decode("");
            return;
        }

        // 更新状态
        updateAuditEnabled(isAudit);
    }

}
