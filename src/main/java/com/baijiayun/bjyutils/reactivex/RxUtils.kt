/*
 * Collects RxJava 2 helpers: an Observable that emits a View's id on each click, a dispose call
 * that tolerates null or already disposed values, transformers that subscribe upstream on the io
 * scheduler and deliver on the Android main thread, and an error signal that is skipped once the
 * emitter is disposed. A click subscription installs a Listener as the view's click listener, and
 * disposing it removes that listener.
 */
package com.baijiayun.bjyutils.reactivex

import android.view.View

import com.baijiayun.bjyutils.kt.checkMainThread

import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RxUtils {
    class ViewClickObservable(private val view: View) : Observable<Int>() {
        /**
         * Acts both as the subscriber's Disposable and as the view's click listener, so disposing
         * the subscription is what detaches it from the view.
         */
        class Listener(private val view: View, private val observer: Observer<in Int>) : MainThreadDisposable(), View.OnClickListener {
            /**
             * MainThreadDisposable runs this on the main thread. Passing null removes whatever
             * click listener the view has at that moment, even one set after this one.
             */
            public override fun onDispose() {
                view.setOnClickListener(null)
            }

            override fun onClick(v: View) {
                // Clicks that arrive after dispose but before the listener is removed are dropped.
                if (!isDisposed) {
                    observer.onNext(v.id)
                }
            }
        }

        public override fun subscribeActual(observer: Observer<in Int>) {
            // When checkMainThread returns false, no listener is installed and nothing further is
            // sent to the observer here.
            if (!checkMainThread(observer)) {
                return
            }
            val listener = Listener(view, observer)
            // The observer gets its Disposable before any click can reach it, so it can cancel
            // before the first emission.
            observer.onSubscribe(listener)
            // A view keeps a single click listener, so a second subscription to the same view
            // replaces the first one's listener.
            view.setOnClickListener(listener)
        }

    }

    companion object {
        @JvmStatic
        fun clicks(view: View): Observable<Int> {
            return ViewClickObservable(view)
        }

        /**
         * Convenience method, same as disposable.dispose().
         *
         * @param disposable the object to dispose, can be null
         */
        @JvmStatic
        fun dispose(disposable: Disposable?) {
            // Null or already disposed values are ignored, so repeated calls do nothing.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }

        @JvmStatic
        fun <T> flowableIO2Main(): FlowableTransformer<T, T> {
            // Applied with compose(): subscribeOn moves the upstream subscription to the io
            // scheduler, and observeOn hands each downstream signal to the main thread.
            return FlowableTransformer { flowable ->
                flowable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }

        @JvmStatic
        fun <T> observableIO2Main(): ObservableTransformer<T, T> {
            return ObservableTransformer { observable ->
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }

        /**
         * Signal an error from the producer to the consumer callback instance if the producer hasn't
         * been disposed yet.
         *
         * @param emitter the passed emitter instance, not null
         * @param error   the Throwable to signal, not null
         */
        @JvmStatic
        fun onError(emitter: ObservableEmitter<*>, error: Throwable) {
            // Once the emitter is disposed, the error is not sent through it.
            if (!emitter.isDisposed) {
                emitter.onError(error)
            }
        }
    }
}
