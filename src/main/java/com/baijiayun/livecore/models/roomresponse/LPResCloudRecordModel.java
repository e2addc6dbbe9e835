/*
 * Carries an int recording status and an operator user type; either constructor leaves the
 * operator null.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.context.LPConstants;

public class LPResCloudRecordModel {
    public LPConstants.LPUserType operator;

    public int status;

    public LPResCloudRecordModel(int status) {
        this.status = status;
    }

    public LPResCloudRecordModel() {

    }

}
