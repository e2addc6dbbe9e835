/*
 * One adapter class serving four callback shapes. test and accept route by kind to
 * QAInteractiveWindow or QAViewModel handlers. apply forwards to one mapper, and onRefresh calls
 * refreshQuestions on a QADetailFragment. The owner is stored as Object and is cast to l_2 or
 * QADetailFragment depending on which method runs.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

import zn.l_2;

public final class QAViewModelAdapter implements rm.o_2, rm.f_2, rm.n_2, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
	// Selects which callback this instance forwards to.
	public final int kind;
	public final Object owner;

	public QAViewModelAdapter(int i, Object obj) {
		kind = i;
		owner = obj;
	}

	@Override
	public boolean test(Object object) {
		// Kinds 0, 2, 3, 6 and 8 have their own filters; every other kind reaches
		// callSubscribeFilter7.
		switch (kind) {
			case 0: {
				return QAInteractiveWindow.invokeFilterPredicate((l_2) owner, object);
			}
			case 2: {
				return QAViewModel.callSubscribeFilter0((l_2) owner, object);
			}
			case 3: {
				return QAViewModel.callSubscribeFilter1((l_2) owner, object);
			}
			case 6: {
				return QAViewModel.callSubscribeFilter4((l_2) owner, object);
			}
			case 8: {
				return QAViewModel.callSubscribeFilter6((l_2) owner, object);
			}
		}
		return QAViewModel.callSubscribeFilter7((l_2) owner, object);
	}

	@Override
	public void accept(Object value) {
		// Kinds 1, 5 and 7 have their own consumers; every other kind reaches
		// callSubscribeAction8.
		switch (kind) {
			case 1: {
				QAInteractiveWindow.invokeForbidConsumer((l_2) owner, value);
				return;
			}
			case 5: {
				QAViewModel.callSubscribeAction3((l_2) owner, value);
				return;
			}
			case 7: {
				QAViewModel.callSubscribeAction5((l_2) owner, value);
				return;
			}
		}
		QAViewModel.callSubscribeAction8((l_2) owner, value);
	}

	@Override
	public Object apply(Object t) {
		// apply ignores kind, so any instance used as a mapper calls callSubscribeMapper2.
		return QAViewModel.callSubscribeMapper2((l_2) owner, t);
	}

	@Override
	public void onRefresh() {
		// onRefresh also ignores kind and casts the owner to QADetailFragment; an l_2 owner throws
		// ClassCastException here.
		QADetailFragment.refreshQuestions((QADetailFragment) owner);
	}

}
