package com.quavafen.stepaward.business.event;

public class TypeEvent {
    private final int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
