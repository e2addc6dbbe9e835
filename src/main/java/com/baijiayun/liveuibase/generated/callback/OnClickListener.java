package com.baijiayun.liveuibase.generated.callback;

import android.view.View;

/**
 * The click listener that the data-binding compiler generates for a lambda in a layout
 * (android:onClick="@{() -> ...}"): it hands the click to its binding with the lambda's source id.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
