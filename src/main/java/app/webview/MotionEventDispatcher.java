/*
 * Forwards one stored MotionEvent, with each component a loop visits, to one of three static
 * EventDispatcher methods picked by a variant number fixed at construction.
 */
package app.webview;

import android.view.MotionEvent;

import com.baijiayun.videoplayer.ui.event.EventDispatcher;
import com.baijiayun.videoplayer.ui.listener.IComponent;
import com.baijiayun.videoplayer.ui.listener.OnLoopListener;

public final class MotionEventDispatcher implements OnLoopListener {

    public final int variant;

    public final MotionEvent event;

    /**
     * The event comes first and the variant second, the reverse of the int-first order in
     * BundleEventDispatcher.
     */
    public MotionEventDispatcher(MotionEvent motionEvent, int i) {
        variant = i;
        event = motionEvent;
    }

    @Override
    public final void onEach(IComponent obj) {
        switch (variant) {
            case 0:
                EventDispatcher.h(event, obj);
                break;
            case 1:
                EventDispatcher.p(event, obj);
                break;
            // Every value other than 0 and 1, negatives included, reaches EventDispatcher.k.
            default:
                EventDispatcher.k(event, obj);
                break;
        }
    }

}
