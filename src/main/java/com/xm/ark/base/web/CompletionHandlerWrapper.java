package com.xm.ark.base.web;

/**
 * Completes a web page's (JS bridge) call: progress data, then the final value.
 */
public abstract class CompletionHandlerWrapper {

    public abstract void setProgressData(String data);

    public abstract void complete(String retValue);

    public abstract void complete();
}
