/*
 * Helpers for views that open dialog fragments from their context.
 */
package com.cysanix.valranex.base

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Runs block with the fragment manager of the activity behind context; nothing when there is none. */
fun withFragmentManager(context: Context?, block: (FragmentManager) -> Unit) {
    var c = context
    while (c is ContextWrapper) {
        if (c is FragmentActivity) {
            block(c.supportFragmentManager)
            return
        }
        c = c.baseContext
    }
}
