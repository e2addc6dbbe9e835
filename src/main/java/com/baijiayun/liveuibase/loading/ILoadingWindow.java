/*
 * Contract for a view shown while a live room launches: it exposes its View, runs a device check
 * with a callback, and receives step progress, success or failure.
 */
package com.baijiayun.liveuibase.loading;

import android.view.View;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

import kotlin.jvm.functions.Function0;

/**
 * a loading window.
 */
public interface ILoadingWindow {

    View getView();

    void checkDevice(Function0 checkResult);

    void onLaunchSteps(int currentStep, int totalSteps);

    void onLaunchSuccess(LiveRoom liveRoom);

    void onLaunchError(LPError error);
}
