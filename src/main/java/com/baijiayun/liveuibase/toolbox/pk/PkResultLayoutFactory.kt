/*
 * Supplies a fresh, detached PK result view inflated from its layout on each invocation.
 */
package com.baijiayun.liveuibase.toolbox.pk

import android.content.Context
import android.view.View

import com.baijiayun.liveuibase.R

internal class PkResultLayoutFactory(
    private val context: Context
) : () -> View {
    override fun invoke(): View = View.inflate(context, R.layout.bjy_base_layout_pk_result, null)
}
