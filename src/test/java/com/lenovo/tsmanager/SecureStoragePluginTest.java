/*
 * Tests SecureStoragePlugin through MainActivity's call entry point. Stored values come back from
 * retrieve under their own key, removed keys are absent, and calls lacking a key or working
 * storage are rejected with fixed messages.
 */
package com.lenovo.tsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.getcapacitor.PluginCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureStoragePluginTest {
  /**
   * JUnit builds a new test instance for each test method, so every test gets a fresh activity.
   */
  private final MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();

  private PluginCall call(String method, String data) throws Exception {
    return app.call("SecureStoragePlugin", method, data);
  }

  @Test
  public void storedValuesAreRetrievedUnderTheirKeys() throws Exception {
    call("store", "{key:'a',value:'1'}");
    call("store", "{key:'b',value:'2'}");
    assertEquals("1", call("retrieve", "{key:'a'}").getResult().get("a"));
    assertEquals("2", call("retrieve", "{key:'b'}").getResult().get("b"));
  }

  @Test
  public void removedKeyRetrievesNoValue() throws Exception {
    call("store", "{key:'a',value:'1'}");
    call("remove", "{key:'a'}");
    assertFalse(call("retrieve", "{key:'a'}").getResult().has("a"));
  }

  @Test
  public void callsWithoutKeyOrStorageAreRejected() throws Exception {
    // Overwrites the keyset entry that the key-name cipher loads from the keysets file, so the
    // activity built next cannot set up its storage.
    app.getSharedPreferences("com.lenovo.tsmanager_keysets", 0).edit().putString("AES256_SIV", "00").commit();
    MainActivity broken = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (String method : new String[] {"store", "retrieve", "remove"}) {
      // app was built before the keyset was overwritten, so its calls still reach the missing-key
      // check.
      assertEquals("Key is required.", call(method, "{value:'1'}").getErrorMessage());
      assertEquals("Storage is unavailable.", broken.call("SecureStoragePlugin", method, "{key:'a'}").getErrorMessage());
    }
  }
}
