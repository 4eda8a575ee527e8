/*
 * Wraps a CompletionHandler in an Action whose invoke passes the handler to the web interface's
 * static completeAndClear method and returns null.
 */
package com.quavafen.stepaward.business.web;

import unnamed.Action;

import wendu.dsbridge.CompletionHandler;

public final class CompletionCallback implements Action {

    public final CompletionHandler handler;

    public CompletionCallback(CompletionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        DouYinWebInterface.completeAndClear(handler);
        return null;
    }
}
