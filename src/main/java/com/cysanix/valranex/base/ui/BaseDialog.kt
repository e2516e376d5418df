/*
 * The dialog base that the dialogs of the home and coupon screens name: app.ui.BaseDialogFragment
 * under the hook names these dialogs use (readArguments, initView or initViews, findView,
 * clearViews).
 */
package com.cysanix.valranex.base.ui

import android.os.Bundle
import android.view.View
import app.ui.BaseDialogFragment

abstract class BaseDialog : BaseDialogFragment() {

    open fun readArguments(bundle: Bundle) {}

    open fun initView() {}

    open fun initViews() {}

    open fun clearViews() {
        clearViewCache()
    }

    open fun findView(id: Int): View? = findCachedView(id)

    override fun initArguments(arguments: Bundle) {
        readArguments(arguments)
    }

    override fun setupViews() {
        initView()
        initViews()
    }
}
