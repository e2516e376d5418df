/*
 * ViewHolder base whose subclasses fill their views from an adapter position.
 */
package app.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView ViewHolder 基类
 */
abstract class BaseViewHolder3(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(position: Int)
}
