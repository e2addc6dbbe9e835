/*
 * Static helpers for the drawable code: one hands out a new DrawableBuilder, the other reads the
 * current user's type from a room view model.
 */
package com.baijiayun.bjyutils.drawable;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

public final class DrawableBuilderFactory {

    private DrawableBuilderFactory() {
    }

    public static DrawableBuilder newBuilder() {
        return new DrawableBuilder();
    }

    /**
     * The type of the user in the router's room.
     */
    public static LPConstants.LPUserType getUserType(RouterViewModel routerViewModel) {
        return routerViewModel.liveRoom.getCurrentUser().getType();
    }
}
