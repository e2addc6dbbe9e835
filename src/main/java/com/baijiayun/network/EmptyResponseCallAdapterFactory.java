package com.baijiayun.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import mm.o_2;

import or.c_2;
import or.d_2;
import or.e_2;
import or.o0_2;

public class EmptyResponseCallAdapterFactory extends d_2 {
    @Override // or.d_2
    public e_2 get(Type type, Annotation[] annotations, o0_2 retrofit) {
        e_2 adapter = retrofit.b(this, type, annotations);
        // Only return types whose raw type is o_2 get wrapped; all others get the delegate adapter
        // unchanged.
        if (d_2.getRawType(type) != o_2.class) {
            return adapter;
        }
        return new EmptyResponseObservableCallAdapter(adapter);
    }

    public static class EmptyResponseObservableCallAdapter implements e_2<o_2<?>, Object> {
        private final e_2 delegate;

        public EmptyResponseObservableCallAdapter(e_2 delegate) {
            this.delegate = delegate;
        }

        /**
         * Always returns a single-item just, even for null, so nothing is ever emitted as empty.
         */
        public static o_2 justOrEmpty(final Object obj) {
            return emptyOrJust(obj);
        }

        @Override // or.e_2
        public Object adapt(c_2<o_2<?>> call) {
            // Each item goes through justOrEmpty, so a subscriber can receive a bare Object
            // instead of the declared type. Don't cast it blindly.
            return ((o_2) this.delegate.adapt(call)).flatMap(EmptyResponseObservableCallAdapter::justOrEmpty);
        }

        @Override // or.e_2
        public Type responseType() {
            return this.delegate.responseType();
        }

        // A null item is replaced by a placeholder object
        private static o_2 emptyOrJust(Object obj) {
            if (obj == null) {
                return o_2.just(new Object());
            }
            return o_2.just(obj);
        }
    }
}
