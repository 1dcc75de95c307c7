/*
 * Builds MainActivity under Robolectric and sends each semicolon-separated "METHOD JSON" entry of
 * the calls system property to SecureStoragePlugin, printing the rejection message if there is
 * one, or else the result.
 */
package com.lenovo.tsmanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: runs each "METHOD JSON" of -Dcalls on the app. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
  @Test
  public void run() throws Exception {
    MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (String line : System.getProperty("calls", "").trim().split("\\s*;\\s*")) {
      // An empty or blank property splits into a single empty string, which this check skips.
      if (line.isEmpty()) continue;
      String[] parts = line.split(" ", 2);
      var call = app.call("SecureStoragePlugin", parts[0], parts[1]);
      String message = call.getErrorMessage();
      System.out.println(line + " -> " + (message != null ? "rejected: " + message : call.getResult()));
    }
  }
}
