/*
 * Forwards clicks to one of two PiPHelper handlers, chosen by a kind code set in the constructor.
 */
package com.baijiayun.liveuibase.toolbox.pip;

public final class PiPClickAdapter implements android.view.View.OnClickListener {
	// Selects which click handler this instance forwards to.
	public final int kind;
	public final PiPHelper helper;

	public PiPClickAdapter(PiPHelper piPHelper, int i) {
		kind = i;
		helper = piPHelper;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Only kind 0 calls onShowPiPClick; any other kind, not just 1, calls onRestoreClick.
		switch (kind) {
			case 0: {
				PiPHelper.onShowPiPClick(helper, view);
				return;
			}
		}
		PiPHelper.onRestoreClick(helper, view);
	}
}
