/*
 * Forwards a vote click in the PK layout to PKWindow. It passes along the vote-user model and the
 * layout binding captured at construction, so the handler gets them without looking them up.
 */
package com.baijiayun.liveuibase.toolbox.pk;

public final class PKClickAdapter implements android.view.View.OnClickListener {
	// Selects which click handler this instance forwards to.
	public final int kind;
	public final com.baijiayun.livecore.models.LPVoteUserModel model;
	public final com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkBinding binding;
	public final PKWindow window;

	public PKClickAdapter(PKWindow pKWindow, com.baijiayun.livecore.models.LPVoteUserModel lPVoteUserModel, com.baijiayun.liveuibase.databinding.BjyBaseLayoutPkBinding bjyBaseLayoutPkBinding, int i) {
		kind = i;
		window = pKWindow;
		model = lPVoteUserModel;
		binding = bjyBaseLayoutPkBinding;
	}

	@Override
	public final void onClick(android.view.View view) {
		// Kind 0 selects onLeftVoteClick; any other kind selects onRightVoteClick, both with the
		// same captured window, model and binding.
		switch (kind) {
			case 0: {
				PKWindow.onLeftVoteClick(window, model, binding, view);
				return;
			}
		}
		PKWindow.onRightVoteClick(window, model, binding, view);
	}
}
