/*
 * Sends a dialog-dismiss event to one of two owners, a QAInteractiveWindow or a BaseActivity,
 * chosen by a kind code. The owner is held as Object and is cast only when the event arrives.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

import com.baijiayun.livebase.base.BaseDialogFragment;

public final class QADismissAdapter implements android.content.DialogInterface.OnDismissListener {
	// Selects which dismiss handler this instance forwards to.
	public final int kind;
	public final Object owner;
	public final androidx.fragment.app.DialogFragment dialog;

	public QADismissAdapter(Object obj, androidx.fragment.app.DialogFragment dialogFragment, int i) {
		kind = i;
		owner = obj;
		dialog = dialogFragment;
	}

	@Override
	public final void onDismiss(android.content.DialogInterface dialogInterface) {
		// Kind 0 casts owner to QAInteractiveWindow and dialog to BaseDialogFragment; any other
		// kind casts owner to BaseActivity. A mismatch between kind and the stored objects throws
		// ClassCastException at dismiss time, not at construction.
		switch (kind) {
			case 0: {
				QAInteractiveWindow.onFragmentDismissed((QAInteractiveWindow) owner, (BaseDialogFragment) dialog, dialogInterface);
				return;
			}
		}
		com.baijiayun.videoplayer.ui.activity.BaseActivity.onDialogDismissed((com.baijiayun.videoplayer.ui.activity.BaseActivity) owner, dialog, dialogInterface);
	}
}
