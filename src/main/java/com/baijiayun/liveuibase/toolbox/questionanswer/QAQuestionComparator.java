/*
 * A Comparator over LPQuestionPullResItem whose rule is one of four static compare methods, chosen
 * by a kind code. Both arguments are cast first, so sorting a list with any other element type
 * throws ClassCastException.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

import com.baijiayun.livecore.models.LPQuestionPullResItem;

import java.util.Comparator;

public final class QAQuestionComparator implements Comparator {
	// Selects which ordering this instance applies.
	public final int kind;

	public QAQuestionComparator(int i) {
		kind = i;

	}

	@Override
	public final int compare(Object questionPullResItem, Object t) {
		int i = this.kind;
		LPQuestionPullResItem first = (LPQuestionPullResItem) questionPullResItem;
		LPQuestionPullResItem second = (LPQuestionPullResItem) t;
		// Kind 0 uses compareLastTimeSecond from QAViewModel$subscribe$4 and kind 1 uses
		// compareLastTime from the same class. Kind 2 uses the compareLastTime in $subscribe$6,
		// and any other kind uses the one in $subscribe$9.
		switch (i) {
			case 0: {
				return QAViewModel$subscribe$4.compareLastTimeSecond(first, second);
			}
			case 1: {
				return QAViewModel$subscribe$4.compareLastTime(first, second);
			}
			case 2: {
				return QAViewModel$subscribe$6.compareLastTime(first, second);
			}
		}
		return QAViewModel$subscribe$9.compareLastTime(first, second);
	}
}
