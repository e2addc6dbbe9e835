package com.baijiayun.network;

import cd.d_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import mp.e_2;

import or.i_2;
import or.j_2;
import or.o0_2;

public final class LPGsonConverterFactory extends i_2 {
    private final d_2 gson;

    private LPGsonConverterFactory(d_2 gson) {
        this.gson = gson;
    }

    public static LPGsonConverterFactory create(d_2 gson) {
        // A null gson never yields a factory. e_2.n gets the message, and if it returns, null
        // comes back.
        if (gson != null) {
            return new LPGsonConverterFactory(gson);
        }
        e_2.n("gson == null");
        return null;
    }

    @Override // or.i_2
    public j_2 requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, o0_2 retrofit) {
        // Both converters share this gson and resolve their adapter from the declared type.
        return new LPGsonRequestBodyConverter(this.gson, this.gson.i(jd.a_2.get(type)));
    }

    @Override // or.i_2
    public j_2 responseBodyConverter(Type type, Annotation[] annotations, o0_2 retrofit) {
        return new LPGsonResponseBodyConverter(this.gson, this.gson.i(jd.a_2.get(type)));
    }

    public static LPGsonConverterFactory create() {
        // Builds a fresh default d_2 per call instead of sharing one.
        return create(new d_2());
    }
}
