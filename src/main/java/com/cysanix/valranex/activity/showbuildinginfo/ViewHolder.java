/*
 * Caches the name TextView of one RoomInfoAdapter row so recycled rows skip findViewById, and
 * keeps its adapter.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.widget.TextView;

/**
 *    滑动效果优化的ViewHolder
 *
 */

class ViewHolder {
    TextView mRoomName;

    final RoomInfoAdapter adapter;

    ViewHolder(RoomInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
