/*
 * Stand-in for the statuslayout library's retry listener (com.free.statuslayout, not served),
 * under the short names the code uses: a() is called when the retry view of an error page is
 * tapped.
 */
package com.free.statuslayout.manager;

public interface c_2 {
    void a();
}
