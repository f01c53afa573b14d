/*
 * Builds EncryptedPrefsManager objects from a Context supplied through a Provider, for use as a
 * Dagger Factory.
 */
package com.ixvitro.data.local.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedPrefsManager_Factory implements Factory<EncryptedPrefsManager> {
  private final Provider<Context> contextProvider;

  public EncryptedPrefsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedPrefsManager get() {
    // Fetches the Context again on every call and constructs a new manager, so no instance is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static EncryptedPrefsManager_Factory create(Provider<Context> contextProvider) {
    return new EncryptedPrefsManager_Factory(contextProvider);
  }

  public static EncryptedPrefsManager newInstance(Context context) {
    return new EncryptedPrefsManager(context);
  }
}
