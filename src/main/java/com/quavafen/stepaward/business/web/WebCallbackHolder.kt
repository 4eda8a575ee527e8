/*
 * Keeps one shared callback in a singleton; each set replaces the previous one.
 */
package com.quavafen.stepaward.business.web

import unnamed.Action

object WebCallbackHolder {
    private var callback: Action<Unit>? = null

    fun invokeCallback() {
        // Does nothing when none is set or after clearing.
        callback?.invoke()
    }

    fun clearCallback() {
        callback = null
    }

    fun setCallback(callback: Action<Unit>) {
        this.callback = callback
    }

}
