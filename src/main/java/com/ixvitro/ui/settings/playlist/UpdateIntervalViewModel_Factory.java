package com.ixvitro.ui.settings.playlist;

import android.content.Context;

import com.ixvitro.data.local.preferences.EncryptedPrefsManager;

import t4.b_2;

import u4.a_2;

/**
 * Builds UpdateIntervalViewModel; both parameters share one type, so keep prefs first and context
 * second everywhere.
 */
public final class UpdateIntervalViewModel_Factory implements b_2 {
  private final a_2 prefsManagerProvider;

  private final a_2 applicationContextProvider;

  public UpdateIntervalViewModel_Factory(a_2 prefsManagerProvider,
      a_2 applicationContextProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UpdateIntervalViewModel get() {
    // Each call builds a new view model from freshly read provider values.
    return newInstance((EncryptedPrefsManager) prefsManagerProvider.get(), (Context) applicationContextProvider.get());
  }

  public static UpdateIntervalViewModel_Factory create(
      a_2 prefsManagerProvider,
      a_2 applicationContextProvider) {
    return new UpdateIntervalViewModel_Factory(prefsManagerProvider, applicationContextProvider);
  }

  public static UpdateIntervalViewModel newInstance(EncryptedPrefsManager prefsManager,
      Context applicationContext) {
    return new UpdateIntervalViewModel(prefsManager, applicationContext);
  }
}
