package com.baijiayun.network;

import c1.a1;

import cd.d_2;
import cd.s;

import gr.b_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import jo.g_2;

import kd.c_2;

import mp.h_2;

import or.j_2;

import vo.d0_2;
import vo.r_2;

final class LPGsonRequestBodyConverter<T> implements j_2<T, d0_2> {
    private static final r_2 MEDIA_TYPE;
    private static final Charset UTF_8;
    private final s adapter;
    private final d_2 gson;

    static {
        g_2 companion = r_2.d;
        // The media type names UTF-8, matching the writer charset below. Change both together.
        MEDIA_TYPE = b_2.q("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public LPGsonRequestBodyConverter(d_2 gson, s adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override // or.j_2
    public d0_2 convert(T value) throws IOException {
        h_2 buffer = new h_2();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new a1(buffer), UTF_8);
        c_2 jsonWriter = this.gson.l(outputStreamWriter);
        this.adapter.b(jsonWriter, value);
        // Closed before the buffer is read, so buffered characters reach it. Reading first could
        // lose the tail.
        jsonWriter.close();
        return d0_2.create(MEDIA_TYPE, buffer.F(buffer.b));
    }
}
