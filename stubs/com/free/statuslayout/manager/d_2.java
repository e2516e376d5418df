/*
 * Stand-in for the statuslayout library's show/hide listener (not served), under the short names
 * the code uses: a(view, id) when a status page is shown, b(view, id) when it is hidden.
 */
package com.free.statuslayout.manager;

import android.view.View;

public interface d_2 {
    void a(View view, int id);

    void b(View view, int id);
}
