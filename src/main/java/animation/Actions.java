/*
 * Holds shared action singletons: a no-op action and one fade-in action.
 */
package animation;

import target.AnimationTarget;

public final class Actions implements ViewAction {
    /**
     * Its apply2 does nothing and always returns false.
     */
    public static final Actions NO_OP = new Actions();

    @Override
    public final boolean apply2(Object o, AnimationTarget target) {
        return false;
    }
    public static final FadeInAction FADE_IN = new FadeInAction();
}
