/*
 * Starts the Capacitor bridge activity and registers the storage plugin during creation so web
 * code can call its methods.
 */
package com.lenovo.tsmanager;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.Plugin;

import java.util.ArrayList;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.init(savedInstanceState, new ArrayList<Class<? extends Plugin>>() {{
      add(SecureStoragePlugin.class);
    }});
  }
}
