/*
 * Calls the owner's listener, which it reaches by casting owner.secondary to ClickListener. Kind 0
 * reports the first frame rendered, and every other kind reports a dropped frame.
 */
package app.dispatch;

import app.core.MultiRoleHandler;

/** Runnable that notifies the owner's frame listener, selected by its kind code. */
public final class ControlTask implements Runnable {
    public final int kind;
    public final MultiRoleHandler owner;

    public ControlTask(final MultiRoleHandler owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case KIND_FIRST_FRAME_RENDERED:
                ((ClickListener) owner.secondary).listener.onFirstFrameRendered();
                return;

            default:
                ((ClickListener) owner.secondary).listener.onFrameDropped();
                return;
        }
    }

    private static final int KIND_FIRST_FRAME_RENDERED = 0;
}
