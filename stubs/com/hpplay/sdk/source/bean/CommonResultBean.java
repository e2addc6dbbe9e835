package com.hpplay.sdk.source.bean;

/**
 * Stand-in for the cast SDK's result bean (closed SDK), the type a result provider returns to the
 * engine. The stand-in engine asks none.
 */
public final class CommonResultBean {
}
