package com.baijiayun.network;

import vo.u_2;
import vo.v_2;

public class OkHttpClientSingleton {
    /**
     * Mutable. The default -1 disables the errNo check until a non-negative success code is set.
     */
    public static int CODE_SUCCESS = -1;

    public enum SingletonEnum {
        INSTANCE;
        
        private final v_2 instance = new v_2(new u_2());

        SingletonEnum() {
        }

        private v_2 getInstance() {
            return this.instance;
        }
    }

    private OkHttpClientSingleton() {
    }

    public static v_2 getInstance() {
        return SingletonEnum.INSTANCE.getInstance();
    }
}
