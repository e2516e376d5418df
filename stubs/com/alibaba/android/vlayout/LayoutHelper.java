/*
 * Stand-in for vlayout's LayoutHelper (com.alibaba.android.vlayout). The served vlayout 1.2.36
 * is built on the old support RecyclerView, and the adapters here are AndroidX ones. An adapter
 * hands its helper to the virtual layout manager that lays out its block; the code builds no
 * such manager, so the helper only travels with its adapter.
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
