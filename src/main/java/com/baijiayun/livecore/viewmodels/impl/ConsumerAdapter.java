/*
 * Gathers stateless stream callbacks for the global, chat, doc list, cloud file and base view
 * models into one class. The int type chosen at construction selects which operation runs. One
 * instance can serve as a consumer, a mapper or a filter, and each method switches on the type and
 * casts its argument to the model its handler expects. A type must therefore be used with the
 * method that has its case. apply and test catch any throwable and pass it to rethrow, so checked
 * exceptions from the handlers leave unchanged and unwrapped.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livebase.models.LPJsonModel;
import com.baijiayun.livecore.models.LPBroadcastModel;
import com.baijiayun.livecore.models.LPCommandLotteryModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPResponseWithProgressMergedModel;
import com.baijiayun.livecore.models.LPStudyRoomStatusModel;
import com.baijiayun.livecore.models.checksupport.LPResCheckSupportModel;
import com.baijiayun.livecore.models.file.homework.LPResHomeworkAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPRoomForbidChatModel;

import java.util.ArrayList;
import java.util.List;

import functions.Consumer;
import functions.Function;
import functions.Predicate;
import reactivex.Observable;

public final class ConsumerAdapter implements
        Consumer,
        Function,
        Predicate,
        ik.a_2 {
    /**
     * This type space is shared by accept, apply and test. A value listed in one method falls to
     * the default branch of the others.
     */
    public final int type;

    public ConsumerAdapter(int id) {
        this.type = id;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            // Type 16 only prints the received throwable's stack trace and does nothing else.
            case 16:
                ((Throwable) obj).printStackTrace();
                return;
            case 17:
                LPGlobalViewModel.onVoidResult((Void) obj);
                return;
            case 18:
                LPGlobalViewModel.onErrorEvent((Throwable) obj);
                return;
            case 19:
                LPGlobalViewModel.onErrorMessage((Throwable) obj);
                return;
            case 20:
                LPGlobalViewModel.onErrorUpdate((Throwable) obj);
                return;
            case 22:
                LPGlobalViewModel.onLottery((LPCommandLotteryModel) obj);
                return;
            // Types without a case here, such as 0 or 21, reach onErrorSignal and must receive a
            // Throwable.
            default:
                LPGlobalViewModel.onErrorSignal((Throwable) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        try {
            return switch (this.type) {
                case 0 -> LPBaseViewModel.mapViewModelEvent((LPBaseViewModel.LPViewModelEvent) obj);
                // Type 2 turns a list into an Observable that emits each element in list order. An
                // empty list gives an Observable that completes without emitting.
                case 2 -> Observable.fromIterable((List) obj);
                case 4 -> LPChatViewModel.mapForbidChat((LPRoomForbidChatModel) obj);
                // Type 6 returns a new ArrayList with the same elements, so adding or removing
                // entries in one list later does not change the other.
                case 6 -> new ArrayList((List) obj);
                case 7 -> LPCloudFileViewModel.mapProgressMerged((LPResponseWithProgressMergedModel) obj);
                case 8 -> LPDocListViewModel.mapCheckSupport((LPResCheckSupportModel) obj);
                // Type 11 emits the result of the homework model's copy() instead of the received
                // object.
                case 11 -> ((LPResHomeworkAllModel) obj).copy();
                case 12 -> LPDocListViewModel.mapDocDel((LPResRoomDocDelModel) obj);
                case 13 -> LPDocListViewModel.mapDocAdd((LPResRoomDocAddModel) obj);
                case 23 -> LPGlobalViewModel.mapJsonEvent((LPJsonModel) obj);
                case 25 -> LPGlobalViewModel.mapStudyRoomStatus((LPStudyRoomStatusModel) obj);
                // Any type without a case, for example 26, is cast to LPJsonModel and mapped by
                // mapJsonMessage.
                default -> LPGlobalViewModel.mapJsonMessage((LPJsonModel) obj);
            };
        } catch (Throwable thrown) {
            // The throwable goes back to the caller as the same object, so a checked exception
            // from a handler keeps its original type.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean test(Object obj) {
        try {
            return switch (this.type) {
                case 1 -> LPChatViewModel.filterMessage((LPMessageModel) obj);
                case 3 -> LPChatViewModel.filterMessageRevoke((LPMessageRevoke) obj);
                case 5 -> LPChatViewModel.filterNotice((LPResRoomNoticeModel) obj);
                case 9 -> LPDocListViewModel.filterBroadcastEvent((LPBroadcastModel) obj);
                case 10 -> LPDocListViewModel.filterBroadcastUpdate((LPBroadcastModel) obj);
                case 14 -> LPDocListViewModel.filterPageChange((LPResRoomPageChangeModel) obj);
                case 15 -> LPDocListViewModel.filterBroadcastSignal((LPBroadcastModel) obj);
                case 21 -> LPGlobalViewModel.filterLottery((LPCommandLotteryModel) obj);
                case 24 -> LPGlobalViewModel.filterStudyRoomStatus((LPStudyRoomStatusModel) obj);
                case 27 -> LPGlobalViewModel.filterJsonEvent((LPJsonModel) obj);
                // Every type without a case, such as 26, is treated as a List and tested by
                // filterList.
                default -> LPGlobalViewModel.filterList((List) obj);
            };
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
