package com.baijiayun.playback.ppt.animppt;

import java.io.Serializable;

/** A slide change of a recorded class: the document and the class offset it happened at. */
public class LPAnimChangeModel implements Serializable {
    public String docId;
    public int offsetTimeStampMs;
}
