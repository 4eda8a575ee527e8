package com.quavafen.stepaward.business.event;

public class BooleanEvent {
    private boolean value;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
