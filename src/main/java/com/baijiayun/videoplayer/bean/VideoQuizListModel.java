package com.baijiayun.videoplayer.bean;

/** The quizzes of a video (APIService's reply data; no field of it is read yet). */
public class VideoQuizListModel {
}
