/*
 * Routes clicks from the question-answer screens to QAInteractiveWindow or QADetailFragment; the
 * owner is stored as Object and cast according to kind.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

public final class QAInteractiveClickAdapter implements android.view.View.OnClickListener {
	// Selects which click handler this instance forwards to.
	public final int kind;
	public final Object owner;

	public QAInteractiveClickAdapter(int i, Object obj) {
		kind = i;
		owner = obj;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Kinds 0 and 1 need a QAInteractiveWindow owner; any other kind needs a QADetailFragment,
		// or the cast throws ClassCastException.
		switch (kind) {
			case 0: {
				QAInteractiveWindow.onSendQaClick((QAInteractiveWindow) owner, view);
				return;
			}
			case 1: {
				QAInteractiveWindow.onExitClick((QAInteractiveWindow) owner, view);
				return;
			}
		}
		QADetailFragment.onBackClick((QADetailFragment) owner, view);
	}
}
