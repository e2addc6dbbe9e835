/*
 * Routes a click on a lottery view to one of LotteryFragment's click handlers, chosen by a kind
 * code set in the constructor.
 */
package com.baijiayun.liveuibase.toolbox.lottery;

public final class LotteryClickAdapter implements android.view.View.OnClickListener {
	// Selects which click handler this instance forwards to.
	public final int kind;
	public final LotteryFragment fragment;

	public LotteryClickAdapter(LotteryFragment lotteryFragment, int i) {
		kind = i;
		fragment = lotteryFragment;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Kind 0 goes to onStartClick and kind 1 to onCloseClick; any other kind, such as 2,
		// reaches onSubmitClick.
		switch (kind) {
			case 0: {
				LotteryFragment.onStartClick(fragment, view);
				return;
			}
			case 1: {
				LotteryFragment.onCloseClick(fragment, view);
				return;
			}
		}
		LotteryFragment.onSubmitClick(fragment, view);
	}
}
