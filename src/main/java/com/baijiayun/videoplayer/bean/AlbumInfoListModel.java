package com.baijiayun.videoplayer.bean;

/** The videos of an album (APIService's reply data; no field of it is read yet). */
public class AlbumInfoListModel {
}
