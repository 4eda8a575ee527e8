package com.xm.ark.adcore.logout;

/**
 * 接入方在注销提示页打开前要做的事（按 SceneAdParams.beforeLogoutHint 的类名反射创建）
 */
public interface IBeforeLogoutHint extends Runnable {
}
