/*
 * Joins Volley's success and error callbacks into one listener type for uploads.
 */
package com.cysanix.valranex.net;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.ErrorListener,Response.Listener<T> {

}
