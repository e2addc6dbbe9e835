/*
 * Routes reactive stream callbacks for one chat view model to that view model's static handlers.
 * The int type given at construction picks the handler. The same instance can act as a filter, a
 * mapper or a consumer, so its type has to match the role it is used in. A type with no case in
 * the called method falls to that method's default branch. Each branch casts its argument to the
 * model its handler expects, so a stream carrying a different element type raises
 * ClassCastException.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.chatresponse.LPResChatKickOutModel;
import com.baijiayun.livecore.models.chatresponse.LPResMessagePullModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;

import functions.Consumer;
import functions.Function;
import functions.Predicate;

public final class ChatCallbackAdapter implements
        Function,
        Consumer,
        Predicate {
    /**
     * This value is fixed for the instance's life and means different things in each method. For
     * example, type 7 in accept casts to LPMessageRevoke and calls onMessageRevoke, while the same
     * type in test falls to filterMessageSignal.
     */
    public final int type;
    public final LPChatViewModel viewModel;

    public ChatCallbackAdapter(LPChatViewModel lPChatViewModel, int i) {
        this.type = i;
        this.viewModel = lPChatViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Any type without a case here, such as 0 or 6, reaches onMessageSignal and must receive
        // an LPMessageModel.
        switch (this.type) {
            case 2:
                LPChatViewModel.onMessageEvent(this.viewModel, (LPMessageModel) obj);
                return;
            case 4:
                LPChatViewModel.onMessageUpdate(this.viewModel, (LPMessageModel) obj);
                return;
            case 5:
                LPChatViewModel.onMessageTranslate(this.viewModel, (LPMessageTranslateModel) obj);
                return;
            case 7:
                LPChatViewModel.onMessageRevoke(this.viewModel, (LPMessageRevoke) obj);
                return;
            case 8:
                LPChatViewModel.onNotice(this.viewModel, (LPResRoomNoticeModel) obj);
                return;
            case 9:
                LPChatViewModel.onBooleanValue(this.viewModel, (Boolean) obj);
                return;
            case 10:
                LPChatViewModel.onMessagePull(this.viewModel, (LPResMessagePullModel) obj);
                return;
            case 11:
                LPChatViewModel.onChatKickOut(this.viewModel, (LPResChatKickOutModel) obj);
                return;
            default:
                LPChatViewModel.onMessageSignal(this.viewModel, (LPMessageModel) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Only type 3 maps through mapMessageEvent; every other type uses mapMessageUpdate.
        return switch (this.type) {
            case 3 -> LPChatViewModel.mapMessageEvent(this.viewModel, (LPMessageModel) obj);
            default -> LPChatViewModel.mapMessageUpdate(this.viewModel, (LPMessageModel) obj);
        };
    }

    @Override
    public final boolean test(Object obj) {
        // Types 0 and 1 have their own filters; every other value, including consumer types like
        // 2, uses filterMessageSignal.
        return switch (this.type) {
            case 0 -> LPChatViewModel.filterMessageEvent(this.viewModel, (LPMessageModel) obj);
            case 1 -> LPChatViewModel.filterMessageUpdate(this.viewModel, (LPMessageModel) obj);
            default -> LPChatViewModel.filterMessageSignal(this.viewModel, (LPMessageModel) obj);
        };
    }
}
