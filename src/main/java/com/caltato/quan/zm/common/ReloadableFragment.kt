/*
 * A base page in two phases. initData() runs onPreload() and then setupViews(), and later
 * visibility changes call onReloadData() instead.
 */
package com.caltato.quan.zm.common

import com.caltato.quan.zm.base.BaseFragment

/**
 * A page that sets itself up once, when its view is first made, and reloads each time it comes
 * back into view after that.
 */
abstract class ReloadableFragment : BaseFragment() {

    abstract fun onPreload()

    abstract fun onReloadData()

    open fun setupViews() {
    }

    override fun initData() {
        onPreload()
        setupViews()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view check skips hints that come before the view exists, when there would be nothing
        // for onReloadData() to fill.
        if (isVisibleToUser && view != null) onReloadData()
    }
}
