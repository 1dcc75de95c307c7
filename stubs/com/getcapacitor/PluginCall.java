// Stand-in for Capacitor's PluginCall.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
  private final JSONObject data;
  private JSObject result;
  private String errorMessage;

  PluginCall(JSONObject data) {
    this.data = data;
  }

  public String getString(String key) {
    return data.opt(key) instanceof String value ? value : null;
  }

  public void resolve() {
    resolve(new JSObject());
  }

  public void resolve(JSObject result) {
    this.result = result;
  }

  /**
   * Only records the message, whereas Capacitor sends the error back to the web layer.
   */
  public void reject(String message) {
    errorMessage = message;
  }

  public JSObject getResult() {
    return result;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
