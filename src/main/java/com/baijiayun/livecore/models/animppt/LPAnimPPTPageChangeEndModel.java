package com.baijiayun.livecore.models.animppt;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * An animated PPT's notice that a page change has ended; the first commit reads no field of it.
 */
public class LPAnimPPTPageChangeEndModel extends LPDataModel {
}
