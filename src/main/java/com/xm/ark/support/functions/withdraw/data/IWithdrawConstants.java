/*
 * Holds the network path strings for the withdraw feature in one nested interface, each resolved
 * once at class initialization through StringDecoder.decode so callers read ready constants.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.obraren.step_obraren.StringDecoder;

/**
 * 提现常量接口
 */

public interface IWithdrawConstants {

    /**
     * Fields of a nested interface are implicitly public static final, so callers refer to them as
     * IWithdrawConstants.INetPath.WITHDRAW and similar, with no instance needed.
     */
    interface INetPath {
        String WITHDRAW = StringDecoder.decode("");

        String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");

        String WITHDRAW_OUTSIDE = StringDecoder.decode("");

        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");

        String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");
        String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");
    }
}
