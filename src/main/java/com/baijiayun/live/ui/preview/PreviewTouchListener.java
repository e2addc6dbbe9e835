/*
 * Lets one class serve as the touch listener for several screens. The int kind picks which
 * fragment's static consumeTouch receives the event, and its boolean result is returned as the
 * listener's own, telling Android whether the touch was consumed.
 */
package com.baijiayun.live.ui.preview;

import android.view.MotionEvent;
import android.view.View;

import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.chat.ChatPadFragment;
import com.baijiayun.liveuibase.chat.messagesend.MessageSendFragment;
import com.baijiayun.liveuibase.error.ErrorPadFragment;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryFragment;

public final class PreviewTouchListener implements View.OnTouchListener {

    public final int kind;

    public PreviewTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Kind 5 and any unlisted value go to LotteryFragment.
        switch (this.kind) {
            case 0:
                return VideoPreviewFragment.consumeTouch(view, motionEvent);
            case 1:
                return ErrorFragment.consumeTouch(view, motionEvent);
            case 2:
                return ChatPadFragment.consumeTouch(view, motionEvent);
            case 3:
                return MessageSendFragment.consumeTouch(view, motionEvent);
            case 4:
                return ErrorPadFragment.consumeTouch(view, motionEvent);
            default:
                return LotteryFragment.consumeTouch(view, motionEvent);
        }
    }
}
