package com.baijiayun.liveuibase.announcement.modelui;

/**
 * An announcement as the editor holds it: its text and its link.
 */
public class NoticeInfo {
    public String content;
    public String link;
}
