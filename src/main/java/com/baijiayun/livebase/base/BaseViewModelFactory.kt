/*
 * Provides extension functions that return a ViewModel of the reified type T from an activity's or
 * fragment's store. With no factory, the store's default provider factory builds T; otherwise the
 * lambda is wrapped in BaseViewModelFactory. ViewModelProvider uses that factory only when the
 * store has no T yet, so on later calls the existing instance is returned and the lambda is
 * ignored.
 */
package com.baijiayun.livebase.base

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * This uses the hosting activity's store, so all fragments of that activity share one instance;
 * requireActivity throws if the fragment is not attached.
 */
@MainThread
inline fun <reified T : ViewModel> Fragment.getActivityViewModel(noinline factory: (() -> T)? = null): T {
  return if (factory == null) {
    ViewModelProvider(
      requireActivity().viewModelStore,
      requireActivity().defaultViewModelProviderFactory,
      requireActivity().defaultViewModelCreationExtras
    ).get(T::class.java)
  } else {
    ViewModelProvider(
      requireActivity().viewModelStore,
      BaseViewModelFactory<T>(factory),
      requireActivity().defaultViewModelCreationExtras
    ).get(T::class.java)
  }
}

/**
 * This is scoped to the fragment's own store, so the instance is kept separate from the activity's
 * instance and from those of other fragments.
 */
@MainThread
inline fun <reified T : ViewModel> Fragment.getViewModel(noinline factory: (() -> T)? = null): T {
  return if (factory == null) {
    ViewModelProvider(
      viewModelStore,
      defaultViewModelProviderFactory,
      defaultViewModelCreationExtras
    ).get(T::class.java)
  } else {
    ViewModelProvider(
      viewModelStore,
      BaseViewModelFactory<T>(factory),
      defaultViewModelCreationExtras
    ).get(T::class.java)
  }
}

@MainThread
inline fun <reified T : ViewModel> FragmentActivity.getViewModel(noinline factory: (() -> T)? = null): T {
  return if (factory == null) {
    ViewModelProvider(
      viewModelStore,
      defaultViewModelProviderFactory,
      defaultViewModelCreationExtras
    ).get(T::class.java)
  } else {
    ViewModelProvider(
      viewModelStore,
      BaseViewModelFactory<T>(factory),
      defaultViewModelCreationExtras
    ).get(T::class.java)
  }
}
