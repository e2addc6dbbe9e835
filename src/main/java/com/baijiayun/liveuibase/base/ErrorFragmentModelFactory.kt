/*
 * Builds a fresh ErrorFragmentModel on each invocation, so callers never share one instance.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.error.ErrorFragmentModel

/**
 * Factory for ErrorFragmentModel.
 */
internal object ErrorFragmentModelFactory : () -> ErrorFragmentModel {
    override fun invoke(): ErrorFragmentModel = ErrorFragmentModel()
}
