package com.baijiayun.livebase.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class LPObservable {

    private LPObservable(){

    }
    /**
     * Passes straight to Observable.create, with no backpressure handling.
     */
    public static <T> Observable<T> create(ObservableOnSubscribe<T> source) {
        return Observable.create(source);
    }

}
