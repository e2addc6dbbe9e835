package request;

import app.zenleren.callback.SdkManager;

/**
 * The cast facade's bind callback: {@link SdkManager} makes it (kind 15) and hands it to the
 * engine's connect. When the engine is bound, the facade is ready, its bind listener hears it, and
 * a browse that waited for the bind (state 2) starts.
 */
public final class RequestContext {
    private final Object target;

    public RequestContext(int kind, Object target) {
        this.target = target;
    }

    public void onBind(boolean bound) {
        SdkManager manager = (SdkManager) target;
        manager.ready = bound;
        if (manager.muteListener != null) {
            manager.muteListener.onMuteChanged(bound);
        }
        if (bound && manager.state == 2) {
            manager.startBrowse(manager.browseConfig);
        }
    }
}
