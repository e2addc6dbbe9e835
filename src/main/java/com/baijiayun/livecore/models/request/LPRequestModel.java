package com.baijiayun.livecore.models.request;

/**
 * Base of the models sent as request bodies (Gson writes their fields).
 */
public class LPRequestModel {
}
