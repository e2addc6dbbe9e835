/*
 * Holds one value and pushes it to registered listeners when setParameter or
 * notifyParameterChanged runs. newObservableOfParameterChanged adapts this to RxJava: it registers
 * a bridge listener for each subscription and removes it on cancel. Delivery is synchronous on the
 * caller's thread. Subscribers see only changes made after they subscribe, not the current value.
 */
package com.baijiayun.livebase.utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class LPKVOSubject<T> {

    private ConcurrentLinkedQueue<OnParameterChangedListener<T>> mParameterChangedListeners;

    /**
     * Package-visible so LPKVOSubjectWithLastValue can write it directly.
     */
    T parameter;

    /**
     * 通知监听器数据变化
     */
    public interface OnParameterChangedListener<T> {
        void onParameterChanged(T observable);
    }

    public LPKVOSubject() {
        this(null);
    }

    public LPKVOSubject(T parameter) {
        this.parameter = parameter;
    }

    public T getParameter() {
        return parameter;
    }

    public void setParameter(T parameter) {
        this.parameter = parameter;
        notifyParameterChanged();
    }

    /**
     * Listeners are not told; a later notifyParameterChanged delivers whatever value is current
     * then.
     */
    public void setParameterWithoutNotify(T parameter) {
        this.parameter = parameter;
    }

    public Flowable<T> newObservableOfParameterChanged() {
        return Flowable.create(new LPKVOFlowableOnSubscribe<>(this), BackpressureStrategy.LATEST);
    }

    public void notifyParameterChanged() {
        if (mParameterChangedListeners != null && mParameterChangedListeners.size() > 0) {
            // The queue's weakly consistent iterator lets listeners register or unregister during
            // delivery without ConcurrentModificationException. A listener that throws ends the
            // loop, and because no error consumer is given, the error goes to
            // RxJavaPlugins.onError.
            Flowable.fromIterable(mParameterChangedListeners).subscribe(observer -> {
                observer.onParameterChanged(getParameter());
            });
        }
    }

    /**
     * 注册监听
     *
     * @param listener 监听器
     */
    public void registerParameterChangedListener(OnParameterChangedListener<T> listener) {
        if (mParameterChangedListeners == null) {
            mParameterChangedListeners = new ConcurrentLinkedQueue<>();
        }
        if (listener != null) {
            // Duplicates are kept, so a listener added twice is called twice, and remove drops one
            // copy.
            mParameterChangedListeners.add(listener);
        }
    }

    /**
     * 取消监听
     */
    public void unregisterParameterChangedListener(OnParameterChangedListener<T> listener) {
        if (mParameterChangedListeners != null) {
            mParameterChangedListeners.remove(listener);
        }
    }


    public static class LPKVOFlowableOnSubscribe<T> implements FlowableOnSubscribe<T> {

        /**
         * Held weakly so a subscription does not keep the subject alive. If the subject is gone
         * when subscribe runs, the Flowable never emits or terminates.
         */
        WeakReference<LPKVOSubject<T>> mParameter;


        public LPKVOFlowableOnSubscribe(LPKVOSubject<T> parameter) {
            this.mParameter = new WeakReference<>(parameter);
        }

        @Override
        public void subscribe(FlowableEmitter<T> e) {
            LPKVOSubject<T> subject = mParameter.get();
            if (subject == null) {
                return;
            }
            OnParameterChangedListener<T> bridgeListener = e::onNext;
            subject.registerParameterChangedListener(bridgeListener);
            e.setCancellable(() -> removeListener(bridgeListener));
        }

        private void removeListener(OnParameterChangedListener<T> listener) {
            if (mParameter == null) {
                return;
            }
            LPKVOSubject<T> subject = mParameter.get();
            if (subject == null) {
                return;
            }
            subject.unregisterParameterChangedListener(listener);
        }
    }
}
