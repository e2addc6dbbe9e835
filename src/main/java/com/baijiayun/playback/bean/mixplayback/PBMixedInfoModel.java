package com.baijiayun.playback.bean.mixplayback;

/** The parts of a mixed recorded class (APIService's reply data; no field of it is read yet). */
public class PBMixedInfoModel {
}
