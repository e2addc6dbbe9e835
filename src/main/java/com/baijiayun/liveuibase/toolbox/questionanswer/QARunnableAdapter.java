/*
 * A Runnable that runs one of two fragment tasks, chosen by a kind code, against the fragment
 * stored at construction.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

public final class QARunnableAdapter implements Runnable {
	// Selects which task this instance runs.
	public final int kind;
	public final androidx.fragment.app.Fragment owner;

	public QARunnableAdapter(int i, androidx.fragment.app.Fragment fragment) {
		kind = i;
		owner = fragment;
	}

	@Override
	public final void run() {
		// Kind 0 needs a QADetailFragment owner; any other kind casts owner to
		// QuestionSendFragment and calls resetForm.
		switch (kind) {
			case 0: {
				QADetailFragment$initSuccess$1.onInitSuccess((QADetailFragment) owner);
				return;
			}
		}
		QuestionSendFragment.resetForm((QuestionSendFragment) owner);
	}
}
