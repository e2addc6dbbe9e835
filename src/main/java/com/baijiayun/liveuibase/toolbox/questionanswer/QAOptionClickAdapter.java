/*
 * Binds a click on a question option to QADetailFragment with all its context captured up front:
 * the tapped TextView, its parent group, the option text, its position, the question item and the
 * list it came from.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

import java.util.List;

public final class QAOptionClickAdapter implements android.view.View.OnClickListener {
	// Selects which click handler this instance forwards to.
	public final int kind;
	public final QADetailFragment fragment;
	public final android.widget.TextView textView;
	public final android.view.ViewGroup group;
	public final String text;
	/**
	 * Passed through unchanged to the handler; this class does not check it against list.
	 */
	public final int index;
	public final com.baijiayun.livecore.models.LPQuestionPullListItem item;
	public final List list;

	/**
	 * The arguments fill the fields in order, with the kind last; adding a field means changing
	 * this constructor and both handler signatures.
	 */
	public QAOptionClickAdapter(QADetailFragment qADetailFragment, android.widget.TextView textView, android.view.ViewGroup viewGroup, String str, int i, com.baijiayun.livecore.models.LPQuestionPullListItem lPQuestionPullListItem, List list, int i2) {
		kind = i2;
		fragment = qADetailFragment;
		this.textView = textView;
		group = viewGroup;
		text = str;
		index = i;
		item = lPQuestionPullListItem;
		this.list = list;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Kind 0 calls onOptionClick; any other kind calls onOptionSelected with the same captured
		// arguments plus the clicked view.
		switch (kind) {
			case 0: {
				QADetailFragment.onOptionClick(fragment, textView, group, text, index, item, list, view);
				return;
			}
		}
		QADetailFragment.onOptionSelected(fragment, textView, group, text, index, item, list, view);
	}
}
