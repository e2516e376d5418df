/*
 * A StringCallback whose success handler ignores the response body. It keeps the
 * AdResponseCallback it was constructed with as host.
 */
package com.cysanix.valranex.home.newadapter.provider;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class NullResponseCallback extends StringCallback {
  public final AdResponseCallback host;

  public NullResponseCallback(AdResponseCallback host) {
    this.host = host;
  }

  @Override public void onSuccess(Response<String> response) {
  }
}
