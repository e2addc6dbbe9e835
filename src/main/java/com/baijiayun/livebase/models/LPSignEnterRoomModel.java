package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * Enter a room by its id, a user and the sign computed for them; passed to the room activity as
 * the "sign" extra.
 */
public class LPSignEnterRoomModel implements Serializable {
    public long roomId;
    public LPUserModel user;
    public String sign;
    /** 自定义信息 */
    public String customStr;
    /** 要取代的用户号及其身份 */
    public String replaceUserNumber;
    public String replaceUserRole;

    public LPSignEnterRoomModel(long roomId, LPUserModel user, String sign) {
        this.roomId = roomId;
        this.user = user;
        this.sign = sign;
    }
}
