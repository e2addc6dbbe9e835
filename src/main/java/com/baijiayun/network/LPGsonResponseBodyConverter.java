package com.baijiayun.network;

import cd.d_2;
import cd.s;

import com.baijiayun.network.model.LPShortResult;

import java.io.IOException;

import kd.b_2;

import or.j_2;

import vo.j0_2;

final class LPGsonResponseBodyConverter<T> implements j_2<j0_2, T> {
    private final s adapter;
    private final d_2 gson;

    public LPGsonResponseBodyConverter(d_2 gson, s adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override // or.j_2
    public T convert(j0_2 body) throws IOException {
        T t;
        b_2 reader = this.gson.k(body.charStream());
        try {
            t = (T) this.adapter.a(reader);
            // Any peek result other than 10 throws "not fully consumed", so trailing content after
            // the value fails the call.
            if (reader.peek() == 10) {
                // Only enforced when CODE_SUCCESS is non-negative. With the default -1, errNo is
                // never checked.
                if ((t instanceof LPShortResult) && ((LPShortResult) t).errNo != OkHttpClientSingleton.CODE_SUCCESS && OkHttpClientSingleton.CODE_SUCCESS >= 0) {
                    throw new HttpException(((LPShortResult) t).errNo, ((LPShortResult) t).message);
                }
                return t;
            }
            throw new cd.j_2("JSON document was not fully consumed.");
        } finally {
            // The body is closed on every path, including thrown errors.
            body.close();
        }
    }
}
