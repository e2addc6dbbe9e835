/*
 * Builds a JSON-formatted string from three values and passes it to owner.a.a, together with a
 * dh.c_2 reply that carries the shared reply array and latch.
 */
package com.alibaba.fplayer.flutter_aliplayer;

import java.util.concurrent.CountDownLatch;

public final class ChannelCallTask implements Runnable {

    public final Integer firstParam;

    public final Integer secondParam;

    public final Object thirdParam;

    public final Object[] replyArgs;

    public final CountDownLatch latch;

    public final b1_2 owner;

    public ChannelCallTask(b1_2 owner, Integer firstParam, Integer secondParam, String thirdParam, Object[] replyArgs, CountDownLatch latch) {
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.thirdParam = thirdParam;
        this.replyArgs = replyArgs;
        this.latch = latch;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // param1 and param2 are put inside quotes as they are, so a null Integer becomes the text
        // "null". param3 is first turned into a string by String.valueOf and then escaped and
        // quoted by JSONObject.quote.
        this.owner.a.a(String.format("{\"param1\": \"%s\", \"param2\": \"%s\",\"param3\": %s}", this.firstParam, this.secondParam, org.json.JSONObject.quote(String.valueOf(this.thirdParam))), new dh.c_2(7, this.replyArgs, this.latch));
    }
}
