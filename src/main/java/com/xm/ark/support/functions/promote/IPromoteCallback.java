package com.xm.ark.support.functions.promote;

/**
 * 促活链接的获取结果
 */
public interface IPromoteCallback {
    void getLinkResult(boolean hasLink, String link);
}
