/*
 * Forwards a fixed event id and Bundle, together with each component a loop visits, to one static
 * EventDispatcher method. The constructor fixes the id, the Bundle and a variant number, and
 * onEach picks the target from that number on every call.
 */
package app.webview;

import android.os.Bundle;

import com.baijiayun.videoplayer.ui.event.EventDispatcher;
import com.baijiayun.videoplayer.ui.listener.IComponent;
import com.baijiayun.videoplayer.ui.listener.OnLoopListener;

public final class BundleEventDispatcher implements OnLoopListener {

    /**
     * Values 0 to 6 choose a fixed target; any other value, negatives included, falls to
     * EventDispatcher.o.
     */
    public final int variant;

    public final int id;
    public final Bundle bundle;

    /**
     * Arguments come as id, variant, bundle, an order unlike the field declarations, so swapping
     * the two ints changes the target without any error.
     */
    public BundleEventDispatcher(int i, int v, Bundle b) {
        variant = v;
        id = i;
        bundle = b;
    }

    @Override
    public final void onEach(IComponent obj) {
        switch (variant) {
            case 0:
                EventDispatcher.f(id, bundle, obj);
                break;
            case 1:
                EventDispatcher.g(id, bundle, obj);
                break;
            case 2:
                EventDispatcher.c(id, bundle, obj);
                break;
            case 3:
                EventDispatcher.e(id, bundle, obj);
                break;
            case 4:
                EventDispatcher.b(id, bundle, obj);
                break;
            case 5:
                EventDispatcher.j(id, bundle, obj);
                break;
            case 6:
                EventDispatcher.d(id, bundle, obj);
                break;
            default:
                EventDispatcher.o(id, bundle, obj);
                break;
        }
    }

}
