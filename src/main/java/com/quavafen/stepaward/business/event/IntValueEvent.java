package com.quavafen.stepaward.business.event;

public class IntValueEvent {
    private final int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
