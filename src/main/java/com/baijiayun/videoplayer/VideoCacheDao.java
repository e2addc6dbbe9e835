package com.baijiayun.videoplayer;

/**
 * Access to the video cache table of VideoDatabase (video_cache_table: a cached video's key, time,
 * video and index paths and size). No query of it is called yet.
 */
public interface VideoCacheDao {
}
