/*
 * A Retrofit call adapter factory that wraps whatever adapter comes after it, but only for
 * Observable return types. The wrapper flatMaps each emitted item through emptyOrJust, so a null
 * item becomes a placeholder Object. Every other return type gets the next adapter unchanged.
 */
package com.baijiayun.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class EmptyResponseCallAdapterFactory extends CallAdapter.Factory {
    @Override // CallAdapter.Factory
    public CallAdapter get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextCallAdapter skips this factory and searches the factories registered after it. An Rx
        // adapter must therefore be registered later, or no Observable adapter is found.
        CallAdapter adapter = retrofit.nextCallAdapter(this, type, annotations);
        // Only return types whose raw type is Observable get wrapped; all others get the delegate
        // adapter unchanged.
        if (CallAdapter.Factory.getRawType(type) != Observable.class) {
            return adapter;
        }
        return new EmptyResponseObservableCallAdapter(adapter);
    }

    public static class EmptyResponseObservableCallAdapter implements CallAdapter<Observable<?>, Object> {
        private final CallAdapter delegate;

        public EmptyResponseObservableCallAdapter(CallAdapter delegate) {
            this.delegate = delegate;
        }

        public static Observable justOrEmpty(final Object obj) {
            return emptyOrJust(obj);
        }

        @Override // CallAdapter
        public Object adapt(Call<Observable<?>> call) {
            // The delegate builds the actual Observable; this only chains flatMap onto its items,
            // so errors and completion pass through untouched.
            return ((Observable) this.delegate.adapt(call)).flatMap(EmptyResponseObservableCallAdapter::justOrEmpty);
        }

        @Override // CallAdapter
        public Type responseType() {
            // Reports the delegate's body type unchanged, so the response converter chosen for the
            // body stays the same.
            return this.delegate.responseType();
        }

        // A null item is replaced by a placeholder object
        private static Observable emptyOrJust(Object obj) {
            if (obj == null) {
                return Observable.just(new Object());
            }
            return Observable.just(obj);
        }
    }
}
