package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * The room server's page-change message; the first commit reads no field of it.
 */
public class LPResRoomPageChangeModel extends LPDataModel {
}
