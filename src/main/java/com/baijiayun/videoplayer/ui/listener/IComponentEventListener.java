package com.baijiayun.videoplayer.ui.listener;

import android.os.Bundle;

/** Receives the events that the player view's components send (toggle screen, PiP...). */
public interface IComponentEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
