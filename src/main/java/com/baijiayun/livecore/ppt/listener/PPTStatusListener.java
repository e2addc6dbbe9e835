package com.baijiayun.livecore.ppt.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

/**
 * What a PPT view reports while it loads and turns pages.
 */
public interface PPTStatusListener {

    void onH5PageCountChange(String pptId, int totalSteps);

    void onPageChange(LPAnimPPTPageChangeEndModel ppt, String pptItemId);

    void onAnimPPTLoadStart();

    void onAnimPPTLoadFinish();

    void onPPTViewAttached();

    void onPPTError(LPError error);
}
