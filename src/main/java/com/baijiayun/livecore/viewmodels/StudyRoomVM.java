package com.baijiayun.livecore.viewmodels;

/**
 * The study room, a room where students study on their own.
 */
public interface StudyRoomVM {

    boolean isStudyRoom();
}
