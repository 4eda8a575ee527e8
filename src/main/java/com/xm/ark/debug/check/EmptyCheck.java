package com.xm.ark.debug.check;

import android.content.Context;

final class EmptyCheck extends CheckTask {

    /**
     * Instantiates a new Empty check.
     *
     * @param parent the parent
     */
    EmptyCheck(CheckTask parent) {
        super(parent);
    }

    @Override
    public void execute(Context context) {

    }

    @Override
    String getName() {
        return null;
    }
}
