/*
 * Base for bottom-anchored dialogs: subclasses supply argument parsing, a layout and view setup,
 * called in that order across onCreate, onCreateView and onViewCreated; onStart then styles the
 * window.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {


    /**
     * Maps view id to view for findCachedView, and is emptied in onDestroyView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    abstract fun getLayoutId(): Int
    abstract fun setupViews()
    abstract fun initArguments(arguments: Bundle)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments were set, initArguments is never called.
        arguments?.let { initArguments(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let { window ->
            window.attributes.apply {
                dimAmount = 0.5f
                // Writing the attributes back is what applies the 0.5 dim to the window.
                window.attributes = this
            }
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedView(id: Int): View? {
        // Cached hits return directly; otherwise the lookup runs on the current view, and only
        // non-null results are cached, so a miss or a call with no view returns null.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
