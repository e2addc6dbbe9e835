/*
 * Routes key events on lottery views to LotteryFragment's key handlers, picked by a fixed kind
 * code. It returns the handler's boolean so the view system knows whether the event was consumed.
 */
package com.baijiayun.liveuibase.toolbox.lottery;

public final class LotteryKeyAdapter implements android.view.View.OnKeyListener {
	// Selects which key handler this instance forwards to.
	public final int kind;
	public final LotteryFragment fragment;

	public LotteryKeyAdapter(LotteryFragment lotteryFragment, int i) {
		kind = i;
		fragment = lotteryFragment;
	}

	@Override
	public final boolean onKey(android.view.View view, int i, android.view.KeyEvent keyEvent) {
		// Kinds 0 to 3 go to onSubmitKey, onCloseKey, onBackKey and onRetryKey in that order;
		// every other kind reaches onStartKey.
		switch (kind) {
			case 0: {
				return LotteryFragment.onSubmitKey(fragment, view, i, keyEvent);
			}
			case 1: {
				return LotteryFragment.onCloseKey(fragment, view, i, keyEvent);
			}
			case 2: {
				return LotteryFragment.onBackKey(fragment, view, i, keyEvent);
			}
			case 3: {
				return LotteryFragment.onRetryKey(fragment, view, i, keyEvent);
			}
		}
		return LotteryFragment.onStartKey(fragment, view, i, keyEvent);
	}
}
