package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Stand-in for the cast SDK's play request (closed SDK): the receiver {@code a}, whether it is a
 * screen mirror ({@code s}) and the three mirror settings {@code h}, {@code i}, {@code j} as the
 * caller sets them.
 */
public final class LelinkPlayerInfo {
    public LelinkServiceInfo a;
    public boolean s;
    public int h;
    public int i;
    public int j;
}
