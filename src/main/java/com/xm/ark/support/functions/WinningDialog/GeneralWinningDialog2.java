package com.xm.ark.support.functions.WinningDialog;

/**
 * 通用奖励弹窗的第二种样式，与 GeneralWinningDialog 读取相同的参数、使用相同的布局
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
