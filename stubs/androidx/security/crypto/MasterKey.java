// Stand-in for androidx.security's MasterKey: no Android Keystore here, so it holds no key.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
  public enum KeyScheme { AES256_GCM }

  public static final class Builder {
    public Builder(Context context) {}

    /**
     * The scheme is ignored, whereas the library's builder uses it.
     */
    public Builder setKeyScheme(KeyScheme keyScheme) {
      return this;
    }

    public MasterKey build() {
      return new MasterKey();
    }
  }
}
