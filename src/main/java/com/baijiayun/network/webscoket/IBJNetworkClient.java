package com.baijiayun.network.webscoket;

/**
 * A WebSocket connection of the client core; BJYWSServer.onMessage is told which one a frame came
 * from. The first commit calls no member of it.
 */
public interface IBJNetworkClient {
}
