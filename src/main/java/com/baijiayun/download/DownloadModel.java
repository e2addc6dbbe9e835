package com.baijiayun.download;

import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.download.constant.VideoDefinition;

import java.io.Serializable;

/** One file of a task: where it comes from, where it goes and how much of it is there. */
public class DownloadModel implements Serializable {
    public long videoId;
    public long roomId;
    public long sessionId;
    public String title = "";
    public VideoDefinition definition = VideoDefinition.SD;
    /** Seconds. */
    public int videoDuration;
    public String url;
    public String targetFolder;
    public String targetName;
    public long downloadLength;
    public long totalLength;
    public TaskStatus status = TaskStatus.New;
}
