/*
 * Tests a tag: true exactly when it has zero characters.
 */
package com.baijiayun.liveuibase.panel

internal object InteractiveFragmentLiveFeatureTabs : (String) -> Boolean {
    override fun invoke(tag: String): Boolean = tag.isEmpty()
}
