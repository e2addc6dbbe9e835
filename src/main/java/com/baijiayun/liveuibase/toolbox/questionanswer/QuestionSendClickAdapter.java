/*
 * Sends clicks on the question-compose form to QuestionSendFragment's cancel, clear or send
 * handler, picked by a kind code fixed in the constructor.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

public final class QuestionSendClickAdapter implements android.view.View.OnClickListener {
	// Selects which click handler this instance forwards to.
	public final int kind;
	public final QuestionSendFragment fragment;

	public QuestionSendClickAdapter(QuestionSendFragment questionSendFragment, int i) {
		kind = i;
		fragment = questionSendFragment;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Kind 0 reaches onCancelClick and kind 1 reaches onClearClick. Any other value, such as
		// 2, reaches onSendClick, so an unexpected kind still triggers the send path.
		switch (kind) {
			case 0: {
				QuestionSendFragment.onCancelClick(fragment, view);
				return;
			}
			case 1: {
				QuestionSendFragment.onClearClick(fragment, view);
				return;
			}
		}
		QuestionSendFragment.onSendClick(fragment, view);
	}
}
