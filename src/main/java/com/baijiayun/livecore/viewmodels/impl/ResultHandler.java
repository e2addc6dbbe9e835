/*
 * Holds a type and one stored argument so a single instance can serve as a mapper or a consumer.
 * apply always maps through mapShortResult with the argument cast to String, whatever the type.
 * accept with type 0 passes that string and a short result to LPDebugViewModel$1.onShortResult.
 * Any other type passes a task queue and a Long tick to LPChatViewModel$1.onTaskQueueTick. Both
 * methods rethrow any throwable unchanged, including checked ones.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.utils.LPSDKTaskQueue;
import com.baijiayun.network.model.LPShortResult;

import functions.Consumer;
import functions.Function;

public final class ResultHandler implements
        Consumer,
        Function {
    public final int type;
    public final Object argument;

    public ResultHandler(int i, Object obj) {
        this.type = i;
        this.argument = obj;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.type) {
                default:
                    String str = (String) this.argument;
                    LPShortResult lPShortResult = (LPShortResult) obj;
                    Object result = LPDocListViewModel.mapShortResult(str, lPShortResult);
                    return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void accept(Object obj) {
        try {
            switch (this.type) {
                case 0:
                    LPDebugViewModel$1.onShortResult((String) this.argument, (LPShortResult) obj);
                    return;
                default:
                    LPChatViewModel$1.onTaskQueueTick((LPSDKTaskQueue) this.argument, (Long) obj);
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
