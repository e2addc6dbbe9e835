/*
 * Bundles many small callbacks into one class: a kind code fixed at construction picks which
 * static handler receives the owner and the incoming value. test returns the boolean of the chosen
 * filter, and accept hands the value to the chosen consumer. Both methods pass owner through
 * unchanged. The two methods share one kind numbering, so a kind listed in only one switch falls
 * to the other method's default handler.
 */
package com.baijiayun.liveuibase.toolbox.lottery;

import com.baijiayun.liveuibase.toolbox.pip.PiPHelper;
import com.baijiayun.liveuibase.toolbox.responder.ResponderWindow;
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareDialog;
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper;
import com.baijiayun.liveuibase.toolbox.zxyb.WritingBoardWrapper;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.viewmodel.LiveRoomViewModel;

import rm.f_2;
import rm.o_2;

import zn.l_2;

public final class LotteryCallbackAdapter implements f_2, o_2 {
	// Selects which callback this instance forwards to.
	public final int kind;
	/**
	 * The l_2 given to every handler as its first argument; this class only forwards it.
	 */
	public final l_2 owner;

	/**
	 * The handler object comes first and the kind second; the types differ, so swapped arguments
	 * do not compile.
	 */
	public LotteryCallbackAdapter(l_2 function, int i) {
		kind = i;
		owner = function;
	}

	@Override
	public boolean test(Object object) {
		// Kinds 2, 17, 18, 22, 23, 26 and 28 have dedicated filters; any other value, including
		// kinds used by accept such as 0 or 19, reaches invokeRoomFilterDefault below.
		switch (kind) {
			case 2: {
				return PiPHelper.invokePredicate(owner, object);
			}
			case 17: {
				return LiveRoomViewModel.invokeRoomFilterOne(owner, object);
			}
			case 18: {
				return LiveRoomViewModel.invokeRoomFilterTwo(owner, object);
			}
			case 22: {
				return LiveRoomViewModel.invokeRoomFilterSix(owner, object);
			}
			case 23: {
				return LiveRoomViewModel.invokeRoomFilterFive(owner, object);
			}
			case 26: {
				return LiveRoomViewModel.invokeRoomFilterFour(owner, object);
			}
			case 28: {
				return LiveRoomViewModel.invokeRoomFilterThree(owner, object);
			}
		}
		return LiveRoomViewModel.invokeRoomFilterDefault(owner, object);
	}

	@Override
	public void accept(Object value) {
		// Kinds 0 to 16 except 2, plus 19, 20, 21, 24 and 25, have dedicated consumers; any other
		// kind, e.g. 17 or 30, falls through to invokeRoomDefaultConsumer.
		switch (kind) {
			case 0: {
				LotteryAnimFragment.invokeTimerCallback(owner, value);
				// The return after each call keeps execution from also reaching the default
				// consumer below the switch.
				return;
			}
			case 1: {
				LotteryFragment.invokeLotteryCallback(owner, value);
				return;
			}
			case 3: {
				PiPHelper.invokeConsumer(owner, value);
				return;
			}
			case 4: {
				ResponderWindow.invokeResponderStatus(owner, value);
				return;
			}
			case 5: {
				ResponderWindow.invokeResponderResult(owner, value);
				return;
			}
			case 6: {
				ScreenShareDialog.invokeScreenShareDialogCallback(owner, value);
				return;
			}
			case 7: {
				ScreenShareHelper.invokeShareStartCallback(owner, value);
				return;
			}
			case 8: {
				ScreenShareHelper.invokeShareStopCallback(owner, value);
				return;
			}
			case 9: {
				ScreenShareHelper.invokeShareErrorCallback(owner, value);
				return;
			}
			case 10: {
				ScreenShareHelper.invokeSharePermissionCallback(owner, value);
				return;
			}
			case 11: {
				ScreenShareHelper.invokeShareResultCallback(owner, value);
				return;
			}
			case 12: {
				WritingBoardWrapper.invokeRefreshCallback(owner, value);
				return;
			}
			case 13: {
				WritingBoardWrapper.invokeScanStatusCallback(owner, value);
				return;
			}
			case 14: {
				WritingBoardWrapper.invokeScanDeviceCallback(owner, value);
				return;
			}
			case 15: {
				WritingBoardWrapper.invokeConnectStateCallback(owner, value);
				return;
			}
			case 16: {
				ExtensionKt.invokeCallback(owner, value);
				return;
			}
			case 19: {
				LiveRoomViewModel.invokeRoomStateConsumer(owner, value);
				return;
			}
			case 20: {
				LiveRoomViewModel.invokeRoomEventConsumer(owner, value);
				return;
			}
			case 21: {
				LiveRoomViewModel.invokeRoomMessageConsumer(owner, value);
				return;
			}
			case 24: {
				LiveRoomViewModel.invokeRoomErrorConsumer(owner, value);
				return;
			}
			case 25: {
				LiveRoomViewModel.invokeRoomNoticeConsumer(owner, value);
				return;
			}
		}
		LiveRoomViewModel.invokeRoomDefaultConsumer(owner, value);
	}
}
