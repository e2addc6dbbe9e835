package com.baijiayun.livecore.models.imodels;

/**
 * A room or group announcement: the notice text, a link that goes with it, and the group it is
 * for ("0": the whole room).
 */
public interface IAnnouncementModel {

    String getContent();

    String getLink();

    String getGroup();
}
