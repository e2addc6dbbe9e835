package com.baijiayun.livecore.viewmodels;

/**
 * The room's teaching tools.
 */
public interface ToolBoxVM {

    /**
     * Whether the assistants of a group may run a roll call.
     */
    boolean enableAssistantRollCall();

    /**
     * The bonus points this user is given, each time (bonus_points_add {points}).
     */
    io.reactivex.Observable<Integer> getObservableOfBonusPointsAdd();
}
