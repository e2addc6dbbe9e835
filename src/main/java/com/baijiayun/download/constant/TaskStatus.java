package com.baijiayun.download.constant;

/** A download's state; type is the number the Flutter side gets. */
public enum TaskStatus {
    New(0),
    Downloading(1),
    Pause(2),
    Error(3),
    Finish(4),
    Cancel(5);

    public final int type;

    TaskStatus(int type) {
        this.type = type;
    }
}
