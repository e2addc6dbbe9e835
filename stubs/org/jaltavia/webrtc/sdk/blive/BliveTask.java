package org.jaltavia.webrtc.sdk.blive;

/**
 * Stand-in for the native core's mixing-task bean (BRTC native core, closed): a task of a live
 * room and the stream it mixes into.
 */
public class BliveTask {
    public String taskId;
    public String streamName;
}
