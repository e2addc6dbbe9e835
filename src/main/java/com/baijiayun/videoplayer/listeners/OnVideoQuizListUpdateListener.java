/*
 * Receives a video's loaded quizzes through init, as one list.
 */
package com.baijiayun.videoplayer.listeners;

import java.util.List;

public interface OnVideoQuizListUpdateListener {
    void init(List list);
}
