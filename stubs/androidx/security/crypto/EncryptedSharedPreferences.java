// Stand-in for androidx.security's EncryptedSharedPreferences: Tink encrypts names and values.
package androidx.security.crypto;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Base64;

public final class EncryptedSharedPreferences {
  public enum PrefKeyEncryptionScheme { AES256_SIV }

  public enum PrefValueEncryptionScheme { AES256_GCM }

  public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
      PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme) throws Exception {
    TinkConfig.register();
    // The master key is ignored, so keysets are stored unwrapped, whereas the library protects
    // them with that key.
    return (SharedPreferences) proxy(SharedPreferences.class, serve(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), null,
        primitive(context, fileName, keyScheme.name(), DeterministicAead.class),
        primitive(context, fileName, valueScheme.name(), Aead.class)));
  }

  private static <P> P primitive(Context context, String fileName, String template, Class<P> type) throws Exception {
    return new AndroidKeysetManager.Builder().withSharedPref(context, template, fileName + "_keysets")
        .withKeyTemplate(KeyTemplates.get(template)).build().getKeysetHandle().getPrimitive(RegistryConfiguration.get(), type);
  }

  private static Object proxy(Class<?> type, InvocationHandler handler) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
  }

  /** Serves SharedPreferences (editor null) and its Editor. */
  private static InvocationHandler serve(SharedPreferences file, SharedPreferences.Editor editor,
      DeterministicAead names, Aead values) {
    return (proxy, method, args) -> {
      String name = args == null ? null
          : Base64.getEncoder().encodeToString(names.encryptDeterministically(((String) args[0]).getBytes(UTF_8), null));
      switch (method.getName()) {
        case "getString":
          String stored = file.getString(name, null);
          return stored == null ? args[1] : new String(values.decrypt(Base64.getDecoder().decode(stored), name.getBytes(UTF_8)), UTF_8);
        case "edit":
          return proxy(SharedPreferences.Editor.class, serve(file, file.edit(), names, values));
        case "putString":
          if (args[1] != null) {
            editor.putString(name, Base64.getEncoder().encodeToString(values.encrypt(((String) args[1]).getBytes(UTF_8), name.getBytes(UTF_8))));
            return proxy;
          } // a null value removes the entry
        case "remove":
          editor.remove(name);
          return proxy;
        case "apply":
          editor.apply();
          return null;
        // Other methods, such as getAll, contains or commit, throw here, whereas the library
        // supports them.
        default:
          throw new UnsupportedOperationException(method.getName());
      }
    };
  }
}
