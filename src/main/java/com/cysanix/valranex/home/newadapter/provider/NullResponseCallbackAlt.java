package com.cysanix.valranex.home.newadapter.provider;

import i3.e_2;

public class NullResponseCallbackAlt extends e_2 {
  public final AdResponseCallback host;

  public NullResponseCallbackAlt(AdResponseCallback host) {
    this.host = host;
  }

  @Override public void c(o3.b<String> response) {
  }
}
