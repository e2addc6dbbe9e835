/*
 * No-op PPTStatusListener that callers can subclass to override only the callbacks they need. Only
 * onPPTError does anything, and it logs the error.
 */
package com.baijiayun.livecore.ppt.listener;

import android.util.Log;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

public class SimplePPTStatusListener implements PPTStatusListener {
    @Override
    public void onH5PageCountChange(String pptId, int totalSteps) {

    }

    @Override
    public void onPageChange(LPAnimPPTPageChangeEndModel ppt, String pptItemId) {

    }

    @Override
    public void onAnimPPTLoadStart() {

    }

    @Override
    public void onAnimPPTLoadFinish() {

    }

    @Override
    public void onPPTViewAttached() {

    }

    @Override
    public void onPPTError(LPError error) {
        // Logs at error level using the error's string form; a subclass that overrides this loses
        // the log unless it calls super.
        Log.e("SimplePPTStatusListener", "onPPTError: "+error );
    }
}
