package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;

/**
 * 提现接口：newRequest() 开始一次请求，设置回调后调用其中一个提现方法发出
 */
public interface IWithdraw {
    IWithdraw newRequest();

    IWithdraw success(ResultListener l);

    IWithdraw fail(ResultListener l);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int businessType, double chanel, int listShowState);

    void customizeWithdrawApply(String sceneNum, int businessType, double chanel, int listShowState);
}
