/*
 * Shares one OkHttpClient with default builder settings, created when the enum constant
 * initializes. It also holds the mutable success code that the response converter compares each
 * errNo against.
 */
package com.baijiayun.network;

import okhttp3.OkHttpClient;

public class OkHttpClientSingleton {
    /**
     * The initial -1 turns the errNo check off; setting it to a value of zero or more turns the
     * check on for every later response.
     */
    public static int CODE_SUCCESS = -1;

    public enum SingletonEnum {
        INSTANCE;
        
        private final OkHttpClient instance = new OkHttpClient.Builder().build();

        SingletonEnum() {
        }

        private OkHttpClient getInstance() {
            return this.instance;
        }
    }

    private OkHttpClientSingleton() {
    }

    public static OkHttpClient getInstance() {
        return SingletonEnum.INSTANCE.getInstance();
    }
}
