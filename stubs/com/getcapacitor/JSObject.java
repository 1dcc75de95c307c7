// Stand-in for Capacitor's JSObject.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
  /**
   * Returns void here, unlike Capacitor's JSObject, whose put returns the object for chaining.
   */
  public void put(String name, String value) {
    try {
      super.put(name, value);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }
}
