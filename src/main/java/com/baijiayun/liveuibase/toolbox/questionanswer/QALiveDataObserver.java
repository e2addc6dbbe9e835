/*
 * A LiveData observer that forwards each changed value to a handler chosen by a fixed kind code,
 * casting the stored owner to whatever that handler expects.
 */
package com.baijiayun.liveuibase.toolbox.questionanswer;

import zn.l_2;

public final class QALiveDataObserver implements androidx.lifecycle.Observer {
	// Selects which observer body this instance forwards to.
	public final int kind;
	public final Object owner;

	public QALiveDataObserver(int i, Object obj) {
		kind = i;
		owner = obj;
	}

	@Override
	public final void onChanged(Object t) {
		switch (kind) {
			// Kinds 0 to 4 cast owner to l_2 and pass the raw value. Any other kind casts owner to
			// QADetailFragment and the value to Boolean, so that kind must observe Boolean data.
			case 0: {
				QADetailFragment.invokeDetailLoader((l_2) owner, t);
				return;
			}
			case 1: {
				QADetailFragment.invokeDetailUpdater((l_2) owner, t);
				return;
			}
			case 2: {
				QADetailFragment.invokeDetailSubscriber((l_2) owner, t);
				return;
			}
			case 3: {
				QAInteractiveWindow.invokeInitConsumer((l_2) owner, t);
				return;
			}
			case 4: {
				QAInteractiveWindow.invokeViewpagerConsumer((l_2) owner, t);
				return;
			}
		}
		QADetailFragment$navigateToMainObserver$2.onNavigateToMain((QADetailFragment) owner, ((Boolean) t));
	}
}
