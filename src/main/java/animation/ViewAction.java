/*
 * Contract for an action applied to an object and an AnimationTarget.
 */
package animation;

import target.AnimationTarget;

public interface ViewAction {

    boolean apply2(Object o, AnimationTarget target);
}
