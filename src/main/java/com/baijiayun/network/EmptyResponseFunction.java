/*
 * Passes each response through EmptyResponseObservableCallAdapter.justOrEmpty, using raw,
 * unchecked generics so any response type is accepted.
 */
package com.baijiayun.network;

import io.reactivex.functions.Function;

public final class EmptyResponseFunction implements Function {

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Object apply(Object response) {
        return EmptyResponseCallAdapterFactory.EmptyResponseObservableCallAdapter.justOrEmpty(response);
    }
}
