package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * Root of the models the room server sends; BJYWSServer maps each frame into a subclass.
 */
public class LPDataModel implements Serializable {
}
