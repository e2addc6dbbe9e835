/*
 * Forwards global focus changes in a view tree to a View.OnFocusChangeListener as if they were
 * focus changes of one container. On every change the listener receives the container and whether
 * ViewTreeSearch.hasMatch finds a match for b_2(8) within it. The constructor used fixes mode: 0
 * for a ContainerLayout, 1 for a j_2, and the swipe field holds whichever one was given.
 */
package flutter.focus;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import io.flutter.plugin.platform.j_2;

import views.ViewTreeSearch;

public final class FocusForwarder implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final int mode;
    public final View.OnFocusChangeListener listener;
    public final FrameLayout swipe;

    public FocusForwarder(View.OnFocusChangeListener onFocusChangeListener, ContainerLayout containerLayout) {
        this.mode = 0;
        this.listener = onFocusChangeListener;
        this.swipe = containerLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View view, View view2) {
        switch (this.mode) {
            case 0:
                ContainerLayout containerLayout = (ContainerLayout) this.swipe;
                this.listener.onFocusChange(containerLayout, ViewTreeSearch.hasMatch(containerLayout, new io.flutter.view.b_2(8)));
                return;
            default:
                // Mode 1 stored a j_2 in swipe, so this cast matches the second constructor.
                j_2 wrapperView = (j_2) this.swipe;
                this.listener.onFocusChange(wrapperView, ViewTreeSearch.hasMatch(wrapperView, new io.flutter.view.b_2(8)));
                return;
        }
    }

    public FocusForwarder(j_2 wrapperView, View.OnFocusChangeListener onFocusChangeListener) {
        this.mode = 1;
        this.swipe = wrapperView;
        this.listener = onFocusChangeListener;
    }
}
