/*
 * Parses a response body into the declared type with Gson and requires the whole document to be
 * consumed. For an LPShortResult, an errNo different from OkHttpClientSingleton.CODE_SUCCESS
 * throws an HttpException carrying that errNo and the message, but only while CODE_SUCCESS is zero
 * or more. The body is closed in every case.
 */
package com.baijiayun.network;

import com.baijiayun.network.model.LPShortResult;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class LPGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public LPGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override // Converter
    public T convert(ResponseBody body) throws IOException {
        T t;
        JsonReader reader = this.gson.newJsonReader(body.charStream());
        try {
            // The reader is lenient or strict according to the Gson instance's settings.
            t = (T) this.adapter.read(reader);
            // Any peek result other than END_DOCUMENT throws "not fully consumed", so trailing
            // content after the value fails the call.
            if (reader.peek() == JsonToken.END_DOCUMENT) {
                // With CODE_SUCCESS set to 0, errNo 500 throws HttpException(500, message); while
                // CODE_SUCCESS is still -1, the result is returned whatever its errNo.
                if ((t instanceof LPShortResult) && ((LPShortResult) t).errNo != OkHttpClientSingleton.CODE_SUCCESS && OkHttpClientSingleton.CODE_SUCCESS >= 0) {
                    throw new HttpException(((LPShortResult) t).errNo, ((LPShortResult) t).message);
                }
                return t;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            body.close();
        }
    }
}
