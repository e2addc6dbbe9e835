package com.hpplay.sdk.source.bean;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Stand-in for the cast SDK's cast event bean (closed SDK): the receiver {@code c} that a player
 * event is about.
 */
public final class CastBean {
    public final LelinkServiceInfo c;

    public CastBean(LelinkServiceInfo receiver) {
        this.c = receiver;
    }
}
