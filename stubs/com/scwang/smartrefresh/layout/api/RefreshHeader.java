/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader interface: the 2.x kernel's header type
 * under the 1.x name.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
