/*
 * Yields a new RouterViewModel on every invocation of this singleton factory.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

/**
 * Factory for RouterViewModel.
 */
internal object RouterViewModelFactory : () -> RouterViewModel {
    override fun invoke(): RouterViewModel = RouterViewModel()
}
