// Stand-in for Capacitor's Plugin.
package com.getcapacitor;

import android.content.Context;

public class Plugin {
  Context context;

  public Context getContext() {
    return context;
  }

  public void load() {}
}
