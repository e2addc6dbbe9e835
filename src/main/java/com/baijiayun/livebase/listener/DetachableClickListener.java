/*
 * Wraps a dialog click or show listener so the wrapped listener can be dropped once the dialog's
 * window detaches, after which callbacks are ignored. A caller builds an instance with one of the
 * wrap overloads, passes it to the dialog, then calls clearOnDetach with that same dialog. Each
 * instance holds only one delegate, chosen by the overload used, and the other field stays null.
 */
package com.baijiayun.livebase.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

public final class DetachableClickListener implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    private DialogInterface.OnClickListener delegateOrNull;
    private DialogInterface.OnShowListener delegateShowOrNull;

    private DetachableClickListener(DialogInterface.OnClickListener delegateOrNull) {
        this.delegateOrNull = delegateOrNull;
    }

    private DetachableClickListener(DialogInterface.OnShowListener delegateOrNull) {
        this.delegateShowOrNull = delegateOrNull;
    }

    public static DetachableClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachableClickListener(delegate);
    }

    public static DetachableClickListener wrap(DialogInterface.OnShowListener delegateOrNull) {
        return new DetachableClickListener(delegateOrNull);
    }

    /**
     * Adds an attach listener to the dialog's decor view; on detach both delegates are set to
     * null, so any later onClick or onShow does nothing.
     */
    public void clearOnDetach(Dialog dialog) {
        ViewTreeObserver observer = dialog.getWindow().getDecorView().getViewTreeObserver();
        observer.addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
            }

            @Override
            public void onWindowDetached() {
                delegateOrNull = null;
                delegateShowOrNull = null;
            }
        });
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        // Reads the field once into a local so the null check and the call see the same value even
        // if the detach callback clears the field in between.
        DialogInterface.OnClickListener delegate = delegateOrNull;
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener delegate = delegateShowOrNull;
        if (delegate != null) {
            delegate.onShow(dialog);
        }
    }
}
