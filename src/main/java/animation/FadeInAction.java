/*
 * Fades a target's view in, and as a factory always hands back the shared no-op action.
 */
package animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import target.AnimationTarget;

public final class FadeInAction implements ActionFactory, ViewAction {

    @Override
    public boolean apply2(Object o, AnimationTarget target) {
        View view = target.view;
        if (view != null) {
            view.clearAnimation();
            // Any animation already on the view is cleared first, so this fade from fully
            // transparent to opaque over 300 ms runs alone.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(300L);
            view.startAnimation(anim);
        }
        // Returns false whether or not a view was present.
        return false;
    }

    @Override
    public ViewAction create(boolean newSelected, boolean animate) {
        // Both flags are ignored.
        return Actions.NO_OP;
    }
}
