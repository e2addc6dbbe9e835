/*
 * Forwards key events from the PK voting layout to PKWindow$pkLayout$2 handlers and returns their
 * consumed flag to the view.
 */
package com.baijiayun.liveuibase.toolbox.pk;

public final class PKKeyAdapter implements android.view.View.OnKeyListener {
	// Selects which key handler this instance forwards to.
	public final int kind;
	public final PKWindow window;

	public PKKeyAdapter(PKWindow pKWindow, int i) {
		kind = i;
		window = pKWindow;
	}

	@Override
	public final boolean onKey(android.view.View view, int i, android.view.KeyEvent keyEvent) {
		// Kind 0 goes to onLeftVoteKey; every other kind goes to onRightVoteKey.
		switch (kind) {
			case 0: {
				return PKWindow$pkLayout$2.onLeftVoteKey(window, view, i, keyEvent);
			}
		}
		return PKWindow$pkLayout$2.onRightVoteKey(window, view, i, keyEvent);
	}
}
