/*
 * Base ViewModel that acts as an AutoDispose scope. A BehaviorSubject starts at CREATED and
 * receives CLEARED in onCleared, so streams bound to this model end when it is cleared.
 * DisposingObserver adds each subscription to compositeDisposable, which is disposed in the same
 * onCleared call.
 */
package com.baijiayun.liveuibase.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.uber.autodispose.lifecycle.CorrespondingEventsFunction
import com.uber.autodispose.lifecycle.LifecycleEndedException
import com.uber.autodispose.lifecycle.LifecycleScopeProvider
import com.uber.autodispose.lifecycle.LifecycleScopes

import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseViewModel : ViewModel(), LifecycleScopeProvider<BaseViewModel.ViewModelEvent> {
    val showToastMessage = MutableLiveData<String>()
    private val lifecycleEvents: BehaviorSubject<ViewModelEvent> = BehaviorSubject.createDefault(ViewModelEvent.CREATED)
    open fun subscribe() {}
    enum class ViewModelEvent { CREATED, CLEARED }

    companion object {
        /**
         * A binding made while CREATED ends at CLEARED. Binding after the model is cleared throws
         * LifecycleEndedException instead.
         */
        private val CORRESPONDING_EVENTS: CorrespondingEventsFunction<ViewModelEvent> = CorrespondingEventsFunction { event ->
            when (event) {
                ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
                else -> throw LifecycleEndedException("Cannot bind to ViewModel lifecycle after onCleared.")
            }
        }
    }

    override fun correspondingEvents(): CorrespondingEventsFunction<ViewModelEvent> = CORRESPONDING_EVENTS
    override fun lifecycle(): Observable<ViewModelEvent> = lifecycleEvents.hide()

    override fun peekLifecycle(): ViewModelEvent? {
        return lifecycleEvents.value
    }

    override fun requestScope(): CompletableSource {
        return LifecycleScopes.resolveScopeFromLifecycle(this)
    }

    val compositeDisposable = CompositeDisposable()

    /**
     * CLEARED is emitted first so streams scoped to this model end through AutoDispose before the
     * composite disposes the remaining subscriptions.
     */
    public override fun onCleared() {
        lifecycleEvents.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * It is inner so onSubscribe can reach the outer compositeDisposable. Errors are only printed,
     * and completion does nothing.
     */
    inner abstract class DisposingObserver<T> : Observer<T> {
        abstract override fun onNext(value: T & Any)

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
        }
    }
}
