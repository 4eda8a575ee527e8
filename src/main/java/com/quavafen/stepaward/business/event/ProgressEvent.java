package com.quavafen.stepaward.business.event;

public class ProgressEvent {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
