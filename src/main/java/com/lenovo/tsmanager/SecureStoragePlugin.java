/*
 * Exposes three bridge methods that read, write and delete string entries in an encrypted
 * preferences file. The file is opened once in load() and held in a single field shared by every
 * call. If opening fails, the field stays null and each method rejects with "Storage is
 * unavailable." Each method first requires a key argument, then checks the store, then acts and
 * resolves.
 */
package com.lenovo.tsmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.getcapacitor.JSObject;
import com.getcapacitor.NativePlugin;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;

@NativePlugin
public class SecureStoragePlugin extends Plugin {
  private static final String STORAGE_PREFS = "com.lenovo.tsmanager";
  private static final String KEY = "key";
  private static final String VALUE = "value";
  private SharedPreferences sharedPreferences;

  private SharedPreferences getSecretSharedPreferences(Context context) {
    try {
      // Entry names use AES-256-SIV, which is deterministic, so the same name always finds the
      // same entry; values use AES-256-GCM.
      MasterKey masterKey = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
      return EncryptedSharedPreferences.create(
        context,
        STORAGE_PREFS,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      );
    } catch (Exception e) {
      // Any failure building the key or file is logged and returned as null.
      Log.e("SecureStoragePlugin", "Shared preferences cannot be created");
      return null;
    }
  }

  @Override
  public void load() {
    sharedPreferences = getSecretSharedPreferences(getContext());
  }

  @PluginMethod
  public void retrieve(PluginCall call) {
    String key = call.getString(KEY);
    if (key == null) {
      call.reject("Key is required.");
      return;
    }
    if (sharedPreferences == null) {
      call.reject("Storage is unavailable.");
      return;
    }
    // A key that was never stored gives null here, and the call still resolves rather than
    // rejecting.
    String retrievedValue = sharedPreferences.getString(key, null);
    JSObject ret = new JSObject();
    ret.put(key, retrievedValue);
    call.resolve(ret);
  }

  @PluginMethod()
  public void store(PluginCall call) {
    String key = call.getString(KEY);
    if (key == null) {
      call.reject("Key is required.");
      return;
    }
    if (sharedPreferences == null) {
      call.reject("Storage is unavailable.");
      return;
    }
    String value = call.getString(VALUE);
    // apply() writes asynchronously, so the call resolves before the data reaches disk. A missing
    // value argument passes null.
    sharedPreferences.edit().putString(key, value).apply();
    call.resolve();
  }

  @PluginMethod()
  public void remove(PluginCall call) {
    String key = call.getString(KEY);
    if (key == null) {
      call.reject("Key is required.");
      return;
    }
    if (sharedPreferences == null) {
      call.reject("Storage is unavailable.");
      return;
    }
    sharedPreferences.edit().remove(key).apply();
    call.resolve();
  }
}
