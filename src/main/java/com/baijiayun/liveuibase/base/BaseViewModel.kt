package com.baijiayun.liveuibase.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2

import mm.o_2
import mm.v_2

abstract class BaseViewModel : ViewModel(), ik.d_2<BaseViewModel.ViewModelEvent> {
    val showToastMessage = z_2<String>()
    /**
     * Starts at CREATED, so a peek before clearing returns CREATED.
     */
    private val lifecycleEvents: kn.b_2<ViewModelEvent> = kn.b_2.c(ViewModelEvent.CREATED)
    open fun subscribe() {}
    enum class ViewModelEvent { CREATED, CLEARED }

    companion object {
        /**
         * Only CREATED maps to an end event; binding after CLEARED throws.
         */
        private val CORRESPONDING_EVENTS: ik.a_2<ViewModelEvent> = ik.a_2 { event ->
            when (event) {
                ViewModelEvent.CREATED -> ViewModelEvent.CLEARED
                else -> throw ik.b_2("Cannot bind to ViewModel lifecycle after onCleared.")
            }
        }
    }

    override fun correspondingEvents(): ik.a_2<ViewModelEvent> = CORRESPONDING_EVENTS
    override fun lifecycle(): o_2<ViewModelEvent> = lifecycleEvents.hide()

    override fun peekLifecycle(): ViewModelEvent? {
        return lifecycleEvents.d()
    }

    override fun requestScope(): mm.d_2 {
        return ik.f_2.a(this)
    }

    val compositeDisposable = pm.a_2()

    /**
     * CLEARED is emitted first, then every subscription collected in compositeDisposable is
     * disposed.
     */
    public override fun onCleared() {
        lifecycleEvents.onNext(ViewModelEvent.CLEARED)
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Errors are only printed; each subscription goes into compositeDisposable and ends with
     * onCleared.
     */
    inner abstract class DisposingObserver<T> : v_2<T> {
        abstract override fun onNext(value: T)

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onSubscribe(d: pm.b_2) {
            compositeDisposable.b(d)
        }
    }
}
