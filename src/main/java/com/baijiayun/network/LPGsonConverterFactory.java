/*
 * A Retrofit converter factory that supplies Gson-backed converters for request and response
 * bodies, each using the TypeAdapter Gson resolves for the declared type. Neither method returns
 * null, so Retrofit stops at this factory for every body type, and converter factories registered
 * after it are never consulted.
 */
package com.baijiayun.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LPGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private LPGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static LPGsonConverterFactory create(Gson gson) {
        // A null gson never yields a factory: it throws NullPointerException.
        if (gson != null) {
            return new LPGsonConverterFactory(gson);
        }
        throw new NullPointerException("gson == null");
    }

    @Override // Converter.Factory
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // getAdapter throws if Gson cannot build an adapter for the type, so the error shows up
        // when the service method is first resolved.
        return new LPGsonRequestBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override // Converter.Factory
    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The response converter also rejects LPShortResult payloads whose errNo signals failure,
        // which the request side does not do.
        return new LPGsonResponseBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    public static LPGsonConverterFactory create() {
        // Builds a fresh default Gson per call instead of sharing one.
        return create(new Gson());
    }
}
