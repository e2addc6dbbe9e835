package com.baijiayun.liveuibase.widgets.courseware.models;

/** The courseware manager's lists: the room's documents, the user's cloud disk, the homework. */
public enum TabState {
    DocumentFile, CloudFile, HomeworkFile
}
