/*
 * A full-screen dialog that shows one ad image from an ExternalBlockItemVo. show() stores the
 * block in the arguments and displays the dialog only when no fragment with the same tag exists.
 * readArguments restores the block. initViews wires the clicks, sizes the image from aspectRatio
 * after layout, then loads the first image and reports a show event. Tapping the ad reports a
 * click event and passes the block to AdJumpUtils.jump. Tapping the backdrop or the close button
 * dismisses the dialog.
 */
package com.cysanix.valranex.home.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.cysanix.valranex.R
import com.cysanix.valranex.ash.onClickCommonAdEvent
import com.cysanix.valranex.ash.onShowCommonAdEvent
import com.cysanix.valranex.base.ui.BaseDialog
import com.cysanix.valranex.home.model.ExternalBlockItemVo
import com.cysanix.valranex.home.refactoringadapter.v4.AdJumpUtils

class HomeAdDialog : BaseDialog() {

    private var block: ExternalBlockItemVo? = null

    companion object {
        fun show(fm: FragmentManager, data: ExternalBlockItemVo) {
            HomeAdDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("data", data)
                }
            }.run {
                // The tag check stops repeated calls from stacking dialogs. showNow commits
                // synchronously, so the tag is registered before the next check. Any exception
                // from showing, such as one after state is saved, is printed and swallowed.
                if (fm.findFragmentByTag("HomeAdDialog") == null) {
                    try {
                        showNow(fm, "HomeAdDialog")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun readArguments(bundle: Bundle) {
        // A missing or null data entry dismisses the dialog at once.
        block =  bundle.getSerializable("data") as ExternalBlockItemVo?
        if(block == null){
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_home_ad
    }

    override fun initViews() {
        // 根容器点击关闭弹窗
        requireView().findViewById<ConstraintLayout>(R.id.cl_home_dialog_root).setOnClickListener {
            onRootClick(it)
        }

        // 关闭按钮点击事件
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onCloseClick(it)
        }

        // 异步调整 ImageView 的高度和比例
        val ratio = block?.aspectRatio ?: 0.6f
        if (ratio > 0) {
            // post runs after layout, so measuredWidth is known when the height is computed.
            requireView().findViewById<ImageView>(R.id.iv_ad).post {
                adjustAdHeight(ratio) // 调整广告高度
            }
        }else{
            loadAdImage()
        }

        // 广告点击事件
        requireView().findViewById<ImageView>(R.id.iv_ad).setOnClickListener {
            onAdClick(it)
        }
    }

    // 加载广告图片
    private fun loadAdImage() {
        // Only the first comma-separated entry of itemImgs is loaded. The show event is reported
        // only when itemImgs is present.
        block?.itemImgs?.split(",")?.firstOrNull()?.run {
            Glide.with(this@HomeAdDialog).load(this).into(requireView().findViewById<ImageView>(R.id.iv_ad))
            onShowCommonAdEvent(
                requireContext(),
                (requireContext() as? Activity)?.javaClass?.simpleName,
                block?.source?.takeIf {
                    it == "7"
                } ?: "acme",
                "FIRST_PAGE",
                block?.itemTitle,
                ""
            )
        }
    }

    // 调整广告高度
    private fun adjustAdHeight(ratio: Float) {
        requireView().findViewById<ImageView>(R.id.iv_ad).run {
            // 计算目标高度 (宽度 / 比例)
            val targetHeight = (measuredWidth / ratio).toInt()

            // 设置新的布局参数
            val layoutParams = layoutParams
            layoutParams.height = targetHeight
            setLayoutParams(layoutParams)

            // 加载图片
            loadAdImage()
        }
    }

    // 关闭弹窗逻辑
    private fun onRootClick(view: View) {
        dismissAllowingStateLoss()
    }

    // 点击关闭按钮逻辑
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    // 点击广告逻辑
    private fun onAdClick(view: View) {
        // The click event is reported before the jump, with the same source rule as the show
        // event.
        onClickCommonAdEvent(
            requireContext(),
            (requireContext() as? Activity)?.javaClass?.simpleName,
            block?.source?.takeIf {
                it == "7"
            } ?: "acme",
            "FIRST_PAGE",
            block?.itemTitle,
            ""
        )
        // 跳转逻辑
        AdJumpUtils.jump(getContext(), block)
    }

    override fun dismiss() {
        // Every dismiss, including the one from readArguments, goes through
        // dismissAllowingStateLoss, so it does not throw once state is saved.
        super.dismissAllowingStateLoss()
    }

    // 设置全屏显示
    override fun onStart() {
        super.onStart()
        // Window settings are applied in onStart, when the dialog's window exists. The window
        // fills the screen with a transparent background, so the root layout acts as a
        // tap-to-close backdrop, dimmed by half.
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.dimAmount = 0.5f // 设置背景透明度
            window.attributes = layoutParams
            window.setGravity(Gravity.CENTER) // 居中显示
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) // 全屏显示
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
        }
    }

}
