/*
 * Base fragment that inflates getLayoutId, calls initViews once the view exists, and ties LiveData
 * observers, Rx subscriptions and a lazily built loading dialog to its lifecycle. Views found by
 * findCachedView are cached until onDestroyView, while subscriptions and the dialog are released
 * in onDestroy.
 */
package app.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import com.cysanix.valranex.common.widget.LoadingDialog

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 基础Fragment类
 * 提供通用的视图初始化、订阅管理和对话框管理功能
 */
open class BaseFragment : Fragment() {
    private var dialog: LoadingDialog? = null

    /**
     * The default 0 goes straight to inflate, so subclasses that rely on this onCreateView must
     * override it.
     */
    protected open fun getLayoutId(): Int = 0

    protected open fun initViews() {}

    private val viewCache = mutableMapOf<Int, View>()
    // 统一管理的Rx订阅，在onDestroy时全部释放
    private val disposables = CompositeDisposable()

    /**
     * 为LiveData添加观察者
     * 观察者的生命周期绑定到当前Fragment
     *
     * @param block 数据变化时的回调
     */

    protected open fun <T> LiveData<T>.observeData(block: (T) -> Unit) {
        // The owner is the fragment, not its view lifecycle, so observers stay registered until
        // the fragment itself is destroyed.
        observe(this@BaseFragment) { block(it) }
    }

    protected fun <T> LiveData<T>.removeObservers() {
        removeObservers(this@BaseFragment)
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }


    protected open fun showDialog() {
        try {
            // Built once on first show and then reused; with no attached activity none is created
            // and show does nothing.
            if (dialog == null && activity != null) {
                dialog = LoadingDialog(requireActivity())
            }
            dialog?.show()
        } catch (e: Exception) {
        }

    }

    protected open fun dismissDialog() {
        try {
            if (activity == null) {
                return
            }
            dialog?.cancel()
        } catch (e: Exception) {
        }
    }

    protected fun getDisposables(): CompositeDisposable {
        return disposables
    }

    protected fun logDebug(message: String) {
        Log.d(this::class.java.simpleName, message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(getLayoutId(), container, false)
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // A disposed composite also disposes anything added later, so addDisposable has no lasting
        // effect after onDestroy.
        disposables.dispose()
        dialog?.cancel()
        // Cleared so a later showDialog builds a new dialog.
        dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }


    open fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

}
