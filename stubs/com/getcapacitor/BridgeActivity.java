// Stand-in for Capacitor's BridgeActivity: no WebView; it loads plugins and runs their calls.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BridgeActivity extends Activity {
  private final Map<String, Plugin> plugins = new HashMap<>();

  protected void init(Bundle savedInstanceState, List<Class<? extends Plugin>> pluginClasses) {
    for (Class<? extends Plugin> pluginClass : pluginClasses) {
      try {
        Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
        plugin.context = this;
        plugin.load();
        plugins.put(pluginClass.getSimpleName(), plugin);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /** The web layer's way in. */
  public PluginCall call(String pluginName, String methodName, String data) throws Exception {
    Plugin plugin = plugins.get(pluginName);
    // Any public method that takes a PluginCall is reachable here, whereas Capacitor exposes only
    // methods marked with PluginMethod.
    var method = plugin.getClass().getMethod(methodName, PluginCall.class);
    PluginCall call = new PluginCall(new JSONObject(data));
    method.invoke(plugin, call);
    return call;
  }
}
