/*
 * Holds one shared set of touch-forwarding state, reached through getInstance: a listener, the
 * sink's touch-event area and a float ratio.
 */
package app.cast;

import com.hpplay.sdk.source.bean.SinkTouchEventArea;

public final class TouchState {
    public static TouchState instance;
    public DispatchingCallback listener;
    public SinkTouchEventArea area;
    public float ratio;

    public static synchronized TouchState getInstance() {
        if (instance == null) {
            synchronized (TouchState.class) {
                if (instance == null) {
                    instance = new TouchState();
                }
            }
        }
        return instance;
    }
}
