/*
 * Adapts a stored dsbridge CompletionHandler to the Action interface: invoking it passes that
 * handler to AdVideoJsBridge.completeAndClear and returns null.
 */
package com.quavafen.stepaward.business.web;

import unnamed.Action;

import wendu.dsbridge.CompletionHandler;

public final class CompletionInvoker implements Action {

    @Override
    public final Object invoke() {
        AdVideoJsBridge.completeAndClear(this.handler);
        return null;
    }

    public CompletionInvoker(CompletionHandler handler) {
        super();
        this.handler = handler;
    }

    public final CompletionHandler handler;
}
