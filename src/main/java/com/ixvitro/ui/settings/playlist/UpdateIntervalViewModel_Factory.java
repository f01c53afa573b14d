/*
 * Builds UpdateIntervalViewModel from a preferences-manager provider and an application-context
 * provider; get() resolves and casts both, then calls newInstance(), which passes them to the
 * constructor in that order.
 */
package com.ixvitro.ui.settings.playlist;

import android.content.Context;

import com.ixvitro.data.local.preferences.EncryptedPrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateIntervalViewModel_Factory implements Factory<UpdateIntervalViewModel> {
  /**
   * These are raw providers, so a wrong value type fails with ClassCastException when get() casts
   * it.
   */
  private final Provider prefsManagerProvider;

  private final Provider applicationContextProvider;

  public UpdateIntervalViewModel_Factory(Provider prefsManagerProvider,
      Provider applicationContextProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UpdateIntervalViewModel get() {
    return newInstance((EncryptedPrefsManager) prefsManagerProvider.get(), (Context) applicationContextProvider.get());
  }

  /**
   * Only stores the providers in a new factory; every later get() then builds a new view model.
   */
  public static UpdateIntervalViewModel_Factory create(
      Provider prefsManagerProvider,
      Provider applicationContextProvider) {
    return new UpdateIntervalViewModel_Factory(prefsManagerProvider, applicationContextProvider);
  }

  public static UpdateIntervalViewModel newInstance(EncryptedPrefsManager prefsManager,
      Context applicationContext) {
    return new UpdateIntervalViewModel(prefsManager, applicationContext);
  }
}
